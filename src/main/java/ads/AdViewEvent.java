package ads;

/**
 * The answer to an {@link AdViewRequest} for the home wall; its type says what the wall refreshes
 * (type 14: the secondary menu).
 */
public final class AdViewEvent {

    public final int type;

    public AdViewEvent(int type) {
        this.type = type;
    }
}
