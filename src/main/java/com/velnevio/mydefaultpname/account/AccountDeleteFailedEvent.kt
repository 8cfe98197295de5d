package com.velnevio.mydefaultpname.account

/** Bus event: the account deletion request got an empty answer. */
class AccountDeleteFailedEvent
