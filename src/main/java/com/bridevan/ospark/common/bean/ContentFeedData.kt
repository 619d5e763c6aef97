/*
 * Models a feed item, sizes its cover to a given item width, and maps its content type to a card
 * type.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * A discover feed item. cardType and the cover view size are worked out on the device.
 */
data class ContentFeedData(
    @SerializedName("contentType") var contentType: String = "",
    @SerializedName("coverWidth") var coverWidth: Int = 0,
    @SerializedName("coverHeight") var coverHeight: Int = 0,
    var cardType: Int = 0,
    var coverViewWidth: Int = 0,
    var coverViewHeight: Int = 0,
)

fun ContentFeedData.processCardType() {
    /**
     * Any other value, including an empty one, leaves cardType as it was, which is 0 by default.
     */
    when (contentType) {
        "ARTICLE" -> cardType = 0
        "VIDEO" -> cardType = 1
        "AUDIO" -> cardType = 2
    }
}

fun ContentFeedData.processData(itemWidth: Int) {
    // The ratio is height over width, so a 1080x1920 cover gives about 1.778, and an item width of
    // 300 gives a height of 533 after truncation. A missing or zero size gives a square cover.
    val ratio = if (coverWidth > 0 && coverHeight > 0) {
        val w = coverWidth.toFloat()
        val h = coverHeight.toFloat()
        h / w
    } else {
        1.0f
    }

    coverViewWidth = itemWidth
    coverViewHeight = (itemWidth * ratio).toInt()

    processCardType()
}
