/*
 * Applies the widget picker's seven checkboxes when its confirm view is clicked. Each box is
 * compared with the matching already-added flag on WidgetsDialog. A newly checked box adds the
 * widget through MainActivity.addWidgetViews, a newly cleared one removes it by id from the
 * database, and an unchanged box does nothing. Afterwards the desktop redraws its widgets and the
 * dialog is closed.
 */
package com.dalrevia.galaxy.theme.dialog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.dalrevia.galaxy.theme.activity.MainActivity;
import com.dalrevia.galaxy.theme.util.AppUtils;

import launcher.db.AdDbItem;

/**
 * Holds each checkbox so the click reads its state at confirm time rather than when the dialog was
 * built.
 */
class WidgetConfirmListener implements View.OnClickListener {
    final WidgetsDialog widgetsDialog;
    final CheckBox searchWidgetCheckBox;
    final CheckBox timeWidgetCheckBox;
    final CheckBox batteryWidgetCheckBox;
    final CheckBox storageWidgetCheckBox;
    final CheckBox weatherWidgetCheckBox;
    final CheckBox ramWidgetCheckBox;
    final CheckBox musicWidgetCheckBox;
    /**
     * Closed explicitly at the end, since a plain view click listener does not close the dialog on
     * its own.
     */
    final AlertDialog alertDialog;

    WidgetConfirmListener(WidgetsDialog widgetsDialog, CheckBox searchWidgetCheckBox, CheckBox timeWidgetCheckBox, CheckBox batteryWidgetCheckBox, CheckBox storageWidgetCheckBox, CheckBox weatherWidgetCheckBox, CheckBox ramWidgetCheckBox,  CheckBox musicWidgetCheckBox, AlertDialog alertDialog) {
        this.widgetsDialog = widgetsDialog;
        this.searchWidgetCheckBox = searchWidgetCheckBox;
        this.timeWidgetCheckBox = timeWidgetCheckBox;
        this.batteryWidgetCheckBox = batteryWidgetCheckBox;
        this.storageWidgetCheckBox = storageWidgetCheckBox;
        this.weatherWidgetCheckBox = weatherWidgetCheckBox;
        this.ramWidgetCheckBox = ramWidgetCheckBox;
        this.musicWidgetCheckBox = musicWidgetCheckBox;
        this.alertDialog = alertDialog;
    }

    /**
     * Example: if the desktop is 1920px tall and 75dp converts to 225px, the search widget gets
     * the dp value of 1695px.
     */
    public void onClick(View view) {
        // the search widget goes 75dp above the bottom of the desktop
        if (searchWidgetCheckBox.isChecked() && !widgetsDialog.isSearchWidgetAlreadyAdded) {
            ((MainActivity) widgetsDialog.context).addWidgetViews((int) AppUtils.convertPixelsToDp(((MainActivity) widgetsDialog.context).desktopView.getHeight() - AppUtils.convertDpToPixel(75.0f, widgetsDialog.context), widgetsDialog.context), 10006, false);
        } else if (!searchWidgetCheckBox.isChecked() && widgetsDialog.isSearchWidgetAlreadyAdded) {
            // 10006 is the same id the add call above passes, so adding and removing stay paired
            // by id.
            AdDbItem.removeWidget(10006);
        }

        // The other widgets pass a fixed number in the slot where the search widget passes its
        // computed dp value.
        if (timeWidgetCheckBox.isChecked() && !widgetsDialog.isClockWidgetAlreadyAdded) {
            ((MainActivity) widgetsDialog.context).addWidgetViews(20, 10001, false);
        } else if (!timeWidgetCheckBox.isChecked() && widgetsDialog.isClockWidgetAlreadyAdded) {
            AdDbItem.removeWidget(10001);
        }

        if (batteryWidgetCheckBox.isChecked() && !widgetsDialog.isBatteryWidgetAlreadyAdded) {
            ((MainActivity) widgetsDialog.context).addWidgetViews(153, 10002, false);
        } else if (!batteryWidgetCheckBox.isChecked() && widgetsDialog.isBatteryWidgetAlreadyAdded) {
            // Clearing MainActivity's field after removal stops it from holding the removed
            // widget; storage, weather and RAM do the same.
            AdDbItem.removeWidget(10002);
            ((MainActivity) widgetsDialog.context).batteryWidget = null;
        }

        if (storageWidgetCheckBox.isChecked() && !widgetsDialog.isStorageWidgetAlreadyAdded) {
            ((MainActivity) widgetsDialog.context).addWidgetViews(223, 10003, false);
        } else if (!storageWidgetCheckBox.isChecked() && widgetsDialog.isStorageWidgetAlreadyAdded) {
            AdDbItem.removeWidget(10003);
            ((MainActivity) widgetsDialog.context).storageWidget = null;
        }

        if (weatherWidgetCheckBox.isChecked() && !widgetsDialog.isWeatherWidgetAlreadyAdded) {
            ((MainActivity) widgetsDialog.context).addWidgetViews(83,10004, false);
        } else if (!weatherWidgetCheckBox.isChecked() && widgetsDialog.isWeatherWidgetAlreadyAdded) {
            AdDbItem.removeWidget(10004);
            ((MainActivity) widgetsDialog.context).weatherWidget = null;
        }

        if (ramWidgetCheckBox.isChecked() && !widgetsDialog.isRAMWidgetAlreadyAdded) {
            ((MainActivity) widgetsDialog.context).addWidgetViews(293,10005, false);
        } else if (!ramWidgetCheckBox.isChecked() && widgetsDialog.isRAMWidgetAlreadyAdded) {
            AdDbItem.removeWidget(10005);
            ((MainActivity) widgetsDialog.context).ramWidget = null;
        }

        if (musicWidgetCheckBox.isChecked() && !widgetsDialog.isMusicWidgetAlreadyAdded) {
            ((MainActivity) widgetsDialog.context).addWidgetViews(363,10007, false);
        }else if (!musicWidgetCheckBox.isChecked() && widgetsDialog.isMusicWidgetAlreadyAdded) {
            AdDbItem.removeWidget(10007);
            // The music widget's media player is released before its reference is dropped, and
            // only if a widget object exists.
            if(((MainActivity) widgetsDialog.context).mMusicWidget!=null){
                ((MainActivity) widgetsDialog.context).mMusicWidget .releaseMediaPlayer();
                ((MainActivity) widgetsDialog.context).mMusicWidget = null;
            }
        }



        ((MainActivity) widgetsDialog.context).desktopView.refreshWidgets();

        // Dismissed whether or not any box changed.
        alertDialog.dismiss();
    }
}
