/*
 * Popup menu entry for hiding desktop widgets. It opens a hide confirmation tied to the settings
 * panel's hide-widget toggle. It registers HideWidgetSettingsListener as the dialog's callback and
 * then closes the popup.
 */
package com.dalrevia.galaxy.theme.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.dialog.ToggleConfirmDialog;

class HideWidgetMenuClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final PopupWindow popupWindow;

    HideWidgetMenuClickListener(MainActivity activity, PopupWindow popupWindow) {
        this.mainActivity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        ToggleConfirmDialog toggleConfirmDialog = new ToggleConfirmDialog(mainActivity,
                mainActivity.getString(R.string.do_you_want_to_hide_desktop_widgets),
                mainActivity.getString(R.string.confirmation), (ToggleButton) mainActivity
                .findViewById(R.id.cb_hide_desktop_widget), true, false);
        toggleConfirmDialog.showDialog();
        // Registered after showDialog; the callback later posts the toggle sync and grid refresh.
        toggleConfirmDialog.setOnViewClickListener(new HideWidgetSettingsListener(this));
        popupWindow.dismiss();
    }
}
