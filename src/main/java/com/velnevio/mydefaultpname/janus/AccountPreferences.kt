package com.velnevio.mydefaultpname.janus

import android.content.Context

/** The container-level sign-in settings: which user account is signed in. */
class AccountPreferences(context: Context) {

    private val preferences = context.getSharedPreferences("janusAccount", Context.MODE_PRIVATE)

    /** The id of the signed-in user account, or null when nobody is signed in. */
    fun signedInAccountId(): String? = preferences.getString("userAccountId", null)
}
