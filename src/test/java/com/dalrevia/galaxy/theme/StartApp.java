package com.dalrevia.galaxy.theme;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dalrevia.galaxy.theme.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.WebStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android starts a launcher, with Robolectric as the host: the MAIN/LAUNCHER intent, time for
 * the splash, then each activity it starts, until the desktop; writes a picture of the screen to
 * target/desktop.png. The app's web hosts are served by the stand-in of stubs/standin. Run it with
 * the README's start command; it is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.dalrevia.galaxy.theme", SplashActivity.class.getName());
        Activity activity = null;
        WebStandIn web = WebStandIn.start(0, null);
        System.setProperty("launcher.hosts", web.getBaseUrl());
        try {
            // The loop always runs at least once, so activity is never null below; it ends on the
            // first activity that starts nothing, and that activity is the one pictured.
            while (intent != null) {
                // The class comes from the intent's component, so any activity in the chain is
                // built by the same code, not just the splash.
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, intent).setup().get();
                Launch.idle(10);
                // The next intent is taken off the shadow's queue of started activities, which is
                // empty (null) once the desktop is reached.
                intent = shadowOf(activity).getNextStartedActivity();
            }
            // the start-up weather sync's answer comes back from the stand-in on Volley's threads
            for (int i = 0; i < 30; i++) {
                // Thirty rounds of 100 ms of real sleep give the sync about three seconds; the
                // real sleep lets those threads run, and idling then delivers their posted
                // results.
                Thread.sleep(100);
                Launch.idle(0);
            }
        } finally {
            System.clearProperty("launcher.hosts");
            web.stop();
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the laid-out size of the decor view; at the configured xhdpi factor of
        // 2, a full 411dp by 731dp window is 822 by 1462 pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/desktop.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + " on screen: " + file.getAbsolutePath());
    }
}
