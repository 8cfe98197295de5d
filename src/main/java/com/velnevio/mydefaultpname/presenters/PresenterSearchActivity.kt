package com.velnevio.mydefaultpname.presenters

import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * The screen listing the presenters, opened from the menu screen (MenuActivity). The first commit does
 * not hold it: it is declared so the menu's rows open it.
 */
class PresenterSearchActivity : BaseActivity()
