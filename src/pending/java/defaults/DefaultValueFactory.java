/*
 * Bundles many default values behind one Function0. The index fixed at construction picks which
 * branch invoke runs, and every call rebuilds or rereads that value instead of caching it. Some
 * branches read the clock or return Unit.INSTANCE or a constant. Others construct objects such as
 * a User, a MediaPlayer set up for music, or centered FrameLayout parameters. Many return a0_2
 * results for fixed arguments.
 */
package defaults;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.work.a0_2;

import app.heap.DispatcherProvider;

import scheduler.Dispatcher;

import io.getstream.chat.android.models.User;
import io.getstream.chat.android.ui.feature.messages.list.MessageListView;
import io.getstream.chat.android.ui.feature.messages.list.n1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.d0_2;
import kotlinx.coroutines.p0_2;

import okhttp3.h0_2;

public final class DefaultValueFactory implements Function0 {
    /**
     * This field is final, so a given instance always produces the same kind of value.
     */
    public final int index;

    public DefaultValueFactory(int index) {
        this.index = index;
    }

    // Supplies the default value selected by index
    @Override
    public Object invoke() {
        // Primitive results are boxed to Object, so index 7 gives Boolean true and index 0 gives a
        // Long.
        switch (index) {
            case 0:
                // The time is read when invoke runs, not at construction, so two calls usually
                // give different timestamps; cases 2 and 9 behave the same way.
                return System.currentTimeMillis();
            case 1:
                return new h0_2();
            case 2:
                return System.currentTimeMillis();
            case 3:
                // Cases 3, 8 and 10 all return the one shared Unit.INSTANCE.
                return Unit.INSTANCE;
            case 4:
                {
                    Dispatcher dispatcher = p0_2.a;
                    return d0_2.a(DispatcherProvider.dispatcher);
                }
            case 5:
                // Each call creates a new User with "!anon" as its first argument; most of the
                // remaining arguments are null, with a false and three zeros among them.
                return new User("!anon", null, null, null, null, null, null, null, null, false, null, null, null, 0, 0, 0, null, null, null, null, null, null, 4194302, null);
            case 6:
                {
                    // Each call creates a new MediaPlayer; the factory keeps no reference to it,
                    // so releasing it is up to the caller.
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
                    return mediaPlayer;
                }
            case 7:
                return true;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return System.currentTimeMillis();
            case 10:
                return Unit.INSTANCE;
            case 11:
                return a0_2.f(1);
            case 12:
                {
                    KProperty[] kPropertyArr = MessageListView.Q0;
                    // The view is centered at its natural size.
                    return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                }
            case 13:
                // Only this a0_2.e result is cast to float; the other a0_2.e branches return their
                // result unconverted.
                return (float) a0_2.e(3);
            case 14:
                return a0_2.e(0);
            case 15:
                return a0_2.e(0);
            case 16:
                return a0_2.e(50);
            case 17:
                return a0_2.e(8);
            case 18:
                return a0_2.e(8);
            case 19:
                return a0_2.e(0);
            case 20:
                return a0_2.e(8);
            case 21:
                return a0_2.e(8);
            case 22:
                return a0_2.e(24);
            case 23:
                return a0_2.e(0);
            case 24:
                return a0_2.e(50);
            case 25:
                return a0_2.e(8);
            case 26:
                return a0_2.e(6);
            case 27:
                return a0_2.e(2);
            case 28:
                // The value of n1_2.l0 is read on each call and must be a Number, or the cast
                // throws ClassCastException.
                return ((Number) n1_2.l0.getValue()).floatValue();
            default:
                // Any index outside 0 to 28, negatives included, lands here and returns the same
                // value as case 11.
                return a0_2.f(1);
        }
    }
}
