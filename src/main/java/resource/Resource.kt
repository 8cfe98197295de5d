package resource

import com.velnevio.mydefaultpname.architecture.domain.util.Result

/** One state of a request: loading, its data on success, or the error that ended it. */
class Resource<T>(val status: Result.Status, val data: T?, val error: Throwable?)
