package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * statusCode has no SerializedName, so Gson reads and writes it under "statusCode".
 */
data class InputDataTodo(
    @SerializedName("id") var id: String = "",
    @SerializedName("status") var status: String = "",
    @SerializedName("content") var content: String = "",
    var statusCode: Int = 0
)
