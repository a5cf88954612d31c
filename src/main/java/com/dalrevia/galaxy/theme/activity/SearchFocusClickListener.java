/*
 * Gets the input method service from the application context, not from the activity itself.
 */
package com.dalrevia.galaxy.theme.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchFocusClickListener implements View.OnClickListener {
    final MainActivity activity;

    SearchFocusClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * Focuses the search bar and opens the soft keyboard for it.
     */
    public void onClick(View view) {
        // Focus is requested first because showSoftInput acts on the view that is focused.
        // SHOW_IMPLICIT marks the request as not made explicitly by the user.
        activity.searchBar.requestFocus();
        ((InputMethodManager)activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.searchBar, InputMethodManager.SHOW_IMPLICIT);
    }
}
