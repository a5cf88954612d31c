/*
 * Builds a popup menu for the empty desktop with three rows (camera, wallpapers, gallery) inside a
 * container view inflated once in the constructor. The caller adds the view from getMenu() to a
 * parent, calls createMenu to fill the rows, then showMenu to place it. Each row is tagged with
 * its index, and onClick turns that tag into an action and then always hides the menu. Hiding
 * removes the rows, so createMenu must run again before the next showMenu. isWallpaperMenuShowing
 * is true from showMenu until either hide method runs.
 */
package app.contextmenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.activity.MainActivity;
import com.dalrevia.galaxy.theme.background.BackgroundSelection;
import com.dalrevia.galaxy.theme.util.AppConstants;
import com.dalrevia.galaxy.theme.util.AppUtils;

import app.model.MenuEntry;

import desktop.CustomViews.DesktopView;

import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

public class DesktopContextMenu implements View.OnClickListener {
    private final int orientation;
    private Context context;
    private LinearLayout menu;
    private TextView titleTv;
    private boolean isWallpaperMenuShowing = false;

    private View viewContainer;
    private DesktopView desktopView;


    public DesktopContextMenu(Context context, DesktopView desktopView) {
        this.context = context;
        this.desktopView = desktopView;

        // Inflated with no parent, so nothing is shown until the caller attaches getMenu() to a
        // layout.
        viewContainer = LayoutInflater.from(context).inflate(R.layout.contex_menu, null, false);
        View topMenu = viewContainer.findViewById(R.id.ll_main);
        // INVISIBLE rather than GONE, so the top bar still takes up its space in the layout.
        topMenu.setVisibility(View.INVISIBLE);
        menu = (LinearLayout) viewContainer.findViewById(R.id.menu_container);
        ImageView infoBtn = (ImageView) viewContainer.findViewById(R.id.item_info);
        titleTv = (TextView) viewContainer.findViewById(R.id.item_lable);
        infoBtn.setOnClickListener(this);
        // Tag -1 marks the info button
        infoBtn.setTag(-1);
        orientation = context.getResources().getConfiguration().orientation;
        // Starts from an empty row container so that createMenu's rows are the only ones.
        menu.removeAllViews();
    }

    /**
     * Requires the context to be a MainActivity; any other context throws ClassCastException.
     */
    private void camera() {
        ((MainActivity) context).getCameraPermission(false);
    }

    /**
     * The transition override must follow startActivityForResult to apply to that launch.
     */
    private void wallpaper() {
        ((Activity) context).startActivityForResult(new Intent(context, BackgroundSelection.class), AppConstants.BACKGROUND_ACTIVITY_CODE);
        ((Activity) context).overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
    }

    /**
     * Without storage permission, this only asks for it. It opens the gallery only when the
     * permission is already held.
     */
    private void gallery() {
        if (!AppUtils.hasPermissions(context, MainActivity.STORAGE_PERMISSION)) {
            // The request code lets the activity's permission callback recognize this request;
            // nothing here opens the gallery after the permission is granted.
            EasyPermissions.requestPermissions((Activity) context, context.getString(R.string.rationale_gallery_storage), AppConstants.GALLERY_STORAGE_PERMISSION_REQUEST, MainActivity.STORAGE_PERMISSION);
        } else {
            AppUtils.openGallery((Activity) context);
        }

    }

    /**
     * Row order is the click contract: row i gets tag i, and onClick maps 0 to camera, 1 to
     * wallpaper and 2 to gallery. Reordering rows means changing both places. Calling this twice
     * without hideMenu appends a second set of rows.
     */
    public void createMenu() {
        titleTv.setText(R.string.desktopMenu);

        ArrayList<MenuEntry> menu = new ArrayList<>();


        int[] array = {
                R.drawable.camera,
                R.drawable.wallpapers,
                R.drawable.gallery,
        };
        // The bound 3 must match the length of the icon array, or array[i] goes out of range.
        for (int i = 0; i < 3; i++) {
            MenuEntry menuEntry = new MenuEntry();
            if (i == 0) {
                menuEntry.label = context.getString(R.string.camera);

                menuEntry.icon = array[i];
            } else if (i == 1) {
                menuEntry.label = context.getString(R.string.wallpapers);

                menuEntry.icon = array[i];
            } else {
                menuEntry.label = context.getString(R.string.gallery);
                menuEntry.icon = array[i];
            }

            menu.add(menuEntry);
        }

        // Each row's layout depends on its position. With three rows, i=0 gets the first-row
        // layout, i=1 a plain item with a white background, and i=2 the last-row layout with
        // rounded bottom corners.
        for (int i = 0; i < menu.size(); i++) {
            View v;
            LayoutInflater mInflater = LayoutInflater.from(this.context);
            if (i == 0) {
                v = mInflater.inflate(R.layout.first_white_desktop_menu_item, null, false);
            } else if (i < menu.size() - 1) {
                v = mInflater.inflate(R.layout.menu_item, null, false);
                v.findViewById(R.id.rl_main).setBackgroundColor(Color.WHITE);
            } else {
                v = mInflater.inflate(R.layout.last_desktop_menu_item, null, false);
                v.findViewById(R.id.rl_main).setBackgroundResource(R.drawable.white_bottom_rounded_corner_bg);

            }

            ((TextView) v.findViewById(R.id.item_text)).setText(menu.get(i).label);
            v.findViewById(R.id.item_image).setBackgroundResource(menu.get(i).icon);
            this.menu.addView(v);
            // The last row hides its divider. INVISIBLE keeps the row's height unchanged.
            if (i == menu.size() - 1) {
                v.findViewById(R.id.item_divider).setVisibility(View.INVISIBLE);
            }

            // The boxed Integer tag is what onClick reads back to choose the action.
            v.setTag(i);
            v.setOnClickListener(this);
        }
    }

    public View getMenu() {
        return this.viewContainer;
    }

    /**
     * Clears the rows, tells the desktop view the menu is gone, hides the container and resets the
     * showing flag.
     */
    public void hideMenu() {


        menu.removeAllViews();
        desktopView.hideMenu();
        this.viewContainer.setVisibility(View.GONE);
        isWallpaperMenuShowing = false;
    }

    /**
     * Same as hideMenu, except the desktop view is not told.
     */
    public void hideWallpaperMenu() {
        menu.removeAllViews();
        this.viewContainer.setVisibility(View.GONE);
        isWallpaperMenuShowing = false;
    }

    public boolean isWallpaperMenuShowing() {
        return isWallpaperMenuShowing;
    }

    @Override
    public void onClick(View v) {
        // Every view that uses this listener must carry an Integer tag, or the cast fails. -1
        // means the info button.
        if (((Integer) v.getTag()).intValue() != -1) {
            switch (((Integer) v.getTag()).intValue()) {
                case 0:
                    camera();
                    break;

                case 1:
                    wallpaper();
                    break;


                case 2:
                    gallery();

                    break;
            }
        } else {
            startInfoActivity();
        }
        // Runs after every click, including the info button, so a menu closes after a single
        // choice.
        hideMenu();
    }

    public void showMenu(int x, int y) {

        this.viewContainer.setVisibility(View.VISIBLE);
        // x and y are pixel positions inside the parent that holds the container.
        this.viewContainer.setX((float) x);
        this.viewContainer.setY((float) y);
        isWallpaperMenuShowing = true;
    }

    public void startInfoActivity() {
        Toast.makeText(this.context, "TODO Item", Toast.LENGTH_LONG).show();
    }
}
