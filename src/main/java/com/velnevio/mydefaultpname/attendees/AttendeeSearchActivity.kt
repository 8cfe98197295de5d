package com.velnevio.mydefaultpname.attendees

import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * The screen listing the event's attendees, opened from the menu screen (MenuActivity).
 */
class AttendeeSearchActivity : BaseActivity()
