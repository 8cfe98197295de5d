package com.velnevio.mydefaultpname.account



/** The answer to a successful login: the account that signed in. */
class LoginResult(@JvmField val account: AccountDetails?)
