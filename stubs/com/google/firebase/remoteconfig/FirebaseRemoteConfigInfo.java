// Stand-in for Firebase Remote Config's info (see FirebaseRemoteConfig): only its settings.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {
    private final FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings();

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return configSettings;
    }
}
