package com.velnevio.mydefaultpname.meeting

import com.velnevio.mydefaultpname.base.BaseActivity

/** The screen of one meeting, which can be added to the device calendar. */
class MeetingActivity : BaseActivity()
