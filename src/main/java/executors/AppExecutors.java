package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Shared executors of the app. */
public final class AppExecutors {
    /** Background work (downloads and the like), a few at a time. */
    public static final Executor background = Executors.newFixedThreadPool(3);

    /** The same background executor, under the name the event download uses. */
    public static final Executor executor = background;

    private AppExecutors() {
    }
}
