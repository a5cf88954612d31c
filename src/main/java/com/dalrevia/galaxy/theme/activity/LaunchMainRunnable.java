/*
 * Delayed splash step that closes the splash screen and opens MainActivity, passing on a caller
 * package when one is known. On Lollipop and older the package comes from the splash intent's
 * pkgeName extra. On newer releases it comes from the referrer host, only when that host matches
 * one of the listed names, and is then stored through AppUtils.setPkgName. With a package,
 * MainActivity gets it as an extra and the launch is recorded in default shared preferences before
 * starting.
 */
package com.dalrevia.galaxy.theme.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dalrevia.galaxy.theme.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class LaunchMainRunnable implements Runnable{
    final SplashActivity splashActivity ;
    LaunchMainRunnable(SplashActivity activity){
        this.splashActivity =activity ;
    }
    @Override
    public void run() {

        // The splash is finished before MainActivity starts, so it is gone from the back stack
        // once the new screen opens.
        splashActivity.finish();
        String pkg=null;

        if (Build.VERSION.SDK_INT <=Build.VERSION_CODES.LOLLIPOP) {

            pkg =splashActivity.intent.getStringExtra("pkgeName");

        } else {

            // A null referrer, or a host that matches none of these names, leaves pkg null and
            // leads to the simple launch below.
            if(splashActivity.getReferrer()!=null&&(splashActivity.getReferrer().getHost().contains("computer.theme")||
                    splashActivity.getReferrer().getHost().contains("launcher.theme")||
                    splashActivity.getReferrer().getHost().equals("com.go.samsung.s7.edge.launcher")||
                    splashActivity.getReferrer().getHost().equals("com.go.galaxy.s7.launcher")||
                    splashActivity.getReferrer().getHost().equals("com.launcher.for.galaxy.s8.edge"))){
                pkg = splashActivity.getReferrer().getHost();
            }


            if(pkg!=null){
                AppUtils.setPkgName(splashActivity,pkg);
            }

        }

        if (pkg!=null){
            Intent mainActIntent = new Intent(splashActivity, MainActivity.class);
            mainActIntent.putExtra("pkgeName", pkg);
            // These flags bring an existing MainActivity to the front in place of stacking a
            // second copy on top of it.
            mainActIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);

            // The launch time is saved as text in yyyy-MM-dd HH:mm:ss form, together with
            // isNewIntentCall set to true.
            String currentDateandTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
            SharedPreferences sharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(splashActivity);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("onNewIntentCallTime", currentDateandTime);
            editor.putBoolean("isNewIntentCall", true);
            editor.apply();

            splashActivity.startActivity(mainActIntent);
            Log.i("SplashActivity999", "newIntent launch");

        } else {

            // With no package, MainActivity starts with no extras and no flags.
            Intent mainActIntent = new Intent(splashActivity, MainActivity.class);
            splashActivity.startActivity(mainActIntent);
            Log.i("SplashActivity999", "simple launch");

        }

    }
}
