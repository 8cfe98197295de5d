package com.velnevio.mydefaultpname

import com.velnevio.mydefaultpname.base.BaseActivity

/** First-run screen where the attendee picks the slide download quality (opened while the retina-slides option is unset). */
class SlideQualityActivity : BaseActivity()
