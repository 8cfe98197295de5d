package com.velnevio.mydefaultpname.account

import com.velnevio.mydefaultpname.base.BaseActivity

/** First-run registration screen for the attendee's first name, last name and e-mail. */
class BasicProfileActivity : BaseActivity()
