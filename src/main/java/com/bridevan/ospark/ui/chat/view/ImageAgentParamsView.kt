/*
 * Compound panel for choosing image-generation parameters: a horizontal smart-editing list, a
 * horizontal style list, and a ratio row that opens a popup menu. bindParams is the main entry
 * point. It refills the three lists through setSmartEditingList, setImageStyles and setRatios,
 * then resolves the current style and ratio, falling back to the first entry. The style selection
 * is held both in selectedStyle/selectedStyleIndex and in each ImageStyleData.isSelect flag. Only
 * selectImageStyle and the ratio menu callback notify ParamsChangeListener; bindParams,
 * setSelectedStyle and setSelectedRatio stay silent.
 */
package com.bridevan.ospark.ui.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapters.ImageEditingAdapter
import app.ui.adapters.ImageStyleAdapter
import com.bridevan.ospark.R
import com.bridevan.ospark.common.bean.AgentParamsConfigOptionsData
import com.bridevan.ospark.common.bean.ImageStyleData
import com.bridevan.ospark.databinding.ViewImageAgentParamsBinding
import app.util2.gone
import app.util2.show
import app.util2.setThrottledClickListener
import app.common.PopupManager
import com.lxj.xpopup.enums.PopupPosition

class ImageAgentParamsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Passing attachToParent true adds the inflated layout's views directly under this
     * LinearLayout.
     */
    private val binding = ViewImageAgentParamsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Kept so that click positions can be resolved back to options; the adapter is given its own
     * copy in setSmartEditingList.
     */
    private val smartEditingList = mutableListOf<AgentParamsConfigOptionsData>()
    /**
     * This list instance itself is passed to imageStyleAdapter.submitList, and its items' isSelect
     * flags carry the selection.
     */
    private val imageStyleList = mutableListOf<ImageStyleData>()
    /**
     * Last non-blank style title, reused when a later call passes a blank title.
     */
    private var imageStyleTitle: String = ""
    private val ratioList = mutableListOf<String>()
    /**
     * Last non-blank ratio title, reused by setRatios and refreshRatioVisibility when a new title
     * is blank.
     */
    private var ratioTitle: String = ""

    private val smartEditingAdapter = ImageEditingAdapter()
    private val imageStyleAdapter = ImageStyleAdapter()

    private var selectedStyle: String = ""
    private var selectedRatio: String = ""
    /**
     * Position of the selected style in imageStyleList; becomes -1 when setImageStyles no longer
     * finds the previously selected name.
     */
    var selectedStyleIndex: Int = 0
        private set

    /**
     * Set to true while the style preview opened from a view-more tap is showing, and back to
     * false in that popup's last callback.
     */
    var previewPopupIsShow= false

    interface ParamsChangeListener {
        fun onStyleChanged(style: String)
        fun onRatioChanged(ratio: String)
    }

    private var onParamsChangeListener: ParamsChangeListener? = null
    private var onSmartEditingClickListener: ((AgentParamsConfigOptionsData) -> Unit)? = null
    var onImageStylePreviewViewMore: (() -> Unit)?=null

    init {
        orientation = VERTICAL
        initRecyclerViews()
        initRatioClick()
    }

    fun getSelectedStyle(): String {
        return selectedStyle
    }

    fun getSelectedRatio(): String {
        return selectedRatio
    }

    fun setOnParamsChangeListener(listener: ParamsChangeListener) {
        onParamsChangeListener = listener
    }

    fun setOnSmartEditingClickListener(listener: (AgentParamsConfigOptionsData) -> Unit) {
        onSmartEditingClickListener = listener
    }

    /**
     * 整体刷新面板参数，空数据时隐藏对应区域
     */
    fun bindParams(
        smartEditing: List<AgentParamsConfigOptionsData>?,
        imageStyle: List<ImageStyleData>?,
        styleTitle: String,
        ratios: List<String>?,
        ratioTitle: String,
        currentStyle: String,
        currentRatio: String
    ) {
        // Null lists are treated as empty, so each section hides itself through its
        // refresh…Visibility call.
        smartEditing?.let { setSmartEditingList(it) } ?: setSmartEditingList(emptyList())

        imageStyle?.let { setImageStyles(it, styleTitle) } ?: setImageStyles(emptyList(), styleTitle)

        // Null ratios keep the existing ratioList: a non-blank title replaces only the label, and
        // a blank title clears the whole ratio section.
        if (ratios != null) {
            setRatios(ratios, ratioTitle)
        } else if (ratioTitle.isNotBlank()) {
            setRatioTitle(ratioTitle)
        } else if (ratioTitle.isBlank()) {
            ratioList.clear()
            binding.ratioTitleTvImageAgentParamsView.text = ""
            binding.ratioTvImageAgentParamsView.text = ""
            selectedRatio = ""
            refreshRatioVisibility()
        }

        // An explicit currentStyle wins, otherwise the first style is used. Example: styles [A, B]
        // with currentStyle "" give selectedStyle A at index 0.
        if (currentStyle.isNotBlank()) {
            setSelectedStyle(currentStyle)
        } else if (imageStyleList.isNotEmpty()) {
            setSelectedStyle(imageStyleList[0].name)
        }

        // Example: ratios ["1:1", "16:9"] with currentRatio "" select "1:1". A non-blank
        // currentRatio is shown even when it is not in ratioList.
        if (currentRatio.isNotBlank()) {
            setSelectedRatio(currentRatio)
        } else if (ratioList.isNotEmpty()) {
            setSelectedRatio(ratioList[0])
        }
    }

    fun selectImageStyle(position: Int) {
        // Positions outside the list do nothing and send no callback.
        if (position in 0..<imageStyleList.size) {
            imageStyleList.forEachIndexed { idx, style ->
                if (idx == position) {
                    selectedStyleIndex = position
                    style.isSelect = true
                    selectedStyle = style.name
                } else {
                    style.isSelect = false
                }
            }
            imageStyleAdapter.notifyDataSetChanged()
            // Fires even when the tapped style was already selected.
            onParamsChangeListener?.onStyleChanged(selectedStyle)
        }
    }

    fun setRatios(ratios: List<String>, title: String) {
        ratioList.clear()
        ratioList.addAll(ratios)
        if (ratios.isNotEmpty()) {
            // A blank title falls back to the stored ratioTitle. An empty list resets the title,
            // both texts and selectedRatio.
            if (title.isNotBlank()) {
                ratioTitle = title
                binding.ratioTitleTvImageAgentParamsView.text = title
            } else if (ratioTitle.isNotBlank()) {
                binding.ratioTitleTvImageAgentParamsView.text = ratioTitle
            } else {
                binding.ratioTitleTvImageAgentParamsView.text = ""
            }
        } else {
            ratioTitle = ""
            binding.ratioTitleTvImageAgentParamsView.text = ""
            binding.ratioTvImageAgentParamsView.text = ""
            selectedRatio = ""
        }

        // 刷新可见性
        refreshRatioVisibility()

    }

    fun setImageStyles(styles: List<ImageStyleData>, title: String) {
        // Captured before the list is replaced so that the selection can survive a refresh when
        // the same name comes back.
        val prevName = selectedStyle
        imageStyleList.clear()
        imageStyleList.addAll(styles)

        if (styles.isNotEmpty()) {
            // The title is updated only for non-empty lists; an empty list keeps the old text and
            // is hidden by refreshImageStyleVisibility.
            if (title.isNotBlank()) {
                imageStyleTitle = title
                binding.imageStyleTitleTvImageAgentParamsView.text = title
            } else if (imageStyleTitle.isNotBlank()) {
                binding.imageStyleTitleTvImageAgentParamsView.text = imageStyleTitle
            }
        }

        // Re-match the selection by name. Example: with B selected and a new list [C, B], the flag
        // moves to B and the index becomes 1. If B is gone, all flags are cleared, selectedStyle
        // becomes blank and the index becomes -1.
        if (prevName.isNotBlank()) {
            val idx = imageStyleList.indexOfFirst { it.name == prevName }
            if (idx != -1) {
                imageStyleList.forEachIndexed { i, style -> style.isSelect = (i == idx) }
                selectedStyleIndex = idx
            } else {
                imageStyleList.forEach { it.isSelect = false }
                selectedStyle = ""
                selectedStyleIndex = -1
            }
        } else {
            imageStyleList.forEach { it.isSelect = false }
        }


        imageStyleAdapter.submitList(imageStyleList)

        // 刷新可见性
        refreshImageStyleVisibility()
    }
    /**
     * Changes only the label; the ratio list and the section's visibility are untouched.
     */
    fun setRatioTitle(title: String) {
        ratioTitle = title
        if (title.isNotBlank()) {
            binding.ratioTitleTvImageAgentParamsView.text = title
        } else {
            binding.ratioTitleTvImageAgentParamsView.text = ""
        }
    }

    /**
     * Updates the selection without notifying onParamsChangeListener.
     */
    fun setSelectedStyle(style: String) {
        selectedStyle = style
        // A blank style picks the first entry and clears the other items' flags.
        if (style.isNotBlank()) {
            // If the name is not in the list, every flag ends up false, while selectedStyle keeps
            // that name and selectedStyleIndex keeps its previous value.
            imageStyleList.forEachIndexed { i, item ->
                if (item.name == style) {
                    item.isSelect = true
                    selectedStyleIndex = i
                } else {
                    item.isSelect = false
                }
            }
            imageStyleAdapter.notifyDataSetChanged()
        } else if (imageStyleList.isNotEmpty()) {
            selectedStyle = imageStyleList[0].name
            imageStyleList.forEachIndexed { i, item -> item.isSelect = i == 0 }
            selectedStyleIndex = 0
            imageStyleAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A blank ratio with a non-empty list falls back to the first ratio. A blank ratio with an
     * empty list is stored as is, and the displayed text is left unchanged.
     */
    fun setSelectedRatio(ratio: String) {
        selectedRatio = ratio
        if (ratio.isNotBlank()) {
            binding.ratioTvImageAgentParamsView.text = ratio
        } else if (ratioList.isNotEmpty()) {
            selectedRatio = ratioList[0]
            binding.ratioTvImageAgentParamsView.text = selectedRatio
        }
    }

    fun initRatioClick() {
        binding.ratioLlImageAgentParamsView.setThrottledClickListener {
            // With no ratios, no menu is opened.
            if (ratioList.isEmpty()) return@setThrottledClickListener
            // The menu preselects the current ratio, where indexOf gives -1 if selectedRatio is
            // not in the list. Returned indexes outside ratioList are ignored.
            PopupManager.showAgentParamsMenuWithRatios(
                context, binding.ratioLlImageAgentParamsView, ratioList, null, null, PopupPosition.Bottom,
                ratioList.indexOf(selectedRatio),
            ) { index ->
                if (index in 0..<ratioList.size) {
                    selectedRatio = ratioList[index]
                    binding.ratioTvImageAgentParamsView.text = selectedRatio
                    onParamsChangeListener?.onRatioChanged(selectedRatio)
                }
            }
        }
    }

    fun initRecyclerViews() {
        binding.smartEditingRlvImageAgentParamsView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.smartEditingRlvImageAgentParamsView.adapter = smartEditingAdapter

        smartEditingAdapter.setOnItemClickListener { _, _, position ->
            val item = smartEditingList.getOrNull(position) ?: return@setOnItemClickListener
            // Options whose code is null or blank are ignored.
            if (!item.code.orEmpty().isNotBlank()) return@setOnItemClickListener
            onSmartEditingClickListener?.invoke(item)
        }

        binding.imageStyleRlvImageAgentParamsView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.imageStyleRlvImageAgentParamsView.adapter = imageStyleAdapter

        imageStyleAdapter.setOnItemClickListener { _, _, position ->
            selectImageStyle(position)
        }

        // The view-more child opens a preview only for styles with a non-blank iconUrl. Confirming
        // the preview calls selectImageStyle for that position, which notifies the listener.
        imageStyleAdapter.addOnItemChildClickListener(R.id.view_more_tv_item_chat_image_style) { _, _, position ->

            val item = imageStyleList.getOrNull(position) ?: return@addOnItemChildClickListener
            if (item.iconUrl.isNotBlank()) {
                previewPopupIsShow=true
                PopupManager.showImageStylePreview(
                    context, item.name, "", item.iconUrl,
                    { selectImageStyle(position) },
                    { onImageStylePreviewViewMore?.invoke() },
                    false,
                ) {
                    previewPopupIsShow=false
                }
            }
        }
    }

    fun setSmartEditingList(editingOptions: List<AgentParamsConfigOptionsData>) {
        smartEditingList.clear()
        smartEditingList += editingOptions
        // The adapter receives a new list, so later changes to smartEditingList reach it only
        // through another call here.
        smartEditingAdapter.submitList(smartEditingList.toMutableList())
        refreshSmartEditingVisibility()
    }

    // 统一：比例区显示/隐藏
    fun refreshRatioVisibility() {
        // An empty list hides the row and blanks both texts. Otherwise the title is overwritten
        // only when ratioTitle is non-blank.
        if (ratioList.isEmpty()) {
            binding.ratioLlImageAgentParamsView.gone()
            binding.ratioTitleTvImageAgentParamsView.text = ""
            binding.ratioTvImageAgentParamsView.text = ""
        } else {
            binding.ratioLlImageAgentParamsView.show()
            if (ratioTitle.isNotBlank()) {
                binding.ratioTitleTvImageAgentParamsView.text = ratioTitle
            }
        }
    }

    // 统一：风格区显示/隐藏
    fun refreshImageStyleVisibility() {
        // When the list is empty, both the title and the list are hidden; otherwise they are
        // shown, with the stored title applied if it is non-blank.
        if (imageStyleList.isEmpty()) {
            binding.imageStyleTitleTvImageAgentParamsView.gone()
            binding.imageStyleRlvImageAgentParamsView.gone()
        } else {
            if (imageStyleTitle.isNotBlank()) {
                binding.imageStyleTitleTvImageAgentParamsView.text = imageStyleTitle
            }
            binding.imageStyleTitleTvImageAgentParamsView.show()
            binding.imageStyleRlvImageAgentParamsView.show()
        }
    }

    // 统一：智能编辑区显示/隐藏
    fun refreshSmartEditingVisibility() {
        // The title and the list are shown or hidden together, according to whether any options
        // are present.
        if (smartEditingList.isEmpty()) {
            binding.smartEditingTitleTvImageAgentParamsView.gone()
            binding.smartEditingRlvImageAgentParamsView.gone()
        } else {
            binding.smartEditingTitleTvImageAgentParamsView.show()
            binding.smartEditingRlvImageAgentParamsView.show()
        }
    }
}
