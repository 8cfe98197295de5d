package app.media

import android.app.Activity
import android.view.View
import app.nav.Navigator

/**
 * Click handlers picked by kind. Kind 18 opens the link a social-strip icon carries as its tag.
 */
class MultiRoleDispatcher(@JvmField val activity: Activity, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            18 -> (view.tag as? String)?.takeIf { it.isNotEmpty() }?.let { Navigator.openWebLink(activity, it) }
            else -> throw UnsupportedOperationException("MultiRoleDispatcher kind $kind")
        }
    }
}
