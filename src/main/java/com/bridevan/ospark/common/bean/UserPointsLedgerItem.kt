package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * Deltas are Int but after-balances are Long, so one change stays in Int range while a running
 * balance may exceed it.
 */
data class UserPointsLedgerItem(
    @c_2("ledger_no")
    val ledgerNo: String? = null,
    @c_2("biz_type")
    val bizType: String? = null,
    @c_2("biz_id")
    val bizId: String? = null,
    @c_2("delta_available")
    val deltaAvailable: Int = 0,
    @c_2("delta_frozen")
    val deltaFrozen: Int = 0,
    @c_2("after_available")
    val afterAvailable: Long = 0L,
    @c_2("after_frozen")
    val afterFrozen: Long = 0L,
    @c_2("remark")
    val remark: String? = null,
    @c_2("title")
    val title: String = "",
    @c_2("created_at")
    val createdAtSeconds: Long = 0L
)
