package loaders;

import android.view.View;
import android.widget.TableLayout;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Watches the sticky banner image: once it is shown over the bottom of the wall, the wall gets a
 * bottom padding of the banner's height so its last tiles can still be scrolled into view.
 */
public final class BannerLoadingListener extends SimpleImageLoadingListener {

    public final TableLayout wall;

    public BannerLoadingListener(TableLayout wall) {
        this.wall = wall;
    }

    @Override
    public void onLoadingComplete(String imageUri, final View view, android.graphics.Bitmap loadedImage) {
        view.setVisibility(View.VISIBLE);
        // The banner's height is known after its layout pass.
        view.post(() -> wall.setPadding(wall.getPaddingLeft(), wall.getPaddingTop(), wall.getPaddingRight(),
                view.getHeight()));
    }
}
