/*
 * Builds a popup menu for one desktop folder with five rows: open, rename, remove, add apps and
 * change icon. The folder item is fixed at construction, and every action uses its label as the
 * folder's key. createMenu fills the rows, showMenu places the container, and onClick runs the
 * action matching the row's index tag and then hides the menu, which clears the rows. Remove
 * deletes the folder's records through AdDbItem and turns the item into an "AppEmpty" slot in
 * place. Add apps opens the app picker only while the folder holds fewer than 20 entries.
 */
package app.contextmenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.activity.AppsListActivity;
import com.dalrevia.galaxy.theme.activity.MainActivity;
import com.dalrevia.galaxy.theme.dialog.FolderRenameDialog;
import com.dalrevia.galaxy.theme.util.AppConstants;

import launcher.db.AdDbItem;
import launcher.data.AppDatabase;
import launcher.model.DesktopItem;
import app.model.MenuEntry;

import desktop.CustomViews.DesktopView;

import java.util.ArrayList;

public class FolderContextMenu implements View.OnClickListener {
    private Context context;
    private LinearLayout menu;
    private TextView titleTv;
    private ImageView infoBtn;
    private View viewContainer;
    /**
     * Holds the folder this menu acts on. Its label is the lookup key for the database, the folder
     * window and the rename dialog.
     */
    private final DesktopItem viewItem;
    private final DesktopView desktopView;


    public FolderContextMenu(Context context, DesktopItem viewItem, DesktopView view) {
        this.viewItem = viewItem;
        desktopView = view;
        this.context = context;

        viewContainer = LayoutInflater.from(context).inflate(R.layout.contex_menu, null, false);
        menu = (LinearLayout) viewContainer.findViewById(R.id.menu_container);
        infoBtn = (ImageView) viewContainer.findViewById(R.id.item_info);
        titleTv = (TextView) viewContainer.findViewById(R.id.item_lable);

        infoBtn.setOnClickListener(this);
        // Tag -1 marks the info button
        infoBtn.setTag(-1);
        menu.removeAllViews();
    }


    private void addApps() {
        // Folder capacity. With 19 stored apps the picker opens. With 20 or more, the limit toast
        // is shown instead.
        int n = 20;
        // The picker result comes back to the activity tagged with the folder name.
        if (AppDatabase.getData(viewItem.label, "ASC").size() < n) {
            ((Activity) context).startActivityForResult(new Intent(context, AppsListActivity.class).putExtra("isAddApps", true).putExtra("folderName", viewItem.label), AppConstants.ADD_APPS_TO_FOLDER_LIST_ACTIVITY);
        } else {
            Toast.makeText(context, R.string.shortcut_limit_reached, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requires the context to be a MainActivity. The activity's dialog receives the whole folder
     * item.
     */
    private void chageIcon() {


        ((MainActivity) context).changeFolderIconDialog(viewItem);

    }

    private void openItem() {

        // Opens the folder window by label, so the label must still match the stored folder name.
        desktopView.createFolderWindow(viewItem.label);


    }

    /**
     * Deletes stored records first, then changes the in-memory item in place. Its type becomes
     * "AppEmpty", so the slot no longer reads as a folder.
     */
    private void removeItem() {

        AdDbItem.deleteAppFolder(viewItem.label);


        viewItem.type = "AppEmpty";
        if (viewItem.icon != null) {
            // The null check avoids recycling twice. Setting icon to null keeps later code from
            // drawing a recycled bitmap.
            viewItem.icon.recycle();
            viewItem.icon = null;
        }

    }

    private void renameItem() {
        // The dialog gets the current label and the desktop view, so it can find the folder and
        // update the desktop.
        new FolderRenameDialog(context, viewItem.label, desktopView).showDialog();

    }

    public void createMenu() {
        titleTv.setText(R.string.systemMenu);

        ArrayList<MenuEntry> menu = new ArrayList<>();


        int[] array = {
                R.drawable.open,
                R.drawable.rename,
                R.drawable.remove,
                R.drawable.add_apps,
                R.drawable.theme_icon_pack};
        // The bound 5 must match the icon array's length and the five label branches below.
        for (int i = 0; i < 5; i++) {
            MenuEntry menuEntry = new MenuEntry();
            if (i == 0) {
                menuEntry.label = context.getString(R.string.open);

                menuEntry.icon = array[i];
            } else if (i == 1) {
                menuEntry.label = context.getString(R.string.rename);

                menuEntry.icon = array[i];
            } else if (i == 2) {
                menuEntry.label = context.getString(R.string.remove);
                menuEntry.icon = array[i];
            } else if (i == 3) {
                menuEntry.label = context.getString(R.string.add_apps);
                menuEntry.icon = array[i];
            } else {
                menuEntry.label = context.getString(R.string.change_foler_icon);
                menuEntry.icon = array[i];
            }

            menu.add(menuEntry);
        }

        for (int i = 0; i < menu.size(); i++) {
            View v;
            LayoutInflater mInflater = LayoutInflater.from(this.context);
            // Every row except the last uses the plain item layout. The last row uses the rounded
            // last-row layout and has no special first row.
            if (i < menu.size() - 1) {
                v = mInflater.inflate(R.layout.menu_item, null, false);

            } else {
                v = mInflater.inflate(R.layout.last_desktop_menu_item, null, false);

            }

            ((TextView) v.findViewById(R.id.item_text)).setText(menu.get(i).label);
            v.findViewById(R.id.item_image).setBackgroundResource(menu.get(i).icon);
            this.menu.addView(v);
            if (i == menu.size() - 1) {
                v.findViewById(R.id.item_divider).setVisibility(View.INVISIBLE);
            }

            // Row index tag. onClick maps 0 open, 1 rename, 2 remove, 3 add apps and 4 change
            // icon.
            v.setTag(i);
            v.setOnClickListener(this);
        }
    }

    public View getMenu() {
        return this.viewContainer;
    }

    /**
     * Unlike the desktop menu, this does not notify the desktop view.
     */
    public void hideMenu() {
        menu.removeAllViews();
        this.viewContainer.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        // -1 means the info button. Any other Integer tag picks a row action, and the menu hides
        // afterwards in both cases.
        if (((Integer) v.getTag()).intValue() != -1) {
            switch (((Integer) v.getTag()).intValue()) {
                case 0:
                    openItem();
                    break;


                case 1:
                    renameItem();
                    break;

                case 2:
                    removeItem();

                    break;



                case 3:
                    addApps();

                    break;


                case 4:
                    chageIcon();

                    break;
            }
        } else {
            startInfoActivity();
        }
        hideMenu();
    }

    public void showMenu(int x, int y) {

        this.viewContainer.setVisibility(View.VISIBLE);
        this.viewContainer.setX((float) x);
        this.viewContainer.setY((float) y);

    }

    public void startInfoActivity() {
        Toast.makeText(this.context, "TODO Item", Toast.LENGTH_LONG).show();
    }
}
