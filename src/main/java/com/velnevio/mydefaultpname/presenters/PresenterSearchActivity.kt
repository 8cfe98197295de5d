package com.velnevio.mydefaultpname.presenters

import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * The screen listing the presenters, opened from the menu screen (MenuActivity).
 */
class PresenterSearchActivity : BaseActivity()
