package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so Gson keeps these values when JSON keys are missing.
 */
data class InputData(
    @SerializedName("todos") var todos: MutableList<InputDataTodo> = mutableListOf(),
    @SerializedName("operation") var operation: String = "",
)
