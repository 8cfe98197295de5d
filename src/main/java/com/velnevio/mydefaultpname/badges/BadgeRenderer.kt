package com.velnevio.mydefaultpname.badges

/** Puts a list of badges (or the empty state) on the screen. */
interface BadgeRenderer {
    fun render()
}
