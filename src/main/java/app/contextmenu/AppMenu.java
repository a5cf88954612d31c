/*
 * Builds and runs a long-press menu for an app placed on the desktop, with open, remove, uninstall
 * and change-icon actions. The owner calls createMenu with the item, then showMenu to place the
 * view returned by getMenu. Each row's tag is its index in getAppMenu; onClick switches on that
 * tag and then calls hideMenu, which empties the rows. The context is cast to MainActivity for
 * several actions, so it must be that activity, and removal is reported back through the
 * ItemClickListener given to the constructor.
 */
package app.contextmenu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.activity.MainActivity;
import com.dalrevia.galaxy.theme.dialog.IconPickerDialog;
import com.dalrevia.galaxy.theme.model.LauncherItem;
import com.dalrevia.galaxy.theme.util.AppUtils;
import launcher.db.AdDbItem;
import launcher.model.DesktopItem;
import app.model.MenuEntry;
import app.listener.ItemClickListener;

import java.util.ArrayList;

public class AppMenu implements View.OnClickListener {
    private Context context;
    private View viewContainer;
    private LinearLayout menu;
    private TextView titleTv;
    private DesktopItem viewItem;
    private ItemClickListener onViewItemClickListener;

    public AppMenu(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        onViewItemClickListener = itemClickListener;
        viewContainer = LayoutInflater.from(context).inflate(R.layout.contex_menu, null, false);
        menu = (LinearLayout) viewContainer.findViewById(R.id.menu_container);
        LinearLayout mainLl = (LinearLayout) viewContainer.findViewById(R.id.ll_main);
        titleTv = (TextView) viewContainer.findViewById(R.id.item_lable);
        mainLl.setOnClickListener(this);
        // tag -1 marks a click outside the menu entries, which opens the app details
        mainLl.setTag(-1);
        // Starts with an empty entry container so that only the rows added by createMenu appear.
        menu.removeAllViews();
    }

    /**
     * Picking an icon needs an applied theme: a toast is shown instead of the dialog when no theme
     * package name is found or the activity holds no theme icons.
     */
    private void changeIcon() {
        if (AppUtils.getPkgName(this.context) == null || ((MainActivity) this.context).themeAppIcons.size() <= 0)
            Toast.makeText(this.context, this.context.getString(R.string.apply_theme_first), Toast.LENGTH_LONG).show();
        else new IconPickerDialog(this.context, this.viewItem).showDialog();
    }

    /**
     * Returns four entries in a fixed order, and each position is the tag that onClick switches on
     * (0 open, 1 remove, 2 uninstall, 3 change icon), so any reordering here must also be made
     * there.
     */
    private ArrayList<MenuEntry> getAppMenu() {
        ArrayList<MenuEntry> entryList = new ArrayList<>();
        MenuEntry tempMEntry;
        int[] iconArray = {R.drawable.open, R.drawable.remove, R.drawable.uninstall, R.drawable.theme_icon_pack};

        for (int i = 0; i < iconArray.length; i++) {
            tempMEntry = new MenuEntry();
            if (i == 0) {
                tempMEntry.label = this.context.getString(R.string.open);
                tempMEntry.icon = iconArray[i];
            } else if (i == 1) {
                tempMEntry.label = this.context.getString(R.string.remove);
                tempMEntry.icon = iconArray[i];
            } else if (i == 2) {
                tempMEntry.label = this.context.getString(R.string.uninstall);
                tempMEntry.icon = iconArray[i];
            } else if (i == 3) {
                tempMEntry.label = this.context.getString(R.string.change_foler_icon);
                tempMEntry.icon = iconArray[i];
            }
            entryList.add(tempMEntry);
        }
        return entryList;
    }

    /**
     * Hands the item to MainActivity's click handler as a LauncherItem with a transparent icon and
     * an empty string as the second argument.
     */
    private void open() {
        ((MainActivity) this.context).onItemClickListener(new LauncherItem(this.viewItem.label, true, R.drawable.transparent, this.viewItem.pkg, false), "");
    }

    /**
     * Deletes the item through AdDbItem.deleteItem and turns the slot into an "AppEmpty" cell. It
     * recycles the icon and drops the reference so the recycled object is not used again, then
     * calls the listener with (0, 0) so the owner can redraw.
     */
    private void removeItem() {
        AdDbItem.deleteItem(this.viewItem);
        this.viewItem.type = "AppEmpty";
        if (this.viewItem.icon != null) {
            this.viewItem.icon.recycle();
            this.viewItem.icon = null;
        }
        onViewItemClickListener.onItemClick(0, 0);
    }

    /**
     * Opens the system details screen for the package; for example, pkg "com.example.app" gives
     * the URI "package:com.example.app". If starting that screen throws, it falls back to the
     * general applications list.
     */
    private void startInfoActivity(String pkg) {
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("package:" + pkg));
            this.context.startActivity(intent);
        } catch (Exception e) {
            this.context.startActivity(new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS"));
        }
    }

    /**
     * Stores the package on the activity first and passes that same field to uninstallApp, so the
     * activity still holds it after the call.
     */
    private void unInstallApp() {
        ((MainActivity) this.context).appToBeDeletedPkg = this.viewItem.pkg;
        ((MainActivity) this.context).uninstallApp(((MainActivity) this.context).appToBeDeletedPkg);
    }

    /**
     * Appends one row per entry. Rows are not cleared here, so hideMenu is expected between two
     * calls.
     */
    public void createMenu(DesktopItem item) {
        this.viewItem = item;
        this.titleTv.setText(this.viewItem.label);
        ArrayList<MenuEntry> entryList = getAppMenu();
        for (int i = 0; i < entryList.size(); i++) {
            LayoutInflater li = LayoutInflater.from(this.context);
            View mView;
            // The last row uses the last_desktop_menu_item layout, and its divider is hidden
            // below.
            if (i < entryList.size() - 1) {
                mView = li.inflate(R.layout.menu_item, null, false);
            } else {
                mView = li.inflate(R.layout.last_desktop_menu_item, null, false);
            }
            ((TextView) mView.findViewById(R.id.item_text)).setText(entryList.get(i).label);
            mView.findViewById(R.id.item_image).setBackgroundResource(entryList.get(i).icon);
            this.menu.addView(mView);
            if (i == entryList.size() - 1) {
                mView.findViewById(R.id.item_divider).setVisibility(View.INVISIBLE);
            }
            // The index tag links this row to its case in onClick.
            mView.setTag(i);
            mView.setOnClickListener(this);
        }
    }

    public View getMenu() {
        return this.viewContainer;
    }

    public void hideMenu() {
        this.menu.removeAllViews();
        this.viewContainer.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Any tag other than -1 is an entry index; -1 comes from the outer layout and opens app
        // details. The menu hides after every click.
        if (((Integer) v.getTag()).intValue() != -1) {
            switch (((Integer) v.getTag()).intValue()) {
                case 0:
                    open();
                    break;
                case 1:
                    removeItem();
                    break;
                case 2:
                    unInstallApp();
                    break;
                case 3:
                    changeIcon();
                    break;
            }
        } else {
            startInfoActivity(this.viewItem.pkg);
        }
        hideMenu();
    }

    /**
     * Shows the container and moves it to the given pixel position; call createMenu first or the
     * menu has no rows.
     */
    public void showMenu(int x, int y) {
        this.viewContainer.setVisibility(View.VISIBLE);
        this.viewContainer.setX((float) x);
        this.viewContainer.setY((float) y);
    }
}
