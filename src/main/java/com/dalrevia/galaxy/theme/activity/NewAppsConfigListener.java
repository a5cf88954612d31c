/*
 * Completion handler for a Remote Config fetch started by FileExplorerFragment. On success it
 * activates the fetched values, reads the string stored under its tag and hands it to the
 * fragment's parseResponse. A failed fetch does nothing.
 */
package com.dalrevia.galaxy.theme.activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class NewAppsConfigListener implements OnCompleteListener<Void> {
    final FileExplorerFragment fragment;
    final String tag;

    NewAppsConfigListener(FileExplorerFragment fileExplorerFragment, String tag) {
        this.fragment = fileExplorerFragment;
        this.tag = tag;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            // Activation comes before getString; otherwise the read would return the previously
            // active value or the default.
            this.fragment.mFirebaseRemoteConfig.activateFetched();
            String response = this.fragment.mFirebaseRemoteConfig.getString(this.tag);
            // "AppNewGames" parses with false, "AppNewApps" with true, and any other tag is
            // ignored.
            switch (this.tag) {
                case "AppNewGames":
                    this.fragment.parseResponse(response, false);
                    return;
                case "AppNewApps":
                    this.fragment.parseResponse(response, true);
                    return;
                default:
                    return;
            }
        }
    }
}
