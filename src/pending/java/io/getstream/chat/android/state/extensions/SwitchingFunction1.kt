/*
 * Adapts an untyped single-argument call to one of 29 numbered behaviours, chosen once by the
 * constructor's kind and fixed for the object's lifetime. invoke casts the input to the type its
 * branch expects and returns either a derived value or Unit. The caller must pass an input of that
 * type: a mismatched or null input throws at the cast. Any kind outside 0 to 28 falls to the
 * branch expecting a RecordingState.
 */
package io.getstream.chat.android.state.extensions

import android.net.Uri

import app.support.AppUtils

import io.getstream.chat.android.models.Option
import io.getstream.chat.android.models.Poll
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.feature.messages.d_2
import io.getstream.chat.android.ui.feature.messages.list.a0_2
import io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal.o_2
import io.getstream.chat.android.ui.feature.messages.list.b0_2
import io.getstream.chat.android.ui.feature.messages.list.i_2

import recording.RecordingResult
import recording.RecordingState
import calls.HttpResult
import failures.HttpFailure

import java.io.File
import java.util.Date

import kotlinx.coroutines.j1_2
import kotlinx.coroutines.k1_2
import kotlinx.coroutines.x1_2

/**
 * Function that picks one of several small mappings, selected by [kind].
 */
class SwitchingFunction1(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Dispatch happens on every call. Branches keep no state between calls, so one instance can be
     * reused.
     */
    override fun invoke(input: Any?): Any? {
        // Kinds 0 to 3 run identical bodies, so they give the same result for the same input.
        when (kind) {
            0 -> {
                val state = input as j1_2
                val result = k1_2(state)
                return result
            }
            1 -> {
                val state = input as j1_2
                val result = k1_2(state)
                return result
            }
            2 -> {
                val state = input as j1_2
                val result = k1_2(state)
                return result
            }
            3 -> {
                val state = input as j1_2
                val result = k1_2(state)
                return result
            }
            4 -> {
                val httpResult = input as HttpResult
                // Only a failure result is accepted. A successful HttpResult fails the cast to
                // HttpFailure.
                val streamError = (httpResult as HttpFailure).error
                return streamError
            }
            5 -> {
                val pair = input as Pair<*, *>
                // Only the pair's second component is read. It must be a non-null Date.
                val firstReaction = pair.second as Date
                return firstReaction
            }
            6 -> {
                input as RecordingResult
                val result = Unit
                return result
            }
            7 -> {
                val match = input as MatchResult
                // value is the whole matched text, not a capture group.
                val group = match.value
                return group
            }
            8 -> {
                val user = input as User
                // A user named "  " with id "u1" yields "u1", because a blank name falls back to
                // the id.
                val displayName = user.name.ifBlank { user.id }
                return displayName
            }
            9 -> {
                input as RecordingResult
                val result = Unit
                return result
            }
            10 -> {
                val text = input as String
                // "anna" gives "A". An empty string gives "", since take(1) of an empty string is
                // empty.
                val initial = text.take(1).uppercase()
                return initial
            }
            11 -> {
                // Branches like this one only check the input's type and return Unit.
                input as Int
                val result = Unit
                return result
            }
            12 -> {
                // Only the Function0 type is checked at runtime. The Unit return type is erased.
                val args = input as Function0<Unit>
                val result = d_2(args, 1)
                return result
            }
            13 -> {
                val builder = input as Function0<Unit>
                val result = a0_2(builder, 0)
                return result
            }
            14 -> {
                val builder = input as Function0<Unit>
                val result = i_2(builder, 1)
                return result
            }
            15 -> {
                val builder = input as Function0<Unit>
                val result = b0_2(builder, 0)
                return result
            }
            16 -> {
                input as Int
                val result = Unit
                return result
            }
            17 -> {
                val vh = input as o_2
                // The call happens just for its effect on the passed object. The branch itself
                // returns Unit.
                vh.v()
                val result = Unit
                return result
            }
            18 -> {
                val option = input as Option
                val result = Unit
                return result
            }
            19 -> {
                val poll = input as Poll
                val result = Unit
                return result
            }
            20 -> {
                val poll = input as Poll
                val result = Unit
                return result
            }
            21 -> {
                input as Float
                val result = Unit
                return result
            }
            22 -> {
                input as Float
                val result = Unit
                return result
            }
            23 -> {
                val message = input as String
                // The web schemes given here differ from the single mailto prefix used by kind 24.
                val prefixes = listOf("http://", "https://", "rtsp://")
                val result = AppUtils.createLinkSpan(message, prefixes)
                return result
            }
            24 -> {
                val message = input as String
                val prefixes = listOf("mailto:")
                val result = AppUtils.createLinkSpan(message, prefixes)
                return result
            }
            25 -> {
                val path = input as File
                val result = Uri.fromFile(path).toString()
                return result
            }
            26 -> {
                val cls = input as Class<*>
                // An anonymous class yields an empty simple name.
                val result = cls.simpleName
                return result
            }
            27 -> {
                val state = input as j1_2
                val result = x1_2(state)
                return result
            }
            28 -> {
                // This kind never reads or checks the input, so even null is accepted.
                val result = Unit
                return result
            }
            else -> {
                // The else branch covers every kind outside 0 to 28, including negative ones.
                input as RecordingState
                val result = Unit
                return result
            }
        }
    }
}
