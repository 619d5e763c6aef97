/*
 * Lets the user pick a source language and a target language, each from its own list, through a
 * popup menu anchored below that language's row. Lists come in through setLanguages or the two
 * list setters, which also hide a row whose list is empty. The chosen values are cached as two
 * strings, which the popup uses to mark the current position. A pick from the popup updates the
 * label and notifies the registered listener, while the programmatic setters only update the
 * label. Set the lists before the selections, since a blank selection falls back to the first
 * entry of the list already held.
 */
package com.bridevan.ospark.ui.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import app.common.PopupManager
import com.lxj.xpopup.enums.PopupPosition
import app.util2.gone
import app.util2.setThrottledClickListener
import app.util2.show

import com.bridevan.ospark.databinding.ViewTranslateAgentParamsBinding

class TranslateAgentParamsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become direct children of
     * this ConstraintLayout.
     */
    private val binding = ViewTranslateAgentParamsBinding.inflate(LayoutInflater.from(context), this, true)

    // 源语言和目标语言选列表
    private var sourceLanguages = mutableListOf<String>()
    private var targetLanguages = mutableListOf<String>()

    // 缓存用户上次选择的语言
    private var selectedSourceLanguage: String = ""
    private var selectedTargetLanguage: String = ""

    // 参数变化监听器
    private var paramsChangeListener: OnParamsChangeListener? = null

    /**
     * Each index is the position of the picked language in this view's own list at the time of the
     * pick.
     */
    interface OnParamsChangeListener {
        fun onSourceLanguageChanged(language: String, index: Int)
        fun onTargetLanguageChanged(language: String, index: Int)
    }

    init {
        // 设置点击监听器
        setupClickListeners()
    }

    fun getSelectedSourceLanguage(): String = selectedSourceLanguage

    fun getSelectedTargetLanguage(): String = selectedTargetLanguage

    /**
     * The value is stored even when it is not in sourceLanguages. A blank value falls back to the
     * first entry, so with ["English", "French"] a call with "" selects "English". If the list is
     * empty, the blank value is kept and the label is left as it was.
     */
    fun setSelectedSourceLanguage(language: String) {
        selectedSourceLanguage = language
        if (language.isNotBlank()) {
            binding.sourceLanguageTvTranslateAgentParamsView.text = language
        } else {
            // 优先选择列表顶部第一个元素
            if (sourceLanguages.isNotEmpty()) {
                selectedSourceLanguage = sourceLanguages[0]
                binding.sourceLanguageTvTranslateAgentParamsView.text = selectedSourceLanguage
            }
        }
    }

    /**
     * Follows the same rules as setSelectedSourceLanguage, applied to targetLanguages and the
     * target label.
     */
    fun setSelectedTargetLanguage(language: String) {
        selectedTargetLanguage = language
        if (language.isNotBlank()) {
            binding.targetLanguageTvTranslateAgentParamsView.text = language
        } else {
            // 优先选择列表顶部第一个元素
            if (targetLanguages.isNotEmpty()) {
                selectedTargetLanguage = targetLanguages[0]
                binding.targetLanguageTvTranslateAgentParamsView.text = selectedTargetLanguage
            }
        }
    }

    /**
     * Only one listener is held, so a later call replaces the earlier one.
     */
    fun setOnParamsChangeListener(listener: OnParamsChangeListener) {
        paramsChangeListener = listener
    }

    /**
     * Each row opens its own picker. The clicked view handed to each picker goes unused, because
     * the popup anchors to the row taken from the binding.
     */
    private fun setupClickListeners() {
        // 源语言选择点击事件
        binding.sourceLanguageLlTranslateAgentParamsView.setThrottledClickListener { showSourceLanguagePicker(it) }

        // 目标语言选择点击事件
        binding.targetLanguageLlTranslateAgentParamsView.setThrottledClickListener { showTargetLanguagePicker(it) }
    }

    /**
     * 设置完整的语言配置（源语言和目标语言列表）
     *
     * @param sourceLanguageList 源语言列表
     * @param targetLanguageList 目标语言列表
     * @param currentSourceLanguage 当前选择的源语言
     * @param currentTargetLanguage 当前选择的目标语言
     */
    fun setLanguages(
        sourceLanguageList: List<String>?,
        targetLanguageList: List<String>?,
        currentSourceLanguage: String,
        currentTargetLanguage: String,
    ) {
        // A null list leaves the current list and row visibility unchanged, while an empty list
        // clears the list and hides the row. The lists are replaced first so that the fallbacks
        // below read the new entries.
        sourceLanguageList?.let {
            setSourceLanguageList(it)
        }
        targetLanguageList?.let {
            setTargetLanguageList(it)
        }

        // 如果当前选择的语言不为空，则更新
        if (currentSourceLanguage.isNotBlank()) {
            // A non-blank current value is shown even if the new list does not contain it.
            setSelectedSourceLanguage(currentSourceLanguage)
        } else {
            // 优先选择列表顶部第一个元素
            if (sourceLanguages.isNotEmpty()) {
                setSelectedSourceLanguage(sourceLanguages[0])
            }
        }
        if (currentTargetLanguage.isNotBlank()) {
            setSelectedTargetLanguage(currentTargetLanguage)
        } else {
            // 优先选择列表顶部第一个元素
            if (targetLanguages.isNotEmpty()) {
                setSelectedTargetLanguage(targetLanguages[0])
            }
        }
    }

    /**
     * 显示源语言选择器
     */
    private fun showSourceLanguagePicker(view: View) {
        // An empty list opens nothing. If the cached selection is not in the list, indexOf gives
        // -1, and that value is passed as the preselected position.
        if (sourceLanguages.isNotEmpty()) {
            PopupManager.showAgentParamsMenuWithSize(
                context, binding.sourceLanguageLlTranslateAgentParamsView, sourceLanguages, null, null, PopupPosition.Bottom,
                sourceLanguages.indexOf(selectedSourceLanguage),
            ) { language -> selectSourceLanguage(language) }
        }
    }

    /**
     * 选择源语言
     */
    private fun selectSourceLanguage(index: Int) {
        // The range check ignores any index outside the current list, such as a negative one, so
        // the label and listener stay untouched.
        if (index in sourceLanguages.indices) {
            selectedSourceLanguage = sourceLanguages[index]
            binding.sourceLanguageTvTranslateAgentParamsView.text = selectedSourceLanguage
            // The listener is called only here, after a pick from the popup.
            // setSelectedSourceLanguage and setLanguages change the label without notifying it.
            // index is the position of the pick in sourceLanguages.
            paramsChangeListener?.onSourceLanguageChanged(selectedSourceLanguage, index)
        }
    }

    /**
     * 显示目标语言选择器
     */
    private fun showTargetLanguagePicker(view: View) {
        if (targetLanguages.isNotEmpty()) {
            PopupManager.showAgentParamsMenuWithSize(
                context, binding.targetLanguageLlTranslateAgentParamsView, targetLanguages, null, null, PopupPosition.Bottom,
                targetLanguages.indexOf(selectedTargetLanguage),
            ) { language -> selectTargetLanguage(language) }
        }
    }

    /**
     * 选择目标语言
     */
    private fun selectTargetLanguage(index: Int) {
        if (index in targetLanguages.indices) {
            selectedTargetLanguage = targetLanguages[index]
            binding.targetLanguageTvTranslateAgentParamsView.text = selectedTargetLanguage
            // As on the source side, only a popup pick reaches the listener.
            paramsChangeListener?.onTargetLanguageChanged(selectedTargetLanguage, index)
        }
    }

    /**
     * 更新源语言选择区域显示状态
     */
    private fun updateSourceLanguageVisibility() {
        // Called only after the source list is replaced, so visibility follows each new list.
        if (sourceLanguages.isEmpty()) {
            binding.sourceLanguageLlTranslateAgentParamsView.gone()
        } else {
            binding.sourceLanguageLlTranslateAgentParamsView.show()
        }
    }

    /**
     * 更新目标语言选择区域显示状态
     */
    private fun updateTargetLanguageVisibility() {
        if (targetLanguages.isEmpty()) {
            binding.targetLanguageLlTranslateAgentParamsView.gone()
        } else {
            binding.targetLanguageLlTranslateAgentParamsView.show()
        }
    }

    /**
     * 设置可选的源语言列表
     */
    fun setSourceLanguageList(languages: List<String>) {
        // The entries are copied into this view's own list, so later changes to the caller's list
        // do not reach it. The previous selection is not reset, even when the new list lacks it.
        sourceLanguages.clear()
        sourceLanguages.addAll(languages)
        updateSourceLanguageVisibility()
    }

    /**
     * 设置可选的目标语言列表
     */
    fun setTargetLanguageList(languages: List<String>) {
        targetLanguages.clear()
        targetLanguages.addAll(languages)
        updateTargetLanguageVisibility()
    }
}
