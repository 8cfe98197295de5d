package com.velnevio.mydefaultpname.base

/** A screen whose content can be loaded again on request. */
abstract class BaseScreen : BaseActivity() {
    abstract fun refresh()
}
