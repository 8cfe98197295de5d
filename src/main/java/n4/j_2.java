package n4;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The app's ViewPager2 page-change callback: a(state) when the scroll state changes,
 * b(position, offset, offsetPixels) while a page scrolls, c(position) when a page is selected.
 */
public abstract class j_2 extends ViewPager2.OnPageChangeCallback {

    public abstract void a(int state);

    public abstract void b(int position, float positionOffset, int positionOffsetPixels);

    public abstract void c(int position);

    @Override
    public void onPageScrollStateChanged(int state) {
        a(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        b(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        c(position);
    }
}
