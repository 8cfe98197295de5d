package ads;

/** Posted on the event bus when the home wall holds an "adView" tile: asks whether banner ads should be shown. */
public final class AdViewRequest {
}
