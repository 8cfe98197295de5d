package com.velnevio.mydefaultpname.janus

import com.velnevio.mydefaultpname.account.AccountDetails

/** Loads the account of the loaded event: its stored details and the LMS account for it. */
class AccountLoader(val storage: AccountStorage, val preferences: AccountPreferences) {

    /** The event's LMS account: where its sign-in page is and how long a session lasts (seconds). */
    class UserAccount(val serverUrl: String, private val sessionTimeout: Int?) {
        /** The LMS sign-in page on the event's server. */
        fun url(): String = serverUrl.trimEnd('/') + "/lms/login"

        fun getSessionTimeout(): Int? = sessionTimeout
    }

    /** What [load] found; either part is null when nothing is stored for it. */
    class LoadedAccount(val accountDetails: AccountDetails?, val userAccount: UserAccount?)

    /** Reads the loaded event's account; with no loaded event or stored app both parts are null. */
    fun load(): LoadedAccount {
        val eventId = preferences.loadedEventId ?: return LoadedAccount(null, null)
        val server = storage.findApp(eventId)?.serverUrl
        val user = if (server.isNullOrEmpty()) null else UserAccount(server, preferences.sessionTimeout)
        return LoadedAccount(storage.findAccount(eventId), user)
    }
}
