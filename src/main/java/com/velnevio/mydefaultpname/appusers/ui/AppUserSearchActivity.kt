package com.velnevio.mydefaultpname.appusers.ui

import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * The screen listing the event's app users, opened from the menu screen (MenuActivity).
 */
class AppUserSearchActivity : BaseActivity()
