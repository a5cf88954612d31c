/*
 * Test helpers for driving the launcher under Robolectric. install registers an app before the
 * desktop starts. desktop builds MainActivity and runs the main looper's delayed work. cell finds
 * an item's view on the grid. forgetFileProviderRoots clears FileProvider's cached roots between
 * tests.
 */
package com.dalrevia.galaxy.theme;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.ViewGroup;

import com.dalrevia.galaxy.theme.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import desktop.CustomViews.DesktopView;

import static org.robolectric.Shadows.shadowOf;

/** Starts the launcher's desktop the way Android does and lets its delayed setup run. */
public final class Launch {

    private Launch() {
    }

    public static void idle(long seconds) {
        // Advances the main looper's clock, running every task posted or delayed within that many
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public static ActivityController<MainActivity> desktop() {
        // setup takes the activity through create, start, resume and visible. The 10-second idle
        // then runs work the desktop posts with a delay.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(10);
        return main;
    }

    /** Installs an app with a launcher activity, as the test's input. */
    public static void install(String pkg, String label) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        // An activity whose filter has MAIN and LAUNCHER makes the package answer a query for
        // launchable activities.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /** The desktop cell showing label, or null. */
    public static DesktopView.Cell cell(MainActivity main, String label) {
        // Expects the grid to be desktopView's first child and every grid child to be a Cell;
        // otherwise the cast fails.
        ViewGroup grid = (ViewGroup) main.desktopView.getChildAt(0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            DesktopView.Cell cell = (DesktopView.Cell) grid.getChildAt(i);
            if (!cell.item.type.equals("AppEmpty") && cell.item.label.equals(label)) return cell;
        }
        return null;
    }

    /** Each test has its own storage folders, while FileProvider keeps the roots it first saw. */
    public static void forgetFileProviderRoots() throws Exception {
        // sCache is a private static field, so it is read by reflection. Clearing it makes the
        // next lookup rebuild the roots from the current folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }
}
