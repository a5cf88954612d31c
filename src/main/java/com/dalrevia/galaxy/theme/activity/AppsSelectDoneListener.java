/*
 * Confirms a multi-app selection for a folder. It counts the free slots in the folder and sends
 * the selected apps back if they fit; otherwise it warns how many apps are too many.
 */
package com.dalrevia.galaxy.theme.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import launcher.data.AppDatabase;
import com.dalrevia.galaxy.theme.model.AppItem;

import java.util.ArrayList;

class AppsSelectDoneListener implements View.OnClickListener {
    final AppsListActivity appsListActivity;

    AppsSelectDoneListener(AppsListActivity appsListActivity) {
        this.appsListActivity = appsListActivity;
    }


    @Override
    public void onClick(View v) {
        // The limit here is 20 apps per folder, so the free slots are 20 minus the rows
        // AppDatabase already holds for this folder name. For example, 17 stored apps leave 3
        // free.
        int slotsAvailable = 20 - AppDatabase.getData(this.appsListActivity.folderName, "ASC").size();
        ArrayList<AppItem> selectedAppsList = new ArrayList();
        for( int i = 0; i < this.appsListActivity.apps.size(); i++) {
            if( this.appsListActivity.apps.get( i ).isSelected ) {
                selectedAppsList.add( this.appsListActivity.apps.get( i ) );
            }
        }

        // Equal counts still fit: 3 selected apps with 3 free slots are accepted.
        if( selectedAppsList.size() <= slotsAvailable ) {
            Intent data = new Intent();
            data.putExtra("folderName", this.appsListActivity.folderName);
            data.putParcelableArrayListExtra("selectedApps", selectedAppsList);
            // Folder name and selected apps go back as extras.
            this.appsListActivity.setResult(Activity.RESULT_OK, data);
            this.appsListActivity.finish();
        } else {
            // For example, 5 selected apps with 3 free slots give a toast about 2 extra apps, and
            // the screen stays open.
            int errorSlotCount = selectedAppsList.size() - slotsAvailable;
            Toast.makeText( this.appsListActivity, "You have selected " + errorSlotCount + " extra app(s)", Toast.LENGTH_LONG).show();

        }
    }
}
