package com.velnevio.mydefaultpname.sessions

import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * The screen listing presentations by super session, opened from the menu screen (MenuActivity).
 */
class SuperSessionBrowseByDateWithFilterActivity : BaseActivity()
