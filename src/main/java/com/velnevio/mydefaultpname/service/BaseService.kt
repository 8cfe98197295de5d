package com.velnevio.mydefaultpname.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** Base of the app's started services, which nothing binds to. */
abstract class BaseService : Service() {
    override fun onBind(intent: Intent): IBinder? = null
}
