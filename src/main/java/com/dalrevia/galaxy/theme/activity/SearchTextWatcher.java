/*
 * Filters the start-menu app list as the search text changes; only onTextChanged does any work.
 * Empty text restores the full list in alphabetical order, with a gray separator and the plain
 * search icon. Any other text is upper-cased and passed to getFilteredList, with a white separator
 * and the white icon.
 */
package com.dalrevia.galaxy.theme.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.model.AppItem;
import com.dalrevia.galaxy.theme.util.AppUtils;

import java.util.ArrayList;

class SearchTextWatcher implements TextWatcher {
    final MainActivity mainActivity;

    SearchTextWatcher(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Clearing the field is the only way this watcher restores the full list.
        // startMenuGridAdapter is notified with no null check, so it must exist before any text
        // changes.
        if (charSequence.toString().equals("")) {
            ArrayList<AppItem> sortApps = AppUtils.sortAppsAlphabetically(mainActivity.apps, false);
            mainActivity.appList.clear();
            mainActivity.appList.addAll(sortApps);
            mainActivity.startMenuGridAdapter.notifyDataSetChanged();
            mainActivity.findViewById(R.id.separator).setBackgroundColor(Color.GRAY);
            ((EditText) mainActivity.findViewById(R.id.et_search)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.search, 0, 0, 0);
            return;
        }
        // Upper-casing gives the filter a single letter case; for example, "mail" is passed as
        // "MAIL".
        mainActivity.getFilteredList(charSequence.toString().toUpperCase());
        mainActivity.findViewById(R.id.separator).setBackgroundColor(Color.WHITE);
        ((EditText) mainActivity.findViewById(R.id.et_search)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_white, 0, 0, 0);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
