/*
 * Holds three optional AgentParamsConfigData settings for a podcast, each null until assigned.
 */
package com.bridevan.ospark.common.bean

data class PodcastConfigData(
    var languageConfig: AgentParamsConfigData? = null, //语言
    var hostConfig: AgentParamsConfigData? = null, //主持人
    var inputTypeConfig: AgentParamsConfigData? = null, //输入内容
)
