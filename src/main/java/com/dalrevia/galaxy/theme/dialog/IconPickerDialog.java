/*
 * Lets the user pick a theme icon from a three-column grid. showDialog rebuilds iconsList from
 * MainActivity.themeAppIcons, turning each entry's resource name into a drawable id through
 * getAppIcon, then shows the list through RecentAppsAdapter. Taps go to IconPickListener, which
 * also receives the dialog so it can close it, and dismissal goes to IconPickerDismissListener.
 * The context must be a MainActivity, since it is cast to reach themeAppIcons.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.support.v7.view.ContextThemeWrapper;
import android.widget.GridView;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.activity.MainActivity;
import com.dalrevia.galaxy.theme.adapter.RecentAppsAdapter;
import com.dalrevia.galaxy.theme.database.ThemeAppIconsInfo;
import com.dalrevia.galaxy.theme.model.ThemeResource;
import com.dalrevia.galaxy.theme.util.AppUtils;

import launcher.model.DesktopItem;

import java.util.ArrayList;

public class IconPickerDialog {

    Context context;
    DesktopItem viewItem;
    ArrayList<ThemeResource> iconsList;


    public IconPickerDialog(Context context, DesktopItem viewItem) {
        this.context = context;
        this.viewItem = viewItem;
    }

    /**
     * Adds one ThemeResource when the entry has a resource name and a non-empty themePkg and the
     * name resolves. getIdentifier returns 0 for an unknown name, and the drawableId > 0 check
     * drops it. A missing package is printed and that entry is skipped.
     */
    private void getAppIcon(ThemeAppIconsInfo iconsInfo){
        if(iconsInfo.themResIdName!=null) {
            if (iconsInfo.themePkg != null && !iconsInfo.themePkg.equals("")) {
                try {
                    Resources themeResources = context.getPackageManager().getResourcesForApplication(AppUtils.getPkgName(context));
                    int drawableId = themeResources.getIdentifier(iconsInfo.themResIdName, "drawable", AppUtils.getPkgName(context));
                    if (drawableId > 0) {
                        iconsList.add(new ThemeResource(iconsInfo.themResIdName, drawableId));
                    }

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressLint("RestrictedApi")
    public void showDialog() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        AlertDialog dialogMessage = dialogBuilder.create();
        GridView iconsGv = new GridView(context);

        // Rebuilt on every show, so repeated calls do not pile up duplicate icons.
        iconsList = new ArrayList<>();

        for(int i =0;i<((MainActivity) context).themeAppIcons.size();i++){
            getAppIcon(((MainActivity) context).themeAppIcons.get(i));
        }

        iconsGv.setAdapter(new RecentAppsAdapter(context, iconsList));
        iconsGv.setNumColumns(3);
        iconsGv.setVerticalSpacing((int) AppUtils.convertDpToPixel(10f, context));
        // The same 10dp value is used for all four padding sides and for the row spacing.
        iconsGv.setPadding((int) AppUtils.convertDpToPixel(10f, context),(int) AppUtils.convertDpToPixel(10f, context),(int) AppUtils.convertDpToPixel(10f, context),(int) AppUtils.convertDpToPixel(10f, context));
        iconsGv.setOnItemClickListener(new IconPickListener(this, dialogMessage));

        dialogMessage.setView(iconsGv);
        dialogMessage.setTitle("Change Icon");
        dialogMessage.show();
        dialogMessage.setOnDismissListener(new IconPickerDismissListener(this));

    }
}
