/*
 * Carries a single refresh flag, true when no value is passed.
 */
package com.bridevan.ospark.common.event

data class RetryHomeListRefreshEvent(
    var refresh :Boolean = true
)
