/*
 * Builds the desktop's own long-press menu with eight fixed entries: themes, wallpapers, widgets,
 * desktop icons, create folder, lock screen, launcher settings and more apps. createMenu inflates
 * one row per entry tagged with its index, showMenu positions the container, and onClick uses the
 * tag to open a dialog, an activity or the wallpaper sub-menu. Every click except one on the
 * wallpapers row ends in hideMenu, which clears the rows and also tells the DesktopView to hide.
 * The context is cast to Activity or MainActivity, so it must be the launcher activity.
 */
package app.contextmenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.activity.LiveWallpaperActivity;
import com.dalrevia.galaxy.theme.activity.MainActivity;
import com.dalrevia.galaxy.theme.activity.ThemesActivity;
import com.dalrevia.galaxy.theme.dialog.ShortcutDialog;
import com.dalrevia.galaxy.theme.dialog.WidgetsDialog;
import com.dalrevia.galaxy.theme.dialog.CreateFolderDialog;
import app.model.MenuEntry;

import desktop.CustomViews.DesktopView;

import java.util.ArrayList;

public class DesktopMenu implements View.OnClickListener {
    private Context context;
    private View viewContainer;
    private LinearLayout menu;
    private TextView titleTv;
    private SharedPreferences prefs;
    /**
     * Public, and passed together with prefs to ShortcutDialog, so the desktop-icons dialog writes
     * through this same editor.
     */
    public SharedPreferences.Editor editor;
    private final DesktopView desktopView;

    public DesktopMenu(Context context, DesktopView desktopView) {
        this.desktopView = desktopView;
        this.context = context;
        viewContainer = LayoutInflater.from(context).inflate(R.layout.contex_menu, null, false);
        menu = (LinearLayout) viewContainer.findViewById(R.id.menu_container);
        ImageView infoBtn = (ImageView) viewContainer.findViewById(R.id.item_info);
        titleTv = (TextView) viewContainer.findViewById(R.id.item_lable);
        infoBtn.setOnClickListener(this);
        // tag -1 marks the info button
        infoBtn.setTag(-1);
        menu.removeAllViews();
        // The default shared preferences are read once here and reused for every desktop-icons
        // dialog.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
    }

    private void AddWidgets() {
        new WidgetsDialog(this.context).showDialog();
    }

    private void CreateFolder() {
        new CreateFolderDialog(this.context, this.desktopView).showDialog();
    }

    private void DesktopIcons() {
        new ShortcutDialog(this.context, this.prefs, this.editor).showDialog();
    }

    /**
     * Its own request code lets the activity's result handler tell this launch apart from themes.
     * Both open ThemesActivity and differ only in isThemeActivity.
     */
    private void MoreApps() {
        ((Activity) this.context).startActivityForResult(new Intent(this.context, ThemesActivity.class).putExtra("isThemeActivity", false), MainActivity.LWP_REQUEST);
        ((Activity) this.context).overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
    }

    /**
     * Builds the wallpaper sub-menu only when none exists yet or the existing one is not showing,
     * so repeated taps do not stack a second copy.
     */
    private void WallPapers() {
        if (this.desktopView.wallpaperMenu == null) {
            this.desktopView.createWallpaperMenu();
        } else if (!this.desktopView.wallpaperMenu.isWallpaperMenuShowing()) {
            this.desktopView.createWallpaperMenu();
        }
    }

    /**
     * Starts LiveWallpaperActivity with fetchString "AppLockScreen" and slides it in from the
     * right. Unlike themes and more apps, it expects no result.
     */
    private void lockScreen() {
        this.context.startActivity(new Intent(this.context, LiveWallpaperActivity.class).putExtra("fetchString", "AppLockScreen"));
        ((Activity) this.context).overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
    }

    /**
     * Delegates to MainActivity, which owns the launcher settings menu.
     */
    private void settings() {
        ((MainActivity) this.context).showLauncherSettingsMenu();
    }

    /**
     * This opens the same activity as More Apps, but with isThemeActivity true and its own request
     * code.
     */
    private void themes() {
        Intent intent = new Intent(this.context, ThemesActivity.class);
        intent.putExtra("isThemeActivity", true);
        ((Activity) this.context).startActivityForResult(intent, MainActivity.LAUNCHER_REQUEST);
        ((Activity) this.context).overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
    }

    /**
     * Sets the menu title, then creates eight entries from the icon array. Positions 0 to 6 are
     * matched explicitly, and the else branch covers position 7, more apps. The create-folder
     * entry at position 4 reuses the open icon.
     */
    public void createMenu() {
        titleTv.setText(R.string.desktopMenu);
        MenuEntry tempMEntry;
        ArrayList<MenuEntry> entryList = new ArrayList<>();
        int[] iconArray = {R.drawable.theme_icon_pack, R.drawable.wallpapers, R.drawable.widget_icon, R.drawable.desktop_icons, R.drawable.open, R.drawable.lock_screen, R.drawable.settings_icon, R.drawable.folder_more_apps};

        for (int i = 0; i < iconArray.length; i++) {
            tempMEntry = new MenuEntry();
            if (i == 0) {
                tempMEntry.label = context.getString(R.string.themes);
                tempMEntry.icon = iconArray[i];
            } else if (i == 1) {
                tempMEntry.label = this.context.getString(R.string.wallpapers);
                tempMEntry.icon = iconArray[i];
            } else if (i == 2) {
                tempMEntry.label = this.context.getString(R.string.widgets);
                tempMEntry.icon = iconArray[i];
            } else if (i == 3) {
                tempMEntry.label = this.context.getString(R.string.desktop_icons);
                tempMEntry.icon = iconArray[i];
            } else if (i == 4) {
                tempMEntry.label = this.context.getString(R.string.create_folder);
                tempMEntry.icon = iconArray[i];
            } else if (i == 5) {
                tempMEntry.label = this.context.getString(R.string.lock_screen);
                tempMEntry.icon = iconArray[i];
            } else if (i == 6) {
                tempMEntry.label = this.context.getString(R.string.settings_launcher);
                tempMEntry.icon = iconArray[i];
            } else {
                tempMEntry.label = this.context.getString(R.string.more_apps);
                tempMEntry.icon = iconArray[i];
            }
            entryList.add(tempMEntry);
        }

        // The last row uses last_desktop_menu_item with its divider hidden; all other rows use
        // menu_item.
        for (int i = 0; i < entryList.size(); i++) {
            LayoutInflater li = LayoutInflater.from(this.context);
            View mView;
            if (i < entryList.size() - 1) {
                mView = li.inflate(R.layout.menu_item, null, false);
            } else {
                mView = li.inflate(R.layout.last_desktop_menu_item, null, false);
            }
            ((TextView) mView.findViewById(R.id.item_text)).setText(entryList.get(i).label);
            mView.findViewById(R.id.item_image).setBackgroundResource(entryList.get(i).icon);
            // Only the wallpapers row shows a right arrow, since it opens a sub-menu instead of
            // closing this menu.
            if (i == 1) {
                mView.findViewById(R.id.iv_right_arrow).setVisibility(View.VISIBLE);
            } else {
                mView.findViewById(R.id.iv_right_arrow).setVisibility(View.GONE);
            }
            menu.addView(mView);
            if (i == entryList.size() - 1) {
                mView.findViewById(R.id.item_divider).setVisibility(View.INVISIBLE);
            }
            // The tag equals the entry index that onClick reads, so any reordering of entries must
            // also be made in its switch.
            mView.setTag(i);
            mView.setOnClickListener(this);
        }
    }

    public View getMenu() {
        return viewContainer;
    }

    /**
     * Also calls DesktopView.hideMenu so the desktop knows the menu is closed, then hides the
     * container.
     */
    public void hideMenu() {
        menu.removeAllViews();
        desktopView.hideMenu();
        viewContainer.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Tag -1 is the info button. Tags 0 to 7 map to the entries in createMenu order, and any
        // other value does nothing.
        if ((Integer) v.getTag() != -1) {
            switch ((Integer) v.getTag()) {
                case 0:
                    themes();
                    break;
                case 1:
                    WallPapers();
                    break;
                case 2:
                    AddWidgets();
                    break;
                case 3:
                    DesktopIcons();
                    break;
                case 4:
                    CreateFolder();
                    break;
                case 5:
                    lockScreen();
                    break;
                case 6:
                    settings();
                    break;
                case 7:
                    MoreApps();
                    break;
                default:
                    break;
            }
        } else {
            startInfoActivity();
        }
        // the wallpapers entry keeps the menu open for its sub-menu
        if ((Integer) v.getTag() != 1) {
            hideMenu();
        }
    }

    /**
     * Shows the container at the given pixel position; call createMenu first or the menu has no
     * rows.
     */
    public void showMenu(int x, int y) {
        viewContainer.setVisibility(View.VISIBLE);
        viewContainer.setX((float) x);
        viewContainer.setY((float) y);
    }

    public void startInfoActivity() {
        Toast.makeText(context, "TODO Item", Toast.LENGTH_LONG).show();
    }
}
