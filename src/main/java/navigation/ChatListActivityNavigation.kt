package navigation

import app.actions2.DispatchAction
import io.reactivex.rxjava3.functions.Action

/** A chat-list navigation run later (after a timer): runs the DispatchAction of the same kind. */
class ChatListActivityNavigation(val kind: Int, val first: Any?, val second: Any?) : Action {
    override fun run() {
        DispatchAction(kind, first, second).run()
    }
}
