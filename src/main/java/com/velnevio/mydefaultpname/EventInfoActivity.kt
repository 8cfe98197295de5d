package com.velnevio.mydefaultpname

import com.velnevio.mydefaultpname.base.BaseActivity

/** The screen about the loaded event, from which its documents are opened or downloaded. */
class EventInfoActivity : BaseActivity()
