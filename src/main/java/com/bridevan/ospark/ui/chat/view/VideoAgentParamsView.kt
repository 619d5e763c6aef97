/*
 * Renders a vertical panel for picking a video effect, an aspect ratio and a duration, and reports
 * each pick through a listener. Callers load the options with setEffects, setRatios and
 * setDurations and then set the current picks, or do both in one applyParams call. User taps in
 * the horizontal effect list, the effect preview popup or the two menu popups update the same
 * selection fields. An effect is selected by flipping isSelect on the items of the shared effects
 * list and refreshing the adapter, while ratio and duration each keep a plain selected string.
 * Each section hides itself when its option list is empty.
 */
package com.bridevan.ospark.ui.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.PopupManager
import com.lxj.xpopup.enums.PopupPosition
import app.ids.ResourceIds
import app.ui.adapters.VideoEffectAdapter
import app.util2.ViewUtils
import app.util2.setThrottledClickListener
import com.bridevan.ospark.common.bean.VideoEffectData
import com.bridevan.ospark.databinding.ViewVideoAgentParamsBinding

/**
 * 文生视频 Agent 参数配置视图
 * 包含视频特效、宽高比、时长选择功能
 */
class VideoAgentParamsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Callbacks fire only for choices the user makes in this view; the programmatic setters and
     * applyParams update state and labels without calling them.
     */
    interface VideoAgentParamsListener {
        fun onRatioChanged(ratio: String)
        fun onDurationChanged(duration: String)
        fun onEffectChanged(effect: VideoEffectData?)
    }

    private val binding = ViewVideoAgentParamsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Backing list for the effect adapter; the select handlers set isSelect on one item and clear
     * it on all the others.
     */
    private val effects = mutableListOf<VideoEffectData>()
    private var effectTitle: String = ""
    private var selectedEffect: VideoEffectData? = null
    private var selectedEffectIndex: Int = 0

    private val ratios = mutableListOf<String>()
    private var ratioTitle: String = ""
    /**
     * An empty string means no ratio is chosen, and getSelectedRatio returns it as is.
     */
    private var selectedRatio: String = ""

    private val durations = mutableListOf<String>()
    private var durationTitle: String = ""
    private var selectedDuration: String = ""

    private val adapter = VideoEffectAdapter()
    private var listener: VideoAgentParamsListener? = null

    init {
        orientation = VERTICAL
        setupViews()
        bindClickListeners()
    }

    private fun setupViews() {
        binding.videoEffectRlvVideoAgentParamsView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.videoEffectRlvVideoAgentParamsView.adapter = adapter

        // A tap marks only the tapped position as selected and refreshes every row so the old
        // highlight clears, then reports the new effect. The position is matched against the list
        // index, so adapter positions are taken to line up with effects.
        adapter.setOnItemClickListener { _, view, position ->
            effects.forEachIndexed { index, item ->
                if (index == position) {
                    selectedEffectIndex = index
                    item.isSelect = true
                    selectedEffect = item
                } else {
                    item.isSelect = false
                }
            }
            adapter.notifyDataSetChanged()
            listener?.onEffectChanged(selectedEffect)
        }

        // The preview opens only for an existing item with a non-blank videoUrl; any other tap is
        // ignored.
        adapter.addOnItemChildClickListener(ResourceIds.videoEffectPreview) { _, view, position ->
            val effect = effects.getOrNull(position) ?: return@addOnItemChildClickListener
            if (effect.videoUrl.isBlank()) return@addOnItemChildClickListener
            // The popup gets the whole list and the start position. Its pick comes back as an
            // object and is matched by code rather than by index, so the selection follows the
            // code, not the instance.
            PopupManager.showVideoEffectPreview(context, effects, position) { clicked ->
                effects.forEachIndexed { index, item ->
                    if (item.code == (clicked as VideoEffectData).code) {
                        selectedEffectIndex = index
                        item.isSelect = true
                        selectedEffect = item
                    } else {
                        item.isSelect = false
                    }
                }
                adapter.notifyDataSetChanged()
                listener?.onEffectChanged(selectedEffect)
            }
        }
    }

    private fun showDurationPicker(anchor: View) {
        if (durations.isEmpty()) return
        // Labels get a unit suffix unless they already end in "s", e.g. "5" shows as "5 s" and
        // "10s" stays "10s"; the raw values are kept for selection and callbacks.
        val displayItems = durations.map { duration ->
            if (duration.endsWith("s")) duration else "$duration s"
        }
        // indexOf gives -1 when the current duration is blank or not in the list, and the callback
        // drops any index outside the list.
        PopupManager.showAgentParamsMenuWithSize(
            context, binding.durationLlVideoAgentParamsView, displayItems, null, null, PopupPosition.Bottom,
            durations.indexOf(selectedDuration),
        ) { index ->
            if (index !in durations.indices) return@showAgentParamsMenuWithSize
            selectedDuration = durations[index]
            // The label uses the same suffix rule as the menu items, while the unsuffixed value is
            // stored and reported.
            binding.durationTvVideoAgentParamsView.text = if (selectedDuration.endsWith("s")) selectedDuration else "$selectedDuration s"
            listener?.onDurationChanged(selectedDuration)
        }
    }

    private fun showRatioPicker(anchor: View) {
        if (ratios.isEmpty()) return
        // Same flow as the duration picker, but ratio strings are shown unchanged.
        PopupManager.showAgentParamsMenuWithRatios(
            context, binding.ratioLlVideoAgentParamsView, ratios, null, null, PopupPosition.Bottom,
            ratios.indexOf(selectedRatio),
        ) { index ->
            if (index !in ratios.indices) return@showAgentParamsMenuWithRatios
            selectedRatio = ratios[index]
            binding.ratioTvVideoAgentParamsView.text = selectedRatio
            listener?.onRatioChanged(selectedRatio)
        }
    }

    private fun bindClickListeners() {
        // 防抖点击
        binding.ratioLlVideoAgentParamsView.setThrottledClickListener { view ->
            showRatioPicker(view)
        }
        // Each picker returns early when its list is empty, so an empty section never opens a
        // menu.
        binding.durationLlVideoAgentParamsView.setThrottledClickListener { view ->
            showDurationPicker(view)
        }
    }

    fun setOnParamsChangeListener(listener: VideoAgentParamsListener) {
        this.listener = listener
    }

    /**
     * Replaces the options but leaves selectedEffect untouched, so follow with setSelectedEffect.
     * A blank title keeps the last non-blank one; unlike ratios and durations, there is no default
     * label, and an empty list does not clear effectTitle.
     */
    fun setEffects(list: List<VideoEffectData>, title: String) {
        effects.clear()
        effects.addAll(list)
        if (list.isNotEmpty()) {
            if (title.isNotBlank()) {
                effectTitle = title
                binding.videoEffectTitleTvVideoAgentParamsView.text = title
            } else if (effectTitle.isNotBlank()) {
                binding.videoEffectTitleTvVideoAgentParamsView.text = effectTitle
            }
        }
        // The adapter gets the mutable list itself, so later isSelect changes show once
        // notifyDataSetChanged is called.
        adapter.submitList(effects)
        updateEffectVisibility()
    }

    /**
     * 设置选中的特效
     */
    fun setSelectedEffect(effect: VideoEffectData?) {
        // Stored before the search. If no item has a matching code, this passed object stays
        // selected while every item is deselected, and selectedEffectIndex keeps its old value.
        selectedEffect = effect
        
        if (effect != null) {
            // 如果提供了特效，找到对应的特效并选中它
            effects.forEachIndexed { index, item ->
                if (item.code == effect.code) {
                    item.isSelect = true
                    selectedEffectIndex = index
                    selectedEffect = item
                } else {
                    item.isSelect = false
                }
            }
            adapter.notifyDataSetChanged()
            return
        }
        
        // effect 为 null 时默认选中第一个
        if (effects.isNotEmpty()) {
            // A null effect defaults to the first item. On an empty list nothing else changes, and
            // selectedEffect stays null from the assignment above.
            selectedEffect = effects[0]
            effects.forEach { it.isSelect = false }
            effects[0].isSelect = true
            selectedEffectIndex = 0
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 设置选中的特效（通过 code）
     */
    fun setSelectedEffect(effectCode: String) {
        // 如果 effectCode 为空，默认选中第一个
        val effect = if (effectCode.isBlank()) {
            effects.firstOrNull()
        } else {
            // An unknown code yields null, which setSelectedEffect also turns into selecting the
            // first item.
            effects.firstOrNull { it.code == effectCode }
        }
        setSelectedEffect(effect)
    }

    /**
     * A non-empty list takes its title from the argument, then the remembered title, then the
     * "Aspect Ratio" default, in that order. An empty list wipes the title, label and selection so
     * the hidden section holds no stale value. The current selection is not checked against the
     * new list.
     */
    fun setRatios(list: List<String>, title: String) {
        ratios.clear()
        ratios.addAll(list)
        if (list.isNotEmpty()) {
            if (title.isNotBlank()) {
                ratioTitle = title
                binding.ratioTitleTvVideoAgentParamsView.text = title
            } else if (ratioTitle.isNotBlank()) {
                binding.ratioTitleTvVideoAgentParamsView.text = ratioTitle
            } else {
                binding.ratioTitleTvVideoAgentParamsView.text = "Aspect Ratio"
            }

        } else {
            ratioTitle = ""
            binding.ratioTitleTvVideoAgentParamsView.text = ""
            binding.ratioTvVideoAgentParamsView.text = ""
            selectedRatio = ""
        }
        updateRatioVisibility()
    }

    /**
     * Mirrors setRatios, with "Duration" as the default title.
     */
    fun setDurations(list: List<String>, title: String) {
        durations.clear()
        durations.addAll(list)
        if (list.isNotEmpty()) {
            if (title.isNotBlank()) {
                durationTitle = title
                binding.durationTitleTvVideoAgentParamsView.text = title
            } else if (durationTitle.isNotBlank()) {
                binding.durationTitleTvVideoAgentParamsView.text = durationTitle
            } else {
                binding.durationTitleTvVideoAgentParamsView.text = "Duration"
            }
        } else {
            durationTitle = ""
            binding.durationTitleTvVideoAgentParamsView.text = ""
            binding.durationTvVideoAgentParamsView.text = ""
            selectedDuration = ""
        }
        updateDurationVisibility()
    }

    fun setSelectedRatio(ratio: String) {
        // A non-blank ratio is stored and shown even if it is not in ratios. A blank one falls
        // back to the first option; with no options the selection stays blank and the label keeps
        // its old text.
        selectedRatio = ratio
        if (ratio.isBlank()) {
            if (ratios.isNotEmpty()) {
                selectedRatio = ratios[0]
                binding.ratioTvVideoAgentParamsView.text = selectedRatio
                return
            }
        } else {
            binding.ratioTvVideoAgentParamsView.text = ratio
            return
        }
    }

    fun getSelectedEffectCode(): String = selectedEffect?.code ?: ""

    fun getSelectedEffect(): VideoEffectData? = selectedEffect

    fun getSelectedRatio(): String = selectedRatio

    fun getSelectedDuration(): String = selectedDuration

    fun setSelectedDuration(duration: String) {
        // Same fallback rules as setSelectedRatio, with the label suffixed as in the picker, e.g.
        // "8" is stored and shows as "8 s".
        selectedDuration = duration
        if (duration.isBlank()) {
            if (durations.isNotEmpty()) {
                selectedDuration = durations[0]
                var title = if (selectedDuration.endsWith("s")) selectedDuration else "$selectedDuration s"
                binding.durationTvVideoAgentParamsView.text = title
                return
            }
        } else {
            var title = if (duration.endsWith("s")) duration else "$duration s"
            binding.durationTvVideoAgentParamsView.text = title
            return
        }
    }

    private fun updateEffectVisibility() {
        // The effect section hides both its title and its list but, unlike the ratio and duration
        // sections, keeps the title text.
        if (effects.isEmpty()) {
            ViewUtils.gone(binding.videoEffectTitleTvVideoAgentParamsView)
            ViewUtils.gone(binding.videoEffectRlvVideoAgentParamsView)
        }
        else {
            if (effectTitle.isNotBlank()) {
                binding.videoEffectTitleTvVideoAgentParamsView.text = effectTitle
            }
            ViewUtils.show(binding.videoEffectTitleTvVideoAgentParamsView)
            ViewUtils.show(binding.videoEffectRlvVideoAgentParamsView)
        }
    }

    private fun updateRatioVisibility() {
        if (ratios.isEmpty()) {
            // Hides the whole row and clears both texts, so a later show with no title starts
            // blank until setRatios relabels it.
            ViewUtils.gone(binding.ratioLlVideoAgentParamsView)
            binding.ratioTitleTvVideoAgentParamsView.text = ""
            binding.ratioTvVideoAgentParamsView.text = ""
        }
        else {
            ViewUtils.show(binding.ratioLlVideoAgentParamsView)
            if (ratioTitle.isNotBlank()) {
                binding.ratioTitleTvVideoAgentParamsView.text = ratioTitle
            }
        }
    }

    private fun updateDurationVisibility() {
        if (durations.isEmpty()) {
            ViewUtils.gone(binding.durationLlVideoAgentParamsView)
            binding.durationTitleTvVideoAgentParamsView.text = ""
            binding.durationTvVideoAgentParamsView.text = ""
        }
        else {
            ViewUtils.show(binding.durationLlVideoAgentParamsView)
            if (durationTitle.isNotBlank()) {
                binding.durationTitleTvVideoAgentParamsView.text = durationTitle
            }
        }
    }

    /**
     * 一次性应用全部面板数据。内部会调用
     * setEffects / setSelectedEffect / setRatios / setSelectedRatio 等。
     *
     * - 集合为 null 且标题为空 → 保留当前值
     * - currentEffect 是纯 data object，与集合中的实例可不同；setSelectedEffect 会按 code 对齐
     * - currentRatio / currentDuration 为空时回退到列表第一项
     */
    fun applyParams(
        effects: List<VideoEffectData>? = null,
        effectTitle: String = "",
        ratios: List<String>? = null,
        ratioTitle: String = "",
        durations: List<String>? = null,
        durationTitle: String = "",
        currentEffect: VideoEffectData? = null,
        currentEffectCode: String = "",
        currentRatio: String = "",
        currentDuration: String = ""
    ) {
        effects?.let { setEffects(it, effectTitle) }
        if (effects == null && effectTitle.isNotBlank()) {
            this.effectTitle = effectTitle
            binding.videoEffectTitleTvVideoAgentParamsView.text = effectTitle
        }

        // The run branch runs only when ratios is null, since setRatios returns Unit, which is
        // non-null. A null list with a title only relabels the section and does not store the
        // title as ratioTitle, unlike the effect branch above.
        ratios?.let { setRatios(it, ratioTitle) }
            ?: run {
                if (ratioTitle.isNotBlank()) {
                    binding.ratioTitleTvVideoAgentParamsView.text = ratioTitle
                }
            }

        durations?.let { setDurations(it, durationTitle) }
            ?: run {
                if (durationTitle.isNotBlank()) {
                    binding.durationTitleTvVideoAgentParamsView.text = durationTitle
                }
            }

        when {
            // Effect priority is the explicit object, then the code, then the first loaded effect;
            // with none of these, the existing selection is kept. A code not found in the list
            // still ends up selecting the first item.
            currentEffect != null -> setSelectedEffect(currentEffect)
            currentEffectCode.isNotBlank() -> setSelectedEffect(currentEffectCode)
            this.effects.isNotEmpty() -> setSelectedEffect(this.effects[0])
        }

        when {
            // Options are applied before selections so these fallbacks read the lists just loaded;
            // a blank current value with an empty list changes nothing.
            currentRatio.isNotBlank() -> setSelectedRatio(currentRatio)
            this.ratios.isNotEmpty() -> setSelectedRatio(this.ratios[0])
        }

        when {
            currentDuration.isNotBlank() -> setSelectedDuration(currentDuration)
            this.durations.isNotEmpty() -> setSelectedDuration(this.durations[0])
        }
    }
}
