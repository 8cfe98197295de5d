package app.booth.list;

/** Map event: the category filter was cleared, so every booth shows again. */
public final class SponsorClickListener {
}
