// Stands in for Firebase Remote Config's base exception, written from this app's calls (ConfigFetchTask).
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

/**
 * A Remote Config fetch or activation failure.
 */
public class FirebaseRemoteConfigException extends FirebaseException {
    public FirebaseRemoteConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
