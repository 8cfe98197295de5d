/*
 * Contract for a session bridge that opens sessions, reports whether a session exists or the
 * bridge is ready, and supplies per-session file locations.
 */
package crashlytics.nativebridge;

import report.LeadRetrievalRepositoryImpl;

public interface NativeSessionBridge {
    SessionFileLocations filesForSession(String sessionId);

    boolean hasSession(String sessionId);

    boolean isReady();

    void openSession(String sessionId, long startedAt, LeadRetrievalRepositoryImpl sessionData);
}
