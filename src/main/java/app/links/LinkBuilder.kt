package app.links

import android.net.Uri
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.presentations.Presentation
import com.velnevio.mydefaultpname.presenters.Presenter
import contacts.PresenterContact

/**
 * A configured link with its placeholders filled in, URL-encoded: @@@@ACCOUNTID@@@@ and
 * @@@@ACCOUNTKEY@@@@ from the account, @@@@EVENTID@@@@ from the account's event, and
 * @@@@HARVESTERID@@@@ from the presentation or presenter the link belongs to (empty without one).
 */
class LinkBuilder private constructor(account: AccountDetails?, link: String?, harvesterId: String?) {

    constructor(account: AccountDetails?, link: String?) : this(account, link, null as String?)

    constructor(account: AccountDetails?, link: String?, presenter: Presenter) : this(account, link, presenter.getHarvesterId())

    constructor(account: AccountDetails?, presentation: Presentation, link: String?) : this(account, link, presentation.harvesterId)

    constructor(account: AccountDetails?, link: String?, contact: PresenterContact) : this(account, link, null as String?)

    /** The filled-in link; null for no link. */
    val url: String? = link
        ?.replace("@@@@ACCOUNTID@@@@", encode(account?.accountID))
        ?.replace("@@@@ACCOUNTKEY@@@@", encode(account?.accountKey))
        ?.replace("@@@@EVENTID@@@@", encode(account?.accountEventID))
        ?.replace("@@@@HARVESTERID@@@@", encode(harvesterId))

    private companion object {
        fun encode(value: String?): String = if (value == null) "" else Uri.encode(value)
    }
}
