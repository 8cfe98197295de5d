/*
 * Picks one small selector, predicate or side-effect lambda by the integer mode set at
 * construction, so one class can serve many call sites. The argument arrives untyped and each
 * branch casts it to the type that branch expects. A mode paired with the wrong kind of argument
 * therefore throws ClassCastException instead of returning a value. Modes 19 and 26 through 28
 * share one body, and every mode above 28 falls into the else branch with that same body.
 */
package app.chat.modules

import chatevents.BaseChatEvent
import chatevents.ConnectionStartEvent
import eventconversions.EventConversions
import io.getstream.chat.android.client.socket.p0_2
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ChannelUserRead
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import java.util.Date
import kotlinx.coroutines.j1_2
import kotlinx.coroutines.k1_2
import kotlin.jvm.functions.Function1
import messagechecks.MessageChecks
import okhttp3.g0_2
import app.order.SortComparator

class ChatSelectorFunction(
    val mode: Int
) : Function1<Any?, Any?> {

    /**
     * Branches are matched on mode alone; v is not inspected before the cast.
     */
    override fun invoke(v: Any?): Any? {
        return when (mode) {
            0  -> v as g0_2
            1  -> (v as User).name
            2  -> {
                val message = v as Message
                // A message counts as timestamped when either the server or the local creation
                // time is set; it is false only when both are null.
                message.createdAt != null || message.createdLocallyAt != null
            }
            3  -> MessageChecks.qualifies(v as Message)
            4  -> !(v as Message).silent
            5  -> {
                val message = v as Message
                // The check short-circuits, so MessageChecks.hasAllowedType runs only for messages
                // whose type is not "regular".
                message.type == "regular" || MessageChecks.hasAllowedType(message)
            }
            6  -> (v as Channel).id
            7  -> (v as Channel).id
            // Modes 8, 9 and 14 sort a map's values with comparator keys 8, 9 and 7, and mode 10
            // returns the values unsorted; comparator keys do not follow the mode number, since
            // mode 12 uses key 10 and mode 17 uses key 5.
            8  -> (v as Map<*, *>).values.sortedWith(SortComparator(8))
            9  -> (v as Map<*, *>).values.sortedWith(SortComparator(9))
            10 -> (v as Map<*, *>).values
            11 -> {
                // The cast is the only check, so any Message yields true and any other value
                // throws; modes 21 and 22 do the same for BaseChatEvent.
                v as Message
                true
            }
            12 -> (v as List<*>).sortedWith(SortComparator(10))
            13 -> {
                val message = v as Message
                // True for top-level messages (parentId null) and for thread replies flagged to
                // also show in the channel.
                message.parentId == null || message.showInChannel
            }
            14 -> (v as Map<*, *>).values.sortedWith(SortComparator(7))
            // A null read state gives a null lastRead here, while mode 16 turns a null state into
            // 0 unread messages.
            15 -> (v as ChannelUserRead?)?.lastRead
            16 -> (v as ChannelUserRead?)?.unreadMessages ?: 0
            17 -> (v as Collection<*>).sortedWith(SortComparator(5))
            18 -> {
                val constraints = v as androidx.constraintlayout.widget.d_2
                // Calls e twice on the same view id with arguments 6 and 7, then yields Unit, not
                // the constraint object.
                constraints.e(com.velnevio.microscopy.R.id.userReactionView, 6)
                constraints.e(com.velnevio.microscopy.R.id.userReactionView, 7)
                Unit
            }
            19 -> k1_2(v as j1_2)
            20 -> {
                val observable = (v as p0_2) as io.getstream.chat.android.client.utils.observable.a_2
                // Builds a "connection.connecting" event with a null second argument and the
                // current time, then passes it with the observable's a field to b_2.a; the branch
                // yields Unit.
                val event = ConnectionStartEvent("connection.connecting", null, Date())
                io.getstream.chat.android.client.utils.observable.b_2.a(observable.a, event)
                Unit
            }
            21 -> {
                v as BaseChatEvent
                true
            }
            22 -> {
                v as BaseChatEvent
                true
            }
            23 -> (v as Message).poll
            24 -> EventConversions.convert(v as BaseChatEvent)
            25 -> (v as BaseChatEvent).eventValue()
            26 -> k1_2(v as j1_2)
            27 -> k1_2(v as j1_2)
            28 -> k1_2(v as j1_2)
            else -> k1_2(v as j1_2)
        }
    }
}
