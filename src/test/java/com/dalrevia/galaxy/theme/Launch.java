package com.dalrevia.galaxy.theme;

import android.os.Looper;

import com.dalrevia.galaxy.theme.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Starts the launcher's desktop the way Android does and lets its delayed setup run. */
public final class Launch {

    private Launch() {
    }

    public static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public static ActivityController<MainActivity> desktop() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(10);
        return main;
    }
}
