package d8;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.concurrent.Callable;

/** Work queued on the crash reporter's thread; kind 20 acts on the user's answer arg (send or not). */
public final class a_2 implements Callable<Task<Void>> {

    private final int kind;
    private final Object owner;
    private final Object arg;

    public a_2(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    /** Kind 20: true sends the crash reports kept from earlier runs, false deletes them. */
    @Override
    public Task<Void> call() {
        if (kind != 20) {
            throw new IllegalStateException("No work of kind " + kind + " for " + owner);
        }
        if ((Boolean) arg) {
            FirebaseCrashlytics.getInstance().sendUnsentReports();
        } else {
            FirebaseCrashlytics.getInstance().deleteUnsentReports();
        }
        return Tasks.forResult(null);
    }
}
