/*
 * Closes the app list screen when its close view is clicked, without setting any result of its
 * own.
 */
package com.dalrevia.galaxy.theme.activity;

import android.view.View;

class AppsCloseListener implements View.OnClickListener {
    final AppsListActivity appsListActivity;

    AppsCloseListener( AppsListActivity appsListActivity ) {
        this.appsListActivity = appsListActivity;
    }


    @Override
    public void onClick( View v ) {
        this.appsListActivity.finish();
    }
}
