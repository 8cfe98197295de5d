package ads;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Stand-in for the ad service, which is not rebuilt here: it answers each {@link AdViewRequest}
 * posted on the default event bus with an {@link AdViewEvent} that carries no ad (type 14: the
 * home wall shows its secondary menu again in the ad's place).
 */
public final class AdService {

    /** The event type of an answer with no ad. */
    public static final int NO_AD = 14;

    /** Subscribes a new service to the default bus. */
    public static void start() {
        EventBus.getDefault().register(new AdService());
    }

    @Subscribe
    public void onEvent(AdViewRequest request) {
        EventBus.getDefault().post(new AdViewEvent(NO_AD));
    }
}
