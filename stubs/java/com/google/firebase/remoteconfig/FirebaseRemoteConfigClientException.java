// Stands in for Firebase Remote Config's client-side exception, written from this app's calls (ConfigFetchTask).
package com.google.firebase.remoteconfig;

/**
 * A failure on the device before or while fetching, such as a missing installation ID or token.
 */
public class FirebaseRemoteConfigClientException extends FirebaseRemoteConfigException {
    public FirebaseRemoteConfigClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
