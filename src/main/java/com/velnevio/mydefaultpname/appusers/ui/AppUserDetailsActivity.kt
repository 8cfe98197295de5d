package com.velnevio.mydefaultpname.appusers.ui

import android.os.Bundle
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.base.BaseActivity

/** Shows one app user; the user is passed in the "appUser" extra. */
class AppUserDetailsActivity : BaseActivity() {
    @JvmField
    var appUser: AppUser? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        appUser = intent?.getSerializableExtra("appUser") as? AppUser
        super.onCreate(savedInstanceState)
    }
}
