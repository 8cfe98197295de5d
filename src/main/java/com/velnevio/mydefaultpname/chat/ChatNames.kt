/*
 * Gives AndroidX and library members short internal aliases that the chat screens call. Each alias
 * forwards to the named member with the same arguments and result and adds no checks of its own.
 */
package com.velnevio.mydefaultpname.chat

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.velnevio.mydefaultpname.base.BaseActivity
import kotlin.reflect.KClass

// Library and core members under the names the chat screens call them by.

internal fun BaseActivity.bindContentView(layoutId: Int) = setContentLayout(layoutId)

internal fun AppCompatActivity.x(): ActionBar? = supportActionBar

internal fun AppCompatActivity.A(toolbar: Toolbar?) = setSupportActionBar(toolbar)

internal fun ActionBar.p(showHomeAsUp: Boolean) = setDisplayHomeAsUpEnabled(showHomeAsUp)

/**
 * Takes no argument and always enables the home button.
 */
internal fun ActionBar.s() = setHomeButtonEnabled(true)

internal fun ComponentActivity.a(): OnBackPressedDispatcher = onBackPressedDispatcher

/**
 * The callback is tied to the owner's lifecycle and is removed when that owner is destroyed.
 */
internal fun OnBackPressedDispatcher.a(owner: LifecycleOwner, callback: OnBackPressedCallback) = addCallback(owner, callback)

/**
 * The KClass is turned into its Java class; the same key returns the same ViewModel from the
 * provider's store.
 */
internal fun <T : ViewModel> ViewModelProvider.v(key: String, modelClass: KClass<T>): T = get(key, modelClass.java)

internal fun <T> LiveData<T>.e(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)

/**
 * setValue must run on the main thread, or LiveData throws.
 */
internal fun <T> MutableLiveData<T>.k(value: T) = setValue(value)

/**
 * Null when no adapter has been set.
 */
internal val RecyclerView.u: RecyclerView.Adapter<*>? get() = adapter

internal fun RecyclerView.m0(layoutManager: RecyclerView.LayoutManager?) = setLayoutManager(layoutManager)

internal fun RecyclerView.k0(adapter: RecyclerView.Adapter<*>?) = setAdapter(adapter)

internal fun RecyclerView.i(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)

/**
 * The commit callback runs once the list is committed; a null list clears the rows.
 */
internal fun <T> AsyncListDiffer<T>.b(list: List<T>?, commitCallback: Runnable?) = submitList(list, commitCallback)
