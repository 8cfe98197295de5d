package com.velnevio.mydefaultpname.config

import com.google.gson.annotations.SerializedName
import text.StringUtils as TextHelper
import java.io.Serializable

/**
 * MoreInfo object that models the more info response.
 * The moreinfo object contains a list of moreinfo section objects.
 */
class MoreInfo: Serializable {
    @SerializedName("informationObjects")
    var moreInfoDataList: ArrayList<MoreInfoData>? = null

    /**
     * returns the elements of the info with the given id that match the filter
     * @param filterText current filter string
     * @param id Id of the more info config object
     * @return elements that match the filter
     */
    fun getAllElementsFiltered(filterText: String, id: Int): ArrayList<MoreInfoElement> {
        // An unknown id or a bucket without elements gives an empty list, never null.
        val infoAtId = getInfoForId(id)
        val elements = infoAtId?.elements
        val filteredElements: ArrayList<MoreInfoElement>
        if(elements !=null){
            filteredElements = elements.filterTo(ArrayList(), { matchesFilter(filterText, it) })
        }
        else{
            filteredElements = ArrayList()
        }
        return filteredElements
    }

    /**
     * getAllElements returns the unfiltered list of elements
     */
    fun getAllElements(): ArrayList<MoreInfoElement>{
        val result: ArrayList<MoreInfoElement> = ArrayList()
        // Flattens every bucket in list order; each bucket's elements must be non-null or the !!
        // throws.
        moreInfoDataList?.forEach { result.addAll(it.elements!!) }
        return result
    }

    /**
     * get a single bucket of moreinfo elements for an info id
     */
    fun getInfoForId(id:Int): MoreInfoData? {
        // Returns the first bucket whose id matches, or null when the list is missing or nothing
        // matches.
        moreInfoDataList?.let { it ->
            for(info in it.iterator()) {
                if(info.id == id){
                    return info
                }
            }
        }
        return null
    }

    companion object {
        fun matchesFilter(filterText: String, moreInfoElement: MoreInfoElement): Boolean {
            // A blank filter matches every element.
            if(!TextHelper.hasText(filterText)){return true}
            // Case-insensitive substring match, so "Map" matches the title "Venue map".
            if(moreInfoElement.title?.lowercase()?.contains(filterText.lowercase()) == true){
                return true
            }

            if(moreInfoElement.text !=null){
                val eleType = moreInfoElement.infoElementType
                // Text is searched only for HTML and Action elements, so the URL text of PDF and
                // Link elements never matches.
                if(eleType == InfoElementTypes.HTML || eleType == InfoElementTypes.Action){
                    return moreInfoElement.text!!.lowercase().contains(filterText.lowercase())
                }
            }
            return false
        }
    }
}
