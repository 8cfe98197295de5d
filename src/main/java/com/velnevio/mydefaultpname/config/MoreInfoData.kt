package com.velnevio.mydefaultpname.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One more-info bucket: an id, a title and its elements. */
class MoreInfoData : Serializable {
    @SerializedName("id")
    var id: Int = 0
    @SerializedName("title")
    private var title: String? = null
    @SerializedName("elements")
    var elements: ArrayList<MoreInfoElement>? = null

    fun getTitle(): String? = title

    /** The bucket's elements that match the filter (MoreInfo.matchesFilter); empty when it has none. */
    fun getAllElementsFiltered(filterText: String): ArrayList<MoreInfoElement> {
        val list = elements ?: return ArrayList()
        return list.filterTo(ArrayList()) { MoreInfo.matchesFilter(filterText, it) }
    }
}
