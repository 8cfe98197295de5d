package com.velnevio.mydefaultpname.posters.speakers.ui

import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * The screen listing the poster presenters, opened from the menu screen (MenuActivity).
 */
class BrowsePosterSpeakers : BaseActivity()
