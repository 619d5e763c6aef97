/*
 * Sealed wrapper that tags one of five agent config payloads (video, image, translate, podcast,
 * music), so an exhaustive when over it must handle each case.
 */
package com.bridevan.ospark.common.bean

sealed class AgentConfigData {
    data class Video(val data: com.bridevan.ospark.common.bean.VideoConfigData) : AgentConfigData()
    data class Image(val data: com.bridevan.ospark.common.bean.ImageConfigData) : AgentConfigData()
    data class Translate(val data: com.bridevan.ospark.common.bean.TranslateConfigData) : AgentConfigData()
    data class Podcast(val data: com.bridevan.ospark.common.bean.PodcastConfigData) : AgentConfigData()
    data class Music(val data: com.bridevan.ospark.common.bean.MusicConfigData) : AgentConfigData()
}
