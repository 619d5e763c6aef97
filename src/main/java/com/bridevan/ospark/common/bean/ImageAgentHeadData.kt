/*
 * Header data for an image agent: its icon, its name, its style options and a named group of size
 * ratios, all of which default to empty.
 */
package com.bridevan.ospark.common.bean

data class ImageAgentHeadData(
    var agentIcon: String = "",
    var agentName: String = "",
    var imageStyleList: MutableList<ImageStyleData> = mutableListOf(),  //图片风格
    var ratioName: String = "",  //尺寸组合名称
    var ratioList: MutableList<String> = mutableListOf()  //尺寸比例列表
)
