package com.velnevio.mydefaultpname.meeting

import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * The screen listing the account's own schedule (My Plan), opened from the menu screen (MenuActivity).
 */
class MyScheduleSearchActivity : BaseActivity()
