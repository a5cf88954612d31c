/*
 * A Runnable that, when the delayed post fires, calls setFlags on the MainActivity held by its
 * AdCloseListener.
 */
package com.dalrevia.galaxy.theme.activity;

/**
 * Posted by AdCloseListener to reapply the activity flags after 600 ms.
 */
class SetFlagsAfterAdRunnable implements Runnable {
    final AdCloseListener adClose;

    SetFlagsAfterAdRunnable(AdCloseListener adCloseListener) {
        this.adClose = adCloseListener;
    }

    @Override
    public void run() {
        adClose.mainActivity.setFlags();
    }
}
