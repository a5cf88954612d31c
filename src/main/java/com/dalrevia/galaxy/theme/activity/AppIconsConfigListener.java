/*
 * Completion handler for a Firebase Remote Config fetch started by MainActivity. On success it
 * activates the fetched values and reads the string stored under its tag. Only the "AppIconsLite"
 * tag passes that string to the activity's parseAppsResponse; a failed fetch does nothing.
 */
package com.dalrevia.galaxy.theme.activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class AppIconsConfigListener implements OnCompleteListener<Void> {
    final MainActivity activity;
    final String tag;

    AppIconsConfigListener(MainActivity mainActivity, String tag) {
        this.activity = mainActivity;
        this.tag = tag;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            // Activation must come first, because getString returns only activated values or
            // defaults, not freshly fetched ones.
            this.activity.mFirebaseRemoteConfig.activateFetched();
            String string = this.activity.mFirebaseRemoteConfig.getString(this.tag);
            String str = this.tag;
            // Parsing needs both the hash-code comparison and equals on "AppIconsLite" to pass;
            // any other tag leaves the value read above unused.
            if (((str.hashCode() == 501492199 && str.equals("AppIconsLite")) ? 0 : -1) == 0) {
                this.activity.parseAppsResponse(string);
            }
        }
    }
}
