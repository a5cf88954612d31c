/*
 * Runnable that asks MainActivity to replace the task bar app, printing the stack trace of any
 * exception instead of letting it propagate.
 */
package com.dalrevia.galaxy.theme.activity;

class TaskBarReplacer implements Runnable{
    final  MainActivity mainActivity ;
    TaskBarReplacer(MainActivity mainActivity){
        this.mainActivity = mainActivity ;
    }
    @Override
    public void run() {
        try {
            mainActivity.replaceTaskBarApp();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
