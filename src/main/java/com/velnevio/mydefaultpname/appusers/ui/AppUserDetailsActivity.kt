package com.velnevio.mydefaultpname.appusers.ui

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.background.BackgroundTask
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.base.BaseActivity
import io.getstream.chat.android.client.ChatClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.DebugLogger

/**
 * Shows one app user (the "appUser" extra): name, position, organisation and city. When the user
 * has a chat name and chat is set up, the chat button opens the chat with them once they are known
 * to chat (BackgroundTask 2), else tells that chat data is updating.
 */
class AppUserDetailsActivity : BaseActivity() {
    @JvmField
    var appUser: AppUser? = null

    /** The progress dialog on screen, if any. */
    var progressDialog: ProgressDialog? = null

    private var chatCheck: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        appUser = intent?.getSerializableExtra("appUser") as? AppUser
        super.onCreate(savedInstanceState)
        val user = appUser ?: return finish()
        setContentView(R.layout.activity_app_user_details)
        title = listOfNotNull(user.firstName, user.lastName).joinToString(" ")
        findViewById<TextView>(R.id.app_user_name).text = title
        findViewById<TextView>(R.id.app_user_position).text = user.position
        findViewById<TextView>(R.id.app_user_organization).text = user.organization
        findViewById<TextView>(R.id.app_user_city).text = user.city
        val chat = findViewById<Button>(R.id.app_user_chat)
        chat.visibility = if (!user.chatUserName.isNullOrEmpty() && ChatClient.isInitialized) View.VISIBLE else View.GONE
        chat.setOnClickListener {
            chatCheck?.dispose()
            chatCheck = Single.fromCallable<Any> { BackgroundTask(this, 2).call()!! }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EventConsumer(this, 0)) { DebugLogger.logError() }
        }
    }

    /** Shows an indeterminate progress dialog (replacing one already shown). */
    fun showProgressDialog(title: String?, message: String?) {
        progressDialog?.dismiss()
        progressDialog = ProgressDialog.show(this, title, message, true)
    }

    override fun onDestroy() {
        chatCheck?.dispose()
        progressDialog?.dismiss()
        super.onDestroy()
    }
}
