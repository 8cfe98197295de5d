package com.velnevio.mydefaultpname.account

/** Bus event: the account was refreshed and holds no lock data (chat tokens may be fetched). */
class ChatTokenMapper

/** Bus event: the account refresh request failed. */
class MessagesClickListener

/** The five "@@@"-separated parts of an account's lock data. */
class ConfigMapper {
    @JvmField
    var parts: Array<String> = emptyArray()
}

/** Bus event: the refreshed account carries lock data for the event accountEventID. */
class AccountLockDataEvent(@JvmField val lockData: ConfigMapper, @JvmField val accountEventID: String?)
