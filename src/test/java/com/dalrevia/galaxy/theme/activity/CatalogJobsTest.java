/*
 * Checks that each catalog screen lists its entries in the order given by the Remote Config
 * defaults, and that a tap on an entry either launches the installed package or offers its store
 * page. The helpers open the desktop menu on a fresh desktop from Launch, build the activity from
 * the captured intent, and collect list rows and their name texts for comparison. Each test marks
 * some packages as installed with Launch.install before the desktop starts. That way one catalog
 * yields both outcomes: installed rows launch, and the others show the install offer.
 */
package com.dalrevia.galaxy.theme.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dalrevia.galaxy.theme.Launch;
import com.dalrevia.galaxy.theme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import desktop.CustomViews.DesktopView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The catalogs read from Remote Config (res/xml/remote_config_defaults.xml here). */
@RunWith(RobolectricTestRunner.class)
public class CatalogJobsTest {


    /** Opens the desktop menu and taps a row: 0 themes, 5 lock screen, 7 more apps. */
    private static ShadowActivity.IntentForResult desktopMenuRow(int row) {
        MainActivity main = Launch.desktop().get();
        DesktopView desktop = main.desktopView;
        // The long press adds the menu as the desktop's last child, and its rows are found by a
        // tag equal to the row number.
        desktop.performLongClick();
        desktop.getChildAt(desktop.getChildCount() - 1).findViewWithTag(row).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Some rows start their screen for a result and others with a plain start. When no result
        // request was made, the plain intent is wrapped with request code -1, so callers can
        // always read .intent.
        return started != null ? started : new ShadowActivity.IntentForResult(shadowOf(main).getNextStartedActivity(), -1, null);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Checks that the captured intent targets the expected class before building it, so a
        // wrong menu row fails here instead of building an unrelated activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling lets the list adapter fill its rows before the caller reads them.
        Launch.idle(1);
        return activity;
    }

    /**
     * Only the children the list has actually laid out are returned, so the catalogs checked here
     * must fit on the test screen.
     */
    private static List<View> rows(ViewGroup list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            rows.add(list.getChildAt(i));
        return rows;
    }

    private static List<String> names(List<View> rows, int nameId) {
        List<String> names = new ArrayList<>();
        for (View row : rows)
            names.add(((TextView) row.findViewById(nameId)).getText().toString());
        return names;
    }

    /** Taps a catalog entry that is not installed: the install offer's Yes opens its store page. */
    private static void offersInstall(Activity screen, View entry, String pkg) {
        entry.performClick();
        // Reads the most recent dialog. Checking isShowing makes sure the tap itself put up the
        // offer, not an earlier dialog.
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offer.isShowing());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launch.idle(1);
        assertEquals("market://details?id=" + pkg, shadowOf(screen).getNextStartedActivity().getDataString());
    }

    private static void launches(Activity screen, View entry, String pkg) {
        entry.performClick();
        // Only the package of the started component is compared, not its class.
        assertEquals(pkg, shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void aThemeIsPickedFromTheCatalog() {
        Launch.install("com.example.theme1", "com.example.theme1");
        ShadowActivity.IntentForResult started = desktopMenuRow(0);
        // The themes row starts its screen for a result under LAUNCHER_REQUEST, so the desktop can
        // react to the chosen theme.
        assertEquals(MainActivity.LAUNCHER_REQUEST, started.requestCode);
        ThemesActivity themes = start(ThemesActivity.class, started.intent);
        List<View> rows = rows((RecyclerView) themes.findViewById(R.id.recycler));
        // Row 0 is the built-in Default theme, ahead of the two catalog entries.
        assertEquals(List.of("Default", "Example Theme 1", "Example Theme 2"), names(rows, R.id.launcher_name));
        launches(themes, rows.get(1), "com.example.theme1");
        offersInstall(themes, rows.get(2), "com.example.theme2");
        // Tapping Default launches nothing. The screen finishes, and its result intent asks the
        // desktop to apply the default theme.
        rows.get(0).performClick();
        assertTrue(themes.isFinishing());
        assertTrue(shadowOf(themes).getResultIntent().getBooleanExtra("isApplyDefaultTheme", false));
    }

    @Test
    public void theMoreAppsCatalogOpensAnApp() {
        Launch.install("com.example.app2", "com.example.app2");
        ShadowActivity.IntentForResult started = desktopMenuRow(7);
        // The "more apps" row reuses ThemesActivity but is started under LWP_REQUEST.
        assertEquals(MainActivity.LWP_REQUEST, started.requestCode);
        ThemesActivity apps = start(ThemesActivity.class, started.intent);
        List<View> rows = rows((RecyclerView) apps.findViewById(R.id.recycler));
        assertEquals(List.of("Example App 1", "Example App 2"), names(rows, R.id.launcher_name));
        launches(apps, rows.get(1), "com.example.app2");
    }

    /** The taskbar's explorer, then "More Apps" on its This PC page. */
    private static GridView explorersMoreApps(boolean online) {
        // Granted before the desktop starts, so opening the explorer needs no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.STORAGE_PERMISSION);
        MainActivity main = Launch.desktop().get();
        if (!online)
            shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        main.folder_opened.performClick();
        Launch.idle(1);
        View explorer = main.myFrag.getView();
        GridView thisPc = explorer.findViewById(R.id.gridView);
        // Position 6 of the This PC grid is the More Apps entry. A fresh view is built for it and
        // clicked, which works because the adapter sets the click handling on the views it
        // returns.
        thisPc.getAdapter().getView(6, null, thisPc).performClick();
        Launch.idle(1);
        return explorer.findViewById(R.id.gv_more_apps);
    }

    @Test
    public void theExplorersMoreAppsGridListsNewGamesAndApps() {
        Launch.install("com.example.game1", "com.example.game1");
        GridView more = explorersMoreApps(true);
        Activity main = (Activity) more.getContext();
        ListAdapter adapter = more.getAdapter();
        List<View> cells = new ArrayList<>();
        // Each cell is built straight from the adapter rather than read from the GridView's
        // children, so cells the grid has not laid out are counted too.
        for (int i = 0; i < adapter.getCount(); i++)
            cells.add(adapter.getView(i, null, more));
        // Games are listed before apps, each group in catalog order.
        assertEquals(List.of("Example Game 1", "Example Game 2", "Example App 1", "Example App 2"), names(cells, R.id.tv_name));
        launches(main, cells.get(0), "com.example.game1");
        offersInstall(main, cells.get(2), "com.example.app1");
    }

    @Test
    public void moreAppsNeedsTheInternet() {
        // Offline, the grid is never given an adapter, and a toast explains why.
        assertNull(explorersMoreApps(false).getAdapter());
        assertEquals("Internet is unavailable", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLiveWallpaperListShowsTheCatalog() {
        Launch.install("com.example.wallpaper1", "com.example.wallpaper1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveWallpaperActivity.class).putExtra("fetchString", "LiveWallpaper");
        LiveWallpaperActivity live = start(LiveWallpaperActivity.class, intent);
        List<View> rows = rows((RecyclerView) live.findViewById(R.id.recycler));
        assertEquals(List.of("Example Wallpaper 1", "Example Wallpaper 2"), names(rows, R.id.launcher_name));
        launches(live, rows.get(0), "com.example.wallpaper1");
    }

    @Test
    public void theLockScreenListOpensOrOffersItsApps() {
        Launch.install("com.example.lock2", "com.example.lock2");
        ShadowActivity.IntentForResult started = desktopMenuRow(5);
        LiveWallpaperActivity lock = start(LiveWallpaperActivity.class, started.intent);
        List<View> rows = rows((RecyclerView) lock.findViewById(R.id.recycler));
        assertEquals(List.of("Example Lock 1", "Example Lock 2"), names(rows, R.id.launcher_name));
        offersInstall(lock, rows.get(0), "com.example.lock1");
        launches(lock, rows.get(1), "com.example.lock2");
    }

    @Test
    public void aBannerThatFailsToLoadLeavesAnEmptyContainer() {
        ThemesActivity themes = Robolectric.buildActivity(ThemesActivity.class).setup().get();
        LinearLayout ads = themes.findViewById(R.id.adContainer);
        // With ads enabled by default, the container stays visible but empty, because the banner
        // failed to load.
        assertEquals(View.VISIBLE, ads.getVisibility());
        assertEquals(0, ads.getChildCount());
        // apply() updates the in-memory preferences at once, so the next activity already reads
        // the flag as false.
        PreferenceManager.getDefaultSharedPreferences(themes).edit().putBoolean("isAdEnabled", false).apply();
        ads = Robolectric.buildActivity(ThemesActivity.class).setup().get().findViewById(R.id.adContainer);
        assertEquals(View.GONE, ads.getVisibility());
    }
}
