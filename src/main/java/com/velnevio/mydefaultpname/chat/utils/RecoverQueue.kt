package com.velnevio.mydefaultpname.chat.utils

import java.util.LinkedList

/**
 * Only add deduplicates; addFirst, push and addAll bypass the contains check.
 */
class RecoverQueue: LinkedList<Int>() {
    // Skips values that are already queued
    override fun add(element: Int): Boolean {
        return if (super.contains(element)) false else super.add(element)
    }
}
