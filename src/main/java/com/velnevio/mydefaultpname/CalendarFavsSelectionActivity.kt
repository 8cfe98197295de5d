package com.velnevio.mydefaultpname

import com.velnevio.mydefaultpname.base.BaseActivity

/** First-run screen where the attendee chooses whether favourites go to the device calendar (AppUtils.getNextActivityIntent opens it while the calendar option is unset). */
class CalendarFavsSelectionActivity : BaseActivity()
