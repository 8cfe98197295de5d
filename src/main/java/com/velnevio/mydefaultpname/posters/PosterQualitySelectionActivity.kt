package com.velnevio.mydefaultpname.posters

import com.velnevio.mydefaultpname.base.BaseActivity

/** First-run screen where the attendee picks the poster image quality. */
class PosterQualitySelectionActivity : BaseActivity()
