package com.velnevio.mydefaultpname.actionbar.fragments

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Headless retained fragment (tag "asyncFragment") that runs the settings screen's network test
 * (FragmentAsyncTask 0) and reports to the screen it is attached to ([callbacks]).
 */
class ConfigMapper : Fragment() {
    /** The screen the test reports to; null while detached. */
    @JvmField
    var callbacks: Any? = null

    /** Whether a test is running (set in onPreExecute, cleared when it ends or is cancelled). */
    @JvmField
    var running = false

    private var task: FragmentAsyncTask? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    /** Starts the network test unless one is running. */
    fun start() {
        if (!running) {
            task = FragmentAsyncTask(this, 0).also { it.execute() }
        }
    }

    fun cancel() {
        task?.cancel(false)
    }
}
