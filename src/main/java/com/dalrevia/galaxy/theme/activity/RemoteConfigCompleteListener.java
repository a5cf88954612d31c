/*
 * Finishes a Firebase Remote Config fetch for the live wallpaper screen. On success it activates
 * the fetched values, reads the string under the given key and passes it to
 * parseAppThemesResponse.
 */
package com.dalrevia.galaxy.theme.activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class RemoteConfigCompleteListener implements OnCompleteListener<Void> {
    final LiveWallpaperActivity liveWallpaperActivity;
    final String fetchString;

    RemoteConfigCompleteListener( LiveWallpaperActivity liveWallpaperActivity, String fetchString ) {
        this.liveWallpaperActivity = liveWallpaperActivity;
        this.fetchString = fetchString;
    }


    @Override
    public void onComplete( Task<Void> task ) {
        // A failed fetch is ignored and nothing is parsed.
        if( task.isSuccessful() ) {
            // Values are activated before getString so that the newly fetched value is the one
            // read.
            this.liveWallpaperActivity.mFirebaseRemoteConfig.activateFetched();
            String response = this.liveWallpaperActivity.mFirebaseRemoteConfig.getString( this.fetchString );
            this.liveWallpaperActivity.parseAppThemesResponse( response, this.fetchString );
        }
    }
}
