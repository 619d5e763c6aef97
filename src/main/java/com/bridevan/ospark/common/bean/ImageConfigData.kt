/*
 * Groups three optional parameter configs for style, aspect ratio and edit type, each defaulting
 * to null.
 */
package com.bridevan.ospark.common.bean

data class ImageConfigData (
    var styleConfig : AgentParamsConfigData? = null,
    var aspectRatioConfig : AgentParamsConfigData? = null,
    var editTypeConfig : AgentParamsConfigData? = null
)
