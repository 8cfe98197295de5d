package app.exif;

/** Orientation read from an image's EXIF tags: rotation in degrees and whether it is mirrored. */
public class ExifInfo {
    public final int rotation;
    public final boolean flip;

    public ExifInfo() {
        this(0, false);
    }

    public ExifInfo(int rotation, boolean flip) {
        this.rotation = rotation;
        this.flip = flip;
    }
}
