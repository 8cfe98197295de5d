package app.home

import android.view.View
import android.widget.LinearLayout
import app.nav.Navigator
import com.velnevio.mydefaultpname.messages.MessageData

/** Opens the messages screen from a home message row. */
class MessageClickHandler(private val list: LinearLayout, private val message: MessageData) : View.OnClickListener {
    override fun onClick(v: View) {
        Navigator.openMessages(list.context)
    }
}
