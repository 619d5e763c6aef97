/*
 * Parameters for disconnecting an account: its id, a provider and target names, keyed for Gson.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class DisconnectAccountParams(
    @SerializedName("accountId")
    val accountId: Int,

    @SerializedName("provider")
    val provider: String,

    @SerializedName("targets")
    val targets: List<String>
)
