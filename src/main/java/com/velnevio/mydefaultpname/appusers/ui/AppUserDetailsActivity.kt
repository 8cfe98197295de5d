package com.velnevio.mydefaultpname.appusers.ui

import android.app.ProgressDialog
import android.os.Bundle
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.base.BaseActivity

/** Shows one app user; the user is passed in the "appUser" extra. */
class AppUserDetailsActivity : BaseActivity() {
    @JvmField
    var appUser: AppUser? = null

    /** The progress dialog on screen, if any. */
    var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        appUser = intent?.getSerializableExtra("appUser") as? AppUser
        super.onCreate(savedInstanceState)
    }

    /** Shows an indeterminate progress dialog (replacing one already shown). */
    fun showProgressDialog(title: String?, message: String?) {
        progressDialog?.dismiss()
        progressDialog = ProgressDialog.show(this, title, message, true)
    }

    override fun onDestroy() {
        progressDialog?.dismiss()
        super.onDestroy()
    }
}
