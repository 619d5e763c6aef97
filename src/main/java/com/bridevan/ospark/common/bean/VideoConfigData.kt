/*
 * Groups three optional agent parameter configs for aspect ratio, duration and video effect.
 */
package com.bridevan.ospark.common.bean

data class VideoConfigData(
    var aspectRatioConfig: AgentParamsConfigData? = null,
    var durationConfig: AgentParamsConfigData? = null,
    var videoEffectConfig: AgentParamsConfigData? = null
)
