package com.velnevio.mydefaultpname

import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * The screen listing presentation thumbnails, opened from the menu screen (MenuActivity). The first commit does
 * not hold it: it is declared so the menu's rows open it.
 */
class ThumbnailSearchActivity : BaseActivity()
