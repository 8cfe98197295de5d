package app.decoding;

import android.graphics.BitmapFactory;

import androidx.media3.common.j0_2;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;

/** What a decode needs: the source URI, the target size and how to scale into it, and the options to decode with. */
public class DecodingInfo {
    public final String imageUri;
    public final j0_2 targetSize;
    public final ViewScaleType viewScaleType;
    public final ImageScaleType imageScaleType;
    public final boolean considerExifParams;
    public final BitmapFactory.Options decodingOptions;

    public DecodingInfo(String imageUri, j0_2 targetSize, ViewScaleType viewScaleType, ImageScaleType imageScaleType,
                        boolean considerExifParams, BitmapFactory.Options decodingOptions) {
        this.imageUri = imageUri;
        this.targetSize = targetSize;
        this.viewScaleType = viewScaleType;
        this.imageScaleType = imageScaleType;
        this.considerExifParams = considerExifParams;
        this.decodingOptions = decodingOptions;
    }
}
