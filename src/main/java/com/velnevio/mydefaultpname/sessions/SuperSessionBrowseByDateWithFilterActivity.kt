package com.velnevio.mydefaultpname.sessions

import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * The screen listing presentations by super session, opened from the menu screen (MenuActivity). The first commit does
 * not hold it: it is declared so the menu's rows open it.
 */
class SuperSessionBrowseByDateWithFilterActivity : BaseActivity()
