package com.velnevio.mydefaultpname.meeting

import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * The screen listing the account's own schedule (My Plan), opened from the menu screen (MenuActivity). The first commit does
 * not hold it: it is declared so the menu's rows open it.
 */
class MyScheduleSearchActivity : BaseActivity()
