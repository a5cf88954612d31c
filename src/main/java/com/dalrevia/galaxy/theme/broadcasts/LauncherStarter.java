/*
 * On any broadcast it is registered for, opens the splash screen when the start-launcher
 * preference is on, and otherwise does nothing.
 */
package com.dalrevia.galaxy.theme.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalrevia.galaxy.theme.activity.SplashActivity;
import com.dalrevia.galaxy.theme.util.AppPreferences;

public class LauncherStarter extends BroadcastReceiver {
    public LauncherStarter() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppPreferences.getStartLauncherEnabled(context)){
            Intent newIntent = new Intent(context, SplashActivity.class);
            // NEW_TASK is required because a receiver's context is not an activity. CLEAR_TOP with
            // SINGLE_TOP reuses an existing splash activity and drops those above it, instead of
            // stacking another.
            newIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(newIntent);

        }
    }
}
