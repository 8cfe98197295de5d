/*
 * Checks four small helpers on their own: a form body built from FormBody's encoded names and
 * values, link spans that add a scheme to bare text, generic supertype resolution in TypeUtils,
 * and placing an end drawable on a TextView. Each test builds its own input and shares no state
 * with the others.
 */
package app.support

import io.getstream.chat.android.state.extensions.a_2
import android.graphics.drawable.ColorDrawable
import android.text.style.URLSpan
import android.widget.TextView
import com.bumptech.glide.d_2
import okhttp3.FormBody
import okhttp3.s_2
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import reflection.TypeUtils

@RunWith(RobolectricTestRunner::class)
class SupportHelpersTest {
    @Test
    fun formBodyWritesEncodedPairs() {
        // The space and the ampersand show that the encoded forms reach the body unchanged, as %20
        // and %26, with no second encoding.
        val form = FormBody.Builder().add("aid", "12 3").add("eventID", "9&1").build()
        val body = s_2((0 until form.size).map { form.encodedName(it) }, (0 until form.size).map { form.encodedValue(it) })
        val buffer = Buffer()
        body.writeTo(buffer)
        assertEquals("aid=12%203&eventID=9%261", buffer.readUtf8())
        assertEquals("application/x-www-form-urlencoded", body.contentType().toString())
    }

    @Test
    fun linkSpansGetSchemes() {
        assertEquals("http://example.org", (a_2(23).invoke("example.org") as URLSpan).url)
        assertEquals("https://example.org/x", (a_2(23).invoke("https://example.org/x") as URLSpan).url)
        assertEquals("mailto:a@b.org", (a_2(24).invoke("a@b.org") as URLSpan).url)
    }

    @Test
    fun collectionElementTypeResolves() {
        // StringList fixes ArrayList's element type to String, so resolving its Collection
        // supertype must give Collection<String>.
        val type = TypeUtils.getGenericSupertype(StringList::class.java, StringList::class.java, Collection::class.java)
        val resolved = TypeUtils.resolve(StringList::class.java, StringList::class.java, type, LinkedHashSet())
        assertEquals(reflection.ParameterizedTypeImpl(null, Collection::class.java, String::class.java), resolved)
    }

    @Test
    fun endDrawableGoesOnTheRightInLeftToRight() {
        val text = TextView(RuntimeEnvironment.getApplication())
        val end = ColorDrawable()
        d_2.v(text, end)
        // Index 2 of compoundDrawables is the right slot, which is where the end drawable belongs
        // in the default left-to-right layout.
        assertSame(end, text.compoundDrawables[2])
    }

    /**
     * A concrete subclass records the element type in its class declaration, so the type survives
     * erasure and can be read back through reflection.
     */
    class StringList : ArrayList<String>()
}
