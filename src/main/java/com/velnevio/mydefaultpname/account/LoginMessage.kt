package com.velnevio.mydefaultpname.account

/** A message shown to the user after a login attempt (title and body). */
class LoginMessage(@JvmField val title: String?, @JvmField val message: String?)
