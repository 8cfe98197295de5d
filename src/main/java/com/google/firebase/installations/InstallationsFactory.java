package com.google.firebase.installations;

import io.getstream.chat.android.offline.repository.domain.syncState.internal.b_2;

/** Makes the installations service (installation id and auth tokens) for the default app. */
public final class InstallationsFactory {
    private InstallationsFactory() {
    }

    /** The holder carries nothing the service needs; the default app's instance is returned. */
    public static FirebaseInstallationsApi a(b_2 container) {
        return FirebaseInstallations.getInstance();
    }
}
