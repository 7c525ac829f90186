package com.google.firebase.remoteconfig;

/**
 * Stand-in for FirebaseRemoteConfig of com.google.firebase:firebase-config, which no registry
 * serves here. Only what the app calls; it holds no remote values and no defaults, so it answers
 * as the library does for a key that has neither: false and "".
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        return false;
    }

    public String getString(String key) {
        return "";
    }
}
