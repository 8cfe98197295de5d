package yb

import com.velnevio.mydefaultpname.chat.ChatSupport
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

/** Dates of the chat list. */
object d_2 {
    /** The time for a date of today, the short date otherwise; null for no date. */
    @JvmStatic
    fun b(date: Date?): String? {
        if (date == null) return null
        val then = Calendar.getInstance().apply { time = date }
        val now = Calendar.getInstance()
        val today = then.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
            then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
        return if (today) ChatSupport.formatTime(date) else DateFormat.getDateInstance(DateFormat.SHORT).format(date)
    }
}
