package imageoptions;

import com.nostra13.universalimageloader.core.c_2;

/** The display options an image is shown with (caching, scaling). */
public final class ImageOptions {

    public c_2 displayOptions;
}
