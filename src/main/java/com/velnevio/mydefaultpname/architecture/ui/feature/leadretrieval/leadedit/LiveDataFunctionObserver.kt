/*
 * Adapts a one-argument Kotlin lambda into an androidx Observer so it can be registered on
 * LiveData, and ties the observer's identity to the wrapped lambda. The constructor stores the
 * function as a Lambda. onChanged forwards each emitted value to it, and equals, hashCode and
 * getFunctionDelegate all expose that same stored function. The mode value is kept for the
 * object's whole life, but every branch in each method does the same work, so mode never changes
 * what the observer does.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit

class LiveDataFunctionObserver<TData : Any?>(
    private val mode: Int,
    function: Function1<TData, Unit>
) : androidx.lifecycle.Observer<TData>, kotlin.jvm.internal.FunctionAdapter {
    /**
     * Holds the caller's function typed as Lambda; it is the single source for invocation,
     * equality and hashing.
     */
    private val function: kotlin.jvm.internal.Lambda<*>

    init {
        // Every mode casts the same way, including 0, which falls to else; a function that is not
        // a Lambda subclass throws ClassCastException here, at construction.
        this.function = when (mode) {
            1 -> function as kotlin.jvm.internal.Lambda<*>
            2 -> function as kotlin.jvm.internal.Lambda<*>
            3 -> function as kotlin.jvm.internal.Lambda<*>
            4 -> function as kotlin.jvm.internal.Lambda<*>
            5 -> function as kotlin.jvm.internal.Lambda<*>
            6 -> function as kotlin.jvm.internal.Lambda<*>
            else -> function as kotlin.jvm.internal.Lambda<*>
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(body: TData) { 
        when (mode) {
            // The stored Lambda is cast back to Function1 and called with the emitted value, which
            // may be null since TData is nullable.
            0 -> (this.function as Function1<TData, Unit>).invoke(body)
            1 -> (this.function as Function1<TData, Unit>).invoke(body)
            2 -> (this.function as Function1<TData, Unit>).invoke(body)
            3 -> (this.function as Function1<TData, Unit>).invoke(body)
            4 -> (this.function as Function1<TData, Unit>).invoke(body)
            5 -> (this.function as Function1<TData, Unit>).invoke(body)
            else -> (this.function as Function1<TData, Unit>).invoke(body)
        }
    }

    override fun equals(other: Any?): Boolean =
        when (mode) {
            // Equal to any Observer that is also a FunctionAdapter whose delegate equals this
            // function, so two wrappers around one lambda instance compare equal.
            0 -> other is androidx.lifecycle.Observer<*> &&
                other is kotlin.jvm.internal.FunctionAdapter &&
                this.function == other.functionDelegate
            1 -> other is androidx.lifecycle.Observer<*> &&
                other is kotlin.jvm.internal.FunctionAdapter &&
                this.function == other.functionDelegate
            2 -> other is androidx.lifecycle.Observer<*> &&
                other is kotlin.jvm.internal.FunctionAdapter &&
                this.function == other.functionDelegate
            3 -> other is androidx.lifecycle.Observer<*> &&
                other is kotlin.jvm.internal.FunctionAdapter &&
                this.function == other.functionDelegate
            4 -> other is androidx.lifecycle.Observer<*> &&
                other is kotlin.jvm.internal.FunctionAdapter &&
                this.function == other.functionDelegate
            5 -> other is androidx.lifecycle.Observer<*> &&
                other is kotlin.jvm.internal.FunctionAdapter &&
                this.function == other.functionDelegate
            else -> other is androidx.lifecycle.Observer<*> &&
                other is kotlin.jvm.internal.FunctionAdapter &&
                this.function == other.functionDelegate
        }

    override fun getFunctionDelegate(): kotlin.Function<*> =
        when (mode) {
            0 -> function
            1 -> function
            2 -> function
            3 -> function
            4 -> function
            5 -> function
            else -> function
        }

    override fun hashCode(): Int =
        when (mode) {
            // Hashes only the wrapped function, so the hash agrees with equals, which compares
            // only that function.
            0 -> this.function.hashCode()
            1 -> this.function.hashCode()
            2 -> this.function.hashCode()
            3 -> this.function.hashCode()
            4 -> this.function.hashCode()
            5 -> this.function.hashCode()
            else -> this.function.hashCode()
        }

}
