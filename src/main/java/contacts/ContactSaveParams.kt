package contacts

import android.content.Context

/** What saving a contact avatar needs: the [context] whose resources make the drawable. */
class ContactSaveParams {
    @JvmField
    var context: Context? = null
}
