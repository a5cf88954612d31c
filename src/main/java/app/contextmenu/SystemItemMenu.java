/*
 * Long-press menu for a system item, with open and remove rows under the system menu title. It
 * follows the same flow as ItemMenu: createMenu stores the item and builds index-tagged rows,
 * showMenu places the container, and onClick runs the tagged action and then hideMenu. It differs
 * in three ways: it passes false and an empty string when opening, writes no preference on
 * removal, and uses menu_item for every row.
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
import com.dalrevia.galaxy.theme.model.LauncherItem;
import launcher.db.AdDbItem;
import launcher.model.DesktopItem;
import app.model.MenuEntry;

import java.util.ArrayList;

public class SystemItemMenu implements View.OnClickListener {
    private Context context;
    private View viewContainer;
    private LinearLayout menu;
    private TextView titleTv;
    private ImageView infoBtn;
    private DesktopItem viewItem;

    public SystemItemMenu(Context context) {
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
     * Builds a LauncherItem whose second argument is false, where the app menu passes true, and
     * sends an empty string with the click.
     */
    private void openItem() {
        ((MainActivity) this.context).onItemClickListener(new LauncherItem(this.viewItem.label, false, R.drawable.transparent, this.viewItem.pkg, false), "");
    }

    /**
     * Deletes the item through AdDbItem.deleteItem, marks the slot "AppEmpty", then recycles and
     * drops the icon; nothing else is notified.
     */
    private void removeItem() {
        AdDbItem.deleteItem(this.viewItem);
        this.viewItem.type = "AppEmpty";
        if (viewItem.icon != null) {
            viewItem.icon.recycle();
            viewItem.icon = null;
        }
    }

    public void createMenu(DesktopItem item) {
        viewItem = item;
        titleTv.setText(R.string.systemMenu);
        MenuEntry tempMEntry;
        ArrayList<MenuEntry> entryList = new ArrayList<>();
        int[] iconArray = {R.drawable.open, R.drawable.remove};

        // Only indices 0 and 1 exist, one for each of the two icons.
        for (int i = 0; i < iconArray.length; i++) {
            tempMEntry = new MenuEntry();
            if (i == 0) {
                tempMEntry.label = context.getString(R.string.open);
                tempMEntry.icon = iconArray[i];
            } else if (i == 1) {
                tempMEntry.label = context.getString(R.string.remove);
                tempMEntry.icon = iconArray[i];
            }
            entryList.add(tempMEntry);
        }
        for (int i = 0; i < entryList.size(); i++) {
            LayoutInflater li = LayoutInflater.from(context);
            // Every row uses menu_item, including the last one, whose divider is hidden below.
            View mView = li.inflate(R.layout.menu_item, null, false);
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
        // Tag -1 is the info button; tags 0 and 1 open or remove, and every click hides the menu.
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
