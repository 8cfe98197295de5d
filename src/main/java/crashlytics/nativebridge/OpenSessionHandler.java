package crashlytics.nativebridge;

import deferred.LazyHolder;

import report.LeadRetrievalRepositoryImpl;

/**
 * A deferred open: once the delegate bridge is available, opens the session on it with the values
 * given at construction.
 */
final class OpenSessionHandler implements LazyHolder.Handler {
    private final String sessionId;
    private final long startedAt;
    private final LeadRetrievalRepositoryImpl sessionData;

    OpenSessionHandler(String sessionId, long startedAt, LeadRetrievalRepositoryImpl sessionData) {
        this.sessionId = sessionId;
        this.startedAt = startedAt;
        this.sessionData = sessionData;
    }

    @Override // deferred.LazyHolder.Handler
    public final void handle(Object value) {
        ((NativeSessionBridge) value).openSession(sessionId, startedAt, sessionData);
    }
}
