/*
 * Carries one product's subscription offer as Gson reads it from JSON, with every key fixed by
 * @SerializedName so renaming a property leaves the JSON name unchanged. It groups an annual and a
 * monthly base plan, and each plan has its own title and both a yearly and a monthly price.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can use,
 * leaving absent keys as empty strings, 0.0 prices or an empty privilege list.
 */
data class ProductData(
    @SerializedName("productName") var productName: String = "",
    @SerializedName("productId") var productId: String = "",
    @SerializedName("productTitle") var productTitle: String = "",
    @SerializedName("annualSubscriptionBaseplanId") var annualSubscriptionBaseplanId: String = "",
    @SerializedName("annualSubscriptionYearTitle") var annualSubscriptionYearTitle: String = "",
    @SerializedName("annualSubscriptionYearlyPrice") var annualSubscriptionYearlyPrice: Double = 0.0,
    @SerializedName("annualSubscriptionMonthlyPrice") var annualSubscriptionMonthlyPrice: Double = 0.0,
    @SerializedName("monthlySubscriptionBaseplanId") var monthlySubscriptionBaseplanId: String = "",
    @SerializedName("monthlySubscriptionMonthTitle") var monthlySubscriptionMonthTitle: String = "",
    @SerializedName("monthlySubscriptionYearlyPrice") var monthlySubscriptionYearlyPrice: Double = 0.0,
    @SerializedName("monthlySubscriptionMonthlyPrice") var monthlySubscriptionMonthlyPrice: Double = 0.0,
    @SerializedName("off") var off: String = "",
    @SerializedName("privilegeTitle") var privilegeTitle: String = "",
    @SerializedName("privileges") var privileges: List<ProductPrivilege> = emptyList()
)
