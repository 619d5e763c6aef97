/*
 * Gson maps one action: an operate_type string, empty by default, and optional operate_params.
 */
package app.minolio

import com.google.gson.annotations.SerializedName

data class ScreenAutomationActionPayload(
    @SerializedName("operate_type") val operateType: String = "",
    @SerializedName("operate_params") val operateParams: ScreenAutomationOperateParams? = null
)
