// Stand-in for Firebase Remote Config's settings (see FirebaseRemoteConfig): developer mode is off.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public boolean isDeveloperModeEnabled() {
        return false;
    }
}
