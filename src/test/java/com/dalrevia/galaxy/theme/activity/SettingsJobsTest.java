/*
 * Robolectric tests of MainActivity's status bar, quick-settings tiles and launcher settings
 * panel. Each test sets system state through Robolectric shadows (telephony, battery and wifi
 * broadcasts, app-ops, notification policy), taps views by id, and then reads back tile drawables,
 * preferences, started intents or the latest dialog. The helpers tile and image resolve a drawable
 * to the resource it was loaded from, and press and broadcast advance the main looper one step so
 * handlers run before the asserts. enterPin fills the PIN field of whichever dialog is latest. The
 * settings panel must be opened before its toggles are tapped, and permissions or PINs must be set
 * before the action that checks them.
 */
package com.dalrevia.galaxy.theme.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.*;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dalrevia.galaxy.theme.Launch;
import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.fireBase.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import launcher.data.AppDatabase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    private static <T> T service(String name) {
        // Unchecked cast: a wrong target type fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) app().getSystemService(name);
    }

    private static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
    }

    private static int tile(MainActivity main, int id) {
        // Index 1 of the compound drawables is the top one (left, top, right, bottom); a tile's
        // state is compared by the resource id that drawable was created from.
        return shadowOf(((TextView) main.findViewById(id)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    private static int image(MainActivity main, int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        // One looper step lets work posted by the button's handler finish before the caller
        // asserts.
        dialog.getButton(button).performClick();
        Launch.idle(1);
    }

    private static void enterPin(String pin, int button) {
        // Must run after the PIN dialog opens; et_userName is the field read as the PIN.
        AlertDialog ask = dialog();
        ((EditText) ask.findViewById(R.id.et_userName)).setText(pin);
        press(ask, button);
    }

    private static void broadcast(Intent intent) {
        app().sendBroadcast(intent);
        Launch.idle(1);
    }

    /** Opens the launcher settings panel as a user does: the desktop menu's Settings entry. */
    private static void openSettings(MainActivity main) {
        main.desktopView.performLongClick();
        // The menu entry tagged 6 is the Settings entry this helper relies on; it only exists
        // after the long click opens the menu.
        main.desktopView.findViewWithTag(6).performClick();
        Launch.idle(1);
    }

    private static void closeSettings(MainActivity main) {
        click(main, R.id.cross_btn);
        Launch.idle(2);
    }

    @Test
    public void statusBarShowsOperatorSignalBatteryAndWifi() {
        // Built directly instead of through Launch.desktop so the test keeps the controller and
        // can drive pause, resume and destroy.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TelephonyManager phone = (TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setNetworkOperatorName("Testnet");
        // Ten looper steps give the operator name time to reach its label.
        Launch.idle(10);
        assertEquals("Testnet", ((TextView) main.findViewById(R.id.tv_operator_name)).getText().toString());
        // A GSM reading of -100 with every other cell type at defaults is expected to show
        // signal_02.
        shadowOf(phone).setSignalStrength(new SignalStrength(new CellSignalStrengthCdma(), new CellSignalStrengthGsm(-100, 0, 0),
                new CellSignalStrengthWcdma(), new CellSignalStrengthTdscdma(), new CellSignalStrengthLte(), new CellSignalStrengthNr()));
        assertEquals(R.drawable.signal_02, image(main, R.id.iv_gsmSignalInfo));

        controller.pause().resume();
        // Level 10 with no status extra shows battery_00; a charging status with no level extra
        // switches to charging_00.
        broadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 10));
        assertEquals(R.drawable.battery_00, image(main, R.id.iv_batteryInfo));
        broadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        assertEquals(R.drawable.charging_00, image(main, R.id.iv_batteryInfo));

        ((WifiManager) service(Context.WIFI_SERVICE)).setWifiEnabled(true);
        // A connected wifi NetworkInfo with wifi enabled makes the status icon visible and selects
        // the tile.
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, NetworkInfo.State.CONNECTED);
        broadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, connected));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_wifi).getVisibility());
        assertEquals(R.drawable.wifi_select, tile(main, R.id.tv_wifi));

        // a second resume registered the receivers again; leaving unregisters every one
        controller.pause().stop().destroy();
        for (ShadowApplication.Wrapper registered : shadowOf(app()).getRegisteredReceivers())
            assertFalse(List.of(main.br, main.appInstallUninstallBr, main.mBroadcastReceiver).contains(registered.broadcastReceiver));
    }

    @Test
    public void quickSettingsToggleWifiAndBluetoothAndFollowAirplaneMode() {
        MainActivity main = Launch.desktop().get();
        WifiManager wifi = service(Context.WIFI_SERVICE);
        boolean wifiWas = wifi.isWifiEnabled();
        click(main, R.id.tv_wifi);
        // Compared against the starting state, so the check holds whatever the shadow's default
        // is; the same goes for Bluetooth.
        assertEquals(!wifiWas, wifi.isWifiEnabled());
        assertEquals(wifiWas ? R.drawable.wifi : R.drawable.wifi_select, tile(main, R.id.tv_wifi));

        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        boolean bluetoothWas = bluetooth.isEnabled();
        click(main, R.id.tv_bluetooth);
        assertEquals(!bluetoothWas, bluetooth.isEnabled());
        assertEquals(bluetoothWas ? R.drawable.bluetooth : R.drawable.bluetooth_select, tile(main, R.id.tv_bluetooth));

        click(main, R.id.tv_airplane);
        // The airplane tile only opens the system screen; its icon changes once the setting flips
        // and the change broadcast arrives.
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        ShadowSettings.setAirplaneMode(true);
        broadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        assertEquals(R.drawable.airplane_select, tile(main, R.id.tv_airplane));
    }

    @Test
    public void flashlightTurnsOnOnceTheCameraIsAllowedAndOffAgain() {
        MainActivity main = Launch.desktop().get();
        click(main, R.id.tv_flash);
        // The first tap only asks for the camera, under request code 29; the torch is off until
        // the result arrives.
        assertEquals(29, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // A grant result of 0 is PERMISSION_GRANTED; the result callback turns the torch on,
        // starts the preview and selects the tile.
        main.onRequestPermissionsResult(29, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        Camera camera = main.cam;
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(R.drawable.flashlight_select, tile(main, R.id.tv_flash));
        // A second tap releases the camera and restores the plain icon.
        click(main, R.id.tv_flash);
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(R.drawable.flashlight, tile(main, R.id.tv_flash));
    }

    /** Taps a tile that needs WRITE_SETTINGS, which the app lacks; the user allows it and comes back. */
    private static void allowWriteSettings(MainActivity main, int tile) {
        AppOpsManager ops = service(Context.APP_OPS_SERVICE);
        // MODE_IGNORED makes the write-settings check fail, so the tap sends the user to
        // MANAGE_WRITE_SETTINGS for a result instead of acting.
        ops.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app().getPackageName(), AppOpsManager.MODE_IGNORED);
        click(main, tile);
        Intent ask = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, ask.getAction());
        ops.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app().getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Result code 0 is RESULT_CANCELED; the later asserts pass only because the activity
        // checks the now-allowed permission when the result returns, not the code.
        shadowOf(main).receiveResult(ask, 0, null);
    }

    @Test
    public void rotationAndBrightnessWriteSystemSettingsOnceAllowed() {
        MainActivity main = Launch.desktop().get();
        allowWriteSettings(main, R.id.tv_rotate);
        // After allowing it, the rotation tap turns accelerometer rotation on and selects the
        // tile.
        assertEquals(1, Settings.System.getInt(app().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));
        assertEquals(R.drawable.rotation_select, tile(main, R.id.tv_rotate));
        allowWriteSettings(main, R.id.tv_brightness);
        // Allowing brightness leaves the label at 25%; a further tap writes 129 and shows 50%.
        assertEquals("25%", ((TextView) main.findViewById(R.id.tv_brightness)).getText().toString());
        click(main, R.id.tv_brightness);
        assertEquals(129, Settings.System.getInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        assertEquals("50%", ((TextView) main.findViewById(R.id.tv_brightness)).getText().toString());
    }

    @Test
    public void soundModeAndSystemSettingsShortcuts() {
        MainActivity main = Launch.desktop().get();
        click(main, R.id.tv_sound);
        // Without notification-policy access the first tap opens the access screen instead of
        // changing the ringer; once granted, a tap moves it to vibrate.
        assertEquals("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
        shadowOf((NotificationManager) service(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        click(main, R.id.tv_sound);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, ((AudioManager) service(Context.AUDIO_SERVICE)).getRingerMode());
        assertEquals(R.drawable.sound_vibrate, tile(main, R.id.tv_sound));

        click(main, R.id.tv_data);
        // These tiles only start system screens, some by explicit class name and some by action.
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.tv_hotspot);
        assertEquals("com.android.settings.TetherSettings", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.tv_location);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        click(main, R.id.tv_settings);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void settingsPanelOpensFromTheDesktopMenuAndClosesByCrossOrBack() {
        MainActivity main = Launch.desktop().get();
        openSettings(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_launcher_settings).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_remove_ads).getVisibility());
        closeSettings(main);
        assertEquals(View.GONE, main.findViewById(R.id.ll_launcher_settings).getVisibility());
        openSettings(main);
        main.onBackPressed();
        Launch.idle(2);
        assertEquals(View.GONE, main.findViewById(R.id.ll_launcher_settings).getVisibility());
        // The panel was closed twice, once by the cross and once by back, and each close added one
        // to adCount.
        assertEquals(2, prefs().getInt("adCount", 0));
    }

    @Test
    public void navKeysToggleAsksFirstThenShowsTheSystemBars() {
        MainActivity main = Launch.desktop().get();
        // Widgets exist at first, so their removal on confirming shows the toggle's effect.
        assertFalse(AppDatabase.getWidgetsData().isEmpty());
        openSettings(main);
        click(main, R.id.cb_nav_keys);
        // Declining the prompt leaves the toggle unchecked and the preference false.
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(((ToggleButton) main.findViewById(R.id.cb_nav_keys)).isChecked());
        assertFalse(prefs().getBoolean("isNavKeysEnabled", false));

        click(main, R.id.cb_nav_keys);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Confirming clears the widgets at once, but the preference, the hidden status bar and the
        // visible system bars appear only after the panel closes.
        assertTrue(AppDatabase.getWidgetsData().isEmpty());
        closeSettings(main);
        assertTrue(prefs().getBoolean("isNavKeysEnabled", false));
        assertEquals(View.GONE, main.findViewById(R.id.rl_statusbar).getVisibility());
        assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, main.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void aLockedFileManagerOpensOnlyWithThePin() {
        // A stored PIN and storage permission must be in place before the desktop is built.
        prefs().edit().putString("hideAppPin", "1234").commit();
        shadowOf(app()).grantPermissions(MainActivity.STORAGE_PERMISSION);
        MainActivity main = Launch.desktop().get();
        openSettings(main);
        click(main, R.id.cb_lock_file_manager);
        // Turning the lock on asks for the existing PIN; the right one stores the flag and changes
        // the PIN label to change_pin.
        enterPin("1234", DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs().getBoolean("isLockFileManager", false));
        assertEquals(main.getString(R.string.change_pin), ((TextView) main.findViewById(R.id.tv_pin_hide_app)).getText().toString());
        closeSettings(main);

        main.folder_opened.performClick();
        // A wrong PIN leaves the file manager fragment unset; the right one creates it and shows
        // its layout.
        enterPin("4321", DialogInterface.BUTTON_POSITIVE);
        assertNull(main.myFrag);
        main.folder_opened.performClick();
        enterPin("1234", DialogInterface.BUTTON_POSITIVE);
        assertNotNull(main.myFrag);
        assertEquals(View.VISIBLE, main.fragment_layout.getVisibility());
    }

    @Test
    public void lockingTheFileManagerNeedsAPinAndTheRightOne() {
        MainActivity main = Launch.desktop().get();
        openSettings(main);
        ToggleButton lock = main.findViewById(R.id.cb_lock_file_manager);
        lock.performClick();
        // With no PIN set the toggle sends the user to HideAppSetPin and stays unchecked.
        assertEquals(HideAppSetPin.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertFalse(lock.isChecked());

        prefs().edit().putString("hideAppPin", "1234").commit();
        lock.performClick();
        // With a PIN set, a wrong entry shows a toast and leaves both the toggle and the
        // preference off.
        enterPin("9999", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Pin is incorrect", ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isChecked());
        assertFalse(prefs().getBoolean("isLockFileManager", false));
    }

    @Test
    public void pushNotificationsShowOnlyWhileTheToggleIsOn() {
        MainActivity main = Launch.desktop().get();
        MyFirebaseMessagingService messaging = Robolectric.setupService(MyFirebaseMessagingService.class);
        RemoteMessage push = new RemoteMessage(Map.of("screen", "theme"), new RemoteMessage.Notification("New themes", "Have a look"));
        NotificationManager notifications = service(Context.NOTIFICATION_SERVICE);
        openSettings(main);
        // The first click turns push notifications off, so a message posts nothing; the second
        // turns them on and exactly one notification appears.
        click(main, R.id.cb_push_noti);
        messaging.onMessageReceived(push);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        click(main, R.id.cb_push_noti);
        messaging.onMessageReceived(push);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void shareSendsTheStoreLink() {
        MainActivity main = Launch.desktop().get();
        click(main, R.id.iv_share);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the store link built from the app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
