/*
 * Checks two row binders on bare views. DateHeaderBinder sets a header TextView to the post's
 * relative age, and BackgroundColorBinder gives a view a solid background colour. Each binder is
 * driven by bindItem at position 0 and then bound.
 */
package feed.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.feed.FeedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedRowBindersTest {

    @Test
    public void dateHeaderShowsPostAgeAndRowGetsBackground() {
        FeedData post = new FeedData();
        // 5 × 60 × 1000 = 300000 ms before now, which must read "5 minutes ago".
        post.setTimeMills(System.currentTimeMillis() - 5 * 60 * 1000L);
        TextView header = new TextView(RuntimeEnvironment.getApplication());
        DateHeaderBinder dateBinder = new DateHeaderBinder();
        dateBinder.bindItem(header, post, 0);
        dateBinder.bound(header);
        // The header must equal getDateDisplayFeed, so the binder shows that value unchanged.
        assertEquals(post.getDateDisplayFeed(), header.getText().toString());
        assertEquals("5 minutes ago", header.getText().toString());

        View row = new View(RuntimeEnvironment.getApplication());
        BackgroundColorBinder colorBinder = new BackgroundColorBinder(Color.RED);
        colorBinder.bindItem(row, post, 0);
        colorBinder.bound(row);
        // The background must be a ColorDrawable, or the cast throws ClassCastException.
        assertEquals(Color.RED, ((ColorDrawable) row.getBackground()).getColor());
    }
}
