/*
 * Runs one of two unrelated actions, recorded in mode by the constructor used: the BottomAppBar
 * constructor sets 0 and the other sets 1. Fields the chosen mode does not use stay null or false,
 * and offsetX carries the reason argument in mode 1.
 */
package app.work

import androidx.appcompat.widget.ActionMenuView
import androidx.work.Logger
import com.google.android.material.bottomappbar.BottomAppBar
import o4.e_2
import o4.k_2

/**
 * Either stops the work of a token or moves the action menu of a [BottomAppBar].
 */

class StopWorkRunnable : Runnable {

    private val token : k_2?
    private val processor : e_2?
    private val needsReschedule : Boolean

    companion object {
        private val KEY = "StopWorkRunnable"
    }

    private val bottomAppBar : BottomAppBar?
    private val childView : ActionMenuView?
    private val offsetX : Int
    private val animated : Boolean
    /**
     * Only 0 and 1 are ever assigned.
     */
    private val mode : Int
    constructor(processor: e_2, token: k_2, needsReschedule: Boolean, reason: Int) {
        this.mode = 1
        bottomAppBar = null
        childView = null
        animated = false
        this.processor = processor
        this.token = token
        this.needsReschedule = needsReschedule
        this.offsetX = reason
    }

    constructor(bottomAppBar: BottomAppBar, childView: ActionMenuView, offsetX: Int, animate: Boolean) {
        this.processor = null
        this.token = null
        this.needsReschedule = false
        this.mode = 0
        this.bottomAppBar = bottomAppBar
        this.childView = childView
        this.offsetX = offsetX
        this.animated = animate
    }



    override fun run() {
        if(mode == 0) {
            // The value from b becomes the menu's translationX. The !! assertions hold because
            // mode 0 is set only by the constructor that also sets both views.
            val dx = bottomAppBar!!.b(childView!!, offsetX, animated)
            childView.translationX = dx.toFloat()
            return
        }
        val stopped: Boolean
        if(this.needsReschedule) {
            val processor = this.processor!!
            val workSpecId = this.token!!.a.a
            // processor.b runs under the lock on processor.k, and its result goes to e_2.e after
            // the lock is released.
            val wrapper = synchronized(processor.k) {
                processor.b(workSpecId)
            }
            stopped = e_2.e(workSpecId, wrapper, this.offsetX)
        } else {
            stopped = this.processor!!.l(this.token!!, this.offsetX)
        }
        // Logs the flag from either path together with the token's a.a value.
        Logger.get().a(Logger.tagWithPrefix(KEY), "StopWorkRunnable for ${this.token!!.a.a}; Processor.stopWork = $stopped")
    }
}
