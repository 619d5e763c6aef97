/*
 * Request body that sends the Google ID token under the key idToken.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class GoogleLoginParams(
    @SerializedName("idToken")
    var idToken: String = "",
)
