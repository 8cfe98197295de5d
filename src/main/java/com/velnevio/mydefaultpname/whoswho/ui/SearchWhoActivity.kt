package com.velnevio.mydefaultpname.whoswho.ui

import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * The screen listing the who's who, opened from the menu screen (MenuActivity).
 */
class SearchWhoActivity : BaseActivity()
