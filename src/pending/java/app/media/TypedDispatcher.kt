/*
 * Stands in for many single-method callback interfaces at once, with the constructor's kind
 * choosing which behaviour each callback runs. The same kind value is read by the style transform,
 * the label formatter, the player-listener callback and the one-argument apply, so an instance is
 * only useful through the interface whose branch matches its kind. Any other kind falls through to
 * each method's else branch. Inputs are cast to the expected type, and a mismatched input throws
 * ClassCastException. Apart from kind there is no state. The companion decodes bitmap bytes and
 * wraps parse and I/O errors in ImageDecoderException.
 */
package app.media

import android.graphics.Bitmap

import androidx.media3.common.ParserException
import androidx.media3.common.o0
import androidx.media3.common.r_2
import androidx.media3.common.v0_2
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoTimeoutException
import androidx.media3.exoplayer.image.ImageDecoderException

import app.logging.DebugLogger
import app.sort.LabelProvider
import app.text.TextChecks

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.posters.PosterData
import com.velnevio.mydefaultpname.presentations.PresentationData
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.collect.ImmutableList
import com.google.common.collect.q2_2
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.twitter.sdk.android.tweetui.l_2

import e2.x0_2
import e2.y

import io.getstream.chat.android.ui.feature.messages.list.n1_2
import io.getstream.chat.android.ui.font.TextStyle
import io.reactivex.rxjava3.functions.BiFunction

import java.io.IOException
import java.util.Locale

import l2.o_2

import t1.p_2

/**
 * kind is the only field and never changes; for example, kind 28 reaches the else branch of the
 * one-argument apply.
 */
class TypedDispatcher(val kind: Int) :
    ff.f_2,
    SuccessContinuation<Any?, Any?>,
    com.google.common.base.g_2,
    t1.g_2,
    to.c_2,
    OnFailureListener,
    LabelProvider,
    BiFunction<Any?, Any?, Any>,
    t1.d_2,
    z2.g_2 {

    /**
     * True for i1..i3 = 67, 79, 77 when i4 is 77 or i is 2, and likewise for 77, 76, 76 when i4 is
     * 84 or i is 2. So a(0, 67, 79, 77, 77) and a(2, 77, 76, 76, 0) are true, and a(0, 77, 76, 76,
     * 0) is false.
     */
    override fun a(i: Int, i1: Int, i2: Int, i3: Int, i4: Int): Boolean {
        if (i1 == 67 && i2 == 79 && i3 == 77 && (i4 == 77 || i == 2)) return true
        if (i1 == 77 && i2 == 76 && i3 == 76 && (i4 == 84 || i == 2)) return true
        return false
    }

    override fun b(input: to.i_2): Any {
        return when (kind) {
            9 -> {
                val defaultStyle = input as ap.a_2
                // Copies every field of the incoming style except the fifth, which is forced to
                // false.
                ap.a_2(
                    defaultStyle.a,
                    defaultStyle.b,
                    defaultStyle.c,
                    defaultStyle.d,
                    false,
                    defaultStyle.f,
                    defaultStyle.g,
                    defaultStyle.h,
                    defaultStyle.i,
                    defaultStyle.j,
                )
            }
            10 -> {
                val defaultStyle = input as io.getstream.chat.android.ui.feature.messages.list.e_2
                // Colors are looked up through the application-wide context held by
                // EventScribeApplication, not a view context.
                val userNameColor = i0.h.getColor(
                    EventScribeApplication.appContext,
                    com.velnevio.microscopy.R.color.transparent,
                )
                // Hidden user name: zero size and transparent color
                val userNameStyle = TextStyle(size = 0, color = userNameColor)
                val dateColor = i0.h.getColor(
                    EventScribeApplication.appContext,
                    com.velnevio.microscopy.R.color.sub_text_color,
                )
                val dateStyle = TextStyle(color = dateColor)
                // Arguments are positional: userNameStyle and dateStyle take the slots of j and k,
                // and false replaces T, while all other fields are copied unchanged.
                io.getstream.chat.android.ui.feature.messages.list.e_2(
                    defaultStyle.a, defaultStyle.b, defaultStyle.c, defaultStyle.d, defaultStyle.e,
                    defaultStyle.f, defaultStyle.g, defaultStyle.h, defaultStyle.i,
                    userNameStyle, dateStyle,
                    defaultStyle.l, defaultStyle.m, defaultStyle.n, defaultStyle.o, defaultStyle.p,
                    defaultStyle.q, defaultStyle.r, defaultStyle.s, defaultStyle.t, defaultStyle.u,
                    defaultStyle.v, defaultStyle.w, defaultStyle.x, defaultStyle.y, defaultStyle.z,
                    defaultStyle.A, defaultStyle.B, defaultStyle.C, defaultStyle.D, defaultStyle.E,
                    defaultStyle.F, defaultStyle.G, defaultStyle.H, defaultStyle.I, defaultStyle.J,
                    defaultStyle.K, defaultStyle.L, defaultStyle.M, defaultStyle.N, defaultStyle.O,
                    defaultStyle.P, defaultStyle.Q, defaultStyle.R, defaultStyle.S,
                    false,
                    defaultStyle.U, defaultStyle.V, defaultStyle.W, defaultStyle.X, defaultStyle.Y,
                    defaultStyle.Z,
                )
            }
            else -> {
                val defaultStyle = input as n1_2
                // Any kind other than 9 or 10 lands here and expects an n1_2 input.
                n1_2.a(defaultStyle, false, false, -1, 1342177279)
            }
        }
    }

    override fun accept(o: Any?) {
        (o as x0_2).b!!.javaClass
    }

    /**
     * Both arguments must be non-null Booleans or the cast throws; the result is true whatever
     * their values.
     */
    override fun apply(o: Any?, o1: Any?): Any {
        (o as Boolean)
        (o1 as Boolean)
        return true
    }

    override fun g(container: io.getstream.chat.android.offline.repository.domain.syncState.internal.b_2): Any {
        return when (kind) {
            // Kind 1 uses the ABT registrar, and every other kind uses the sessions registrar.
            1 -> AbtRegistrar.a(container)
            else -> FirebaseSessionsRegistrar.a(container)
        }
    }

    override fun call(o: Any?): String? {
        return when (kind) {
            13 -> {
                val posterData = o as PosterData
                kotlin.collections.a_2.l(posterData.startTime, " - ", posterData.endTime)
            }
            // Kinds 14 and 19 produce identical text: date, start time, a dash, then end time.
            14 -> {
                val posterData = o as PosterData
                "${posterData.posterDate}, ${posterData.startTime} - ${posterData.endTime}"
            }
            15 -> {
                val posterData = o as PosterData
                val posterNumber = posterData.posterNumber
                var label = "@"
                // "245 B" keeps "245" before the first space, and 245 / 100 * 100 gives "200";
                // "1234" gives "1200". Integer division truncates toward zero, so "-150" gives
                // "-100". A non-numeric value is logged and the label stays "@", as it does when
                // TextChecks finds no text.
                try {
                    if (TextChecks.hasText(posterNumber)) {
                        // Round the poster number down to its hundred
                        label = "" + (
                            if (posterNumber.contains(" ")) {
                                Integer.parseInt(posterNumber.substring(0, posterNumber.indexOf(' '))) / 100
                            } else {
                                Integer.parseInt(posterNumber) / 100
                            }
                            ) * 100
                    }
                } catch (e: NumberFormatException) {
                    DebugLogger.logError()
                }
                label
            }
            16 -> {
                val posterData = o as PosterData
                posterData.getRoom()
            }
            17 -> {
                val posterData = o as PosterData
                // "3D imaging" strips to "3Dimaging" and yields "3"; letters outside A-Z, such as
                // accented ones, are dropped. A title with no ASCII letters or digits leaves an
                // empty string, and substring(0, 1) then throws StringIndexOutOfBoundsException.
                val alphanumericTitle = posterData.getTitle().replace(Regex("[^A-Za-z0-9]"), "")
                val firstChar = alphanumericTitle.substring(0, 1)
                firstChar.uppercase(Locale.getDefault())
            }
            18 -> {
                val posterData = o as PosterData
                posterData.getPosterDate()
            }
            19 -> {
                val posterData = o as PosterData
                "${posterData.posterDate}, ${posterData.startTime} - ${posterData.endTime}"
            }
            20 -> {
                val posterData = o as PosterData
                val posterPresenterLastname = posterData.getPosterPresenterLastname()
                val posterPresenterFirstName = posterData.getPosterPresenterFirstName()
                kotlin.collections.a_2.l(posterPresenterLastname, ", ", posterPresenterFirstName)
            }
            else -> {
                ((o as PresentationData).getSuperSessionLabel())
            }
        }
    }

    /**
     * Ignores its input and returns an already-completed task whose result is null.
     */
    override fun then(o: Any?): Task<Any?> {
        return Tasks.forResult(null)
    }

    override fun invoke(o: Any?) {
        val listener = o as o0
        when (kind) {
            7 -> {
                // Kind 7 reports an ExoPlaybackException with code 1003 that wraps this timeout
                // through y; every other kind calls q on the listener instead.
                val exoTimeoutException = ExoTimeoutException(1)

                listener.y(
                    ExoPlaybackException.createForUnexpected(
                        exoTimeoutException,
                        1003,
                    ),
                )
            }
            else -> {
                listener.q()
            }
        }
    }

    override fun onFailure(e: Exception) {
        // Only the exception's toString text is logged, not its stack trace.
        DebugLogger.logMessage(e.toString())
    }

    override fun apply(o: Any?): Any? {
        return when (kind) {
            5 -> {
                val format = o as r_2
                "${format.a}: ${format.b}"
            }
            6 -> {
                x1.d_2(o as p_2)
            }
            25 -> {
                ((o as o_2).a().javaClass.simpleName)
            }
            26 -> {
                val tracks = (o as y).q()
                // The nested dispatcher has kind 0x1c (28), so its apply takes the else branch and
                // reads field c from a v0_2 element; copyOf then returns an immutable list.
                val dispatcher1 = TypedDispatcher(0x1c)
                ImmutableList.copyOf(
                    q2_2.O(tracks.b, dispatcher1),
                )
            }
            else -> ((o as v0_2).c)
        }
    }

    companion object {

        /**
         * i is reported as the input length; it is passed to the decoder alongside the byte array.
         */
        @JvmStatic
        @Throws(ImageDecoderException::class)
        fun decodeBitmapData(i: Int, dp: ByteArray): Bitmap {
            try {
                return l_2.e(i, dp)
            } catch (e: ParserException) {
                // With 1024 bytes and i = 512, the message ends "(data.length = 1024, input length
                // = 512)"; the ParserException is kept as the cause.
                throw ImageDecoderException(
                    "Could not decode image data with BitmapFactory. (data.length = " +
                        dp.size +
                        ", input length = " +
                        i +
                        ")",
                    e,
                )
            } catch (e: IOException) {
                // An IOException is wrapped without an added message.
                throw ImageDecoderException(e)
            }
        }
    }
}
