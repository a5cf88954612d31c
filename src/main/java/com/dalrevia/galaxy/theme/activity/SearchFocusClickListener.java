package com.dalrevia.galaxy.theme.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchFocusClickListener implements View.OnClickListener {
    final MainActivity this$0;

    SearchFocusClickListener(MainActivity mainactivity) {
        this$0 = mainactivity;
    }

    /**
     * Focuses the search bar and opens the soft keyboard for it.
     */
    public void onClick(View view) {
        this$0.searchBar.requestFocus();
        ((InputMethodManager)this$0.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this$0.searchBar, InputMethodManager.SHOW_IMPLICIT);
    }
}
