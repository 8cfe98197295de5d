package com.velnevio.mydefaultpname.presenters.ui

import android.app.Activity
import android.os.Bundle
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.presenters.Presenter
import com.velnevio.mydefaultpname.presenters.PresenterDao
import com.velnevio.mydefaultpname.presenters.PresenterData

/** The details of one presenter, given by id in extra "presenterId"; closes when it is not stored. */
class PresenterDetailsActivity : Activity() {
    lateinit var presenter: Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val conference = EventScribeApplication.getConference()
        val presenterId = intent.getStringExtra("presenterId")
        val data = presenterId?.let {
            PresenterDao(this, conference).k(mapOf("presenterID" to it)) as PresenterData?
        }
        if (data == null) {
            finish()
            return
        }
        presenter = Presenter(data, conference)
        title = listOfNotNull(data.fn, data.ln).joinToString(" ")
    }
}
