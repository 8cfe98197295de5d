package com.google.common.base

/** Turns a value into another. */
interface g_2 {
    fun apply(value: Any?): Any?
}
