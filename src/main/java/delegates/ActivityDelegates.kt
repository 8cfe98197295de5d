package delegates

import android.os.Bundle
import com.velnevio.mydefaultpname.base.BaseActivity

/** The registry of screen delegates, by id, that a DelegatedActivity shows. */
class ActivityDelegates private constructor() {

    /** Fills a DelegatedActivity. */
    fun interface Delegate {
        fun onCreate(activity: BaseActivity, savedInstanceState: Bundle?, startingOptions: Boolean)
    }

    private val delegates = HashMap<Int, Delegate>()

    init {
        // 6: the first-run registration form, in the event's create-account style.
        register(6) { activity, _, _ -> com.velnevio.mydefaultpname.account.BasicProfileActivity.showForm(activity) }
    }

    @Synchronized
    fun register(id: Int, delegate: Delegate) {
        delegates[id] = delegate
    }

    @Synchronized
    fun get(id: Int): Delegate? = delegates[id]

    companion object {
        @Volatile
        private var instance: ActivityDelegates? = null

        @JvmStatic
        fun getInstance(): ActivityDelegates =
            instance ?: synchronized(this) { instance ?: ActivityDelegates().also { instance = it } }
    }
}
