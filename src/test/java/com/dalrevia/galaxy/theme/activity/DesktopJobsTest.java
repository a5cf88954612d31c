/*
 * Drives the jobs reached from the desktop's long-press menus: the empty-space menu rows, opening
 * items, making, renaming, filling and removing app folders, the desktop's capacity, the app menu,
 * theme icons behind a purchase, and widgets. Each test starts a fresh desktop through Launch and
 * acts as a user would, through menu rows found by tag, the latest alert dialog and toasts. It
 * then checks both the views, through Launch.cell, and what was stored through AdDbItem and
 * AppDatabase. Each helper idles the main looper after acting, so posted work such as dialogs,
 * toasts and refreshed grids exists before the next check.
 */
package com.dalrevia.galaxy.theme.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrevia.galaxy.theme.Launch;
import com.android.vending.billing.StoreBilling;
import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.database.ThemeAppIconsManager;
import com.dalrevia.galaxy.theme.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import desktop.CustomViews.DesktopView;
import launcher.data.AppDatabase;
import launcher.db.AdDbItem;
import launcher.model.DesktopItem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DesktopJobsTest {



    /** Long-presses target (a cell, or the desktop for empty space) and picks the menu row. */
    private static void menu(MainActivity main, View target, int row) {
        // The long press adds the menu as the desktop's last child; its rows carry Integer tags,
        // so findViewWithTag matches the autoboxed row number.
        target.performLongClick();
        DesktopView desktop = main.desktopView;
        desktop.getChildAt(desktop.getChildCount() - 1).findViewWithTag(row).performClick();
        // One idle step lets the chosen job post its dialog, toast or grid refresh before the
        // caller checks.
        Launch.idle(1);
    }

    private static AlertDialog dialog() {
        // Always the most recently shown dialog. A step that shows none leaves the earlier dialog
        // as the answer.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Types text into the open name dialog and presses Done. */
    private static void name(String text) {
        ((EditText) dialog().findViewById(R.id.et_userName)).setText(text);
        // The positive button is the dialog's Done; the text must be set first, because the dialog
        // reads the field only when Done is pressed.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launch.idle(1);
    }

    private static void createFolder(MainActivity main, String label) {
        // Row 4 of the empty-space menu is the new-folder name dialog.
        menu(main, main.desktopView, 4);
        name(label);
    }

    @Test
    public void theEmptySpaceMenuLeadsToEachDesktopJob() {
        MainActivity main = Launch.desktop().get();
        ShadowActivity shadow = shadowOf(main);
        main.desktopView.performLongClick();
        View menu = main.desktopView.getChildAt(main.desktopView.getChildCount() - 1);
        // The empty-space menu is headed by the desktopMenu string, not by an item's label.
        assertEquals(main.getString(R.string.desktopMenu), ((TextView) menu.findViewById(R.id.item_lable)).getText().toString());
        menu.findViewWithTag(0).performClick();
        ShadowActivity.IntentForResult themes = shadow.getNextStartedActivityForResult();
        assertEquals(MainActivity.LAUNCHER_REQUEST, themes.requestCode);
        // Row 0 starts the theme list for a result, flagged as the theme screen.
        assertTrue(themes.intent.getBooleanExtra("isThemeActivity", false));
        menu(main, main.desktopView, 1);
        assertTrue(main.desktopView.wallpaperMenu.isWallpaperMenuShowing());
        menu(main, main.desktopView, 2);
        assertNotNull(dialog().findViewById(R.id.cb_battery_widget));
        // Each dialog is dismissed, so none stays open across the next long press.
        dialog().dismiss();
        menu(main, main.desktopView, 3);
        assertNotNull(dialog().findViewById(R.id.cb_recycle_bin));
        dialog().dismiss();
        menu(main, main.desktopView, 4);
        assertNotNull(dialog().findViewById(R.id.et_userName));
        dialog().dismiss();
        menu(main, main.desktopView, 5);
        // Row 5 opens the lock screen list by passing its catalog name in fetchString, not by
        // request code.
        assertEquals("AppLockScreen", shadow.getNextStartedActivity().getStringExtra("fetchString"));
        menu(main, main.desktopView, 6);
        // Row 6 starts no activity; it shows the settings panel inside the desktop.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_launcher_settings).getVisibility());
        menu(main, main.desktopView, 7);
        ShadowActivity.IntentForResult more = shadow.getNextStartedActivityForResult();
        assertEquals(MainActivity.LWP_REQUEST, more.requestCode);
        assertEquals(ThemesActivity.class.getName(), more.intent.getComponent().getClassName());
        // The default passed here is true, so the check only passes if the extra is present and
        // false.
        assertFalse(more.intent.getBooleanExtra("isThemeActivity", true));
    }

    @Test
    public void tappingADesktopItemOpensIt() {
        Launch.install("com.whatsapp", "WhatsApp");
        // Granted so the folder shortcut below opens the explorer directly instead of asking for
        // storage access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.STORAGE_PERMISSION);
        MainActivity main = Launch.desktop().get();
        ShadowActivity shadow = shadowOf(main);
        Launch.cell(main, "WhatsApp").performClick();
        assertEquals("com.whatsapp", shadow.getNextStartedActivity().getComponent().getPackageName());
        // Launching an installed app from the desktop counts once toward adCount, here 0 to 1.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(main).getInt("adCount", 0));
        Launch.cell(main, "YouTube").performClick();
        // YouTube is on the desktop but not installed, so its tap offers the install instead of
        // launching.
        assertEquals(main.getString(R.string.install_app), shadowOf(dialog()).getTitle().toString());
        // The cell with an empty label is the theme shortcut, which starts the theme list for a
        // result.
        Launch.cell(main, "").performClick();
        assertEquals(ThemesActivity.class.getName(), shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
        main.addShortcut(new DesktopItem("Music", "FileFolderIcon", "dir_icon", "/sdcard/Music"));
        Launch.cell(main, "Music").performClick();
        Launch.idle(1);
        // A FileFolderIcon item keeps its path in the item, and tapping it opens the explorer
        // fragment with that path as its argument.
        assertEquals("/sdcard/Music", main.myFrag.getArguments().getString("path"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_layout).getVisibility());
    }

    @Test
    public void aNewFolderTakesTheFirstFreeCell() {
        MainActivity main = Launch.desktop().get();
        int free = AdDbItem.getEmptySlots("Desktop").size();
        createFolder(main, "Work");
        assertEquals(1, AdDbItem.getItemByLabel("Work", "Desktop").size());
        // The folder uses exactly one desktop slot, so the free count drops by one.
        assertEquals(free - 1, AdDbItem.getEmptySlots("Desktop").size());
        assertEquals("AppFolderIcon", Launch.cell(main, "Work").item.type);
    }

    @Test
    public void aFolderNeedsANameThatIsNotTaken() {
        MainActivity main = Launch.desktop().get();
        createFolder(main, "Work");
        // Each repeated name is refused with a toast, and nothing new is stored.
        createFolder(main, "Work");
        assertEquals(main.getString(R.string.Shortcut_already_present), ShadowToast.getTextOfLatestToast());
        createFolder(main, "Desktop");
        // "Desktop" is the container label the desktop items are stored under, so it is refused as
        // a folder name with its own message.
        assertEquals(main.getString(R.string.write_another_folder_name), ShadowToast.getTextOfLatestToast());
        // An empty name is refused as well: below, no folder with the label "" exists.
        createFolder(main, "");
        assertEquals(1, AdDbItem.getItemByLabel("Work", "Desktop").size());
        assertEquals(0, AdDbItem.getItemByLabel("Desktop", "Desktop").size());
        assertTrue(AdDbItem.getFolderByLabel("", "AppFolderIcon").isEmpty());
        // Row 1 of a folder's menu is rename. "Trash" is already the Recycle Bin's label, so the
        // rename is refused and Work keeps its name.
        menu(main, Launch.cell(main, "Work"), 1);
        name("Trash");
        assertEquals(main.getString(R.string.Shortcut_already_present), ShadowToast.getTextOfLatestToast());
        assertEquals(1, AdDbItem.getItemByLabel("Work", "Desktop").size());
    }

    @Test
    public void aFolderOpensInItsWindow() {
        MainActivity main = Launch.desktop().get();
        createFolder(main, "Work");
        AppDatabase.addToFolder("Work", new DesktopItem("Notes", "AppIcon", "com.example.notes", null, false));
        // Row 0 of a folder's menu opens its window as the desktop's last child: child 0 is the
        // title and child 1 holds the folder's items.
        menu(main, Launch.cell(main, "Work"), 0);
        ViewGroup window = (ViewGroup) main.desktopView.getChildAt(main.desktopView.getChildCount() - 1);
        assertEquals("Work", ((TextView) window.getChildAt(0)).getText().toString());
        ViewGroup items = (ViewGroup) window.getChildAt(1);
        assertEquals(1, items.getChildCount());
        assertEquals("Notes", ((DesktopView.Cell) items.getChildAt(0)).item.label);
    }

    @Test
    public void renamingAFolderKeepsItsApps() {
        MainActivity main = Launch.desktop().get();
        createFolder(main, "Work");
        AppDatabase.addToFolder("Work", new DesktopItem("Notes", "AppIcon", "com.example.notes", null, false));
        menu(main, Launch.cell(main, "Work"), 1);
        name("Games");
        assertEquals(0, AdDbItem.getItemByLabel("Work", "Desktop").size());
        assertEquals("AppFolderIcon", Launch.cell(main, "Games").item.type);
        // Renaming moves the folder's stored apps to the new label, leaving nothing under the old
        // one.
        assertEquals("Notes", AppDatabase.getData("Games", "ASC").get(0).label);
        assertTrue(AppDatabase.getData("Work", "ASC").isEmpty());
    }

    @Test
    public void removingAFolderDeletesItsApps() {
        MainActivity main = Launch.desktop().get();
        createFolder(main, "Work");
        AppDatabase.addToFolder("Work", new DesktopItem("Notes", "AppIcon", "com.example.notes", null, false));
        int free = AdDbItem.getEmptySlots("Desktop").size();
        menu(main, Launch.cell(main, "Work"), 2);
        assertNull(Launch.cell(main, "Work"));
        // Row 2 removes the folder and frees its slot, so the free count goes back up by one; the
        // apps stored in it are deleted too.
        assertEquals(free + 1, AdDbItem.getEmptySlots("Desktop").size());
        assertTrue(AppDatabase.getData("Work", "ASC").isEmpty());
    }

    @Test
    public void appsPickedForAFolderAreStoredInIt() {
        Launch.install("com.example.notes", "Notes");
        Launch.install("com.example.chess", "Chess");
        MainActivity main = Launch.desktop().get();
        createFolder(main, "Work");
        // Row 3 of a folder's menu opens the app picker for a result with request code 41.
        menu(main, Launch.cell(main, "Work"), 3);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(41, pick.requestCode);
        AppsListActivity picker = Robolectric.buildActivity(AppsListActivity.class, pick.intent).setup().get();
        ((EditText) picker.findViewById(R.id.et_search)).setText("No");
        ListView list = picker.findViewById(R.id.apps_list);
        Launch.idle(1);
        assertEquals(1, list.getAdapter().getCount());
        list.getChildAt(0).findViewById(R.id.cb_apps).performClick();
        picker.findViewById(R.id.tv_ok).performClick();
        assertTrue(picker.isFinishing());
        // The picker's result is passed back by hand, as the desktop would receive it, and stores
        // the ticked app under the folder's label.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        List<DesktopItem> inFolder = AppDatabase.getData("Work", "ASC");
        assertEquals(1, inFolder.size());
        assertEquals("com.example.notes", inFolder.get(0).pkg);
    }

    @Test
    public void aFolderHoldsAtMostTwentyApps() {
        Launch.install("com.example.notes", "Notes");
        Launch.install("com.example.chess", "Chess");
        MainActivity main = Launch.desktop().get();
        createFolder(main, "Work");
        // 19 apps are stored directly, leaving room for one more under the twenty-app cap.
        for (int i = 0; i < 19; i++)
            AppDatabase.addToFolder("Work", new DesktopItem("App" + i, "AppIcon", "com.example.app" + i, null, false));
        menu(main, Launch.cell(main, "Work"), 3);
        AppsListActivity picker = Robolectric.buildActivity(AppsListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Launch.idle(1);
        ListView list = picker.findViewById(R.id.apps_list);
        // Ticking both installed apps makes 19 + 2 = 21, one over the cap, so OK is refused and
        // the picker stays open.
        list.getChildAt(0).findViewById(R.id.cb_apps).performClick();
        list.getChildAt(1).findViewById(R.id.cb_apps).performClick();
        picker.findViewById(R.id.tv_ok).performClick();
        assertFalse(picker.isFinishing());
        assertEquals("You have selected 1 extra app(s)", ShadowToast.getTextOfLatestToast());
        AppDatabase.addToFolder("Work", new DesktopItem("App19", "AppIcon", "com.example.app19", null, false));
        // With 20 apps stored, row 3 starts no picker at all and shows the limit toast instead.
        menu(main, Launch.cell(main, "Work"), 3);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.shortcut_limit_reached), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRecycleBinAndThemeShortcutsCanBeHiddenAndShown() {
        MainActivity main = Launch.desktop().get();
        menu(main, main.desktopView, 3);
        // Row 3 of the empty-space menu is the desktop-icons dialog, with the Recycle Bin and the
        // theme shortcut both ticked by default.
        CheckBox bin = dialog().findViewById(R.id.cb_recycle_bin), theme = dialog().findViewById(R.id.cb_theme);
        assertTrue(bin.isChecked() && theme.isChecked());
        bin.performClick();
        theme.performClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launch.idle(1);
        // Unticking both and pressing Done removes Trash and the empty-labelled theme shortcut
        // from the view and from storage.
        assertNull(Launch.cell(main, "Trash"));
        assertNull(Launch.cell(main, ""));
        assertTrue(AdDbItem.getItemByLabel("Trash", "Desktop").isEmpty());
        assertTrue(AdDbItem.getItemByLabel("", "Desktop").isEmpty());
        menu(main, main.desktopView, 3);
        bin = dialog().findViewById(R.id.cb_recycle_bin);
        assertFalse(bin.isChecked());
        // Ticking only the bin again brings Trash back as a SystemIcon and records it in the
        // isRecycleBinShortcutPresent preference; the theme shortcut stays away.
        bin.performClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launch.idle(1);
        assertEquals("SystemIcon", Launch.cell(main, "Trash").item.type);
        assertNull(Launch.cell(main, ""));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("isRecycleBinShortcutPresent", false));
    }

    @Test
    public void aFullDesktopRefusesNewItems() {
        // commit() writes before the desktop starts, so no Trash takes a cell, and the bin can be
        // turned on later against a full desktop.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("isRecycleBinShortcutPresent", false).commit();
        MainActivity main = Launch.desktop().get();
        AdDbItem firstFree = AdDbItem.getEmptySlots("Desktop").get(0);
        assertTrue(main.addShortcut(new DesktopItem("Notes", "AppIcon", "com.example.notes", null, false)));
        AdDbItem notes = AdDbItem.getItemByLabel("Notes", "Desktop").get(0);
        // A new shortcut takes the first empty slot: the same id and the same y position.
        assertEquals(firstFree.getId(), notes.getId());
        assertEquals(firstFree.yP, notes.yP);
        assertEquals("Notes", Launch.cell(main, "Notes").item.label);
        ArrayList<DesktopItem> rest = new ArrayList<>();
        // One item per remaining free slot, numbered down from the free count so each label
        // differs; addItems returns true when all of them fit.
        for (int i = AdDbItem.getEmptySlots("Desktop").size(); i > 0; i--)
            rest.add(new DesktopItem("App" + i, "AppIcon", "com.example.app" + i, null, false));
        assertTrue(AppDatabase.addItems(rest, "Desktop"));
        // With no slot left, adding even one more item returns false.
        assertFalse(AppDatabase.addItems(new ArrayList<>(List.of(new DesktopItem("Chess", "AppIcon", "com.example.chess", null, false))), "Desktop"));
        assertFalse(main.addShortcut(new DesktopItem("Chess", "AppIcon", "com.example.chess", null, false)));
        assertEquals(main.getString(R.string.shortcut_limit_reached), ShadowToast.getTextOfLatestToast());
        // Toasts are cleared, so the folder check below proves that creating the folder posted its
        // own limit toast.
        ShadowToast.reset();
        createFolder(main, "Work");
        assertEquals(main.getString(R.string.shortcut_limit_reached), ShadowToast.getTextOfLatestToast());
        assertTrue(AdDbItem.getItemByLabel("Work", "Desktop").isEmpty());
        menu(main, main.desktopView, 3);
        ((CheckBox) dialog().findViewById(R.id.cb_recycle_bin)).performClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launch.idle(1);
        // Turning the bin back on while the desktop is full gives the shortcut_limit message, not
        // shortcut_limit_reached, and stores no Trash.
        assertEquals(main.getString(R.string.shortcut_limit), ShadowToast.getTextOfLatestToast());
        assertTrue(AdDbItem.getItemByLabel("Trash", "Desktop").isEmpty());
    }

    @Test
    public void theAppMenuOpensRemovesAndUninstallsAnApp() {
        Launch.install("com.whatsapp", "WhatsApp");
        MainActivity main = Launch.desktop().get();
        ShadowActivity shadow = shadowOf(main);
        menu(main, Launch.cell(main, "WhatsApp"), 0);
        assertEquals("com.whatsapp", shadow.getNextStartedActivity().getComponent().getPackageName());
        Launch.cell(main, "WhatsApp").performLongClick();
        View menu = main.desktopView.getChildAt(main.desktopView.getChildCount() - 1);
        assertEquals("WhatsApp", ((TextView) menu.findViewById(R.id.item_lable)).getText().toString());
        // Tapping the menu's header row, rather than a numbered row, opens the app's system
        // details page for its package.
        menu.findViewById(R.id.ll_main).performClick();
        Intent details = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.whatsapp", details.getDataString());
        menu(main, Launch.cell(main, "WhatsApp"), 3);
        // Row 3, the icon change, needs an applied theme, so without one it only shows a toast.
        assertEquals(main.getString(R.string.apply_theme_first), ShadowToast.getTextOfLatestToast());
        // Row 1 takes the app off the desktop and out of storage without uninstalling it.
        menu(main, Launch.cell(main, "WhatsApp"), 1);
        assertNull(Launch.cell(main, "WhatsApp"));
        assertTrue(AdDbItem.getItemByLabel("WhatsApp", "Desktop").isEmpty());
        // Row 2 asks the system to uninstall YouTube's package, for a result.
        menu(main, Launch.cell(main, "YouTube"), 2);
        ShadowActivity.IntentForResult uninstall = shadow.getNextStartedActivityForResult();
        assertEquals(MainActivity.UNINSTALL_REQUEST_CODE, uninstall.requestCode);
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.intent.getAction());
        assertEquals("package:com.google.android.youtube", uninstall.intent.getDataString());
        // Only a RESULT_OK answer to the uninstall request removes the cell and its stored row.
        shadow.receiveResult(uninstall.intent, Activity.RESULT_OK, null);
        assertNull(Launch.cell(main, "YouTube"));
        assertTrue(AdDbItem.getItemByLabel("YouTube", "Desktop").isEmpty());
    }

    @Test
    public void aThemeIconForAnAppIsLockedUntilBought() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName themeApp = new ComponentName("com.example.theme", "com.example.theme.Main");
        // Registering an activity for the package makes it appear installed.
        pm.addActivityIfNotPresent(themeApp);
        Resources own = app.getResources();
        // The theme package's Resources forwards every identifier lookup to this app's package, so
        // the theme's resource names resolve to this app's own drawables.
        ShadowPackageManager.resources.put(themeApp.getPackageName(), new Resources(own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String pkg) {
                return own.getIdentifier(name, type, app.getPackageName());
            }
        });
        AppUtils.setPkgName(app, themeApp.getPackageName());
        // Stores youtube_icon as the theme's icon for WhatsApp's AppIcon item, so the icon dialog
        // has exactly one choice.
        new ThemeAppIconsManager().save(themeApp.getPackageName(), "youtube_icon", "WhatsApp", "AppIcon");
        try {
            MainActivity main = Launch.desktop().get();
            // as applying the theme leaves an app that it has no icon for
            AdDbItem.setMaskForIcons();
            main.desktopView.refreshAppGrid();
            menu(main, Launch.cell(main, "WhatsApp"), 3);
            GridView icons = (GridView) shadowOf(dialog()).getView();
            // Row 3 now shows a grid of the theme's icons for WhatsApp, one here.
            assertEquals(1, icons.getAdapter().getCount());
            icons.performItemClick(null, 0, 0);
            assertEquals("Unlock Feature", shadowOf(dialog()).getTitle().toString());
            // Without a purchase, picking the icon only shows the unlock offer; nothing is stored
            // on the item.
            assertNull(AdDbItem.getItemByLabel("WhatsApp", "Desktop").get(0).themeResIdName);
            StoreBilling.recordPurchase("no_ads");
            // The broadcast makes the desktop read the recorded purchase again, so the same pick
            // now applies the icon.
            main.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
            Launch.idle(1);
            menu(main, Launch.cell(main, "WhatsApp"), 3);
            ((GridView) shadowOf(dialog()).getView()).performItemClick(null, 0, 0);
            DesktopItem shown = Launch.cell(main, "WhatsApp").item;
            assertEquals("youtube_icon", shown.themeResIdName);
            assertEquals(themeApp.getPackageName(), shown.themePackage);
            // The applied icon records its resource name and theme package, and switches the item
            // to use the theme.
            assertTrue(shown.useTheme);
        } finally {
            // Purchases are cleared in finally, so later tests start unbought even if this one
            // fails.
            StoreBilling.clearPurchases();
        }
    }

    @Test
    public void chosenWidgetsAppearAndGoAgain() {
        MainActivity main = Launch.desktop().get();
        menu(main, main.desktopView, 2);
        // The search widget is ticked by default.
        assertTrue(((CheckBox) dialog().findViewById(R.id.cb_search_widget)).isChecked());
        dialog().findViewById(R.id.cb_search_widget).performClick();
        dialog().findViewById(R.id.cb_battery_widget).performClick();
        dialog().findViewById(R.id.cb_time_widget).performClick();
        dialog().findViewById(R.id.tv_ok).performClick();
        // Search is unticked and battery and time are ticked, which leaves two stored widgets:
        // 10001 and 10002.
        assertEquals(List.of(10001, 10002), widgetIds());
        assertNull(main.searchWidget);
        View battery = main.batteryWidget;
        assertNotNull(battery.getParent());
        // A level of 42 out of a scale of 100 must show as "42%" in the battery widget.
        main.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100));
        Launch.idle(1);
        ArrayList<View> found = new ArrayList<>();
        battery.findViewsWithText(found, "42%", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        menu(main, main.desktopView, 2);
        dialog().findViewById(R.id.cb_battery_widget).performClick();
        dialog().findViewById(R.id.tv_ok).performClick();
        // Removing the battery widget leaves only 10001, so 10002 was the battery's row; its view
        // is also detached from the desktop.
        assertEquals(List.of(10001), widgetIds());
        assertNull(main.batteryWidget);
        assertNull(battery.getParent());
    }

    private static List<Integer> widgetIds() {
        List<Integer> ids = new ArrayList<>();
        // Ids are returned in the order AppDatabase gives the widget rows.
        for (DesktopItem widget : AppDatabase.getWidgetsData()) ids.add(widget.widgetId);
        return ids;
    }
}
