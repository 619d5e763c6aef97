/*
 * Describes one connector by id, provider, capability and email, with checks on its capability.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class ConnectorInfo(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("provider") val provider: String? = null,
    @SerializedName("capability") val capability: String? = null,
    @SerializedName("email") val email: String? = null
) {
    /**
     * Both checks are exact, case-sensitive matches; a null capability makes both false.
     */
    fun isCalendar(): Boolean = capability == "calendar"
    fun isMail(): Boolean = capability == "mail"
}
