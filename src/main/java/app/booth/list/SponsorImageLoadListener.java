package app.booth.list;

/** Posted on the event bus when the map page asks for the exhibitor map to be shown. */
public final class SponsorImageLoadListener {
}
