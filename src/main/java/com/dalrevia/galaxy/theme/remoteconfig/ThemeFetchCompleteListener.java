package com.dalrevia.galaxy.theme.remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Handles the result of one Remote Config fetch. The url field doubles as the name of the
 * parameter whose JSON fills the list.
 */
class ThemeFetchCompleteListener implements OnCompleteListener<Void> {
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
        // On a failed fetch nothing is parsed, so the list keeps whatever it showed before.
        if (task.isSuccessful()) {
            // Activate first, so getString below returns the values just fetched rather than the
            // previously active set.
            fragment.mFirebaseRemoteConfig.activateFetched();
            String ress=null;
            String url1 = url;
            int c = -1;
            // Any name outside these six leaves c at -1, so ress stays null and null is handed to
            // the parser.
            switch (url1) {
                case "AppThemesLite":
                    c = 2;
                    break;
                case "AppCSApps":
                    c = 5;
                    break;
                case "AppsPopular":
                    c = 4;
                    break;
                case "AppsNew":
                    c = 3;
                    break;
                case "ThemePopularLite":
                    c = 1;
                    break;
                case "ThemeNewLite":
                    c = 0;
                    break;
                default:
                    break;
            }
            switch (c) {
                case 0:
                    ress= fragment.mFirebaseRemoteConfig.getString("ThemeNewLite");
                    break;
                case 1:
                    ress= fragment.mFirebaseRemoteConfig.getString("ThemePopularLite");
                    break;
                case 2:
                    ress= fragment.mFirebaseRemoteConfig.getString("AppThemesLite");
                    break;
                case 3:
                    ress= fragment.mFirebaseRemoteConfig.getString("AppsNew");
                    break;
                case 4:
                    ress= fragment.mFirebaseRemoteConfig.getString("AppsPopular");
                    break;
                case 5:
                    ress= fragment.mFirebaseRemoteConfig.getString("AppCSApps");
                    break;
            }
            fragment.parseAppThemesResponse(ress,isThemeActivity);
        }
    }
}
