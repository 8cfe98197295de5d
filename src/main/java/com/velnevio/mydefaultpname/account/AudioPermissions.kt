package com.velnevio.mydefaultpname.account

/** Bus event: the server answered the account deletion request with this title and message. */
class AudioPermissions(@JvmField val title: String, @JvmField val msg: String)
