/*
 * Draws freehand strokes over an image and keeps them for undo, redo and export. Touch events go
 * through startStroke, addPoint and finishStroke, which build currentPath. On finish, they append
 * a copied Stroke that carries the width and color in effect at that moment. Before each change to
 * strokes, a deep copy of the list goes onto undoStack, and undo and redo swap whole-list
 * snapshots between the two stacks and strokes. onDraw paints the finished strokes, then any
 * stroke in progress, then the circular marker. exportBitmap needs setImageAndDisplaySize first
 * and scales the stored strokes up to the image's pixel size as a white-on-black mask.
 */
package com.bridevan.ospark.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.createBitmap
import androidx.core.graphics.toColorInt
import app.common.AppLogger
import app.common.InputHelper
import app.util2.ViewUtils

/**
 * 在图片上叠加：
 * - 笔迹显示（每笔保留自己的颜色与粗细）
 * - 跟随手指移动的画笔标记（Marker）
 * - 撤销/重做（快照栈）
 * - 按原图尺寸导出笔迹蒙版
 */
class PaintOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 绘制参数
    var brushSize: Float = 20f // 显示画笔直径
        set(value) {
            // Widths below 1 are raised to 1, and the marker is resized to match; a stroke in
            // progress is drawn and later saved with the new width.
            field = value.coerceAtLeast(1f)
            strokePaint.strokeWidth = field
            syncMarkerSize() // 让两者保持一致
            invalidate()
        }

    /**
     * Changes only the stroke in progress and later ones; finished strokes keep the color stored
     * in their Stroke.
     */
    var brushColor: Int = DEFAULT_COLOR
        set(value) {
            field = value
            strokePaint.color = value
            invalidate()
        }

    var showMarker: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = brushColor
        style = Paint.Style.STROKE
        strokeWidth = brushSize
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }
    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ViewUtils.dpToPxFloat(context,2f) // 细边框
        color = brushColor
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }

    // 当前正在绘制的路径
    private var currentPath = Path()

    // 标记：为了把 MOVE 事件的点做中点平滑
    private var lastX = 0f
    private var lastY = 0f

    // 已完成的笔迹集合（保留每笔的颜色与粗细，以便撤销/重做时精确还原）
    data class Stroke(val path: Path, val strokeWidth: Float, val color: Int)
    /**
     * Holds only finished strokes; each has its own Path copy, so resetting or replacing
     * currentPath does not alter them.
     */
    private val strokes = mutableListOf<Stroke>()

    // 撤销/重做栈（保存所有笔迹的快照）
    private val undoStack = mutableListOf<List<Stroke>>()
    /**
     * Both stacks hold whole-list snapshots of strokes, not single strokes; redo entries are
     * cleared whenever a new stroke is finished.
     */
    private val redoStack = mutableListOf<List<Stroke>>()


    // 是否处于绘制中（up 后为 false）
    private var drawing = false

    // 画笔标记的位置与大小（落点/移动时更新位置，供外部使用）
    private var markerX = 0f
    private var markerY = 0f
    /**
     * A diameter in pixels; while it is zero, onDraw skips the marker until syncMarkerSize or
     * setBrushSizeFromProgress sets it.
     */
    private var markerSize = 0f


    // 原始图片尺寸与显示尺寸（由 setImageAndDisplaySize 注入）
    private var imageWidth: Int = 0
    private var imageHeight: Int = 0
    private var displayWidth: Float = 0f
    private var displayHeight: Float = 0f

    init {
        setBackgroundColor(Color.TRANSPARENT)
    }

    /** 注入原始图片与显示尺寸，用于导出按比例绘制 */
    fun setImageAndDisplaySize(imageW: Int, imageH: Int, dispW: Float, dispH: Float) {
        // There are no checks here; exportBitmap returns null while any of the four values is zero
        // or negative.
        this.imageWidth = imageW
        this.imageHeight = imageH
        this.displayWidth = dispW
        this.displayHeight = dispH
    }

    /**
     * 根据进度（0~100）在最小与最大尺寸之间设置画笔大小
     * 会在变更参数前自动完成当前笔迹，并将画笔标记移到视图中心
     */
    fun setBrushSizeFromProgress(progress: Int, minSize: Float, maxSize: Float, invert: Boolean) {
        // The stroke in progress is closed first, so it is saved with the old size rather than the
        // new one.
        if (drawing && !currentPath.isEmpty) finishStroke()
        centerMarker()
        // Example: progress 50 with min 10 and max 50 gives p 0.5 and size 10 + 40 × 0.5 = 30;
        // progress 150 is clamped to p 1 and gives 50.
        val p = (progress / 100f).coerceIn(0f, 1f)

        val size = (minSize + (maxSize - minSize) * p)
        brushSize = size.coerceAtLeast(1f)
        markerSize = brushSize
        invalidate()
    }

    /** 撤销 */
    fun undo(): Boolean {
        if (!canUndo()) return false
        // The current list is copied onto redoStack before it is replaced, so redo can restore
        // exactly this state.
        val current = copyStrokes(strokes)
        redoStack.add(current)
        val previous = undoStack.removeAt(undoStack.lastIndex)
        strokes.clear()
        // The restored strokes get fresh Path copies, so strokes never shares Path objects with a
        // snapshot.
        strokes.addAll(copyStrokes(previous))
        invalidate()
        return true
    }

    /** 重做 */
    fun redo(): Boolean {
        if (!canRedo()) return false
        // Stores the current state so undo can step back over this redo; it may drop the oldest
        // undo entry once the limit of 50 is passed.
        pushUndoSnapshot()
        val previous = redoStack.removeAt(redoStack.lastIndex)
        strokes.clear()
        strokes.addAll(copyStrokes(previous))
        invalidate()
        return true
    }

    /** 若视图尚未布局（宽高为 0），在布局完成后进行一次居中时机校正 */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Runs only when both sides are positive, since centerMarker needs a laid-out size; a zero
        // marker size is filled from brushSize here.
        if (w > 0 && h > 0) {
            centerMarker()
            if (markerSize == 0f) syncMarkerSize()
            invalidate()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        InputHelper.hideKeyboardFromView(this)
        // Returning true on ACTION_DOWN keeps the following MOVE and UP events coming to this
        // view; other actions fall through to super.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startStroke(x, y)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                addPoint(x, y)
                return true
            }

            // CANCEL ends the stroke like UP, so a stroke cut off by a parent is still saved.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                finishStroke()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 画已完成的笔迹（保留原笔宽度/颜色，方便撤销还原）
        for (s in strokes) {
            // strokePaint is shared, so width and color are set again for each stroke; the block
            // below resets them to the current brush for the stroke in progress.
            strokePaint.strokeWidth = s.strokeWidth
            strokePaint.color = s.color
            canvas.drawPath(s.path, strokePaint)
        }

        // 画当前笔迹（使用当前笔宽度）
        if (drawing && !currentPath.isEmpty) {
            strokePaint.strokeWidth = brushSize
            strokePaint.color = brushColor
            canvas.drawPath(currentPath, strokePaint)
        }

        // 画画笔标记：绘制圆形光标（不填充，只描边）
        if (showMarker && markerSize > 0f) {
            // markerSize is a diameter, so it is halved for the radius.
            canvas.drawCircle(markerX, markerY, markerSize / 2f, markerPaint)
        }
    }

    // -------------------- 对外可用方法 --------------------

    /** 将画笔标记移到视图中心（仅在视图已有宽高时） */
    fun centerMarker() {
        if (width > 0 && height > 0) {
            markerX = width / 2f
            markerY = height / 2f
        }
    }

    /** 同步画笔标记大小到画笔粗细 */
    fun syncMarkerSize() {
        markerSize = brushSize
    }

    /** 开始一笔：记录落点 */
    fun startStroke(x: Float, y: Float) {
        // Called on ACTION_DOWN; the marker jumps to the first touch point and then follows the
        // finger.
        drawing = true
        // 新建新路径：每次开始绘制都创建新的 Path，避免混线
        currentPath = Path()
        currentPath.moveTo(x, y)
        lastX = x
        lastY = y
        markerX = x
        markerY = y
        invalidate()
    }

    /**
     * 添加一个采样点：使用 quadTo 做中点连线，使线条更平滑
     */
    fun addPoint(x: Float, y: Float) {
        // Ignored unless startStroke ran first.
        if (!drawing) return
        markerX = x
        markerY = y
        // The curve ends at the midpoint between the previous and new sample, with the previous
        // sample as the control point. Example: last (0, 0) and new (10, 20) give quadTo(0, 0, 5,
        // 10); the remaining half segment is drawn by the next call or by finishStroke.
        val midX = (lastX + x) / 2f
        val midY = (lastY + y) / 2f
        // 用二次贝塞尔拟合以提升平滑度
        currentPath.quadTo(lastX, lastY, midX, midY)
        lastX = x
        lastY = y
        invalidate()
    }

    /** 结束一笔：收尾线条，保存到已完成集合 */
    fun finishStroke() {
        if (!drawing) return
        // A tap with no MOVE holds only a moveTo, which Path.isEmpty reports as empty, so nothing
        // is saved and the undo state is unchanged.
        if (!currentPath.isEmpty) {
            // 收尾：连接到最后一个采样点
            currentPath.lineTo(lastX, lastY)
            // 保存快照用于撤销
            pushUndoSnapshot()
            // The snapshot is taken before the add, so undo returns to the list without this
            // stroke; the Path is copied because reset below clears currentPath.
            strokes.add(Stroke(Path(currentPath), brushSize, brushColor))
            // 清空重做栈
            redoStack.clear()
        }
        // 清空当前路径以准备下一笔
        currentPath.reset()
        drawing = false
        invalidate()
    }

    /** 获取当前已完成笔迹的 path 副本（不含当前进行中的笔） */
    fun getPaintPaths(): List<Path> = strokes.map { Path(it.path) }.toList()

    /** 获取画笔标记当前位置 */
    fun getMarkerPosition(): Pair<Float, Float> = Pair(markerX, markerY)

    /** 画笔是否可以撤销 */
    fun canUndo(): Boolean = undoStack.isNotEmpty()
    fun canRedo(): Boolean = redoStack.isNotEmpty()

    /** 深拷贝笔迹列表（Path 使用 copy 构造） */
    private fun copyStrokes(list: List<Stroke>): List<Stroke> {
        return list.map { Stroke(Path(it.path), it.strokeWidth, it.color) }
    }

    // 在任何会修改 strokes 的写操作开始前记录一次快照，最多保留 50 个
    private fun pushUndoSnapshot() {
        // The list is deep-copied so later changes to strokes do not reach the snapshot.
        undoStack.add(copyStrokes(strokes))
        // Only the newest 50 snapshots are kept; the oldest is dropped from the front when a 51st
        // is added.
        if (undoStack.size > 50) undoStack.removeAt(0)
    }

    /** 导出黑底白色笔迹的 Bitmap，使用原图尺寸，坐标按比例映射 */
    fun exportBitmap(): Bitmap? {
        // Returns null until setImageAndDisplaySize has supplied positive sizes.
        if (imageWidth <= 0 || imageHeight <= 0 || displayWidth <= 0f || displayHeight <= 0f) {
            AppLogger.instance.logInfo("图片显示信息无效: original=${imageWidth}x${imageHeight}, display=${displayWidth}x${displayHeight}")
            return null
        }
        val bmp = createBitmap(imageWidth, imageHeight)
        val canvas = Canvas(bmp)
        // 黑色背景，笔迹统一用白色绘制
        canvas.drawColor(Color.BLACK)
        // 按宽度比例统一缩放
        val scale = imageWidth / displayWidth
        // Each stroke is drawn white whatever its stored color, so the result is a black-and-white
        // mask.
        val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
        }
        // One factor taken from the widths scales both axes and the stroke width. Example: a
        // 1080-pixel image shown 540 wide gives scale 2, so point (100, 50) maps to (200, 100) and
        // a 20-pixel stroke becomes 40 pixels.
        val tmp = Matrix().apply { postScale(scale, scale) }
        for (s in strokes) {
            // Each Path is copied before transform so the stored strokes keep display coordinates;
            // a stroke still in progress is not exported.
            val p = Path(s.path)
            p.transform(tmp)
            strokePaint.strokeWidth = s.strokeWidth * scale
            canvas.drawPath(p, strokePaint)

        }
        return bmp
    }

    companion object {
        // 默认画笔颜色：#7f007eff
        val DEFAULT_COLOR = "#7f007eff".toColorInt()
    }

}
