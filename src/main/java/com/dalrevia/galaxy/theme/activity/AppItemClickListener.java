/*
 * Sends the tapped app back to the caller of the app list screen as an Intent result, then closes
 * that screen. Which extras go back depends on whether the list was opened for a numbered position
 * or for a named slot.
 */
package com.dalrevia.galaxy.theme.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AppItemClickListener implements AdapterView.OnItemClickListener {
    final AppsListActivity appsListActivity;

    AppItemClickListener( AppsListActivity appsListActivity ) {
        this.appsListActivity = appsListActivity;
    }


    @Override
    public void onItemClick( AdapterView<?> adapterView, View v, int position, long id ) {
        Intent data = new Intent();

        // A stored position of -1 marks the named-slot mode. The extras then carry the stored name
        // and the task-bar flag instead of position and section, and the app label goes under
        // "appName". The tapped row indexes applications, the list being shown, not apps.
        if( this.appsListActivity.position != -1 ) {
            data.putExtra( "position", this.appsListActivity.position );
            data.putExtra( "name", this.appsListActivity.applications.get( position ).label );
            data.putExtra( "section", this.appsListActivity.section );
            data.putExtra( "pkg", this.appsListActivity.applications.get( position ).pkg );
            data.putExtra( "activity_info", this.appsListActivity.applications.get( position ).info.name );
        } else {
            data.putExtra( "name", this.appsListActivity.name );
            data.putExtra( "pkg", this.appsListActivity.applications.get( position ).pkg );
            data.putExtra( "activity_info", this.appsListActivity.applications.get( position ).info.name );
            data.putExtra( "isTaskBar", this.appsListActivity.isTaskBar );
            data.putExtra( "appName", this.appsListActivity.applications.get( position ).label );
        }

        // The result with these extras reaches the caller only once finish() closes the screen.
        this.appsListActivity.setResult( Activity.RESULT_OK, data );
        this.appsListActivity.finish();
    }
}
