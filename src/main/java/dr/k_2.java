package dr;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Marks an event handler for the {@link e_2} bus: a method taking one parameter, the event type it
 * receives. threadMode MAIN delivers on the main thread.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface k_2 {
    ThreadMode threadMode() default ThreadMode.MAIN;
}
