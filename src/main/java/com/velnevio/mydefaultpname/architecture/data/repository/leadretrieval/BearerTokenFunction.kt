/*
 * Maps each value by the fixed type: type 0 yields false, type 1 yields true, and any other type
 * turns an EventTokenResponse into a Bearer header string.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.json.model.EventTokenResponse
import io.reactivex.rxjava3.functions.Function

class BearerTokenFunction(val type: Int) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        return when (type) {
            0 -> false
            1 -> true
            else -> "Bearer ${(o as EventTokenResponse).token}"
        }
    }
}
