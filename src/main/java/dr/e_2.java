package dr;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's event bus. c() is the shared bus and f(event) posts an event to every registered
 * {@link k_2} (or library {@code Subscribe}) method whose parameter type accepts it.
 */
public final class e_2 {
    private static volatile e_2 instance;

    private final Map<Object, List<Method>> subscribers = new IdentityHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static e_2 c() {
        e_2 bus = instance;
        if (bus == null) {
            synchronized (e_2.class) {
                bus = instance;
                if (bus == null) {
                    bus = new e_2();
                    instance = bus;
                }
            }
        }
        return bus;
    }

    /**
     * Collects the subscriber's one-parameter methods annotated with k_2 (or the library's Subscribe,
     * the same annotation under its own name), including inherited ones
     * from app classes; an override is taken once.
     */
    public void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass()) {
            String name = type.getName();
            if (name.startsWith("java.") || name.startsWith("android.") || name.startsWith("androidx.")) {
                break;
            }
            for (Method method : type.getDeclaredMethods()) {
                if ((method.isAnnotationPresent(k_2.class) || method.isAnnotationPresent(Subscribe.class))
                        && method.getParameterTypes().length == 1
                        && !method.isBridge() && !method.isSynthetic() && !isOverridden(methods, method)) {
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        synchronized (subscribers) {
            subscribers.put(subscriber, methods);
        }
    }

    public void unregister(Object subscriber) {
        synchronized (subscribers) {
            subscribers.remove(subscriber);
        }
    }

    /**
     * MAIN handlers run on the main thread (at once when posting from it, else queued there); the
     * others run on the posting thread.
     */
    public void f(Object event) {
        Class<?> eventType = event.getClass();
        List<Object> targets = new ArrayList<>();
        List<Method> handlers = new ArrayList<>();
        synchronized (subscribers) {
            for (Map.Entry<Object, List<Method>> entry : subscribers.entrySet()) {
                for (Method method : entry.getValue()) {
                    if (method.getParameterTypes()[0].isAssignableFrom(eventType)) {
                        targets.add(entry.getKey());
                        handlers.add(method);
                    }
                }
            }
        }
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (int i = 0; i < targets.size(); i++) {
            final Object subscriber = targets.get(i);
            final Method method = handlers.get(i);
            if (threadMode(method) == ThreadMode.MAIN && !onMain) {
                mainHandler.post(() -> {
                    // A subscriber that unregistered before the main thread got here is skipped.
                    if (isRegistered(subscriber)) {
                        invoke(subscriber, method, event);
                    }
                });
            } else {
                invoke(subscriber, method, event);
            }
        }
    }

    private static ThreadMode threadMode(Method method) {
        k_2 own = method.getAnnotation(k_2.class);
        return own != null ? own.threadMode() : method.getAnnotation(Subscribe.class).threadMode();
    }

    private boolean isRegistered(Object subscriber) {
        synchronized (subscribers) {
            return subscribers.containsKey(subscriber);
        }
    }

    private static boolean isOverridden(List<Method> found, Method method) {
        for (Method m : found) {
            if (m.getName().equals(method.getName())
                    && m.getParameterTypes()[0] == method.getParameterTypes()[0]) {
                return true;
            }
        }
        return false;
    }

    /** A handler's exception is logged, so the other handlers and the poster go on. */
    private static void invoke(Object subscriber, Method method, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            Log.e("e_2", "Handler " + method + " failed for " + event.getClass().getName(), e.getCause());
        } catch (IllegalAccessException e) {
            Log.e("e_2", "Handler " + method + " is not accessible", e);
        }
    }
}
