package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 邮件列表分页响应
 */
data class EmailListPageData(
    @SerializedName("items") val items: List<EmailListItemData> = ArrayList(),
    @SerializedName("total") val total: Int = 0,
    @SerializedName("page") val page: Int = 1,
    @SerializedName("list_type") val listType: String? = "",
)
