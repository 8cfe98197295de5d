package app.velmelor

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import io.reactivex.rxjava3.functions.Consumer
import logging.DebugLogger
import okhttp3.u0_2

/** Side-effect consumers for the lead sync chains; each one checks the emitted value's type and logs. */
class LeadResultConsumer(val operation: Int) : Consumer<Any> {
    /**
     * These are shared, stateless instances. The number picks which type accept expects, and
     * several numbers share a branch: 0, 6, 12, 18 and 24 all expect a List.
     */
    companion object {
        val LIST_ACK = LeadResultConsumer(0)
        val ERROR_LOG = LeadResultConsumer(1)
        val BOOL_ACK_A = LeadResultConsumer(2)
        val BOOL_ACK_B = LeadResultConsumer(3)
        val BOOL_ACK_C = LeadResultConsumer(4)
        val LICENSE_ACK = LeadResultConsumer(5)
        val LIST_ACK_B = LeadResultConsumer(6)
        val ERROR_LOG_B = LeadResultConsumer(7)
        val BOOL_ACK_D = LeadResultConsumer(8)
        val BOOL_ACK_E = LeadResultConsumer(9)
        val BOOL_ACK_F = LeadResultConsumer(10)
        val BOOL_ACK_G = LeadResultConsumer(11)
        val LIST_ACK_C = LeadResultConsumer(12)
        val ERROR_LOG_C = LeadResultConsumer(13)
        val BOOL_ACK_H = LeadResultConsumer(14)
        val BOOL_ACK_I = LeadResultConsumer(15)
        val BOOL_ACK_J = LeadResultConsumer(16)
        val LICENSE_ACK_B = LeadResultConsumer(17)
        val LIST_ACK_D = LeadResultConsumer(18)
        val ERROR_LOG_D = LeadResultConsumer(19)
        val BOOL_ACK_K = LeadResultConsumer(20)
        val BOOL_ACK_L = LeadResultConsumer(21)
        val BOOL_ACK_M = LeadResultConsumer(22)
        val LICENSE_ACK_C = LeadResultConsumer(23)
        val LIST_ACK_E = LeadResultConsumer(24)
        val ERROR_LOG_E = LeadResultConsumer(25)
        val ERROR_MESSAGE_LOG = LeadResultConsumer(26)
        val STRING_ACK = LeadResultConsumer(27)
        val ERROR_LOG_F = LeadResultConsumer(28)
        val LEAD_ACK = LeadResultConsumer(29)
    }

    /**
     * Each branch only checks the value's type before logging. A value of the wrong type throws
     * ClassCastException, which reaches the stream as an error when this runs inside doOnNext or
     * doOnError.
     */
    override fun accept(it: Any) {
        when (operation) {
            0, 6, 12, 18, 24 -> {
                it as List<*>
                DebugLogger.log()
            }
            1, 7, 13, 19, 25, 28 -> {
                it as Throwable
                DebugLogger.log()
            }
            2, 3, 4, 8, 9, 10, 11, 14, 15, 16, 20, 21, 22 -> {
                it as Boolean
                DebugLogger.log()
            }
            5, 17, 23 -> {
                it as u0_2
                DebugLogger.log()
            }
            // Reads the Throwable's message, which may be null.
            26 -> {
                (it as Throwable).message
                DebugLogger.log()
            }
            27 -> {
                it as String
                DebugLogger.log()
            }
            else -> {
                it as LeadEntity
                DebugLogger.log()
            }
        }
    }
}
