package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * Every field defaults to empty, so this can be built with no arguments.
 */
data class CategorizedAgentData(
    @c_2("key") val key: String = "",
    @c_2("display_name") val displayName: String = "",
    @c_2("agents") val agents: List<AgentData> = emptyList()
)
