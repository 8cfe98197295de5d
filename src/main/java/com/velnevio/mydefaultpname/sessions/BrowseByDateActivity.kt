package com.velnevio.mydefaultpname.sessions

import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * The screen listing presentations by day, opened from the menu screen (MenuActivity).
 */
class BrowseByDateActivity : BaseActivity()
