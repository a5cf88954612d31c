/*
 * Long-press menu for a desktop item with two entries, open and remove, shown under the system
 * menu title. createMenu stores the item and adds tagged rows, showMenu positions the container,
 * and onClick runs the action for the tag and then clears the rows through hideMenu. Opening
 * passes the item's time value on to MainActivity. Removal records the package in shared
 * preferences before deleting the item, and no listener is told about it.
 */
package app.contextmenu;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.activity.MainActivity;
import com.dalrevia.galaxy.theme.model.LauncherItem;
import launcher.db.AdDbItem;
import launcher.model.DesktopItem;
import app.model.MenuEntry;

import java.util.ArrayList;

public class ItemMenu implements View.OnClickListener {
    private Context context;
    private View viewContainer;
    private LinearLayout menu;
    private TextView titleTv;
    private ImageView infoBtn;
    private DesktopItem viewItem;

    public ItemMenu(Context context) {
        this.context = context;

        viewContainer = LayoutInflater.from(context).inflate(R.layout.contex_menu, null, false);
        menu = (LinearLayout) viewContainer.findViewById(R.id.menu_container);
        infoBtn = (ImageView) viewContainer.findViewById(R.id.item_info);
        titleTv = (TextView) viewContainer.findViewById(R.id.item_lable);
        infoBtn.setOnClickListener(this);
        // tag -1 marks the info button
        infoBtn.setTag(-1);
        menu.removeAllViews();
    }

    /**
     * Unlike the app menu, this passes the item's time value as the second argument, so the
     * activity receives it with the click.
     */
    private void openItem() {
        ((MainActivity) this.context).onItemClickListener(new LauncherItem(this.viewItem.label, true, R.drawable.transparent, this.viewItem.pkg, false), this.viewItem.time);
    }

    /**
     * Saves the package under "promotionAppPkg" with apply, which writes in the background. It
     * then deletes the item through AdDbItem.deleteItem, marks the slot "AppEmpty", and recycles
     * and clears its icon.
     */
    private void removeItem() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("promotionAppPkg", this.viewItem.pkg);
        editor.apply();
        AdDbItem.deleteItem(this.viewItem);
        this.viewItem.type = "AppEmpty";
        if (viewItem.icon != null) {
            viewItem.icon.recycle();
            viewItem.icon = null;
        }
    }

    /**
     * Entry 0 is open and every later entry is remove; each row's tag is set to this index.
     */
    public void createMenu(DesktopItem item) {
        viewItem = item;
        titleTv.setText(R.string.systemMenu);
        MenuEntry tempMEntry;
        ArrayList<MenuEntry> entryList = new ArrayList<>();
        int[] iconArray = {R.drawable.open, R.drawable.remove};

        for (int i = 0; i < iconArray.length; i++) {
            tempMEntry = new MenuEntry();
            if (i == 0) {
                tempMEntry.label = context.getString(R.string.open);
                tempMEntry.icon = iconArray[i];
            } else {
                tempMEntry.label = context.getString(R.string.remove);
                tempMEntry.icon = iconArray[i];
            }
            entryList.add(tempMEntry);
        }

        for (int i = 0; i < entryList.size(); i++) {
            LayoutInflater li = LayoutInflater.from(context);
            View mView;
            // The last row takes the last_desktop_menu_item layout and hides its divider.
            if (i < entryList.size() - 1) {
                mView = li.inflate(R.layout.menu_item, null, false);
            } else {
                mView = li.inflate(R.layout.last_desktop_menu_item, null, false);
            }
            ((TextView) mView.findViewById(R.id.item_text)).setText(entryList.get(i).label);
            mView.findViewById(R.id.item_image).setBackgroundResource(entryList.get(i).icon);
            menu.addView(mView);
            if (i == entryList.size() - 1) {
                mView.findViewById(R.id.item_divider).setVisibility(View.INVISIBLE);
            }
            mView.setTag(i);
            mView.setOnClickListener(this);
        }
    }

    public View getMenu() {
        return viewContainer;
    }

    public void hideMenu() {
        menu.removeAllViews();
        viewContainer.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Tag -1 is the info button; tag 0 opens and tag 1 removes, and the menu hides in every
        // case.
        if ((Integer) v.getTag() != -1) {
            int itemClicked = (Integer) v.getTag();
            if (itemClicked == 0) {
                openItem();
            } else if (itemClicked == 1) {
                removeItem();
            }
        } else {
            startInfoActivity();
        }
        hideMenu();
    }

    /**
     * Shows the container at the given pixel position.
     */
    public void showMenu(int x, int y) {
        viewContainer.setVisibility(View.VISIBLE);
        viewContainer.setX(x);
        viewContainer.setY(y);
    }

    public void startInfoActivity() {
        Toast.makeText(context, "TODO Item", Toast.LENGTH_LONG).show();
    }
}
