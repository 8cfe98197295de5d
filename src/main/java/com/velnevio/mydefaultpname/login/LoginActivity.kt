/*
 * Shows the sign-in form and waits on the default EventBus for the config of the signed-in event.
 * onCreate wires the three buttons and registers for events, and onDestroy unregisters, so events
 * reach the screen only while it exists. onEvent then replaces this screen with the landing
 * screen.
 */
package com.velnevio.mydefaultpname.login

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import app.core.LandingNavigator
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.qrcodes.LoginScannerActivity
import events.ConfigLoadedEvent
import login.LoginFormHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The loaded event's sign-in screen: username and password (LoginFormHandler), or a login QR
 * code (LoginScannerActivity); a forgotten password is asked for (ForgotPasswordActivity). Once the signed-in event's config has downloaded, the event opens
 * where LandingNavigator says.
 */
class LoginActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        val username = findViewById<EditText>(R.id.login_username)
        val handler = LoginFormHandler(this, username, findViewById(R.id.login_password))
        // The hint is label 9 from the handler's labels, so it follows the event's configured
        // text.
        username.hint = handler.labels.getLabel(9)
        findViewById<android.view.View>(R.id.login_button).setOnClickListener(handler)
        findViewById<android.view.View>(R.id.login_scan_button).setOnClickListener {
            startActivity(Intent(this, LoginScannerActivity::class.java))
        }
        findViewById<android.view.View>(R.id.login_forgot_password).setOnClickListener {
            startActivity(Intent(this, ForgotPasswordActivity::class.java))
        }
        // Paired with the unregister in onDestroy; without it the bus would keep delivering to,
        // and holding, a destroyed activity.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * MAIN runs the handler on the UI thread whatever thread posted the event; finish removes
     * sign-in from the back stack, so back does not return to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ConfigLoadedEvent) {
        startActivity(LandingNavigator.createIntent(this))
        finish()
    }
}
