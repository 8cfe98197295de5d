package com.velnevio.mydefaultpname.presentations

import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * The screen listing presentations by the menu's search option (extra "searchOption") and filters, opened from the menu screen (MenuActivity).
 */
class PresentationSearchActivity : BaseActivity()
