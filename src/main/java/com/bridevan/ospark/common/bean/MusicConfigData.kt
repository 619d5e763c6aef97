/*
 * Groups three optional parameter configs, for style, vocals and scene; each one stays null until
 * it is set.
 */
package com.bridevan.ospark.common.bean

 data class MusicConfigData(
     // 音乐风格配置
     var musicStyleConfig: AgentParamsConfigData? = null,
    // 是否需要人声
     var vocalsConfig: AgentParamsConfigData? = null,
     // 场景配置
     var sceneConfig: AgentParamsConfigData? = null
)
