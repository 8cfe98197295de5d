/*
 * Gson-mapped more-info list element that extends HomeScreenWidget and is Serializable. It holds
 * HTML, text, an expansion flag and color strings read under their SerializedName keys, and
 * classifies itself into an InfoElementTypes value on each read of infoElementType.
 */
package com.velnevio.mydefaultpname.config

import com.velnevio.mydefaultpname.home.HomeScreenWidget
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * represents a more info list element
 */
class MoreInfoElement : HomeScreenWidget(), Serializable {
    @SerializedName("html")
    var html: String? = null
    @SerializedName("backgroundColor")
    var backGroundColor: String? = null
    @SerializedName("foregroundColor")
    var foregroundColor: String? = null
    @SerializedName("isExpanded")
    var isExpanded: Boolean = false
    @SerializedName("bucketBackgroundColor")
    var bucketBackgroundColor: String? = null
    @SerializedName("bucketForegroundColor")
    var bucketForegroundColor: String? = null
    @SerializedName("bucketDividerColor")
    var bucketDividerColor: String? = null
    @SerializedName("text")
    var text: String? = null

    /**
     * Derived from text on each read. Null text gives Action when an action is set, and otherwise defaults to HTML.
     */
    val infoElementType: InfoElementTypes
        get() {
            var type = InfoElementTypes.HTML
            if(text == null){
                if (getAction() != 0) type= InfoElementTypes.Action
            }
            else if(text!!.endsWith(".pdf")){
                type = InfoElementTypes.PDF
            } else if (text!!.startsWith("http")){
                type = InfoElementTypes.Link
            }
            else if(getAction() != 0 && this.text == null){
                type = InfoElementTypes.Action
            }
            return type
        }
}
