package com.bridevan.ospark.common.bean

/**
 * Pairs source and target language settings; either stays null until set.
 */
data class TranslateConfigData(
    var sourceLanguageConfig: AgentParamsConfigData? = null,
    var targetLanguageConfig: AgentParamsConfigData? = null,
)
