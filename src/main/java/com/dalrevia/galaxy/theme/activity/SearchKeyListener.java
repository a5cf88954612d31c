/*
 * When Enter is pressed, hides the soft keyboard and takes focus off the search bar. Returning
 * false lets the key continue to the view's own handling.
 */
package com.dalrevia.galaxy.theme.activity;

import android.view.KeyEvent;
import android.view.View;

import com.dalrevia.galaxy.theme.util.AppUtils;

class SearchKeyListener implements View.OnKeyListener {
    final MainActivity mainActivity;

    SearchKeyListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }


    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the key code is checked, not the action, so both the press and the release of Enter
        // run this.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            AppUtils.hideSoftKeyboard(mainActivity);
            this.mainActivity.searchBar.clearFocus();
        }
        return false;
    }
}
