package com.velnevio.mydefaultpname.json.model

/**
 * One page of a paged API answer: the page's [data] and, in [pagination], the path of the next
 * page (empty or null on the last page).
 */
open class BaseResponse(
    val pagination: Pagination,
    val data: List<Any?>,
) {
    class Pagination(val nextPath: String?)
}
