package com.dalrevia.galaxy.theme.activity;

import android.util.Log;

class WaitStartupRunnable implements Runnable{
    final SplashActivity splashActivity ;
    WaitStartupRunnable(SplashActivity activity){
        this.splashActivity = activity ;
    }

    @Override
    public void run() {
        // An intent with pkgeName that came through onNewIntent has had its startup there; otherwise
        // the splash delay is zeroed so startup launches at once.
        if (!splashActivity.intent.hasExtra("pkgeName") || splashActivity.intent == splashActivity.getIntent()) {
            splashActivity.splashTime = 0;
            Log.i("SplashActivity999", "onCreate Startup");
            splashActivity.startup();
        }
    }
}
