/*
 * Gson fills the account id and provider from the annotated JSON keys, such as account_id.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class OAuthExchangeCodeResult(
    @SerializedName("account_id")
    val accountId: Int,
    @SerializedName("provider")
    val provider: String
)
