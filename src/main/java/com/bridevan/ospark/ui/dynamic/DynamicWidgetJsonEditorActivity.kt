/*
 * Lets the user edit a widget JSON string handed in by the launching intent and return it to the
 * caller. createIntent packs the JSON and a style id as extras, and onPreInit loads them into the
 * editor and editingStyleId. The save button runs saveJson, which requires the text to parse as a
 * widget tree. On success it persists the text under that id and finishes with the text as the
 * RESULT_OK payload; a parse failure keeps the screen open and shows the error.
 */
package com.bridevan.ospark.ui.dynamic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.base.BaseViewModel
import app.common.AppLogger
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.databinding.ActivityDynamicWidgetJsonEditorBinding
import style.dynamic.DynamicStyleManager
import ui.yoga.YogaWidgetNodeParser

class DynamicWidgetJsonEditorActivity : BaseActivity<ActivityDynamicWidgetJsonEditorBinding>() {

    override val viewModel: BaseViewModel by viewModels()

    /**
     * Set in onPreInit from the launch extra; orEmpty turns a missing extra into an empty id,
     * which later disables persistence in saveJson.
     */
    private lateinit var editingStyleId: String

    override fun onPreInit() {
        setTitle("编辑 JSON")

        // 初始化编辑状态
        editingStyleId = intent.getStringExtra(EXTRA_STYLE_ID).orEmpty()
        val initialJson = intent.getStringExtra(EXTRA_JSON_TEXT).orEmpty()

        binding.etJsonEditor.setText(initialJson)
        binding.tvEditorStatus.setText("可手动编辑，右上角保存")
    }

    override fun onInitObservers() {
        binding.saveEditorTv.setOnClickListener(::onSaveClick)
        
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            applyWindowInsets(v, insets)
        }
    }

    private fun onSaveClick(view: View) {
        saveJson()
    }

    /**
     * Bottom padding follows the keyboard height: an IME inset of 800 px pads the root by 800, and
     * hiding the keyboard resets it to 0. The insets are returned unchanged rather than consumed.
     */
    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 键盘弹出时，给根容器设置底部padding，让内容整体上移有底部padding，键盘显示缩小后的视图，而不是覆盖根视图
        if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
            val keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            binding.root.setPadding(0, 0, 0, keyboardHeight)
        } else {
            binding.root.setPadding(0, 0, 0, 0)
        }
        return insets
    }

    override fun onPostInit() {}

    override fun showProgress() {}

    override fun onInitViews() {}

    private fun saveJson() {
        // The trimmed text is what gets validated, saved and returned.
        val jsonText = binding.etJsonEditor.text?.toString()?.trim().orEmpty()
        
        if (jsonText.isBlank()) {
            binding.tvEditorStatus.setText("保存失败：JSON 不能为空")
            return
        }

        // 验证 JSON
        runCatching {
            // The parsed tree is discarded; parsing serves only as validation, and any exception
            // it throws lands in onFailure.
            YogaWidgetNodeParser.parseWidgetTree(jsonText)
        }.onSuccess {
            // 保存编辑后的 JSON 并记录样式ID
            if (editingStyleId.isNotBlank()) {
                DynamicStyleManager.saveOverrideJson(this, editingStyleId, jsonText)
                DynamicStyleManager.saveLastStyleId(this, editingStyleId)
            }
            
            // 返回结果给调用方
            val result = Intent().apply {
                putExtra(EXTRA_JSON_RESULT, jsonText)
            }
            setResult(Activity.RESULT_OK, result)
            finish()
        }.onFailure { throwable ->
            AppLogger.instance.logVerboseTagged("DynamicWidgetJsonEditor", "Save json failed: ${throwable.message ?: "unknown"}")
            binding.tvEditorStatus.setText("保存失败：${throwable.message ?: "unknown"}")
        }
    }

    companion object {
        private const val EXTRA_JSON_TEXT = "extra_json_text"
        /**
         * Public so the launching activity can read the result extra; the two input keys stay
         * private because only createIntent writes them.
         */
        const val EXTRA_JSON_RESULT = "extra_json_result"
        private const val EXTRA_STYLE_ID = "extra_style_id"

        fun createIntent(context: Context, json: String, styleId: String): Intent {
            return Intent(context, DynamicWidgetJsonEditorActivity::class.java).apply {
                putExtra(EXTRA_JSON_TEXT, json)
                putExtra(EXTRA_STYLE_ID, styleId)
            }
        }
    }
}
