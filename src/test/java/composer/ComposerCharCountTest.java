/*
 * Checks the composer's character counter and send button as the text changes, using a
 * ComposerView with a CharCountWatcher attached. The ComposerPresenter constructor is expected to
 * throw IllegalStateException partway through. The test then takes the presenter from view.m.value
 * and checks the prefilled text, the counter and the button. At 150 characters the counter reads
 * -10 and the button is off. With empty text it reads 140 and the button is still off. Sending
 * through ComposerSubmitListener is expected to throw the same exception.
 */
package composer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.tweetcomposer.ComposerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComposerCharCountTest {

    @Test
    public void countAndSendButtonFollowTheText() {
        ComposerView view = new ComposerView(RuntimeEnvironment.getApplication(), null);
        // The watcher is in place before the presenter fills in the text.
        view.c.addTextChangedListener(new CharCountWatcher(view));

        // The presenter pre-fills "screenName text", then stops: Twitter Kit is never started.
        ComposerPresenter presenter = null;
        try {
            new ComposerPresenter(view, new TwitterSession(), null, "@a", "hi", null);
            fail("the composer needs Twitter Kit");
        } catch (IllegalStateException expected) {
            // The presenter is reachable here even though its constructor never returned, so it
            // must have been stored before the throw.
            presenter = (ComposerPresenter) view.m.value;
        }
        assertSame(view, presenter.composerView);
        assertEquals("@a hi", view.c.getText().toString());
        // 140 minus the 5 characters of "@a hi" gives 135.
        assertEquals("135", view.e.getText().toString());
        assertTrue(view.f.isEnabled());
        assertEquals(0xFF8899A6, view.e.getCurrentTextColor());

        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 150; i++) {
            longText.append('a');
        }
        view.c.setText(longText);
        // 150 characters give 140 − 150 = −10, and a negative count turns the button off and
        // changes the counter's colour.
        assertEquals("-10", view.e.getText().toString());
        assertFalse(view.f.isEnabled());
        assertEquals(0xFFE0245E, view.e.getCurrentTextColor());

        view.c.setText("");
        // Empty text gives the full 140, yet the button stays disabled, so empty text cannot be
        // sent either.
        assertEquals("140", view.e.getText().toString());
        assertFalse(view.f.isEnabled());

        // Sending stops at the same place.
        try {
            new ComposerSubmitListener(view).onClick(view.f);
            fail("sending needs Twitter Kit");
        } catch (IllegalStateException expected) {
        }
    }
}
