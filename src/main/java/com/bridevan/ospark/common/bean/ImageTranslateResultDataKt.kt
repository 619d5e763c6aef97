/*
 * Fills in a TextDirectionInfo for each text block of a translation result, based on the block's
 * vertex coordinates. analyzeTextDirections walks textBlockList and passes each block's vertex
 * list to analyzeTextDirection. That function compares the edge from vertex 0 to vertex 1 to
 * classify the text as horizontal, vertical or undecided, then hands off to one of four builders.
 * Every result carries an axis-aligned RectF spanning the vertices. Blocks are changed in place,
 * so run this after parsing and before anything reads directionInfo.
 */
@file:JvmName("ImageTranslateResultDataKt")

package com.bridevan.ospark.common.bean

import android.graphics.RectF
import kotlin.math.abs

/**
 * 分析图片中翻译结果的文本方向和阅读顺序基于顶点坐标
 * 该方法会为每个 TextBlock 填充 directionInfo 字段
 *
 * 顶点坐标说明：通过分析图片中文本区域的顶点坐标，判断：
 * 1. 是横向排列还是竖向排列
 * 2. 阅读方向（从左到右、从右到左、从上到下、从下到上）
 * 3. 起始位置（左上、右上、左下、右下）
 */
fun ImageTranslateResultData.analyzeTextDirections() {
    // Replaces any directionInfo already on a block; an empty textBlockList leaves the result
    // untouched.
    textBlockList.forEach { block ->
        block.directionInfo = analyzeTextDirection(block.boundingBox.verticesList)
    }
}

/**
 * 分析单个文本区域的方向信息
 *
 * 核心算法：通过比较前两个顶点坐标的位置关系来判断文本排列方向
 * - 如果 x 坐标变化较大、y 坐标变化较小，为横向文本
 * - 如果 y 坐标变化较大、x 坐标变化较小，为竖向文本
 * - 在横向中，根据 x 坐标的增减判断左到右或右到左
 * - 在竖向中，根据 y 坐标的增减判断上到下或下到上
 */
private fun analyzeTextDirection(vertices: List<Vertices>): TextDirectionInfo {
    // With fewer than four vertices there is no edge analysis; the block falls back to horizontal
    // left-to-right, and an empty list gets an all-zero box.
    if (vertices.size < 4) {
        return getDefaultHorizontalLTR(vertices)
    }

    // Vertices 0 and 1 are taken as the first edge by position alone; their order is never
    // checked, so the names only describe the expected layout.
    val topLeft = vertices[0]
    val topRight = vertices[1]

    // 计算第一条边的向量，用于判断方向
    val topEdgeVector = Pair(
        topRight.x - topLeft.x,   // 水平方向变化
        topRight.y - topLeft.y    // 垂直方向变化
    )

    // 计算边界框
    val boundingBox = RectF(
        vertices.minOfOrNull { it.x }?.toFloat() ?: 0f,
        vertices.minOfOrNull { it.y }?.toFloat() ?: 0f,
        vertices.maxOfOrNull { it.x }?.toFloat() ?: 0f,
        vertices.maxOfOrNull { it.y }?.toFloat() ?: 0f
    )

    // 判断文本方向（横向还是竖向）
    val isHorizontal = abs(topEdgeVector.first) > abs(topEdgeVector.second) * 1.3f
    // One axis must exceed the other by more than 1.3 times. Example: dx=100, dy=20 gives 100 >
    // 26, so horizontal. With dx=10, dy=12, neither test holds (10 ≤ 15.6 and 12 ≤ 13), and
    // neither holds for a zero-length edge either.
    val isVertical = abs(topEdgeVector.second) > abs(topEdgeVector.first) * 1.3f

    // An undecided block is horizontal only if its box is strictly wider than tall; a square box,
    // or one with zero width and height, goes to vertical bottom-to-top.
    return when {
        // 横向文本：x 坐标变化明显大于 y 坐标变化
        isHorizontal -> analyzeHorizontalDirection(topLeft, topRight, topEdgeVector.first, boundingBox)

        // 竖向文本：y 坐标变化明显大于 x 坐标变化
        isVertical -> analyzeVerticalDirection(topLeft, topRight, topEdgeVector.second, boundingBox)

        // 无法确定方向，按边界框宽高使用默认值
        boundingBox.width() > boundingBox.height() -> getDefaultHorizontalLTR(vertices, boundingBox)
        else -> getDefaultVerticalBTT(vertices, boundingBox)
    }
}

/**
 * 分析横向文本的方向
 */
private fun analyzeHorizontalDirection(
    p1: Vertices,
    p2: Vertices,
    deltaX: Int,
    boundingBox: RectF
): TextDirectionInfo {
    // Reaching this branch needs |deltaX| > 1.3·|deltaY| ≥ 0, so deltaX is never zero here and the
    // else branch means a strictly negative x change.
    return if (deltaX > 0) {
        // 左到右：p1 在左边，p2 在右边
        val startPosition = if (p1.y <= p2.y) {
            // A y value equal to or growing toward the second vertex means a top start. Example:
            // p1=(0,10), p2=(100,30) gives TOP_LEFT.
            TextStartPosition.TOP_LEFT
        } else {
            TextStartPosition.BOTTOM_LEFT
        }

        TextDirectionInfo(
            orientation = TextOrientation.HORIZONTAL,
            startPosition = startPosition,
            writingDirection = TextWritingDirection.LEFT_TO_RIGHT,
            boundingBox = boundingBox
        )
    } else {
        // 右到左：p1 在右边，p2 在左边
        val startPosition = if (p1.y <= p2.y) {
            // Uses the same y test as the left-to-right case, including the tie, so equal y values
            // give TOP_RIGHT.
            TextStartPosition.TOP_RIGHT
        } else {
            TextStartPosition.BOTTOM_RIGHT
        }

        TextDirectionInfo(
            orientation = TextOrientation.HORIZONTAL,
            startPosition = startPosition,
            writingDirection = TextWritingDirection.RIGHT_TO_LEFT,
            boundingBox = boundingBox
        )
    }
}

/**
 * 分析竖向文本的方向
 */
private fun analyzeVerticalDirection(
    p1: Vertices,
    p2: Vertices,
    deltaY: Int,
    boundingBox: RectF
): TextDirectionInfo {
    // deltaY is non-zero here for the same reason deltaX is in the horizontal case; a negative
    // value means vertex 1 has a smaller y than vertex 0.
    return if (deltaY < 0) {
        // 下到上：p1 在下面，p2 在上面
        val startPosition = if (p1.x < p2.x) {
            // This x test is strict, unlike the y test in the horizontal case, so equal x values
            // pick the right-hand start position.
            TextStartPosition.BOTTOM_LEFT
        } else {
            TextStartPosition.BOTTOM_RIGHT
        }

        TextDirectionInfo(
            orientation = TextOrientation.VERTICAL,
            startPosition = startPosition,
            writingDirection = TextWritingDirection.BOTTOM_TO_TOP,
            boundingBox = boundingBox
        )
    } else {
        // 上到下：p1 在上面，p2 在下面
        val startPosition = if (p1.x < p2.x) {
            TextStartPosition.TOP_LEFT
        } else {
            TextStartPosition.TOP_RIGHT
        }

        TextDirectionInfo(
            orientation = TextOrientation.VERTICAL,
            startPosition = startPosition,
            writingDirection = TextWritingDirection.TOP_TO_BOTTOM,
            boundingBox = boundingBox
        )
    }
}

/**
 * 获取默认的横向左到右方向信息
 */
private fun getDefaultHorizontalLTR(vertices: List<Vertices>, boundingBox: RectF? = null): TextDirectionInfo {
    // The box is rebuilt only when none is passed in, which in this code happens only on the
    // fewer-than-four-vertices path.
    val bbox = boundingBox ?: run {
        if (vertices.isEmpty()) {
            RectF(0f, 0f, 0f, 0f)
        } else {
            RectF(
                vertices.minOfOrNull { it.x }?.toFloat() ?: 0f,
                vertices.minOfOrNull { it.y }?.toFloat() ?: 0f,
                vertices.maxOfOrNull { it.x }?.toFloat() ?: 0f,
                vertices.maxOfOrNull { it.y }?.toFloat() ?: 0f
            )
        }
    }

    return TextDirectionInfo(
        orientation = TextOrientation.HORIZONTAL,
        startPosition = TextStartPosition.TOP_LEFT,
        writingDirection = TextWritingDirection.LEFT_TO_RIGHT,
        boundingBox = bbox
    )
}

/**
 * 获取默认的竖向下到上方向信息
 */
private fun getDefaultVerticalBTT(vertices: List<Vertices>, boundingBox: RectF? = null): TextDirectionInfo {
    // Uses the caller's box if one is given; otherwise builds it the same way
    // getDefaultHorizontalLTR does.
    val bbox = boundingBox ?: run {
        if (vertices.isEmpty()) {
            RectF(0f, 0f, 0f, 0f)
        } else {
            RectF(
                vertices.minOfOrNull { it.x }?.toFloat() ?: 0f,
                vertices.minOfOrNull { it.y }?.toFloat() ?: 0f,
                vertices.maxOfOrNull { it.x }?.toFloat() ?: 0f,
                vertices.maxOfOrNull { it.y }?.toFloat() ?: 0f
            )
        }
    }

    return TextDirectionInfo(
        orientation = TextOrientation.VERTICAL,
        startPosition = TextStartPosition.BOTTOM_LEFT,
        writingDirection = TextWritingDirection.BOTTOM_TO_TOP,
        boundingBox = bbox
    )
}
