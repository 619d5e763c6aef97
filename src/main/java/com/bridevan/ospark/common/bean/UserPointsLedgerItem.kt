/*
 * Describes one points ledger entry read by Gson from snake_case JSON keys: the business record it
 * belongs to, the change applied to available and frozen points, and the balances left afterwards.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Change amounts are Int while the balances after them are Long; absent numeric fields default to
 * zero.
 */
data class UserPointsLedgerItem(
    @SerializedName("ledger_no")
    val ledgerNo: String? = null,
    @SerializedName("biz_type")
    val bizType: String? = null,
    @SerializedName("biz_id")
    val bizId: String? = null,
    @SerializedName("delta_available")
    val deltaAvailable: Int = 0,
    @SerializedName("delta_frozen")
    val deltaFrozen: Int = 0,
    @SerializedName("after_available")
    val afterAvailable: Long = 0L,
    @SerializedName("after_frozen")
    val afterFrozen: Long = 0L,
    @SerializedName("remark")
    val remark: String? = null,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("created_at")
    val createdAtSeconds: Long = 0L
)
