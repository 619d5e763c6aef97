package com.bridevan.ospark.common.bean

import vf.c_2

data class ConnectorInfo(
    @c_2("id") val id: Int = 0,
    @c_2("provider") val provider: String? = null,
    @c_2("capability") val capability: String? = null,
    @c_2("email") val email: String? = null
) {
    /**
     * A null or any other capability makes both checks false.
     */
    fun isCalendar(): Boolean = capability == "calendar"
    fun isMail(): Boolean = capability == "mail"
}
