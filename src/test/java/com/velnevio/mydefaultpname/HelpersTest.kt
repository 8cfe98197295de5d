/*
 * Plain JUnit tests of small helpers. RecoverQueue refuses a value it already holds,
 * RetryAfterDelayFunction lets a failing source retry three times and then passes on the error,
 * RoundedCornersTransformation compares by radius, and PATH_PATTERN accepts a single lowercase
 * segment.
 */
package com.velnevio.mydefaultpname

import com.velnevio.mydefaultpname.chat.utils.RecoverQueue
import com.velnevio.mydefaultpname.repository.RetryAfterDelayFunction
import io.getstream.chat.android.ui.common.images.internal.RoundedCornersTransformation
import io.reactivex.rxjava3.core.Flowable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import routing.paths.PathPatterns
import kotlin.jvm.internal.Ref

class HelpersTest {
    @Test
    fun recoverQueueSkipsValuesAlreadyQueued() {
        val queue = RecoverQueue()
        assertTrue(queue.add(3))
        assertFalse(queue.add(3))
        assertTrue(queue.add(4))
        // The refused duplicate leaves just 3 and 4, in the order they were added.
        assertEquals(listOf(3, 4), queue.toList())
    }

    @Test
    fun retryFunctionRetriesThreeTimesThenPassesTheError() {
        val attempts = Ref.IntRef()
        var calls = 0
        val failure = IllegalStateException("down")
        // calls counts subscriptions: one first attempt plus three retries gives the 4 checked
        // below.
        val result = Flowable.defer { calls++; Flowable.error<Int>(failure) }
            .retryWhen { errors -> errors.flatMap(RetryAfterDelayFunction(attempts)) }
            .test()
        // The test waits up to ten seconds for the stream to end, because the error and call count
        // are checked only after it terminates.
        result.awaitDone(10, java.util.concurrent.TimeUnit.SECONDS)
        result.assertError(failure)
        assertEquals(4, calls)
    }

    @Test
    fun roundedCornersCompareByRadius() {
        assertEquals(RoundedCornersTransformation(8f), RoundedCornersTransformation(8f))
        // 0f == -0f is true for floats, so these two being unequal shows the comparison is not a
        // plain == on the radius.
        assertNotEquals(RoundedCornersTransformation(0f), RoundedCornersTransformation(-0f))
        assertEquals("RoundedCorners(radius=8.0)", RoundedCornersTransformation(8f).toString())
    }

    @Test
    fun pathPatternTakesOneLowercaseSegment() {
        assertTrue(PathPatterns.PATH_PATTERN.matcher("/home").matches())
        assertFalse(PathPatterns.PATH_PATTERN.matcher("/Home").matches())
        // Two segments fail to match, so the pattern takes exactly one segment.
        assertFalse(PathPatterns.PATH_PATTERN.matcher("/a/b").matches())
    }
}
