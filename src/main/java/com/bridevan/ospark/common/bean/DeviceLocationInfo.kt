/*
 * Device location made of a coordinate string plus country, region and city names.
 */
package com.bridevan.ospark.common.bean

data class DeviceLocationInfo(
    val coordinate: String,  // 坐标
    val country: String,
    val region: String,
    val city: String
)
