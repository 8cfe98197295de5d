package com.velnevio.mydefaultpname

import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * The screen listing presentation thumbnails, opened from the menu screen (MenuActivity).
 */
class ThumbnailSearchActivity : BaseActivity()
