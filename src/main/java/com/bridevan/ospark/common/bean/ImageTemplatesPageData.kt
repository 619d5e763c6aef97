package com.bridevan.ospark.common.bean

import json.JsonKey

data class ImageTemplatesPageData(
    @JsonKey("list")
    val pageList: List<ImageTemplates> = arrayListOf()
)
