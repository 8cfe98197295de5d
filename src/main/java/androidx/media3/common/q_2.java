package androidx.media3.common;

/** A media format, built from a p_2 builder (a). */
public class q_2 {
    public final p_2 a;

    public q_2(p_2 builder) {
        this.a = builder;
        this.n = builder.m;
    }

    /** The sample MIME type, taken from the builder. */
    public final String n;
}
