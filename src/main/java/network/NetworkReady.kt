package network

import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.mydefaultpname.EventScribeApplication
import io.reactivex.rxjava3.core.Completable
import java.io.IOException

/** Completes when the device has a network connection; fails otherwise. */
object NetworkReady {
    @JvmStatic
    fun check(): Completable = Completable.fromAction {
        if (!l_2.w(EventScribeApplication.appContext)) throw IOException("No network connection")
    }
}
