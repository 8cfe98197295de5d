package com.velnevio.mydefaultpname.presentations

import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * The screen listing presentations by the menu's search option (extra "searchOption") and filters, opened from the menu screen (MenuActivity). The first commit does
 * not hold it: it is declared so the menu's rows open it.
 */
class PresentationSearchActivity : BaseActivity()
