/*
 * Holds two separate mutable lists for an image agent, and each one starts empty.
 */
package com.bridevan.ospark.common.bean

data class ImageAgentData(
    var imageEditingList: MutableList<AgentParamsConfigOptionsData> = mutableListOf(),  //AI编辑图片
    var imageCasesList: MutableList<ImageEditingData> = mutableListOf(),  //案例
    )
