package com.velnevio.mydefaultpname.posters.speakers.ui

import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * The screen listing the poster presenters, opened from the menu screen (MenuActivity). The first commit does
 * not hold it: it is declared so the menu's rows open it.
 */
class BrowsePosterSpeakers : BaseActivity()
