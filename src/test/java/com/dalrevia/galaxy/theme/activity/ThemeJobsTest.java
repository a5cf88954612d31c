/*
 * Tests how a theme app restyles the launcher, namely the icon each desktop row uses, the colours
 * of the bars, clock and labels, and the wallpaper, and how the default theme is restored; further
 * tests cover the default-launcher setting, the boot receiver and push messages. themedDesktop()
 * builds the main scenario in order: install the theme package with its real resources, build the
 * first-run desktop, add a folder, run the splash with a referrer naming the theme, pass the
 * splash's intent to the desktop through newIntent, then wait for the wallpaper to change. Checks
 * read the AdDbItem rows stored for "Desktop" and what the views draw.
 */
package com.dalrevia.galaxy.theme.activity;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrevia.galaxy.theme.Launch;
import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.broadcasts.ThemeBroadCast;
import com.dalrevia.galaxy.theme.database.ThemeInfoManager;
import com.dalrevia.galaxy.theme.fireBase.MyFirebaseMessagingService;
import com.dalrevia.galaxy.theme.model.AppItem;
import com.dalrevia.galaxy.theme.util.AppUtils;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import launcher.data.AppDatabase;
import launcher.db.AdDbItem;
import launcher.model.DesktopItem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemeJobsTest {

    private static final String THEME = "com.example.computer.theme";

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    private static AdDbItem row(String label) {
        // Takes the first desktop row with that label and throws when there is none.
        return AdDbItem.getItemByLabel(label, "Desktop").get(0);
    }


    /**
     * Installs the theme app of src/test/theme-app, which .ci/aapt.sh builds as its own APK.
     * Robolectric's package manager serves an installed package's resources empty unless a test
     * hands them in, so the theme app's are handed in from that APK.
     */
    private static void installThemeApp() {
        // The package needs an ApplicationInfo with the same name for installPackage to register
        // it as an app.
        PackageInfo theme = new PackageInfo();
        theme.packageName = THEME;
        theme.applicationInfo = new ApplicationInfo();
        theme.applicationInfo.packageName = THEME;
        shadowOf(app().getPackageManager()).installPackage(theme);
        AssetManager assets = new AssetManager();
        // The relative path resolves against the working directory the tests run in.
        assets.addAssetPath(new File("target/theme-app.apk").getAbsolutePath());
        Resources own = app().getResources();
        // Built from the APK's assets with the host's display metrics and configuration, so
        // density-scaled sizes match the launcher's own.
        ShadowPackageManager.resources.put(THEME, new Resources(assets, own.getDisplayMetrics(), own.getConfiguration()));
    }

    private static Intent splashTo(Intent launch) {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Launch.idle(4);
        assertTrue(splash.get().isFinishing());
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    private static Bitmap wallpaper() {
        return shadowOf(WallpaperManager.getInstance(app())).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    /**
     * As a theme app runs it: the first-run desktop, with a folder added, then the theme app
     * starts the launcher's splash, which hands the theme on to the desktop.
     */
    private static ActivityController<MainActivity> themedDesktop() throws Exception {
        installThemeApp();
        Launch.install("com.whatsapp", "WhatsApp");
        Launch.install("com.example.notes", "Notes");
        ActivityController<MainActivity> desktop = Launch.desktop();
        // The folder is added after the first run, so it is themed along with the first-run cells
        // and gets folder_icon.
        AppDatabase.addItems(new ArrayList<>(List.of(new DesktopItem("Work", "AppFolderIcon", "dir_icon", "Work"))), "Desktop");
        // The first-run bitmap is kept so the wait below can end as soon as the wallpaper returns
        // a different object.
        Bitmap firstRun = wallpaper();
        // Android names the app that started the splash as its referrer; here the intent names it
        Intent next = splashTo(new Intent(Intent.ACTION_MAIN).putExtra(Intent.EXTRA_REFERRER_NAME, "android-app://" + THEME));
        // The splash passes the theme package on under the "pkgeName" extra.
        assertEquals(THEME, next.getStringExtra("pkgeName"));
        desktop.newIntent(next);
        // the theme's wallpaper is set on a thread of its own
        for (int i = 0; i < 100 && wallpaper() == firstRun; i++) Thread.sleep(100);
        // Once the new wallpaper is in, the looper is idled so the desktop's other theme work on
        // the main thread has run.
        Launch.idle(1);
        return desktop;
    }

    @Test
    public void aThemeAppThatStartsTheLauncherThemesItsDesktop() throws Exception {
        MainActivity main = themedDesktop().get();
        AdDbItem whatsApp = row("WhatsApp");
        // WhatsApp uses the theme's own icon without a mask, while YouTube, with no icon in the
        // theme, keeps no resource name and is masked instead.
        assertEquals(THEME + ":whatsapp_icon:false", whatsApp.themePackage + ":" + whatsApp.themeResIdName + ":" + whatsApp.useMask);
        assertNull(row("YouTube").themeResIdName);
        assertTrue(row("YouTube").useMask);
        assertEquals("bin_icon", row("Trash").themeResIdName);
        assertEquals("folder_icon", row("Work").themeResIdName);
        assertEquals(0xff336699, ((ColorDrawable) main.bottom_layer.getBackground()).getColor());
        assertEquals(0xff223344, ((ColorDrawable) main.findViewById(R.id.startMenu).getBackground()).getColor());
        assertEquals(0xffffcc00, clock(main).getCurrentTextColor());
        assertEquals(0xff00cc66, labelColour(main, "WhatsApp"));
        // the taskbar's This PC button shows the theme's icon, drawn 30 dp wide
        assertEquals(Math.round(30 * main.getResources().getDisplayMetrics().density),
                main.folder_opened.getCompoundDrawables()[1].getIntrinsicWidth());
        assertEquals(360, wallpaper().getWidth());
    }

    /**
     * ThemeBroadCast acts up to API 21 only (later ones take the theme by the splash's referrer), so
     * the code reads API 21 on this SDK 35 host while the broadcast and the splash run.
     */
    @Test
    public void onApi21TheThemeBroadcastCarriesTheThemeThroughTheSplash() {
        // The real value is saved so the finally block can restore it; the static field would
        // otherwise keep 21 for later tests in the same JVM.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
        try {
            // The broadcast names this launcher's own package and the theme; the receiver then
            // starts the splash, whose intent is taken on the next lines.
            app().sendBroadcast(new Intent(ThemeBroadCast.Action).putExtra("launcher_pkg", app().getPackageName()).putExtra("pkgname", THEME));
            Launch.idle(0);
            Intent next = splashTo(shadowOf(app()).getNextStartedActivity());
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(THEME, next.getStringExtra("pkgeName"));
            // AppUtils.getPkgName now returns the theme package, as read back here.
            assertEquals(THEME, AppUtils.getPkgName(app()));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void anAppAddedToAThemedDesktopGetsItsIconEvenAsTheThemesFirst() throws Exception {
        MainActivity main = themedDesktop().get();
        // Opens the popup for Notes straight from the app list, anchored on the desktop view, as a
        // long press would.
        for (AppItem app : main.appList)
            if (app.pkg.equals("com.example.notes")) main.listLongClickShowPopup(main.desktopView, app, 0);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_shortcut).performClick();
        // The new shortcut is themed when it is added, taking the theme's notes_icon.
        assertEquals("notes_icon", row("Notes").themeResIdName);
    }

    @Test
    public void theDefaultRowOfTheThemesScreenRestoresTheDefaultTheme() throws Exception {
        MainActivity main = themedDesktop().get();
        main.findViewById(R.id.rl_select_theme).performClick();
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        ThemesActivity themes = Robolectric.buildActivity(ThemesActivity.class, open.intent).setup().get();
        Launch.idle(1);
        RecyclerView list = themes.findViewById(R.id.recycler);
        // The first row of the themes list is the default theme; picking it finishes the screen,
        // and its result is handed back to the desktop.
        list.getChildAt(0).findViewById(R.id.rl_main).performClick();
        assertTrue(themes.isFinishing());
        shadowOf(main).receiveResult(open.intent, shadowOf(themes).getResultCode(), shadowOf(themes).getResultIntent());

        for (String label : new String[]{"WhatsApp", "YouTube", "Trash", "Work"}) {
            AdDbItem row = row(label);
            // Every theme field must be cleared on each row; the label is the failure message.
            assertFalse(label, row.useTheme || row.useMask || row.themePackage != null || row.themeResIdName != null);
        }
        assertTrue(new ThemeInfoManager().getAll().isEmpty());
        assertNull(AppUtils.getPkgName(main));
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) main.bottom_layer.getBackground()).getColor());
        assertEquals(Color.WHITE, clock(main).getCurrentTextColor());
        assertEquals(Color.WHITE, labelColour(main, "WhatsApp"));
    }

    /** The colour a desktop cell draws its label in. */
    private static int labelColour(MainActivity main, String label) {
        int[] colour = new int[1];
        // The cell is drawn into a 1x1 canvas whose drawText only records the paint colour, so the
        // colour of the last text drawn is returned, and 0 when none is drawn.
        Launch.cell(main, label).draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                colour[0] = paint.getColor();
            }
        });
        return colour[0];
    }

    private static TextView clock(MainActivity main) {
        // The clock is the first child of the ll_time group.
        return (TextView) ((ViewGroup) main.findViewById(R.id.ll_time)).getChildAt(0);
    }

    @Test
    public void theDefaultLauncherSettingAsksForTheHomeApp() {
        MainActivity main = Launch.desktop().get();
        // With no other home app, the setting opens a home chooser intent and leaves the
        // FakeLauncher component disabled.
        main.findViewById(R.id.rl_default_launcher_settings).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                main.getPackageManager().getComponentEnabledSetting(new ComponentName(main, FakeLauncher.class)));
    }

    @Test
    public void withAnotherDefaultLauncherItsSettingsAreOffered() {
        MainActivity main = Launch.desktop().get();
        ResolveInfo other = new ResolveInfo();
        other.activityInfo = new ActivityInfo();
        other.activityInfo.packageName = "com.other.launcher";
        other.activityInfo.name = "com.other.launcher.Home";
        // Registers another app as a home activity, so the setting first shows a dialog whose
        // positive button opens that app's details screen.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), other);
        main.findViewById(R.id.rl_default_launcher_settings).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.idle(0);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.other.launcher", settings.getDataString());
    }

    @Test
    public void bootStartsTheLauncherUntilItsToggleIsTurnedOff() {
        MainActivity main = Launch.desktop().get();
        // Queued intents are cleared so the check below sees only the one the boot receiver
        // starts.
        shadowOf(app()).clearNextStartedActivities();
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Launch.idle(0);
        assertEquals(SplashActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // Turning the start-at-boot toggle off stops the next boot from starting the splash.
        main.findViewById(R.id.cb_start_launcher).performClick();
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Launch.idle(0);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    private static void push(Map<String, String> data) {
        // The service is created through setupService and given a message with both data and a
        // notification, as a delivered push would be.
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage(data, new RemoteMessage.Notification("New", "Have a look")));
    }

    private static List<Notification> shown() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aPushMessageWithAScreenIsStoredAndOpensThatScreen() {
        ActivityController<MainActivity> desktop = Launch.desktop();
        push(Map.of("screen", "lock_screen"));
        assertEquals("lock_screen", prefs().getString("screen", null));
        // The notification's content intent is handed to the desktop as a new intent; lock_screen
        // opens LiveWallpaperActivity with fetchString AppLockScreen and resets the stored screen
        // to an empty string.
        desktop.newIntent(shadowOf(shown().get(0).contentIntent).getSavedIntent());
        Intent opened = shadowOf(desktop.get()).getNextStartedActivity();
        assertEquals(LiveWallpaperActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("AppLockScreen", opened.getStringExtra("fetchString"));
        assertEquals("", prefs().getString("screen", null));
    }

    @Test
    public void aPushWithACountIsOnlyCountedAndNoneShowsWhilePushesAreOff() {
        // A push with a count stores it under new_theme_count and shows no notification, and its
        // screen is not stored either.
        push(Map.of("count", "3", "screen", "theme"));
        assertEquals("3", prefs().getString("new_theme_count", null));
        // commit() writes at once, so the next push already sees pushes turned off.
        prefs().edit().putBoolean("isPushNotiEnabled", false).commit();
        push(Map.of("screen", "theme"));
        assertTrue(shown().isEmpty());
        assertNull(prefs().getString("screen", null));
    }
}
