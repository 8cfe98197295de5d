package jobs;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.velnevio.mydefaultpname.actionbar.fragments.FragmentAsyncTask;

import java.util.ArrayList;

/**
 * A service that handles the intents it is started with one after another on a background task
 * (FragmentAsyncTask 3), and stops once every one is handled.
 */
public abstract class JobIntentService extends Service {

    /** Source of work when the platform hands it over; null: the started intents are the work. */
    public CompatJobEngine mJobImpl;

    /** Started intents waiting to be handled. */
    public final ArrayList<CompatWorkItem> mCompatQueue = new ArrayList<>();

    private FragmentAsyncTask processor;

    /** Handles one intent, off the main thread. */
    public abstract void onHandleWork(Intent intent);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (mCompatQueue) {
            mCompatQueue.add(new CompatWorkItem(intent != null ? intent : new Intent(), startId));
        }
        ensureProcessorRunning();
        return START_REDELIVER_INTENT;
    }

    void ensureProcessorRunning() {
        synchronized (mCompatQueue) {
            if (processor == null) {
                processor = new FragmentAsyncTask(this, 3);
                processor.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /** The processor ran out of work (or was cancelled): runs again if work arrived meanwhile. */
    public void processorFinished() {
        synchronized (mCompatQueue) {
            processor = null;
            if (!mCompatQueue.isEmpty()) {
                ensureProcessorRunning();
            }
        }
    }

    /** A unit of work: its intent, completed once handled. */
    public interface GenericWorkItem {
        Intent getIntent();

        void complete();
    }

    /** Hands over work items; null when there is none left. */
    public interface CompatJobEngine {
        GenericWorkItem dequeueWork();
    }

    /** A started intent; completing it stops the service when it was the last one started. */
    public final class CompatWorkItem implements GenericWorkItem {
        private final Intent intent;
        private final int startId;

        CompatWorkItem(Intent intent, int startId) {
            this.intent = intent;
            this.startId = startId;
        }

        @Override
        public Intent getIntent() {
            return intent;
        }

        @Override
        public void complete() {
            stopSelf(startId);
        }
    }
}
