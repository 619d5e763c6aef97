/*
 * Hosts a WebView that loads editor.html from the assets and talks to that page in both
 * directions. Native calls go out as evaluateJavascript scripts on window.editorAPI. The page
 * calls back through the NativeBridge object with JSON messages, which are parsed on the bridge
 * thread, re-posted to the main looper and routed by type in dispatchMessage to the public
 * callbacks. Markdown passed to setContent before the page sends "editorReady" is held in
 * pendingContent and sent once that message arrives; formatting commands are not held this way.
 * Hosts forward onPause/onResume and call destroy when finished.
 */
package com.bridevan.ospark.ui.editor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.FrameLayout
import app.json.JsonArray2
import app.json.JsonObject2

/**
 * 基于 WebView 加载 Tiptap 的原生编辑器容器。
 *
 * 职责:
 * - 承载 WebView + 加载 assets/editor.html
 * - 注册 JS 桥接对象 NativeBridge
 * - 提供 toggleBold / toggleItalic / toggleUnderline / toggleStrike /
 *   toggleBulletList / toggleOrderedList / toggleTaskList / indent / outdent /
 *   toggleH1 / toggleH2 / toggleH3 / toggleCode / toggleCodeBlock /
 *   toggleBlockquote / insertHorizontalRule / insertImage / undo / redo / setContent / getMarkdown
 * - 暴露 setContent / getMarkdown / onPause / onResume / destroy 等生命周期方法
 */
class TiptapEditorView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Created in the constructor with the view's context and added as the only child in init.
     */
    private val webView: WebView = WebView(context)
    /**
     * Set to true only by the "editorReady" message and never reset here; it decides whether
     * setContent sends the markdown or stores it.
     */
    private var editorReady = false
    /**
     * Holds one value, so several setContent calls before ready keep only the last one. For
     * example, "a" then "b" sends only "b".
     */
    private var pendingContent: String? = null

    /**
     * 编辑器就绪回调。
     */
    var onEditorReady: (() -> Unit)? = null

    /**
     * 内容变化回调，参数为当前 Markdown。
     */
    var onContentChanged: ((String) -> Unit)? = null

    /**
     * 选区格式变化回调。
     */
    var onSelectionChanged: ((JsonObject2) -> Unit)? = null

    /**
     * The transparent background lets whatever lies behind this view show through areas the page
     * does not paint.
     */
    init {
        webView.setBackgroundColor(Color.TRANSPARENT)
        addView(
            webView,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
        // Runs from init, so loading starts at construction. Ready messages reach dispatchMessage
        // through a main-looper post, so callbacks assigned on the main thread right after
        // construction are already set when it runs.
        loadEditorPage()
    }

    // ==================================================
    // Setup
    // ==================================================

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadEditorPage() {
        webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // The HTML is read into a string and passed in directly, so the WebView does not need
            // file access to load it.
            settings.allowFileAccess = false
            settings.builtInZoomControls = false
            settings.displayZoomControls = false
            settings.setSupportZoom(false)
            settings.textZoom = 100
        }
        // Registered before the page loads so its script can reach NativeBridge from its first
        // run; messages go to dispatchMessage through the method reference.
        webView.addJavascriptInterface(JsBridge(::dispatchMessage), "NativeBridge")
        val html = context.assets.open("editor.html").bufferedReader().use { it.readText() }
        // A null base URL gives the page about:blank as its origin.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    // ==================================================
    // JS 接收 (postMessage)
    // ==================================================

    private fun dispatchMessage(type: String, payload: Any?) {
        // Always runs on the main thread because JsBridge posts to the main looper; unknown types
        // are ignored.
        when (type) {
            "editorReady" -> {
                editorReady = true
                // editorReady is set first so this setContent call sends the script instead of
                // storing the markdown again. The script is only posted, so a setContent made
                // inside onEditorReady is queued after it and is applied last.
                pendingContent?.let {
                    setContent(it)
                    pendingContent = null
                }
                onEditorReady?.invoke()
            }
            "contentChanged" -> {
                // A null or non-string payload becomes "", so listeners always receive a string.
                val md = payload as? String ?: ""
                onContentChanged?.invoke(md)
            }
            "selectionChanged" -> {
                // Payloads that are not a JsonObject2 are dropped without calling the listener.
                val json = payload as? JsonObject2
                if (json != null) {
                    onSelectionChanged?.invoke(json)
                }
            }
        }
    }

    // ==================================================
    // JS 调用 (evaluateJavascript)
    // ==================================================

    fun setContent(markdown: String) {
        if (!editorReady) {
            pendingContent = markdown
            return
        }
        // The markdown is quoted so it can sit in the script as a single argument and does not
        // break the call.
        val escaped = JsonObject2.quote(markdown)
        runJs("window.editorAPI.setContent($escaped)")
    }

    /**
     * 异步获取当前 Markdown。回调在 UI 线程执行。
     */
    fun getMarkdown(callback: (String) -> Unit) {
        // Unlike runJs this calls evaluateJavascript directly, not through post, and it does not
        // check editorReady, so callers must be on the UI thread.
        webView.evaluateJavascript(
            "window.editorAPI.getMarkdown()"
        ) { raw ->
            val md = try {
                // evaluateJavascript 返回的是 JSON 字符串表示，用 JSONArray 解析更安全
                JsonArray2("[$raw]").getString(0)
            } catch (e: Exception) {
                // The fallback only strips the outer quotes, so escape sequences stay as written;
                // a null result becomes "".
                raw?.removeSurrounding("\"") ?: ""
            }
            // Both the parsed and the fallback path end here with one callback call.
            callback(md)
        }
    }

    // ---- 格式命令 ----

    fun toggleBold()            = runJs("window.editorAPI.toggleBold()")
    /**
     * Each command only posts a script; commands sent before the page is ready are not queued or
     * replayed.
     */
    fun toggleItalic()          = runJs("window.editorAPI.toggleItalic()")
    fun toggleUnderline()       = runJs("window.editorAPI.toggleUnderline()")
    fun toggleStrike()          = runJs("window.editorAPI.toggleStrike()")

    // ---- 标题 ----

    fun toggleH1() = runJs("window.editorAPI.toggleH1()")
    fun toggleH2() = runJs("window.editorAPI.toggleH2()")
    fun toggleH3() = runJs("window.editorAPI.toggleH3()")

    // ---- 列表 ----

    fun toggleBulletList()      = runJs("window.editorAPI.toggleBulletList()")
    fun toggleOrderedList()     = runJs("window.editorAPI.toggleOrderedList()")
    fun toggleTaskList()        = runJs("window.editorAPI.toggleTaskList()")
    fun indent()                = runJs("window.editorAPI.indent()")
    fun outdent()               = runJs("window.editorAPI.outdent()")

    // ---- 块级元素 ----

    fun toggleCode()            = runJs("window.editorAPI.toggleCode()")
    fun toggleCodeBlock()       = runJs("window.editorAPI.toggleCodeBlock()")
    fun toggleBlockquote()      = runJs("window.editorAPI.toggleBlockquote()")
    /**
     * The native name differs from the JS function it calls (insertHr).
     */
    fun insertHorizontalRule()  = runJs("window.editorAPI.insertHr()")

    /**
     * 插入图片（base64 data URI）
     */
    fun insertImage(base64Src: String) {
        // Quoted like setContent, but not held back before the editor is ready.
        val escaped = JsonObject2.quote(base64Src)
        runJs("window.editorAPI.insertImage($escaped)")
    }

    // ---- 其他 ----

    fun undo()                  = runJs("window.editorAPI.undo()")
    fun redo()                  = runJs("window.editorAPI.redo()")

    // ==================================================
    // 内部工具
    // ==================================================

    private fun runJs(script: String) {
        // evaluateJavascript 要求在 UI 线程调用
        webView.post { webView.evaluateJavascript(script, null) }
    }

    /**
     * JS 桥接对象。所有 @JavascriptInterface 方法运行在后台线程，
     * 通过 Handler 切换到 UI 线程再派发。
     */
    private inner class JsBridge(private val onMessage: (String, Any?) -> Unit) {
        /**
         * Called by the page script with a JSON string holding "type" and an optional "payload".
         */
        @JavascriptInterface
        fun postMessage(json: String) {
            val obj = JsonObject2(json)
            val type = obj.getString("type")
            val payload = obj.opt("payload")
            // The parsing above runs on the bridge thread. Posting every message to the same main
            // looper keeps them in arrival order and puts all callback work on the UI thread.
            Handler(Looper.getMainLooper()).post {
                onMessage(type, payload)
            }
        }
    }

    // ==================================================
    // 生命周期
    // ==================================================

    fun onPause() = webView.onPause()

    /**
     * Pair with onPause; the host must forward both from its own lifecycle.
     */
    fun onResume() = webView.onResume()

    /**
     * 销毁 WebView 并清除 JS 接口。
     */
    fun destroy() {
        // Loading is stopped and the bridge removed so the page can no longer call native code.
        // The view is then detached from the hierarchy before destroy, the order WebView requires.
        webView.stopLoading()
        webView.removeJavascriptInterface("NativeBridge")
        removeView(webView)
        webView.destroy()
    }
}
