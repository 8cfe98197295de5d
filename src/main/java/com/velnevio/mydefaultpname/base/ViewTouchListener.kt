package com.velnevio.mydefaultpname.base

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.dispatch3.MultiDispatcher

/**
 * Pinch-zoom and drag on a view: each two-finger move zooms by the change in finger distance about
 * their midpoint and moves by the midpoint's travel; a one-finger move drags. The zoom itself is
 * done by [target]'s zoomAndTranslate. [kind] names the screen that uses it.
 */
class ViewTouchListener(private val target: MultiDispatcher, private val kind: Int) : View.OnTouchListener {
    private var lastX = 0f
    private var lastY = 0f
    private var lastDistance = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val pointers = event.pointerCount
        val x = if (pointers > 1) (event.getX(0) + event.getX(1)) / 2 else event.x
        val y = if (pointers > 1) (event.getY(0) + event.getY(1)) / 2 else event.y
        val distance = if (pointers > 1) Math.hypot((event.getX(0) - event.getX(1)).toDouble(), (event.getY(0) - event.getY(1)).toDouble()).toFloat() else 0f
        when (event.actionMasked) {
            MotionEvent.ACTION_POINTER_UP -> {
                val up = event.actionIndex
                val a = if (up == 0) 1 else 0
                val b = if (up <= 1) 2 else 1
                lastX = if (pointers > 2) (event.getX(a) + event.getX(b)) / 2 else event.getX(a)
                lastY = if (pointers > 2) (event.getY(a) + event.getY(b)) / 2 else event.getY(a)
                lastDistance = if (pointers > 2) Math.hypot((event.getX(a) - event.getX(b)).toDouble(), (event.getY(a) - event.getY(b)).toDouble()).toFloat() else 0f
            }
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                lastX = x
                lastY = y
                lastDistance = distance
            }
            MotionEvent.ACTION_MOVE -> {
                val zoom = if (pointers > 1 && lastDistance > 0f && distance > 0f) distance / lastDistance else 1f
                target.zoomAndTranslate(zoom, x, y, x - lastX, y - lastY)
                lastX = x
                lastY = y
                lastDistance = distance
            }
        }
        return true
    }
}
