/*
 * Robolectric tests that drive the launcher's desktop, MainActivity, through its start menu,
 * taskbar buttons, app popup, hidden-app PIN and package broadcasts. Every test starts from
 * desktop(), which installs five apps through Launch, builds the desktop and then waits in
 * loaded() for the background app-list load, because the start menu only fills once that thread
 * hands its result to the UI. The helpers build on each other: open() expands the sliding panel
 * and settles it with slide(), shown() reads the labels of the grid's laid-out children, row()
 * picks one of them by label, and popup() long-presses that row and returns the popup it opened.
 * Activities the desktop starts are never run; the tests read them from the shadow's queue of
 * started intents and answer requests for a result with receiveResult.
 */
package com.dalrevia.galaxy.theme.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dalrevia.galaxy.theme.Launch;
import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.database.HiddenAppManager;
import com.dalrevia.galaxy.theme.database.TaskBarAppManager;
import com.dalrevia.galaxy.theme.util.AppPreferences;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import launcher.data.AppDatabase;
import launcher.db.AdDbItem;
import launcher.model.DesktopItem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartMenuJobsTest {

    /**
     * Both a package check and a ComponentName check use this value, the component always being
     * the package plus ".Main", the same name uninstall() clears.
     */
    private static final String NOTES = "com.example.notes";
    /**
     * Kept as a field so restart() can take the running desktop through pause, stop and destroy
     * before it builds a new one.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;


    /**
     * Clears the launcher intent filter of pkg.Main as well as removing the package, so the next
     * app-list load finds neither the package nor an activity that still resolves for it.
     */
    private static void uninstall(String pkg) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.clearIntentFilterForActivity(new ComponentName(pkg, pkg + ".Main"));
        pm.removePackage(pkg);
    }

    /** Lets the app-list thread end and the UI take its result. */
    private static void loaded(MainActivity main) throws Exception {
        // The i == 0 term forces at least one pass even when the flag already reads false, so a
        // load that was only just posted still gets the main looper idled; after that it polls
        // every 5 ms while isThreadWorking is set, for at most 1000 passes, about 5 s of sleeping.
        for (int i = 0; i < 1000 && (i == 0 || main.isThreadWorking); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails here when the 1000 passes run out, rather than letting a later assertion fail on a
        // half-loaded list.
        assertFalse(main.isThreadWorking);
        Launch.idle(1);
    }

    /** Moves the start-menu panel as a drag that settles does, frame by frame. */
    private static void slide(MainActivity main, PanelState to) {
        // Each pass moves the paused main looper on by 16 ms, one frame, and then calls
        // computeScroll so the panel's settling scroll advances by that time; setPanelState alone
        // only starts the move. The cap is 200 frames, 3.2 s of looper time.
        for (int i = 0; i < 200 && main.sliding_layout.getPanelState() != to; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            main.sliding_layout.computeScroll();
        }
        assertEquals(to, main.sliding_layout.getPanelState());
    }

    private static void open(MainActivity main) {
        // Asking for EXPANDED only begins the settle, so slide() has to run frames until the panel
        // reports that state.
        main.sliding_layout.setPanelState(PanelState.EXPANDED);
        slide(main, PanelState.EXPANDED);
        Launch.idle(1);
    }

    /**
     * Reads only the children the RecyclerView has laid out, in on-screen order, so an app
     * scrolled out of view would be missing; the tests count on all six rows fitting.
     */
    private static List<String> shown(MainActivity main) {
        RecyclerView grid = main.findViewById(R.id.recyclerView_apps);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++)
            labels.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_app_name)).getText().toString());
        return labels;
    }

    private static View row(MainActivity main, String label) {
        RecyclerView grid = main.findViewById(R.id.recyclerView_apps);
        // When the label is not shown, indexOf gives -1 and ViewGroup.getChildAt returns null for
        // it, so the caller fails with a NullPointerException on the click.
        return grid.getChildAt(shown(main).indexOf(label));
    }

    /** Long-presses an app in the start menu and returns its popup. */
    private static View popup(MainActivity main, String label) {
        row(main, label).performLongClick();
        // The shadow application records every popup window shown; the latest one is taken to be
        // the one this long press opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /**
     * Scans every live thread in the JVM by name, so the caller can compare a snapshot taken
     * before a screen starts with one taken after it.
     */
    private static Set<Thread> picassoDispatchers() {
        Set<Thread> threads = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (thread.getName().equals("Picasso-Dispatcher")) threads.add(thread);
        return threads;
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void setPin(String pin) {
        // apply() writes to disk later but updates the in-memory preferences at once, so the
        // desktop reads the new PIN straight away.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("hideAppPin", pin).apply();
    }

    /** Starts the PIN screen the desktop asked for, fills it and taps Done. */
    private static HideAppSetPin pinScreen(Intent asked, String old, String pin, String confirm) {
        // setup() runs the screen through create, start and resume before the fields are filled,
        // so its views exist; Done is clicked only after all three fields hold their text.
        HideAppSetPin screen = Robolectric.buildActivity(HideAppSetPin.class, asked).setup().get();
        screen.et_enter_old_pin.setText(old);
        screen.et_enter_pin.setText(pin);
        screen.et_confirm_pin.setText(confirm);
        screen.findViewById(R.id.tv_done).performClick();
        return screen;
    }

    /** Toggles "show hidden apps" in the settings panel and answers the PIN prompt. */
    private static void showHidden(MainActivity main, String pin) {
        // Clicking the toggle opens a PIN prompt as an AlertDialog; its et_userName field takes
        // the PIN and the positive button submits it.
        main.findViewById(R.id.cb_hide_apps).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_userName)).setText(pin);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.idle(1);
    }

    private MainActivity restart() throws Exception {
        // The old desktop is torn down before the new one is built, so the new one can only know
        // what was written to the database and preferences.
        controller.pause().stop().destroy();
        controller = Launch.desktop();
        loaded(controller.get());
        return controller.get();
    }

    @Before
    public void desktop() throws Exception {
        // The apps are installed before the desktop is built, so its first app-list load already
        // contains them.
        Launch.install(NOTES, "Notes");
        Launch.install("com.example.mail", "Mail");
        Launch.install("com.example.camera", "Camera");
        Launch.install("com.example.dialer", "Phone");
        Launch.install("com.example.messaging", "Messages");
        controller = Launch.desktop();
        main = controller.get();
        loaded(main);
    }

    @Test
    public void theStartMenuOpensOnTheInstalledApps() throws Exception {
        open(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_search).getVisibility());
        assertEquals(View.GONE, main.bottom_layer.getVisibility());
        // The menu is ordered by label and holds one entry, "Galaxy Launcher", that this class
        // never installs, next to the five it does.
        assertEquals(List.of("Camera", "Galaxy Launcher", "Mail", "Messages", "Notes", "Phone"), shown(main));
        // Icons load after the rows are bound, so this polls every 10 ms for up to 500 passes
        // until the Notes icon has a drawable.
        for (int i = 0; i < 500 && ((ImageView) row(main, "Notes").findViewById(R.id.iv_icon)).getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(((ImageView) row(main, "Notes").findViewById(R.id.iv_icon)).getDrawable());
        // The first load picks and stores the camera and messaging packages, and stores the dialer
        // as its full activity class name rather than a package.
        assertEquals("com.example.camera", main.sharedPreferences.getString("camera_pkg", ""));
        assertEquals("com.example.messaging", main.sharedPreferences.getString("msg_pkg", ""));
        assertEquals("com.example.dialer.Main", main.sharedPreferences.getString("phone_info", ""));
        // Back collapses the open start menu rather than leaving the desktop, and the bottom layer
        // only shows again once the panel has settled.
        main.onBackPressed();
        slide(main, PanelState.COLLAPSED);
        assertEquals(View.VISIBLE, main.bottom_layer.getVisibility());
    }

    @Test
    public void searchNarrowsTheStartMenu() throws Exception {
        open(main);
        main.searchBar.performClick();
        assertTrue(main.searchBar.hasFocus());
        // Matching is a case-blind substring search: "me" keeps Camera (came) and Messages (Me)
        // and drops Mail, Notes, Phone and Galaxy Launcher.
        main.searchBar.setText("me");
        Launch.idle(1);
        assertEquals(List.of("Camera", "Messages"), shown(main));
        // Enter drops the search bar's focus; the query itself stays until it is cleared on the
        // next line.
        main.searchBar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertFalse(main.searchBar.hasFocus());
        main.searchBar.setText("");
        Launch.idle(1);
        // An empty query brings back all six entries.
        assertEquals(6, shown(main).size());
    }

    @Test
    public void tappingAnAppLaunchesIt() throws Exception {
        open(main);
        // The list is filtered before the tap, which shows that a launch clears the query and adds
        // one to the stored adCount.
        main.searchBar.setText("not");
        Launch.idle(1);
        row(main, "Notes").performClick();
        assertEquals(new ComponentName(NOTES, NOTES + ".Main"), next(main).getComponent());
        assertEquals(1, main.sharedPreferences.getInt("adCount", 0));
        assertEquals("", main.searchBar.getText().toString());
    }

    @Test
    public void theAppPopupAddsToTheDesktopPinsAndShowsProperties() throws Exception {
        open(main);
        // The shortcut entry adds a desktop item and confirms with a toast; the loop below looks
        // for one with both the Notes label and package.
        popup(main, "Notes").findViewById(R.id.rl_shortcut).performClick();
        assertEquals(main.getString(R.string.shortcut_created), ShadowToast.getTextOfLatestToast());
        boolean onDesktop = false;
        for (DesktopItem item : main.desktopView.mViews)
            onDesktop |= "Notes".equals(item.label) && NOTES.equals(item.pkg);
        assertTrue(onDesktop);

        View popup = popup(main, "Notes");
        // Pinning to the taskbar first shows a row of slot icons; choosing the first slot puts the
        // app on the tv_call button, which then launches it.
        popup.findViewById(R.id.rl_pin_taskbar_app).performClick();
        assertEquals(View.VISIBLE, popup.findViewById(R.id.ll_iv_icons).getVisibility());
        popup.findViewById(R.id.rl_first_iv).performClick();
        assertEquals("Notes", main.tv_call.getText().toString());
        main.tv_call.performClick();
        assertEquals(NOTES, next(main).getComponent().getPackageName());

        // Properties opens the system's application details screen, naming the app by a package:
        // URI.
        popup(main, "Notes").findViewById(R.id.rl_properties).performClick();
        Intent details = next(main);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals(Uri.parse("package:" + NOTES), details.getData());
    }

    @Test
    public void uninstallingFromThePopupDropsTheAppAndItsShortcut() throws Exception {
        open(main);
        popup(main, "Notes").findViewById(R.id.rl_shortcut).performClick();
        popup(main, "Notes").findViewById(R.id.rl_uninstall).performClick();
        // Uninstalling is asked of the system for a result; the test removes the package itself
        // and then answers RESULT_OK, which makes the desktop reload and drop both the menu entry
        // and the desktop shortcut.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MainActivity.UNINSTALL_REQUEST_CODE, asked.requestCode);
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, asked.intent.getAction());
        uninstall(NOTES);
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, null);
        loaded(main);
        assertFalse(shown(main).contains("Notes"));
        for (DesktopItem item : main.desktopView.mViews)
            assertNotEquals("Notes", item.label);
    }

    @Test
    public void aShortcutNeedsANewNameAndAFreeCell() throws Exception {
        open(main);
        popup(main, "Notes").findViewById(R.id.rl_shortcut).performClick();
        // A second shortcut for the same app is refused with a toast instead of adding a
        // duplicate.
        popup(main, "Notes").findViewById(R.id.rl_shortcut).performClick();
        assertEquals(main.getString(R.string.Shortcut_already_present), ShadowToast.getTextOfLatestToast());
        ArrayList<DesktopItem> fill = new ArrayList<>();
        // Fills every free desktop cell that getEmptySlots reports, counting down so each filler
        // has its own label; with three free cells the fillers are App3, App2 and App1.
        for (int i = AdDbItem.getEmptySlots("Desktop").size(); i > 0; i--)
            fill.add(new DesktopItem("App" + i, "AppIcon", "com.example.app" + i, "Main", false, 0));
        AppDatabase.addItems(fill, "Desktop");
        // With no free cell left, a shortcut for another app is refused with the limit toast.
        popup(main, "Mail").findViewById(R.id.rl_shortcut).performClick();
        assertEquals(main.getString(R.string.shortcut_limit_reached), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void taskbarButtonsOpenTheirAppsOrAFallback() throws Exception {
        // Each taskbar button launches the app the first load stored for it; the dialer is
        // launched by its full component name.
        main.tv_msgs.performClick();
        assertEquals("com.example.messaging", next(main).getComponent().getPackageName());
        main.tv_call.performClick();
        assertEquals(new ComponentName("com.example.dialer", "com.example.dialer.Main"), next(main).getComponent());
        main.tv_camera.performClick();
        assertEquals("com.example.camera", next(main).getComponent().getPackageName());
        main.tv_store.performClick();
        // No Play Store is installed here, so the store button only shows a toast.
        assertEquals("Play store is not available", ShadowToast.getTextOfLatestToast());
        main.chrome.performClick();
        // The chrome button starts nothing and shows a dialog titled install_app instead.
        AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(install.isShowing());
        assertEquals(main.getString(R.string.install_app), shadowOf(install).getTitle().toString());
        assertNull(next(main));
    }

    @Test
    public void aLongPressChangesATaskbarApp() throws Exception {
        // the long press is taken, so no click opens the app on release
        assertTrue(main.tv_store.performLongClick());
        assertTrue(main.chrome.performLongClick());
        // Change App, in the popup the chrome button's long press opened, asks for the app list
        // screen for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_changeApp).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MainActivity.APPS_LIST_REQUEST, asked.requestCode);
        // Snapshot taken before the list screen is built, so the difference afterwards is the icon
        // loader that screen started.
        Set<Thread> before = picassoDispatchers();
        ActivityController<AppsListActivity> listScreen = Robolectric.buildActivity(AppsListActivity.class, asked.intent).setup();
        AppsListActivity list = listScreen.get();
        Set<Thread> ownPicasso = picassoDispatchers();
        ownPicasso.removeAll(before);
        ListView apps = list.findViewById(R.id.apps_list);
        int mail = 0;
        while (!"Mail".equals(list.applications.get(mail).label)) mail++;
        // The click passes a null view and uses the position as the id too, which is enough for
        // the list to pick the app and finish.
        apps.performItemClick(null, mail, mail);
        assertTrue(list.isFinishing());
        // the list's own icon loader ends with its screen
        listScreen.destroy();
        Launch.idle(1);
        // Exactly one new dispatcher thread came with the list screen, and each must have stopped
        // within 5 s of its destroy.
        assertEquals(1, ownPicasso.size());
        for (Thread thread : ownPicasso) {
            thread.join(5000);
            assertFalse(thread.isAlive());
        }
        // The intent the list finished with is handed back to the desktop as the picker's result.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("Mail", main.chrome.getText().toString());
        main.chrome.performClick();
        assertEquals(new ComponentName("com.example.mail", "com.example.mail.Main"), next(main).getComponent());
    }

    @Test
    public void hidingAnAppNeedsAPinAndTakesItOffTheStartMenu() throws Exception {
        open(main);
        // With no PIN stored, hiding sends the user to HideAppSetPin first and leaves Notes in the
        // menu.
        popup(main, "Notes").findViewById(R.id.rl_hide_app).performClick();
        assertEquals(HideAppSetPin.class.getName(), next(main).getComponent().getClassName());
        assertTrue(shown(main).contains("Notes"));
        // Once a PIN exists, the same click hides the app at once and starts a reload of the list.
        setPin("1234");
        popup(main, "Notes").findViewById(R.id.rl_hide_app).performClick();
        loaded(main);
        assertFalse(shown(main).contains("Notes"));
        // The hidden app is stored as a row of HiddenAppManager, read back here as its first row.
        assertEquals(NOTES, new HiddenAppManager().getAll().get(0).pkg);
    }

    @Test
    public void thePinIsSetThenChanged() throws Exception {
        // The settings panel is shown before its PIN entry is clicked.
        main.showLauncherSettingsMenu();
        main.findViewById(R.id.tv_pin_hide_app).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MainActivity.PASSWORD_REQUEST, asked.requestCode);
        // Setting a PIN takes an empty old PIN; matching new and confirm fields store it and
        // finish the screen.
        assertTrue(pinScreen(asked.intent, "", "1234", "1234").isFinishing());
        assertEquals("1234", main.sharedPreferences.getString("hideAppPin", ""));
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, null);
        // Once a PIN exists, the settings entry reads change_pin instead.
        assertEquals(main.getString(R.string.change_pin), ((TextView) main.findViewById(R.id.tv_pin_hide_app)).getText().toString());

        main.findViewById(R.id.tv_pin_hide_app).performClick();
        asked = shadowOf(main).getNextStartedActivityForResult();
        // Changing the PIN needs the current one as the old PIN.
        assertTrue(pinScreen(asked.intent, "1234", "5678", "5678").isFinishing());
        assertEquals("5678", main.sharedPreferences.getString("hideAppPin", ""));
    }

    @Test
    public void aPinIsKeptOnlyWhenItsFieldsAgree() {
        // isSetPin true selects the set mode; false selects the change mode, which checks the old
        // PIN against the stored one.
        Intent set = new Intent(main, HideAppSetPin.class).putExtra("isSetPin", true);
        // Fields that differ keep the screen open and store nothing.
        assertFalse(pinScreen(set, "", "1234", "1243").isFinishing());
        assertEquals("Pin doesn't match", ShadowToast.getTextOfLatestToast());
        // An empty new PIN is reported as an error on its TextInputLayout rather than as a toast.
        HideAppSetPin empty = pinScreen(set, "", "", "1234");
        assertEquals("Empty", ((TextInputLayout) empty.findViewById(R.id.input_layout_pin)).getError());
        setPin("1234");
        Intent change = new Intent(main, HideAppSetPin.class).putExtra("isSetPin", false);
        pinScreen(change, "9999", "5678", "5678");
        assertEquals("Incorrect old Pin", ShadowToast.getTextOfLatestToast());
        pinScreen(change, "1234", "5678", "5679");
        assertEquals("New Pin doesn't match", ShadowToast.getTextOfLatestToast());
        // None of the failed attempts replaced the stored PIN.
        assertEquals("1234", main.sharedPreferences.getString("hideAppPin", ""));
    }

    @Test
    public void hiddenAppsShowBehindThePinAndCanBeUnhidden() throws Exception {
        // The PIN is stored first so the hide goes through without the PIN screen.
        setPin("1234");
        open(main);
        popup(main, "Notes").findViewById(R.id.rl_hide_app).performClick();
        loaded(main);
        main.showLauncherSettingsMenu();
        // The right PIN turns on showing hidden apps; closing the settings panel then reloads the
        // list, so Notes comes back marked with the hidden icon while Mail is not marked.
        showHidden(main, "1234");
        assertTrue(AppPreferences.getShowHiddenApps(main));
        main.findViewById(R.id.cross_btn).performClick();
        loaded(main);
        assertEquals(View.VISIBLE, row(main, "Notes").findViewById(R.id.iv_hidden_icon).getVisibility());
        assertEquals(View.INVISIBLE, row(main, "Mail").findViewById(R.id.iv_hidden_icon).getVisibility());

        // For a hidden app the popup's hide entry reads unhide_app; using it removes the stored
        // row and the marker.
        View popup = popup(main, "Notes");
        assertEquals(main.getString(R.string.unhide_app), ((TextView) popup.findViewById(R.id.tv_hideApp)).getText().toString());
        popup.findViewById(R.id.rl_hide_app).performClick();
        loaded(main);
        assertTrue(new HiddenAppManager().getAll().isEmpty());
        assertEquals(View.INVISIBLE, row(main, "Notes").findViewById(R.id.iv_hidden_icon).getVisibility());
    }

    @Test
    public void aWrongPinLeavesTheToggleAsItWas() {
        setPin("1234");
        main.showLauncherSettingsMenu();
        ToggleButton toggle = main.findViewById(R.id.cb_hide_apps);
        // A wrong PIN leaves the toggle and the preference off; after the right PIN turns them on,
        // a wrong PIN also leaves them on, so a failed prompt never changes the state.
        showHidden(main, "0000");
        assertEquals("Pin is incorrect", ShadowToast.getTextOfLatestToast());
        assertFalse(toggle.isChecked());
        assertFalse(AppPreferences.getShowHiddenApps(main));
        showHidden(main, "1234");
        showHidden(main, "0000");
        assertTrue(toggle.isChecked());
        assertTrue(AppPreferences.getShowHiddenApps(main));
    }

    @Test
    public void voiceSearchOpensAWebSearch() {
        ((ViewGroup) main.searchWidget).getChildAt(1).performClick();
        // The second child of the search widget starts speech recognition for a result under
        // MICROPHONE_REQUEST.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        assertEquals(MainActivity.MICROPHONE_REQUEST, asked.requestCode);
        ArrayList<String> heard = new ArrayList<>(List.of("cat videos"));
        // The recognised phrase becomes a web search query, with the space written as a plus: "cat
        // videos" gives q=cat+videos.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        Intent search = next(main);
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        assertEquals("http://www.google.com/#q=cat+videos", search.getDataString());
    }

    @Test
    public void theStartMenuFollowsInstallsAndRemovals() throws Exception {
        controller.pause().resume();
        // a resume registers no second receiver beside the first
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(registered -> registered.getBroadcastReceiver() == main.appInstallUninstallBr).count());
        // The added broadcast makes the desktop reload its list, so loaded() waits for that load
        // before the check; the removed broadcast on the later lines does the same.
        Launch.install("com.example.maps", "Maps");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.maps")));
        loaded(main);
        assertTrue(shown(main).contains("Maps"));
        uninstall("com.example.maps");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.maps")));
        loaded(main);
        assertFalse(shown(main).contains("Maps"));
    }

    @Test
    public void hiddenAndTaskbarAppsOutliveARestart() throws Exception {
        setPin("1234");
        open(main);
        popup(main, "Notes").findViewById(R.id.rl_hide_app).performClick();
        loaded(main);
        // Both apps go into the second taskbar slot, so Camera replaces Mail on tv_msgs and only
        // one taskbar row is stored.
        popup(main, "Mail").findViewById(R.id.rl_second_iv).performClick();
        popup(main, "Camera").findViewById(R.id.rl_second_iv).performClick();
        // After the restart the hidden app and the taskbar slot are read back from storage alone.
        main = restart();
        assertFalse(shown(main).contains("Notes"));
        assertEquals("Camera", main.tv_msgs.getText().toString());
        assertEquals(1, new TaskBarAppManager().getAll().size());
    }
}
