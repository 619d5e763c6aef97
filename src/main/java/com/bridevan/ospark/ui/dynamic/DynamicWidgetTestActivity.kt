/*
 * Renders a widget tree from style JSON into a container, and lets the user switch styles or pass
 * the current JSON to DynamicWidgetJsonEditorActivity. renderSelectedStyle asks
 * DynamicStyleManager for the style id and its JSON. showStylePicker picks from BuiltinStyles and
 * saves the choice. Both feed renderJson, which parses and renders, and records the JSON only when
 * that succeeds. The editor's result either re-renders the returned JSON or, if it comes back
 * blank, resolves the style again. Widget actions raised by rendered widgets go through
 * actionListener and end as a toast plus a debug log.
 */
package com.bridevan.ospark.ui.dynamic

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonObject
import app.base.BaseViewModel
import app.common.AppLogger
import app.core.BuiltinStyles
import app.ui.node.YogaWidgetAction
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.databinding.ActivityDynamicWidgetTestBinding
import style.dynamic.DynamicStyleManager
import ui.widget.layout.WidgetRenderer
import ui.yoga.YogaWidgetNodeParser
import app.ui.action.WidgetEventHandler

class DynamicWidgetTestActivity : BaseActivity<ActivityDynamicWidgetTestBinding>() {

    override val viewModel: BaseViewModel by viewModels()

    override fun getInsetsTarget(): View = binding.root

    private var selectedStyleId: String = ""
    /**
     * Holds the last JSON that rendered without error; the editor opens with it, so it stays empty
     * until a render succeeds.
     */
    private var renderedJson: String = ""

    // 编辑JSON Activity Result Launcher
    private val editorLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing result extra becomes empty through orEmpty and so takes the re-resolve
            // branch below.
            val newJson = result.data?.getStringExtra(DynamicWidgetJsonEditorActivity.EXTRA_JSON_RESULT).orEmpty()
            if (newJson.isNotBlank()) {
                // 使用编辑后的JSON重新渲染
                renderJson(newJson)
            } else {
                // 如果返回空，重新渲染当前样式
                renderSelectedStyle()
            }
        }
    }

    override fun onPreInit() {
        setTitle("Widget 测试")
        renderSelectedStyle()
    }

    override fun onPostInit() {}

    override fun showProgress() {}

    override fun onInitViews() {}

    override fun onInitObservers() {
        binding.dialogButton.setOnClickListener { showStylePicker() }
        binding.btnEditJson.setOnClickListener { onEditJsonClick() }
    }

    private fun onEditJsonClick() {
        // A blank id from resolveStyleId also blocks editing until a style is picked from the
        // dialog.
        if (selectedStyleId.isBlank()) {
            binding.tvRenderStatus.setText("请先选择样式")
            return
        }
        val intent = DynamicWidgetJsonEditorActivity.createIntent(
            context = this, json = renderedJson, styleId = selectedStyleId
        )
        editorLauncher.launch(intent)
    }

    /**
     * 渲染当前选中的样式
     */
    private fun renderSelectedStyle() {
        selectedStyleId = DynamicStyleManager.resolveStyleId(this)
        val json = DynamicStyleManager.resolveStyleJson(this, selectedStyleId)
        renderJson(json)
    }

    /**
     * 渲染JSON到容器
     */
    private fun renderJson(json: String) {
        if (json.isBlank()) {
            binding.tvRenderStatus.setText("渲染失败：JSON 为空")
            return
        }

        runCatching {
            val node = YogaWidgetNodeParser.parseWidgetTree(json)
            // Orientation is set before every render so the container stacks the rendered tree
            // vertically.
            binding.widgetContainer.setOrientation(LinearLayout.VERTICAL)
            
            WidgetRenderer.render(
                root = node,
                container = binding.widgetContainer,
                eventHandler = actionListener
            )
            node
        }.onSuccess {
            // Reached only when both parsing and rendering succeed, so a failed render keeps the
            // previous JSON for the editor.
            renderedJson = json
            binding.tvRenderStatus.setText("渲染成功")
        }.onFailure { throwable ->
            AppLogger.instance.logVerboseTagged(className, "Render json failed: ${throwable.message ?: "unknown"}")
            binding.tvRenderStatus.setText("渲染失败：${throwable.message ?: "unknown"}")
        }
    }

    /**
     * 显示样式选择弹窗
     */
    private fun showStylePicker() {
        val styles = BuiltinStyles.getStyles()
        // With no built-in styles the tap opens no dialog at all.
        if (styles.isEmpty()) return

        // 获取所有样式的名称
        val styleNames = styles.map { it.styleName }.toTypedArray()

        // 直接显示所有样式的列表
        AlertDialog.Builder(this).setTitle("选择样式").setItems(styleNames) { _, which ->
                val styleOption = styles.getOrNull(which)
                // getOrNull yields null for an index outside the list, and the tap then does
                // nothing.
                if (styleOption != null) {
                    selectedStyleId = styleOption.styleId
                    // 保存选择的样式ID
                    DynamicStyleManager.saveLastStyleId(this, selectedStyleId)
                    // 获取并渲染样式
                    val json = DynamicStyleManager.resolveStyleJson(this, selectedStyleId)
                    renderJson(json)
                }
            }.show()
    }

    private val actionListener = WidgetEventHandler(::dispatchAction)

    private fun dispatchAction(action: YogaWidgetAction, mergedPayload: JsonObject) {
        handleAction(action, mergedPayload)
    }

    private fun handleAction(action: YogaWidgetAction, mergedPayload: JsonObject) {
        val type = action.type
        val text = mergedPayload.getActionString("text")
        // For type "click" and payload {"text":"hi"} the message is "click hi"; without a text
        // value it is just "click".
        val message = if (text.isNotEmpty()) "$type $text" else type
        showToast(message)
        AppLogger.instance.logDebugTagged(className, "action dispatch: $message")
    }

    private fun JsonObject.getActionString(key: String): String {
        val element = get(key) ?: return ""
        // Missing keys and non-primitive values such as objects, arrays or JSON null give an empty
        // string.
        return if (element.isJsonPrimitive) element.asString else ""
    }

}
