/*
 * Shows the splash layout and, after a delay, runs startup. startup saves any requested screen
 * name and then schedules LaunchMainRunnable to open MainActivity. onCreate picks the first delay,
 * waitTime, and posts WaitStartupRunnable on the app icon view, while onNewIntent replaces the
 * stored intent and runs startup at once. The intent field is read by both runnables, so it must
 * be set before either of them runs.
 */
package com.dalrevia.galaxy.theme.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dalrevia.galaxy.theme.R;

/**
 *
 *         Overview: Class SplashActivity
 */
public class SplashActivity extends Activity {

    /**
     * TAG.
     */
    private static final String TAG = "SplashActivity999";
    /**
     * Splash time.
     */
    protected int splashTime = 1500;

    /**
     * wait time.
     */
    protected int waitTime = 2500;
    /**
     * Intent.
     */
    Intent intent = null;

    private void launchMainActivity() {

        // This runs after splashTime ms, 1500 by default. WaitStartupRunnable sets splashTime to 0
        // before it calls startup, so on that path the launch is posted with no delay.
        findViewById(R.id.iv_app_icon).postDelayed(new LaunchMainRunnable(SplashActivity.this), splashTime);

    }

    /**
     * startup.
     */
    final void startup() {

        // Only a non-null screen extra is written, under the key "screen" in default preferences.
        if (intent.hasExtra("screen")) {

            String screenName = intent.getStringExtra("screen");
            if (screenName != null) {
                SharedPreferences sharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Store the requested screen
                editor.putString("screen", screenName);
                editor.apply();
            }

        }

        launchMainActivity();

    }

    /**
     * @param savedInstanceState
     * On createtion of activity call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");

        setContentView(R.layout.splash_screen);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            SharedPreferences mPreferences =
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            // On API 23 and above the delay is 3500 ms while isAppLoadingFirstTime is unset or
            // true, and 2500 ms otherwise. Older releases keep the field default of 2500.
            if (mPreferences.getBoolean("isAppLoadingFirstTime", true)) {

                waitTime = 3500;
            }else {

                waitTime = 2500;
            }

        }

        Log.i(TAG, "wait Time= " + waitTime);

        // The intent must be set before the delayed runnable is posted, because
        // WaitStartupRunnable reads it.
        intent = getIntent();
        Log.i(TAG, "pkgeName()" + intent.hasExtra("pkgeName") + " value: " + intent.getStringExtra("pkgeName"));

        // Startup runs after waitTime, unless onNewIntent has run it for an intent with pkgeName.
        findViewById(R.id.iv_app_icon).postDelayed(new WaitStartupRunnable(SplashActivity.this), waitTime);

    }


    /**
     * Override onNewIntent method.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent");
        // This replaces the intent that startup and any still-pending WaitStartupRunnable will
        // read.
        this.intent = intent;

        startup();
        Log.i(TAG, "onNewIntent Startup");
    }

}
