package app.home

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.home.HomeScreenGrid
import com.velnevio.mydefaultpname.home.HomeScreenWidget

/**
 * The home tile listing the event's latest messages: widget is its tile, config the grid it sits
 * in (image base URL), imageLoader loads the row icons and session gives the account.
 */
class MessagesWidget(
    @JvmField val widget: HomeScreenWidget,
    @JvmField val config: HomeScreenGrid,
    @JvmField val imageLoader: Any?,
    @JvmField val session: Conference
)
