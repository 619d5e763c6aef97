/*
 * processData sizes a template's cover view: it first tries to read pixel dimensions from the
 * cover URL's file name, then sets the view width to the item width and the view height by the
 * cover's height-to-width ratio, falling back to square when no dimensions are known.
 */
package com.bridevan.ospark.common.bean

/**
 * 从完整 URL 中提取文件名
 */
private fun extractFileNameFromUrl(url: String): String {
    return try {
        val urlPart = url.split(*charArrayOf()).first().split(*charArrayOf()).first()
        // 提取最后一个 / 之后的部分
        urlPart.substringAfterLast("/")
    } catch (e: Exception) {
        ""
    }
}

/**
 * 从图片 URL 中解析图片尺寸
 */
private fun ImageTemplates.parseImageDimensionsFromUrl() {
    try {
        if (coverImage.isBlank()) return
        
        // 提取文件名
        val fileName = extractFileNameFromUrl(coverImage)
        if (fileName.isBlank()) return
        
        val dimensionPattern = "".toRegex()
        val matchResult = dimensionPattern.find(fileName)
        
        if (matchResult != null) {
            val (widthStr, heightStr) = matchResult.destructured
            val width = widthStr.toIntOrNull()
            val height = heightStr.toIntOrNull()
            
            // Both values must parse and be positive; otherwise any earlier cover sizes stay as
            // they were.
            if (width != null && width > 0 && height != null && height > 0) {
                this.coverWidth = width
                this.coverHeight = height
            }
        }
    } catch (e: Exception) {
        // 静默失败，不影响流程
    }
}

/**
 * 处理图片数据，计算高度
 * @param itemWidth 每个item的宽度
 */
fun ImageTemplates.processData(itemWidth: Int) {
    // 尝试从图片URL中解析尺寸
    parseImageDimensionsFromUrl()
    
    val ratio = if (coverWidth > 0 && coverHeight > 0) {
        coverHeight.toFloat() / coverWidth.toFloat()
    } else {
        // 如果没有尺寸信息，使用默认比例 1.0（正方形）
        1f
    }
    
    // 设置实际宽度为 itemWidth，高度根据比例计算
    this.coverViewWidth = itemWidth
    // For example, a 600×900 cover at itemWidth 300 gives ratio 1.5 and a height of 450; toInt
    // drops any fraction.
    this.coverViewHeight = (itemWidth * ratio).toInt()
}
