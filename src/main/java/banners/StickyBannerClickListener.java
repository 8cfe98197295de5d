/*
 * Reads the banner's link on every tap and hands it to Navigator, which opens it in the device's
 * browser rather than the in-app web screen.
 */
package banners;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanner;

import app.nav.Navigator;
import io.getstream.chat.android.offline.repository.domain.user.internal.c_2;
import text.StringUtils;

/** A tap on the home wall's sticky banner opens the banner's web link, when it has one. */
public final class StickyBannerClickListener implements View.OnClickListener {

    public final c_2 binder;
    public final StickyBanner banner;
    public final ImageView bannerView;

    public StickyBannerClickListener(c_2 binder, StickyBanner banner, ImageView bannerView) {
        this.binder = binder;
        this.banner = banner;
        this.bannerView = bannerView;
    }

    @Override
    public void onClick(View view) {
        // When hasText rejects the link, the tap does nothing.
        if (StringUtils.hasText(banner.getWebLink())) {
            // binder.b must hold the Activity here; the cast throws ClassCastException otherwise.
            Navigator.openWebLink((Activity) binder.b, banner.getWebLink());
        }
    }
}
