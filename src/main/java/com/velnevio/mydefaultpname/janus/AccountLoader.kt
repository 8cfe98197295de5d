package com.velnevio.mydefaultpname.janus

/** The loaded sign-in state: the signed-in user account, or null. */
class AccountState(val userAccount: UserAccount?)

/** Loads the container-level user account: the stored record, when it is the one signed in. */
class AccountLoader(private val storage: AccountStorage, private val preferences: AccountPreferences) {

    fun load(): AccountState {
        val signedIn = preferences.signedInAccountId()
        val account = storage.read()
        return AccountState(if (signedIn != null && account != null && account.id == signedIn) account else null)
    }
}
