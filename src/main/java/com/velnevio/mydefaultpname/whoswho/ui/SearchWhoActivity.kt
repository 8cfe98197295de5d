package com.velnevio.mydefaultpname.whoswho.ui

import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * The screen listing the who's who, opened from the menu screen (MenuActivity). The first commit does
 * not hold it: it is declared so the menu's rows open it.
 */
class SearchWhoActivity : BaseActivity()
