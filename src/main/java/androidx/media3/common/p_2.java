package androidx.media3.common;

/** Builds a media format (q_2). */
public class p_2 {

    /** The sample MIME type of the format being built. */
    public String m;
}
