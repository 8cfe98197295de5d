package com.velnevio.mydefaultpname.base

import android.widget.Toast
import com.velnevio.microscopy.R

/** A screen whose content can be loaded again on request. */
abstract class BaseScreen : BaseActivity() {
    abstract fun refresh()

    /** A permission the screen asked for was refused: tells the user it is needed. */
    open fun onPermissionDenied() {
        Toast.makeText(this, R.string.permission_required, Toast.LENGTH_LONG).show()
    }
}
