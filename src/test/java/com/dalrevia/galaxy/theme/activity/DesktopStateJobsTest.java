package com.dalrevia.galaxy.theme.activity;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dalrevia.galaxy.theme.Launch;
import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.model.AppItem;
import com.dalrevia.galaxy.theme.model.FileEntry;
import com.dalrevia.galaxy.theme.notifications.NotificationService;
import com.dalrevia.galaxy.theme.util.AppPreferences;
import com.dalrevia.galaxy.theme.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import desktop.CustomViews.DesktopView;
import launcher.data.AppDatabase;
import launcher.db.AdDbItem;
import launcher.model.DesktopItem;
import standin.WebStandIn;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Desktop jobs: the clock/weather block, the promoted app, system icons, the Recycle Bin, grid, weather, badges, hidden apps. */
@RunWith(RobolectricTestRunner.class)
public class DesktopStateJobsTest {
    /**
     * The package the desktop's promoted-app entry offers and then expects to see installed.
     */
    private static final String PROMO = "com.example.app1";
    /**
     * Fine and coarse location are granted together where a test needs location without a request.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    /** Runs the main looper in small steps, with the app's own threads, until done holds. */
    private static void await(BooleanSupplier done) {
        // At most 400 rounds of 100 ms looper time and a 50 ms real sleep, so about 40 s of looper
        // time and 20 s of real time before giving up.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The real sleep lets the app's background threads make progress; idling the
                // looper alone only runs main-thread work.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more after the loop, so a timeout ends as a plain assertion failure.
        assertTrue(done.getAsBoolean());
    }


    private static List<String> labels(MainActivity main) {
        List<String> labels = new ArrayList<>();
        // Labels in the order of the desktop's items, skipping the AppEmpty placeholders of free
        // cells.
        for (DesktopItem item : main.desktopView.mViews)
            if (!item.type.equals("AppEmpty"))
                labels.add(item.label);
        return labels;
    }

    /** Long-presses the desktop item and taps the given row of the menu that opens. */
    private static void pick(MainActivity main, String label, int row) {
        Launch.cell(main, label).performLongClick();
        View menu = main.desktopView.getChildAt(main.desktopView.getChildCount() - 1);
        ((ViewGroup) menu.findViewById(R.id.menu_container)).getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Integer> widgets() {
        List<Integer> ids = new ArrayList<>();
        for (DesktopItem widget : AppDatabase.getWidgetsData())
            ids.add(widget.widgetId);
        return ids;
    }


    private static View startMenuPopup(MainActivity main, AppItem item) {
        // Opens the start menu's long-press popup for the app at its index in appList, and returns
        // the popup's content.
        main.listLongClickShowPopup(main.desktopView, item, main.appList.indexOf(item));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static LocationManager locationAt(double lat, double lon) {
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // (0, 0) only enables GPS and sets no fix. For example, locationAt(0, 0) leaves no last
        // known location, while locationAt(40, 0) reports latitude 40.
        if (lat != 0 || lon != 0) {
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(lat);
            here.setLongitude(lon);
            here.setTime(System.currentTimeMillis());
            shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        }
        return manager;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void aLongPressHidesTheClockAndWeatherBlockAndTheSettingsToggleShowsIt() {
        MainActivity main = Launch.desktop().get();
        // Adds a widget, so hiding the block has widgets to take away.
        main.addWidgetViews(200, 10001, false);
        main.findViewById(R.id.ll_time).performLongClick();
        // The block's long-press popup uses the rl_removeAllRecentApps row as its hide action, and
        // a Yes confirms it.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rl_removeAllRecentApps).performClick();
        answer(BUTTON_POSITIVE);
        Launch.idle(1);
        assertEquals(View.GONE, main.findViewById(R.id.rl_desktop_widgets).getVisibility());
        ToggleButton toggle = main.findViewById(R.id.cb_hide_desktop_widget);
        // The settings toggle mirrors the hidden state, so it reads checked once the block is
        // gone.
        assertTrue(toggle.isChecked());
        // every widget went, and the grid, laid out again, got its search bar back
        assertEquals(List.of(10006), widgets());

        // The settings panel is shown so the toggle can be reached; clicking it asks again, and
        // Yes brings the block back.
        main.showLauncherSettingsMenu();
        toggle.performClick();
        answer(BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_desktop_widgets).getVisibility());
    }

    @Test
    public void thePromotedAppSitsOnTheDesktopAndATapOffersItsInstall() {
        MainActivity main = Launch.desktop().get();
        DesktopView.Cell promo = Launch.cell(main, "Example App");
        // The promoted entry is stored as an AppAdIcon, not a plain AppIcon.
        assertEquals("AppAdIcon", promo.item.type);
        promo.performClick();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(offer).getMessage().toString().endsWith(" It will remove ads for 3 day(s)."));
        answer(BUTTON_POSITIVE);
        assertEquals("market://details?id=" + PROMO, shadowOf(main).getNextStartedActivity().getDataString());
        // Accepting the offer records the promoted package, so a later install of it can be
        // recognised.
        assertEquals(PROMO, main.promotionAppPkg);
    }

    @Test
    public void aRemovedPromotionIsNotOfferedAgain() {
        MainActivity main = Launch.desktop().get();
        // Row 1 of the promoted item's menu removes it.
        pick(main, "Example App", 1);
        assertTrue(AdDbItem.getAdsItem("Desktop").isEmpty());
        // A fresh catalog fetch does not bring the removed promotion back.
        main.fetchResponse("AppIconsLite");
        Launch.idle(1);
        assertNull(Launch.cell(main, "Example App"));
        assertTrue(AdDbItem.getAdsItem("Desktop").isEmpty());
    }

    private static boolean bannerShown() {
        // A new activity is built on each call, so the answer follows the current isAdEnabled
        // preference.
        return Robolectric.buildActivity(ThemesActivity.class).setup().get().findViewById(R.id.adContainer).getVisibility() == View.VISIBLE;
    }

    @Test
    public void installingThePromotedAppTurnsAdsOffUntilTheAlarm() throws Exception {
        MainActivity main = Launch.desktop().get();
        Launch.cell(main, "Example App").performClick();
        answer(BUTTON_POSITIVE);
        Launch.install(PROMO, "Example App");
        // The desktop hears of the install through the package-added broadcast, which carries a
        // package: URI.
        main.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PROMO)));
        await(() -> !prefs().getBoolean("isAdEnabled", true));
        assertEquals("Ads removed for 3 day(s)", ShadowToast.getTextOfLatestToast());
        // Once installed, the promoted cell turns into a plain AppIcon for the same package.
        assertEquals("AppIcon", Launch.cell(main, "Example App").item.type);
        assertEquals(PROMO, Launch.cell(main, "Example App").item.pkg);
        assertFalse(bannerShown());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm is due in 3 days: 259,200,000 ms / 86,400,000 = 3, and rounding absorbs the
        // few milliseconds spent since it was set.
        assertEquals(3, Math.round((alarm.getTriggerAtMs() - System.currentTimeMillis()) / 86400000.0));
        // Firing the alarm's PendingIntent turns ads on again.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bannerShown());
    }

    @Test
    public void theSystemIconMenusOpenAndRemove() {
        MainActivity main = Launch.desktop().get();
        // The empty-labelled cell is the theme shortcut, and row 0 of its menu opens the theme
        // list.
        pick(main, "", 0);
        assertEquals(ThemesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        pick(main, "Trash", 3);
        // Row 3 of the bin's menu shows a properties dialog naming the Recycle Bin and its folder.
        String properties = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(properties, properties.startsWith("Name: Recycle Bin\nPath: " + AppUtils.getRecyceBin()));
        // Row 1 removes the bin shortcut, clears its preference and deletes its stored row.
        pick(main, "Trash", 1);
        assertFalse(prefs().getBoolean("isRecycleBinShortcutPresent", true));
        assertTrue(AdDbItem.getItemByLabel("Trash", "Desktop").isEmpty());
        assertNull(Launch.cell(main, "Trash"));

        main.addShortcut(new DesktopItem("Docs", "FileFolderIcon", "dir_icon", "/sdcard/Documents"));
        // A folder shortcut is removed the same way, through row 1.
        pick(main, "Docs", 1);
        assertTrue(AdDbItem.getItemByLabel("Docs", "Desktop").isEmpty());
    }

    @Test
    public void emptyingTheTrashDeletesItsFilesOnlyAfterAYes() throws Exception {
        File junk = new File(AppUtils.getRecyceBin(), "desktop-jobs-test.txt");
        // made records whether this test created the bin folder, so finally deletes only what the
        // test made.
        boolean made = AppUtils.getRecyceBin().mkdirs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.STORAGE_PERMISSION);
        try {
            Files.write(junk.toPath(), new byte[]{1});
            MainActivity main = Launch.desktop().get();
            // A bin holding a file shows the filled icon.
            assertEquals("recycle_bin_filled", Launch.cell(main, "Trash").item.resIdName);
            pick(main, "Trash", 2);
            // Row 2 empties the bin, but only after Yes; No leaves the file.
            answer(BUTTON_NEGATIVE);
            assertTrue(junk.exists());
            pick(main, "Trash", 2);
            answer(BUTTON_POSITIVE);
            assertFalse(junk.exists());
            // Emptying deletes the files but keeps the bin folder, and the icon goes back to the
            // empty one.
            assertTrue(AppUtils.getRecyceBin().isDirectory());
            assertEquals("recycle_bin", Launch.cell(main, "Trash").item.resIdName);
            pick(main, "Trash", 2);
            // Emptying an empty bin only shows a toast.
            assertEquals(main.getString(R.string.recycle_bin_already_empty), ShadowToast.getTextOfLatestToast());
        } finally {
            junk.delete();
            if (made) AppUtils.getRecyceBin().delete();
        }
    }

    @Test
    public void openingTheTrashAsksForStorageThenListsTheBin() throws Exception {
        File junk = new File(AppUtils.getRecyceBin(), "desktop-jobs-open.txt");
        try {
            MainActivity main = Launch.desktop().get();
            Files.write(junk.toPath(), new byte[]{1});
            // Storage was never granted in this test, so tapping Trash asks for it with request
            // code 36.
            Launch.cell(main, "Trash").performClick();
            ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
            assertEquals(36, asked.requestCode);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            // new int[n] is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
            // permission is reported as granted.
            main.onRequestPermissionsResult(36, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            // The listing is loaded off the main thread, so the test waits until the explorer's
            // adapter holds the file.
            await(() -> main.myFrag != null && main.myFrag.adapter != null
                    && main.myFrag.adapter.files.contains(new FileEntry(junk.getPath())));
            assertEquals(View.VISIBLE, main.fragment_layout.getVisibility());
        } finally {
            junk.delete();
        }
    }

    @Test
    public void aNewGridSizeLaysTheDesktopOutAgainWhenTheSettingsClose() {
        MainActivity main = Launch.desktop().get();
        List<String> before = labels(main);
        main.addWidgetViews(200, 10001, false);
        main.showLauncherSettingsMenu();
        main.findViewById(R.id.rl_grid_view).performClick();
        // Size 0 is chosen and confirmed, but the desktop is laid out again only when the settings
        // close.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        answer(BUTTON_POSITIVE);
        main.findViewById(R.id.cross_btn).performClick();
        Launch.idle(2);
        assertEquals(0, AppPreferences.getGridPos(main));
        // After the new layout, the second item sits 60 dp down, converted to pixels.
        assertEquals(AppDatabase.convertDpToPixel(main, 60), main.desktopView.mViews.get(1).yP);
        // The items keep their order across the layout change, and the widgets reset as in the
        // hide test.
        assertEquals(before, labels(main));
        assertEquals(List.of(10006), widgets());
    }

    @Test
    public void theSameGridSizeOrANoChangesNothing() {
        MainActivity main = Launch.desktop().get();
        main.findViewById(R.id.rl_grid_view).performClick();
        AlertDialog sizes = ShadowAlertDialog.getLatestAlertDialog();
        // Picking size 1, the current one, asks nothing; the same dialog is still the latest.
        shadowOf(sizes).clickOnItem(1);
        assertSame(sizes, ShadowAlertDialog.getLatestAlertDialog());
        main.findViewById(R.id.rl_grid_view).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // Picking another size and answering No leaves the size at 1 and no refresh pending.
        answer(BUTTON_NEGATIVE);
        assertEquals(1, AppPreferences.getGridPos(main));
        assertFalse(AppPreferences.getRefreshGrid(main));
        assertEquals(List.of(10006), widgets());
    }

    /** A geocoder whose service can't be reached. */
    @Implements(Geocoder.class)
    public static class UnreachableGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            throw new IOException("geocoder service not available");
        }
    }

    @Test
    @Config(shadows = UnreachableGeocoder.class)
    public void theRefreshButtonAsksForTheLocationAndBringsItsWeatherToTheDesktop() throws Exception {
        WebStandIn web = WebStandIn.start(0, null);
        System.setProperty("launcher.hosts", web.getBaseUrl());
        try {
            // Before the desktop starts, GPS is on but has no fix, so start-up has no place to
            // fetch weather for.
            LocationManager phone = locationAt(0, 0);
            MainActivity main = Launch.desktop().get();
            main.addWidgetViews(200, 10004, false);
            main.desktopView.refreshWidgets();
            locationAt(40, 0);
            main.findViewById(R.id.iv_refresh_weather).performClick();
            ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
            // The refresh button asks for location with request code 30.
            assertEquals(30, asked.requestCode);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            main.onRequestPermissionsResult(30, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            // with no geocoder to reach, the place is the weather's own name for it
            await(() -> text(main, R.id.tv_location_desktop).equals("Place 40.0 0.0"));
            assertEquals("10\u00B0C", text(main, R.id.tv_temp_desktop));
            assertEquals("Clouds", text(main, R.id.tv_weather_cond_desktop));
            // The weather widget shows the same three texts anywhere in its view tree.
            assertTrue(texts(main.weatherWidget).containsAll(List.of("10\u00B0C", "Clouds", "Place 40.0 0.0")));
        } finally {
            System.clearProperty("launcher.hosts");
            web.stop();
        }
    }

    /**
     * Collects the texts of the view itself and of all its descendants, depth first.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView)
            texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    @Test
    public void theFahrenheitSwitchShowsTheDesktopTemperatureInFahrenheit() throws Exception {
        WebStandIn web = WebStandIn.start(0, null);
        System.setProperty("launcher.hosts", web.getBaseUrl());
        try {
            // Location is granted and set before the desktop starts, so start-up fetches the
            // weather itself.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
            locationAt(40, 0);
            MainActivity main = Launch.desktop().get();
            await(() -> text(main, R.id.tv_temp_desktop).equals("10\u00B0C"));
            main.showLauncherSettingsMenu();
            main.findViewById(R.id.cb_temp_unit).performClick();
            main.findViewById(R.id.cross_btn).performClick();
            Launch.idle(1);
            // Closing the settings redraws the temperature: 10 °C × 9/5 + 32 = 50 °F.
            assertEquals("50\u00B0F", text(main, R.id.tv_temp_desktop));
        } finally {
            System.clearProperty("launcher.hosts");
            web.stop();
        }
    }

    @Test
    public void kelvinShowsAsWholeDegreesInTheChosenUnit() {
        TextView view = new TextView(app());
        // Values are rounded to the nearest degree. 300 K is 26.85 °C, shown as 27, and 80.33 °F,
        // shown as 80. 250 K is -23.15 °C, shown as -23, and -9.67 °F, shown as -10.
        String[][] cases = {{"273.15", "0\u00B0C", "32\u00B0F"}, {"300", "27\u00B0C", "80\u00B0F"}, {"250", "-23\u00B0C", "-10\u00B0F"}};
        for (String[] kelvin : cases) {
            // The unit is set before each call, since setTemp reads the preference every time.
            AppPreferences.setFahrenheitUnit(app(), false);
            AppUtils.setTemp(app(), view, kelvin[0]);
            assertEquals(kelvin[1], view.getText().toString());
            AppPreferences.setFahrenheitUnit(app(), true);
            AppUtils.setTemp(app(), view, kelvin[0]);
            assertEquals(kelvin[2], view.getText().toString());
        }
    }

    private static StatusBarNotification posted(String pkg, int id, long time) {
        // The title is a bold span over all of "Hi", so the broadcast check shows that the plain
        // text is passed on.
        SpannableString title = new SpannableString("Hi");
        title.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, 0);
        Notification notification = new Notification.Builder(app(), "chat").setContentTitle(title).build();
        // The post time is passed in, so two notifications can be posted half a second apart.
        return new StatusBarNotification(pkg, pkg, id, null, 10123, 0, notification, Process.myUserHandle(), null, time);
    }

    @Test
    public void aNotificationBadgesItsAppUntilOpenedAndTheNextOneBadgesItAgain() throws Exception {
        // LocalBroadcastManager is one per process: drop the one that still holds earlier tests' desktops
        Field shared = LocalBroadcastManager.class.getDeclaredField("mInstance");
        shared.setAccessible(true);
        // getInstance builds a new manager when the static field is null, bound to this test's
        // application.
        shared.set(null, null);
        Launch.install("com.whatsapp", "WhatsApp");
        MainActivity main = Launch.desktop().get();
        NotificationService service = Robolectric.setupService(NotificationService.class);
        List<String> titles = new ArrayList<>();
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                titles.add(intent.getStringExtra("title"));
            }
        }, new IntentFilter("Msg"));
        long now = System.currentTimeMillis();
        service.onNotificationPosted(posted("com.whatsapp", 7, now));
        // The badge is set off the main thread, so the test waits until its colour is set.
        await(() -> Launch.cell(main, "WhatsApp").item.notiColor != 0);
        assertEquals(List.of("Hi"), titles);
        assertEquals(1, Launch.cell(main, "WhatsApp").item.noti_count);
        Launch.cell(main, "WhatsApp").performClick();
        assertEquals("com.whatsapp", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
        // Opening the app from the desktop clears its count.
        assertEquals(0, Launch.cell(main, "WhatsApp").item.noti_count);
        // another notification of the same app within the second is a new one all the same
        service.onNotificationPosted(posted("com.whatsapp", 8, now + 500));
        await(() -> Launch.cell(main, "WhatsApp").item.noti_count == 1);
    }

    @Test
    public void hidingAnAppTakesItOffTheDesktop() {
        Launch.install("com.example.notes", "Notes");
        MainActivity main = Launch.desktop().get();
        // With a pin already stored, the hide row acts without any dialog to answer in this test.
        prefs().edit().putString("hideAppPin", "1234").commit();
        AppItem notes = null;
        for (AppItem item : main.appList)
            if (item.label.equals("Notes")) notes = item;
        // rl_shortcut puts the app on the desktop first, so there is a cell for hiding to remove.
        startMenuPopup(main, notes).findViewById(R.id.rl_shortcut).performClick();
        assertNotNull(Launch.cell(main, "Notes"));
        startMenuPopup(main, notes).findViewById(R.id.rl_hide_app).performClick();
        // Hiding runs on a thread, and the test waits until isThreadWorking is cleared.
        await(() -> !main.isThreadWorking);
        assertNull(Launch.cell(main, "Notes"));
        assertTrue(AdDbItem.getItemByLabel("Notes", "Desktop").isEmpty());
    }
}
