/*
 * Dispatches gesture callbacks to one of several targets, picked by the numeric kind passed in
 * with a single untyped target. Each override casts target to the type its kind expects, so a kind
 * that does not match the target throws ClassCastException. Kind 0 maps scrolls to the
 * ContactIndexFragment side index through static offsets shared by every instance. Kind 1 handles
 * pan and double-tap on MultiTouchImageView, 2 handles taps on VideoView, 3 and 5 handle long
 * presses, and 4 opens a delete dialog for the tapped chat. Kinds without a branch fall back to
 * the SimpleOnGestureListener defaults.
 */
package com.velnevio.mydefaultpname.actionbar.fragments

import android.app.AlertDialog
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.SectionIndexer

import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.chat.ChatListItem
import com.velnevio.mydefaultpname.chat.DeleteChannelClickListener
import com.twitter.sdk.android.tweetui.internal.MultiTouchImageView
import com.twitter.sdk.android.tweetui.internal.VideoView

import app.dialogs.ClickHandler
import touch.TouchTarget
import chatswipe.ChatManager
import chatswipe.ChatSelectionItem
import longpress.WeakClickHolder

class MultiGestureListener(val target: Any, val kind: Int) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onLongPress(e: MotionEvent) {
        when (kind) {
            5 -> {
                val holder = target as WeakClickHolder
                holder.longClickListener?.let {
                    // The cast to View? lets a null from viewRef.get() reach the listener.
                    it.onLongClick(holder.viewRef.get() as View?)
                }
            }
            3 -> {
                val target = target as TouchTarget
                // With no listener set, the long press is dropped and super is not called.
                target.longClickListener?.let { l ->
                    l.onLongClick(target.view)
                }
            }
            else -> super.onLongPress(e)
        }
    }
    
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return when (kind) {
            3 -> {
                // The cast throws for a wrong target type, and returning false leaves the fling
                // unconsumed.
                target as TouchTarget
                false
            }
            else -> super.onFling(e1, e2, velocityX, velocityY)
        }
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        when (kind) {
            0 -> {
                // this is for the indexer
                ContactIndexFragment.sideIndexX -= distanceX
                // These static fields add up the negated scroll distances, so they follow the
                // finger from their starting values and are shared by all fragments.
                ContactIndexFragment.sideIndexY -= distanceY
        
                // Negative positions are ignored, so no section is selected while the finger is
                // above or left of the start.
                if (ContactIndexFragment.sideIndexX >= 0 && ContactIndexFragment.sideIndexY >= 0) {
                    val contactIndexFragment = target as ContactIndexFragment

                    val sideIndex = contactIndexFragment.findViewInLayout(R.id.sideIndex) as LinearLayout
                    // Each index entry gets an equal slice of the height: 520 px over 26 entries
                    // gives 20 px, so sideIndexY 45 maps to entry 2.
                    val indexHeight = sideIndex.height.toDouble() / contactIndexFragment.indexItemCount
                    val itemIndex = (ContactIndexFragment.sideIndexY / indexHeight).toInt()

                    // Entries past the adapter's section count are ignored.
                    if (itemIndex < (contactIndexFragment.getIndexAdapter() as SectionIndexer).sections.size) {
                        contactIndexFragment.getContactList().setSelection((contactIndexFragment.getIndexAdapter() as SectionIndexer).getPositionForSection(itemIndex))
                    }
                }
            }
            1 -> {
                // this is for images
                val target = target as MultiTouchImageView
                // GestureDetector reports distance as old minus new position, so a finger moving
                // right gives a negative distanceX and needs negating.
                target.h.postTranslate(-distanceX, -distanceY)
                target.c()

                // When o is set and b has nothing in progress, the parent may intercept touches
                // again.
                if (target.o && !target.b.isInProgress) {
                    // Get a handle on the parent container
                    val parent = target.parent
                    if (parent != null) parent.requestDisallowInterceptTouchEvent(false)
                }
                // Returning true consumes the scroll so the default handling does not run.
                return true
            }
        }
        return super.onScroll(e1, e2, distanceX, distanceY)
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        when (kind) {
            1 -> {
                val target = target as MultiTouchImageView
                // The current b() is passed with a target of 1f when above 1f, otherwise 2f, plus
                // the tap point: b() 1.5 passes 1f, and b() 1.0 passes 2f.
                if (target.b() > 1f) {
                    target.a(target.b(), 1f, e.x, e.y)
                } else {
                    target.a(target.b(), 2f, e.x, e.y)
                }
                return true
            }
        }
        return super.onDoubleTap(e)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        when (kind) {
            2 -> {
                val videoView = target as VideoView
                // Nothing happens unless b() is true and t is non-null, and false is returned
                // either way so the tap is not consumed.
                if (videoView.b()) {
                    videoView.t?.let {
                        if (it.visibility == View.VISIBLE) {
                            it.a()
                        } else {
                            it.c()
                        }
                    }
                }
                return false
            }
        }
        return super.onSingleTapUp(e)
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        when (kind) {
            4 -> {
                val chatManager = target as ChatManager
                // The first item whose bounds contain the tap wins, and the loop stops, so
                // overlapping bounds resolve by list order.
                for (item in chatManager.items as ArrayList<ChatSelectionItem>) {
                    val bounds = item.bounds
                    if (bounds != null && bounds.contains(e.x, e.y)) {
                        val chatItem: ChatListItem = item.data
                        val activity = chatItem.activity
                        val builder = AlertDialog.Builder(activity)
                        // The positive button hands the chat's channel and adapter position to
                        // DeleteChannelClickListener.
                        builder.setTitle(R.string.string_delete_chats_title).setPositiveButton(
                                R.string.string_delete, DeleteChannelClickListener(activity, chatItem.channel, item.adapterPosition))
                                .setNegativeButton(android.R.string.cancel, ClickHandler(activity, 4)).show().window?.addFlags(4)
                        break
                    }
                }
                // True is returned even when no item was hit.
                return true
            }
        }
        return super.onSingleTapConfirmed(e)
    }
}
