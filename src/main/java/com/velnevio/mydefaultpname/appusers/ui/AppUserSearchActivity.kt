package com.velnevio.mydefaultpname.appusers.ui

import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * The screen listing the event's app users, opened from the menu screen (MenuActivity). The first commit does
 * not hold it: it is declared so the menu's rows open it.
 */
class AppUserSearchActivity : BaseActivity()
