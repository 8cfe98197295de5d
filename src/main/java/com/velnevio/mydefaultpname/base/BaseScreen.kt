package com.velnevio.mydefaultpname.base

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.velnevio.microscopy.R

/** Base of the app's fragment screens. */
abstract class BaseScreen : Fragment() {
    /** A permission the screen asked for was refused: tells the user it is needed. */
    open fun onPermissionDenied() {
        val context = context ?: return
        Toast.makeText(context, R.string.permission_required, Toast.LENGTH_LONG).show()
    }
}
