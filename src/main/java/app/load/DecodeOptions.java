package app.load;

import com.bumptech.glide.load.Options;

/** The options of one decode: Glide's options for the load. */
public final class DecodeOptions {

    public final Options options;

    public DecodeOptions(Options options) {
        this.options = options;
    }
}
