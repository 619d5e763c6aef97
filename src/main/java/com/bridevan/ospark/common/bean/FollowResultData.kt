/*
 * Holds the result of a follow action: Gson maps the counts and the following flag, while
 * position, msg, isSuccess and requestId are set in code.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class FollowResultData(
    @SerializedName("followerCount")
    var followerCount: Int = 0,
    @SerializedName("following")
    var following: Boolean = false,
    @SerializedName("followingCount")
    var followingCount: Int = 0,
    var position: Int = 0,
    var msg: String = "",
    var isSuccess: Boolean = true,
    var requestId: Int = 0
)
