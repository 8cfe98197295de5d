package imaging;

import com.nostra13.universalimageloader.core.c_2;

/** The display options images are loaded (or prefetched) with. */
public final class ImageOptions {
    public c_2 displayOptions;

    public c_2 getDisplayOptions() {
        return displayOptions;
    }
}
