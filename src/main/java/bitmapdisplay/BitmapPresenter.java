package bitmapdisplay;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * A displayer that puts a loaded bitmap into its holder the same way whatever the bitmap came
 * from (network, disc or memory cache), so the image loader can use it as its BitmapDisplayer.
 */
public interface BitmapPresenter extends BitmapDisplayer {

    void displayBitmap(Bitmap bitmap, ImageAware imageAware);

    @Override
    default void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        displayBitmap(bitmap, imageAware);
    }
}
