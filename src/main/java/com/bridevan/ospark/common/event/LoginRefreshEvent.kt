/*
 * Carries a single refresh flag that is true unless given otherwise.
 */
package com.bridevan.ospark.common.event

data class LoginRefreshEvent(
    var refresh :Boolean = true
)
