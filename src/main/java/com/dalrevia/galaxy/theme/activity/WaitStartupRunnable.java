package com.dalrevia.galaxy.theme.activity;

import android.util.Log;

class WaitStartupRunnable implements Runnable{
    final SplashActivity splashActivity ;
    WaitStartupRunnable(SplashActivity mainActivity){
        this.splashActivity = mainActivity ;
    }

    @Override
    public void run() {
        // With pkgeName present nothing happens; otherwise the splash delay is zeroed so startup
        // launches at once.
        if (!splashActivity.intent.hasExtra("pkgeName")) {
            splashActivity.splashTime = 0;
            Log.i("SplashActivity999", "onCreate Startup");
            splashActivity.startup();
        }
    }
}
