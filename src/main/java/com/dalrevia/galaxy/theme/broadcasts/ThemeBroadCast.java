/*
 * Handles the theme broadcast only when its action matches Action and its "launcher_pkg" extra
 * names this app. It then stores the "pkgname" extra through AppUtils and opens the splash screen
 * carrying that name. On API levels above Lollipop a matching broadcast is received but changes
 * nothing.
 */
package com.dalrevia.galaxy.theme.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.dalrevia.galaxy.theme.activity.SplashActivity;
import com.dalrevia.galaxy.theme.util.AppUtils;

public class ThemeBroadCast extends BroadcastReceiver {

    /**
     * Public and non-final, so onReceive compares against whatever this holds at that moment.
     */
    public static String Action = "android.intent.action.COMPUTER_LAUNCHER_THEME";
    public ThemeBroadCast() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (intent.hasExtra("launcher_pkg")) {
            String pckName = intent.getStringExtra("launcher_pkg");
            // Checking action for null first lets intents without an action fall through quietly.
            // The package check keeps broadcasts aimed at other apps from acting here.
            if (action != null && action.equals(Action) && pckName.equals(context.getPackageName())) {

                // Admits API 21 and below only.
                if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.LOLLIPOP){
                    String pkgName = intent.getStringExtra("pkgname");
                    AppUtils.setPkgName(context,pkgName);
                    Intent newIntent = new Intent(context, SplashActivity.class);
                    newIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // This key is spelled "pkgeName", unlike the "pkgname" key read above, so the
                    // splash activity must read this spelling.
                    newIntent.putExtra("pkgeName", pkgName);
                    Log.i("ThemeBroadCast", "StartingActivity");
                    context.startActivity(newIntent);
                }

            }

        }
    }
}
