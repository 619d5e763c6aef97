/*
 * Carries a provider, a code and a scope list, and Gson maps each field to the JSON key in its
 * annotation.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class OAuthExchangeCodeParams(
    @SerializedName("provider")
    val provider: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("scopes")
    val scopes: List<String>
)
