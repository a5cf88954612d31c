/*
 * Completion callback for a Remote Config fetch started by ThemeListFragment. On success it
 * activates the fetched values, reads the string parameter whose key equals the requested name,
 * and passes it to the fragment's parser with the isThemeActivity flag. A failed fetch does
 * nothing, so the fragment's grid keeps whatever it already showed. All three fields are fixed in
 * the constructor.
 */
package com.dalrevia.galaxy.theme.remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class ThemeFetchCompleteListener implements OnCompleteListener<Void> {
    /**
     * Gives access to the fragment's Remote Config instance and parser; mFirebaseRemoteConfig must
     * already be assigned before the fetch completes.
     */
    final ThemeListFragment fragment;
    final String url;
    final boolean isThemeActivity;

    ThemeFetchCompleteListener(ThemeListFragment fragment, String url, boolean isThemeActivity) {
        this.fragment = fragment;
        this.url = url;
        this.isThemeActivity = isThemeActivity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            // Activating first makes the getString calls below return the newly fetched values
            // instead of the previously active ones or the XML defaults.
            fragment.mFirebaseRemoteConfig.activateFetched();
            String response=null;
            int paramIndex = -1;
            // Any name outside these six leaves paramIndex at -1, so response stays null and null is
            // handed to the parser.
            switch (url) {
                case "AppThemesLite":
                    paramIndex = 2;
                    break;
                case "AppCSApps":
                    paramIndex = 5;
                    break;
                case "AppsPopular":
                    paramIndex = 4;
                    break;
                case "AppsNew":
                    paramIndex = 3;
                    break;
                case "ThemePopularLite":
                    paramIndex = 1;
                    break;
                case "ThemeNewLite":
                    paramIndex = 0;
                    break;
                default:
                    break;
            }
            // Each index maps back to the same key it came from. For example, "AppsNew" gives 3,
            // which reads getString("AppsNew").
            switch (paramIndex) {
                case 0:
                    response= fragment.mFirebaseRemoteConfig.getString("ThemeNewLite");
                    break;
                case 1:
                    response= fragment.mFirebaseRemoteConfig.getString("ThemePopularLite");
                    break;
                case 2:
                    response= fragment.mFirebaseRemoteConfig.getString("AppThemesLite");
                    break;
                case 3:
                    response= fragment.mFirebaseRemoteConfig.getString("AppsNew");
                    break;
                case 4:
                    response= fragment.mFirebaseRemoteConfig.getString("AppsPopular");
                    break;
                case 5:
                    response= fragment.mFirebaseRemoteConfig.getString("AppCSApps");
                    break;
            }
            // The parser runs even when the parameter is absent and getString returns an empty
            // string.
            fragment.parseAppThemesResponse(response,isThemeActivity);
        }
    }
}
