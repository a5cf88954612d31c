/*
 * Filters the app list screen as the user types in its search field; only afterTextChanged acts.
 */
package com.dalrevia.galaxy.theme.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalrevia.galaxy.theme.model.AppItem;
import com.dalrevia.galaxy.theme.util.AppUtils;

import java.util.ArrayList;

class AppSearchTextWatcher implements TextWatcher {
    final AppsListActivity appsListActivity;

    AppSearchTextWatcher( AppsListActivity appsListActivity ) {
        this.appsListActivity = appsListActivity;
    }


    @Override
    public void beforeTextChanged( CharSequence charSequence, int start, int count, int after ) {}


    @Override
    public void onTextChanged( CharSequence charSequence, int start, int before, int count ) {}


    @Override
    public void afterTextChanged( Editable editable ) {
        // Non-empty text goes to getFilteredList. An empty field puts the whole apps list back
        // into applications, sorted alphabetically, and tells the adapter the data changed, so
        // clearing the search shows every app again.
        if( !editable.toString().equals( "" ) ) {
            this.appsListActivity.getFilteredList( editable.toString() );
            return;
        }
        ArrayList<AppItem> apps = AppUtils.sortAppsAlphabetically( this.appsListActivity.apps, false );
        this.appsListActivity.applications.clear();
        this.appsListActivity.applications.addAll( apps );
        this.appsListActivity.adapter.notifyDataSetChanged();
    }
}
