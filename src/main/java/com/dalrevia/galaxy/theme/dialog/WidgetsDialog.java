/*
 * Shows a custom widget picker with one checkbox per widget, where the boxes for widgets already
 * stored on the desktop start checked. checkWidgetChecked reads AppDatabase.getWidgetsData and,
 * for each stored widget id, checks the matching box and sets the matching AlreadyAdded flag. The
 * OK and Cancel views get listeners that are given this object, the boxes and the dialog. The
 * dialog is shown only while the MainActivity is not finishing, and each dismissal calls setFlags.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.support.v7.view.ContextThemeWrapper;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.activity.MainActivity;

import java.util.ArrayList;

import launcher.data.AppDatabase;
import launcher.model.DesktopItem;

public class WidgetsDialog {
    Context context;
    /**
     * Each flag starts false and is set to true only by checkWidgetChecked. The flags are
     * package-visible, so code holding this object, such as the listeners built in showDialog, can
     * read them.
     */
    boolean isSearchWidgetAlreadyAdded = false;
    boolean isClockWidgetAlreadyAdded = false;
    boolean isBatteryWidgetAlreadyAdded = false;
    boolean isStorageWidgetAlreadyAdded = false;
    boolean isWeatherWidgetAlreadyAdded = false;
    boolean isRAMWidgetAlreadyAdded = false;
    boolean isMusicWidgetAlreadyAdded=false;
    /**
     * Holds the widget rows read by checkWidgetChecked; their ids decide which boxes start
     * checked.
     */
    private ArrayList<DesktopItem> desktopItems = new ArrayList<>();

    public WidgetsDialog(Context context) {
        this.context = context;
    }
    @SuppressLint("RestrictedApi")
    public void showDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.DialogBgTheme));
        View customLayout = LayoutInflater.from(context).inflate(R.layout.widgets_dialog_layout, null);
        // Back presses and outside taps do not close the dialog, so the tv_cancel and tv_ok
        // listeners are the way out.
        builder.setCancelable(false);
        builder.setView(customLayout);
        final AlertDialog dialog = builder.create();

        CheckBox cb_searchWidget;
        CheckBox cb_timeWidget;
        CheckBox cb_batteryWidget;
        CheckBox cb_storageWidget;
        CheckBox cb_weatherWidget;
        CheckBox cb_ramWidget;
        CheckBox cb_musicWidget;
        cb_searchWidget = (CheckBox) customLayout.findViewById(R.id.cb_search_widget);
        cb_timeWidget = (CheckBox) customLayout.findViewById(R.id.cb_time_widget);
        cb_batteryWidget = (CheckBox) customLayout.findViewById(R.id.cb_battery_widget);
        cb_storageWidget = (CheckBox) customLayout.findViewById(R.id.cb_storage_widget);
        cb_weatherWidget = (CheckBox) customLayout.findViewById(R.id.cb_weather_widget);
        cb_ramWidget = (CheckBox) customLayout.findViewById(R.id.cb_ram_widget);
        cb_musicWidget = (CheckBox) customLayout.findViewById(R.id.cb_music_widget);

        // Runs before the dialog is shown, so it opens with the stored widgets already checked.
        checkWidgetChecked(cb_searchWidget, cb_timeWidget, cb_batteryWidget, cb_storageWidget, cb_weatherWidget, cb_ramWidget,cb_musicWidget);


        customLayout.findViewById(R.id.tv_cancel).setOnClickListener(new WidgetDialogCloseListener(this,dialog));

        customLayout.findViewById(R.id.tv_ok).setOnClickListener(
                new WidgetConfirmListener(
                        this,cb_searchWidget,
                        cb_timeWidget,
                        cb_batteryWidget,
                        cb_storageWidget,
                        cb_weatherWidget,
                        cb_ramWidget,cb_musicWidget,dialog));

        // The context is cast to MainActivity. show() is skipped while that activity is finishing,
        // but the dismiss listener below is attached either way.
        if (!((MainActivity) context).isFinishing()) {
            dialog.show();
        }

        // The listener is set after show(), but it still runs, because dismissal happens later.
        dialog.setOnDismissListener(
                new WidgetsDismissListener(this));

    }


    // Pre-checks the boxes of widgets that are already on the desktop.
    private void checkWidgetChecked(CheckBox cb_searchWidget, CheckBox cb_timeWidget, CheckBox cb_batteryWidget, CheckBox cb_storageWidget, CheckBox cb_weatherWidget, CheckBox cb_ramWidget, CheckBox cb_musicWidget) {

        desktopItems.addAll(AppDatabase.getWidgetsData());
        // Each row's widgetId is compared with the seven ids below. A match checks its box and
        // sets its flag, and any other id is ignored. For example, a row with id 10002 checks
        // cb_batteryWidget and sets isBatteryWidgetAlreadyAdded.
        for (int i = 0; i < desktopItems.size(); i++) {
            if (desktopItems.get(i).widgetId == 10006) {
                cb_searchWidget.setChecked(true);
                isSearchWidgetAlreadyAdded = true;
            } else if (desktopItems.get(i).widgetId == 10001) {
                cb_timeWidget.setChecked(true);
                isClockWidgetAlreadyAdded = true;
            } else if (desktopItems.get(i).widgetId == 10002) {
                cb_batteryWidget.setChecked(true);
                isBatteryWidgetAlreadyAdded = true;
            } else if (desktopItems.get(i).widgetId == 10003) {
                cb_storageWidget.setChecked(true);
                isStorageWidgetAlreadyAdded = true;
            } else if (desktopItems.get(i).widgetId == 10004) {
                cb_weatherWidget.setChecked(true);
                isWeatherWidgetAlreadyAdded = true;
            } else if (desktopItems.get(i).widgetId == 10005) {
                cb_ramWidget.setChecked(true);
                isRAMWidgetAlreadyAdded = true;
            }
            else if (desktopItems.get(i).widgetId == 10007) {
                cb_musicWidget.setChecked(true);
                isMusicWidgetAlreadyAdded = true;
            }
        }
    }
}
