package io.getstream.result.call

import io.getstream.result.Error
import io.getstream.result.Result

/** A chat call's callback that takes the outcome as xp.g_2: f_2 on success, e_2 with the cause on failure. */
interface a_2<T : Any> : Call.Callback<T> {

    fun f(v: xp.g_2)

    override fun onResult(result: Result<T>) {
        f(
            when (result) {
                is Result.Success -> xp.f_2()
                is Result.Failure -> xp.e_2((result.value as? Error.ThrowableError)?.cause ?: RuntimeException(result.value.message))
            }
        )
    }
}
