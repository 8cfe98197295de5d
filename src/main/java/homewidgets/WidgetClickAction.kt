package homewidgets

import android.view.View
import com.velnevio.mydefaultpname.home.HomeScreenWidget
import io.getstream.chat.android.offline.repository.domain.syncState.internal.b_2

/** Opens a tapped home tile through the home screen's tile handler. */
class WidgetClickAction(private val handler: b_2, private val widget: HomeScreenWidget) : View.OnClickListener {
    override fun onClick(v: View) {
        handler.openWidget(widget)
    }
}
