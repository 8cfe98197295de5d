package com.velnevio.mydefaultpname.presenters.ui

import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * The screen listing the presentation speakers (speaker bios), opened from the menu screen (MenuActivity). The first commit does
 * not hold it: it is declared so the menu's rows open it.
 */
class BrowsePresentationSpeakersActivity : BaseActivity()
