package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Holds the user id, name and icon read by Gson; name and icon are nullable but default to empty.
 */
data class UpDateUserInfoResultData(
    @SerializedName("userId")
    var userId: Int = 0,
    @SerializedName("userName")
    var userName: String? = "",
    @SerializedName("userIcon")
    var userIcon: String? = ""
)
