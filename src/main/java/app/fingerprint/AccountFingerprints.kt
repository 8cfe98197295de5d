package app.fingerprint

import android.util.Base64
import com.velnevio.mydefaultpname.account.AccountDetails

/**
 * The account fingerprint put in ARS links (afp=): the account id and key, "|"-joined,
 * Base64-encoded without line breaks; empty without an account. (Format is a guess from use.)
 */
object AccountFingerprints {
    @JvmStatic
    fun getAccountFingerPrint(account: AccountDetails?): String {
        if (account == null) return ""
        val raw = (account.accountID ?: "") + "|" + (account.accountKey ?: "")
        return Base64.encodeToString(raw.toByteArray(), Base64.NO_WRAP)
    }
}
