/*
 * Tests for starting the launcher: the splash finishing and handing on to MainActivity, the
 * first-run desktop, moving an older version's app_info rows onto the desktop, the "screen"
 * request being stored and used, and the first run not happening twice. splashTo() builds the
 * splash, lets it run through Launch.idle(4), checks it finished and returns the intent it
 * started; labels() turns the desktop's items into type:label strings for comparing.
 */
package com.dalrevia.galaxy.theme.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.preference.PreferenceManager;

import android.support.v7.widget.RecyclerView;

import com.dalrevia.galaxy.theme.Launch;
import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.database.AppInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import launcher.db.DbHelper;
import launcher.model.DesktopItem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Intent splashTo(Intent launch) {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Launch.idle(4);
        assertTrue(splash.get().isFinishing());
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    private static List<String> labels(MainActivity main) {
        List<String> labels = new ArrayList<>();
        for (DesktopItem item : main.desktopView.mViews)
            if (!item.type.equals("AppEmpty"))
                labels.add(item.type + ":" + item.label);
        return labels;
    }

    @Test
    public void splashLeadsToTheFirstRunDesktop() {
        Intent next = splashTo(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Launch.idle(10);
        List<String> labels = labels(main);
        // containsAll ignores order and extra cells; the label list is the failure message, so a
        // miss shows what the desktop held.
        assertTrue(labels.toString(), labels.containsAll(List.of("SystemIcon:", "SystemIcon:Trash",
                "AppIcon:WhatsApp", "AppIcon:YouTube", "AppIcon:Google")));
        RecyclerView startMenu = main.findViewById(R.id.recyclerView_apps);
        // The start menu must also have loaded at least one app by this point.
        assertTrue(startMenu.getAdapter().getItemCount() > 0);
    }

    @Test
    public void theFirstRunMovesAnOlderVersionsDesktopApps() {
        // A row written straight into the app_info table in the older layout; building the desktop
        // moves it to a desktop item and leaves app_info empty.
        ContentValues legacy = new ContentValues();
        legacy.put("name", "Notes");
        legacy.put("pkg", "com.example.notes");
        legacy.put("isApp", 1);
        DbHelper.get().insert("app_info", null, legacy);
        assertTrue(labels(Launch.desktop().get()).contains("AppIcon:Notes"));
        assertTrue(new AppInfoManager().getAll().isEmpty());
    }

    @Test
    public void aScreenAskedOfTheSplashOpensOnTheDesktop() {
        // The screen extra goes through the splash; the desktop then opens ThemesActivity in theme
        // mode and resets the stored screen to an empty string so it is not opened again.
        Intent next = splashTo(new Intent(Intent.ACTION_MAIN).putExtra("screen", "theme"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Launch.idle(10);
        Intent themes = shadowOf(main).getNextStartedActivity();
        assertEquals(ThemesActivity.class.getName(), themes.getComponent().getClassName());
        assertTrue(themes.getBooleanExtra("isThemeActivity", false));
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(main).getString("screen", null));
    }

    @Test
    public void aScreenAskedOfTheRunningSplashIsKept() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN)).setup();
        // A new intent to a splash that is already running stores its screen in preferences.
        splash.newIntent(new Intent(Intent.ACTION_MAIN).putExtra("screen", "lock_screen"));
        assertEquals("lock_screen", PreferenceManager.getDefaultSharedPreferences(splash.get()).getString("screen", null));
    }

    @Test
    public void theFirstRunHappensOnce() {
        ActivityController<MainActivity> first = Launch.desktop();
        List<String> before = labels(first.get());
        first.pause().stop().destroy();
        // isAppLoadingFirstTime reads true when unset, so false here shows the first run recorded
        // itself; the second desktop then has the same cells, with no duplicates.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("isAppLoadingFirstTime", true));
        assertEquals(before, labels(Launch.desktop().get()));
    }
}
