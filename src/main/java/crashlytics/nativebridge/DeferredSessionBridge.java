/*
 * Stands in for a native session bridge that may not exist yet. Queries read the current delegate
 * from an AtomicReference. While it is null they answer with neutral results (a shared no-op file
 * set, or false); otherwise they forward to it. Opening a session never calls the delegate
 * directly. It wraps the session id, start time and session data in an OpenSessionHandler and
 * queues that on the LazyHolder.
 */
package crashlytics.nativebridge;

import android.util.Log;

import androidx.media3.exoplayer.s_2;

import app.dispatch.CommonUtils;

import deferred.LazyHolder;

import java.util.concurrent.atomic.AtomicReference;

import report.LeadRetrievalRepositoryImpl;

public final class DeferredSessionBridge implements NativeSessionBridge {

    public static final NoOpSessionFiles NO_OP_FILES = new NoOpSessionFiles();
    public final LazyHolder eventBus;

    // Bridge that calls are forwarded to; null until one has been set.
    public final AtomicReference delegate = new AtomicReference(null);

    public DeferredSessionBridge(final LazyHolder eventBus) {
        this.eventBus = eventBus;
        // The constructor registers a callback built around this instance with the holder.
        eventBus.whenAvailable(new s_2(this, 19));
    }

    @Override // crashlytics.nativebridge.NativeSessionBridge
    public final SessionFileLocations filesForSession(String sessionId) {
        NativeSessionBridge bridge = (NativeSessionBridge) this.delegate.get();
        if (bridge == null) {
            // Before a delegate is set, callers get the shared no-op file set, whose location
            // getters return null.
            return NO_OP_FILES;
        }
        return bridge.filesForSession(sessionId);
    }

    @Override // crashlytics.nativebridge.NativeSessionBridge
    public final boolean hasSession(String sessionId) {
        NativeSessionBridge bridge = (NativeSessionBridge) this.delegate.get();
        // A missing delegate counts as no session, the same answer as a delegate that reports
        // none.
        if (bridge == null || !bridge.hasSession(sessionId)) {
            return false;
        }
        return true;
    }

    @Override // crashlytics.nativebridge.NativeSessionBridge
    public final boolean isReady() {
        NativeSessionBridge bridge = (NativeSessionBridge) this.delegate.get();
        if (bridge == null || !bridge.isReady()) {
            return false;
        }
        return true;
    }

    @Override // crashlytics.nativebridge.NativeSessionBridge
    public final void openSession(String sessionId, final long startedAt, final LeadRetrievalRepositoryImpl sessionData) {
        // The message is built on every call; only the Log.v call depends on the verbose check.
        String message = CommonUtils.INSTANCE.concatStrings("Deferring native open session: ", sessionId);
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        OpenSessionHandler handler = new OpenSessionHandler(sessionId, startedAt, sessionData);
        // Queued on the holder rather than sent to the delegate, so the open does not depend on a
        // delegate being set at call time.
        this.eventBus.whenAvailable(handler);
    }
}
