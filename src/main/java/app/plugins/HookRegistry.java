package app.plugins;

import rx.plugins.RxJavaObservableExecutionHook;
import rx.plugins.RxJavaPlugins;

/** Access to the registered reactive execution hook, run when an event source is created. */
public final class HookRegistry {
    public static final HookRegistry instance = new HookRegistry();

    private HookRegistry() {
    }

    /** The execution hook registered with RxJava's plugins (its default one when none was registered). */
    public RxJavaObservableExecutionHook executionHook() {
        return RxJavaPlugins.getInstance().getObservableExecutionHook();
    }
}
