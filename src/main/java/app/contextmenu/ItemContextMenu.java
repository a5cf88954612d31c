/*
 * Builds a popup menu for a single desktop shortcut, offering open and remove. A shortcut whose
 * label equals the recycle-bin string also gets empty and properties. Unlike the folder menu, the
 * item is passed to createMenu, so one instance can serve different items over time. Each row is
 * tagged with its index, and onClick runs the matching action and then hides the menu, which
 * clears the rows.
 */
package app.contextmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.activity.MainActivity;
import com.dalrevia.galaxy.theme.dialog.RecycleBinDialog;
import com.dalrevia.galaxy.theme.model.FileEntry;
import com.dalrevia.galaxy.theme.model.LauncherItem;
import com.dalrevia.galaxy.theme.util.AppUtils;
import com.dalrevia.galaxy.theme.util.FileOperations;

import launcher.model.DesktopItem;
import app.model.MenuEntry;

import desktop.CustomViews.DesktopView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class ItemContextMenu implements View.OnClickListener {
    /**
     * Null until the first createMenu call. onClick and the row actions use the item set by the
     * most recent call.
     */
    private DesktopItem viewItem;
    private DesktopView desktopView;
    private Context context;
    private LinearLayout menu;
    private TextView titleTv;
    private ImageView infoBtn;
    private View viewContainer;


    public ItemContextMenu(Context context, DesktopView desktopView) {
        this.context = context;
        this.desktopView = desktopView;
        viewContainer = LayoutInflater.from(context).inflate(R.layout.contex_menu, null, false);
        menu = (LinearLayout) viewContainer.findViewById(R.id.menu_container);
        infoBtn = (ImageView) viewContainer.findViewById(R.id.item_info);
        titleTv = (TextView) viewContainer.findViewById(R.id.item_lable);
        this.infoBtn.setOnClickListener(this);
        // Tag -1 marks the info button
        this.infoBtn.setTag(-1);
        this.menu.removeAllViews();
    }


    /**
     * listFiles returns null when the path is not a readable directory. Here that counts as empty,
     * the same as a zero-length array.
     */
    private void emptyRecycleBin() {
        File[] files = AppUtils.getRecyceBin().listFiles();
        if (files == null || files.length <= 0) {
            Toast.makeText(context, R.string.recycle_bin_already_empty, Toast.LENGTH_SHORT).show();

        } else {
            (new RecycleBinDialog(context, desktopView)).showDialog();
        }


    }

    private void open() {


        // Wraps the item's label and package in a LauncherItem with a transparent icon and passes
        // it to the activity's item-click handler, which launches it.
        LauncherItem option = new LauncherItem(viewItem.label, false, R.drawable.transparent, this.viewItem.pkg, false);


        ((MainActivity) context).onItemClickListener(option, "");
    }

    /**
     * The shortcut is removed by label before the label is cleared below. Reversing the two steps
     * would pass an empty label.
     */
    private void remove() {

        ((MainActivity) context).removeSysIconShortcut(this.viewItem.label);
        this.viewItem.type = "AppEmpty";
        this.viewItem.label = "";
        // Recycles the bitmap only when present and then drops the reference, so it is never drawn
        // or recycled again.
        if (this.viewItem.icon != null) {
            this.viewItem.icon.recycle();
            this.viewItem.icon = null;
        }
    }

    public void createMenu(DesktopItem viewItem) {
        this.viewItem = viewItem;
        this.titleTv.setText(R.string.systemMenu);
        ArrayList<MenuEntry> menu = new ArrayList<>();

        // Row count. It becomes 4 for the recycle bin, matching the four-element arrays. Otherwise
        // the two-element arrays are used.
        int size = 2;
        int[] array;
        String[] strArray;
        // The recycle bin is recognized only by comparing the label text to the localized string.
        // Any item with that exact label gets the extra rows.
        if (viewItem.label.equals(context.getString(R.string.recycle_bin))) {
            size = 4;
            array = new int[]{R.drawable.open, R.drawable.remove, R.drawable.recycle_bin, R.drawable.properties};
            strArray = new String[]{context.getString(R.string.open), context.getString(R.string.remove), context.getString(R.string.empty_recycle_bin), context.getString(R.string.properties)};

        } else {
            array = new int[]{R.drawable.open, R.drawable.remove};
            strArray = new String[]{context.getString(R.string.open), context.getString(R.string.remove)};
        }


        for (int i = 0; i < size; i++) {
            MenuEntry menuEntry = new MenuEntry();
            menuEntry.label = strArray[i];
            menuEntry.icon = array[i];
            menu.add(menuEntry);
        }

        for (int i = 0; i < menu.size(); i++) {
            View v;
            LayoutInflater mInflater = LayoutInflater.from(this.context);
            // Only the last row uses the rounded last-row layout. For example, with two rows, row
            // 0 is plain and row 1 is last.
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

            v.setTag(i);
            v.setOnClickListener(this);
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
        // The info button's -1 tag matches no case, so clicking it only hides the menu.
        if (((Integer) v.getTag()).intValue() != -1) {
            switch (((Integer) v.getTag()).intValue()) {
                case 0:
                    open();
                    break;

                case 1:
                    remove();
                    break;

                case 2:


                    // Checks the same label as createMenu, so this case can only empty the recycle
                    // bin.
                    if (viewItem.label.equals(context.getString(R.string.recycle_bin)))
                        emptyRecycleBin();

                    break;

                case 3:
                    // Builds a file entry for the recycle-bin directory and fills in its size and
                    // last-modified time from that File before showing the properties dialog.
                    FileEntry bin = new FileEntry(AppUtils.getRecyceBin().getAbsolutePath());
                    bin.setSize(bin.getPath().length());
                    bin.setLastModified(new Date(bin.getPath().lastModified()));
                    FileOperations.showProperties(bin, (MainActivity) context);
                    break;

            }
        }
        // Runs after every click, so the rows must be rebuilt with createMenu before the menu is
        // shown again.
        hideMenu();
    }

    public void showMenu(int x, int y) {

        // x and y are pixel positions inside the parent holding the container. Nothing else
        // changes here.
        this.viewContainer.setVisibility(View.VISIBLE);
        this.viewContainer.setX((float) x);
        this.viewContainer.setY((float) y);

    }

}
