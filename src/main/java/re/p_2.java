package re;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashSet;
import java.util.Set;

/** The completion sources still waiting for an answer (e), guarded by the lock f. */
public final class p_2 {
    public final Set<TaskCompletionSource<?>> e = new HashSet<>();
    public final Object f = new Object();
}
