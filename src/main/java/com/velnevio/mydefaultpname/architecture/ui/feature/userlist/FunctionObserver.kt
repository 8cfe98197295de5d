/*
 * Wraps a Kotlin lambda as a LiveData Observer whose equality comes from the wrapped lambda, so
 * two wrappers of one lambda match.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.userlist

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T : Any>(private val callback: (v:T) -> Unit) : Observer<T>,FunctionAdapter{
    override fun onChanged(value: T) {
        return callback.invoke(value)
    }

    override fun equals(other: Any?): Boolean {

        return if((other is Observer<*>)&&(other is FunctionAdapter))this.callback == other.functionDelegate else false
    }

    override fun getFunctionDelegate(): Function<*> = callback

    /**
     * Hashes the same callback that equals compares, so equal wrappers also hash alike.
     */
    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
