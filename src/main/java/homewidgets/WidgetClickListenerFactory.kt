package homewidgets

import android.view.View
import com.velnevio.mydefaultpname.home.HomeScreenWidget

/** Makes the click listener of a home tile. */
interface WidgetClickListenerFactory {
    fun createClickListener(widget: HomeScreenWidget): View.OnClickListener
}
