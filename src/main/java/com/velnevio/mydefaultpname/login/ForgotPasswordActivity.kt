package com.velnevio.mydefaultpname.login

import android.os.Bundle
import android.widget.EditText
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.base.BaseActivity
import login.SocialClickListener
import labels.LabelHelper

/** The sign-in screen's forgot-password form: the account of the typed email is sent by email. */
class ForgotPasswordActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        val send = SocialClickListener(this, getAppInfo(), LabelHelper(getConference().config?.labels),
            findViewById<EditText>(R.id.forgot_password_email), "email")
        findViewById<android.view.View>(R.id.forgot_password_send).setOnClickListener(send)
    }
}
