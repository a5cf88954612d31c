package com.dalrevia.galaxy.theme.activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Loads new apps or new games from Remote Config into the file explorer fragment.
 */
class NewAppsConfigListener implements OnCompleteListener<Void> {
    final FileExplorerFragment fragment;
    final String tag;

    NewAppsConfigListener(FileExplorerFragment fileExplorerFragment, String str) {
        this.fragment = fileExplorerFragment;
        this.tag = str;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            // Fetched values are activated first, so getString reads the new values rather than
            // the older ones.
            this.fragment.mFirebaseRemoteConfig.activateFetched();
            String string = this.fragment.mFirebaseRemoteConfig.getString(this.tag);
            String str = this.tag;
            char c = 65535;
            int hashCode = str.hashCode();
            // A string switch: the hash picks a candidate and equals confirms it. "AppNewGames"
            // parses with false, "AppNewApps" with true, and any other tag is ignored.
            if (hashCode != -524586462) {
                if (hashCode == 675650289 && str.equals("AppNewApps")) {
                    c = 1;
                }
            } else if (str.equals("AppNewGames")) {
                c = 0;
            }
            switch (c) {
                case 0:
                    this.fragment.parseResponse(string, false);
                    return;
                case 1:
                    this.fragment.parseResponse(string, true);
                    return;
                default:
                    return;
            }
        }
    }
}
