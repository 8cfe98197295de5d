package app.actions

import android.content.Context
import app.menu.MenuActionListener
import com.velnevio.mydefaultpname.account.AccountDetails

/**
 * A keyed button of a screen: key is its action ("127" opens LMS, others go to listener), or, for
 * a lead link without a listener, the url prefix the lead identity is appended to.
 */
class PresentationDataCompanion(
    val context: Context,
    val key: String,
    val listener: MenuActionListener?,
    val account: AccountDetails
)
