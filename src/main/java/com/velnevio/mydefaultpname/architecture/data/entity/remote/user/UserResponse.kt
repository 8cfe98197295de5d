/*
 * Gson reads total_pages, first_name and last_name from these snake_case keys through
 * @SerializedName, and every other field by its own name; data starts empty until a parse fills
 * it.
 */
package com.velnevio.mydefaultpname.architecture.data.entity.remote.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One page of the user list service.
 */
class UserResponse : Serializable {
    var page: Int = 0

    @SerializedName("total_pages")
    var totalPages: Int = 0

    var data: List<UserData> = ArrayList()

    class UserData : Serializable {
        var id: Int = 0
        var email: String? = null

        @SerializedName("first_name")
        var firstName: String? = null

        @SerializedName("last_name")
        var lastName: String? = null
    }
}
