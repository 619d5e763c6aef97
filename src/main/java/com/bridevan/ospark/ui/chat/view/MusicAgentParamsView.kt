/*
 * Shows a horizontal style list and two tap-to-open menus, for vocals and scene, inside one
 * vertical LinearLayout. The view stores each list, its title and its current choice. Callers push
 * data through updateParams or the setX methods, which copy the lists, refresh labels and
 * visibility, then apply a selection; these programmatic selections never call the listener. User
 * actions (tapping a style, picking in the preview popup, or choosing from a vocals or scene menu)
 * update the same chosen fields and then notify ParamsChangeListener. musicStyleEffects is the one
 * list shared by the adapter, the preview popup and the selection code, and selection is marked by
 * mutating isSelect on its items.
 */
package com.bridevan.ospark.ui.chat.view

import app.ui.adapters.MusicEffectAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridevan.ospark.common.bean.MusicEffectData
import com.bridevan.ospark.databinding.ViewMusicAgentParamsBinding
import app.util2.gone
import app.util2.setThrottledClickListener
import app.util2.show
import app.ids.ResourceIds
import app.common.PopupManager
import com.lxj.xpopup.enums.PopupPosition

/**
 * Music Agent 专属参数一体化视图
 * 管理三个参数区：风格、人声、场景
 */
class MusicAgentParamsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // 使用 ViewBinding
    private val binding = ViewMusicAgentParamsBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    // 回调接口
    private var listener: ParamsChangeListener? = null

    // 内部状态（数据）
    private var musicStyleEffects: MutableList<MusicEffectData> = mutableListOf()
    /**
     * Last non-blank style title, kept so a later list update with a blank title can reuse it.
     */
    private var musicStyleTitle: String = ""
    /**
     * Filled by clear and addAll, so it is a separate list from the one a caller passes in.
     */
    private var vocalsList: MutableList<String> = mutableListOf()
    private var vocalsTitle: String = ""
    private var sceneList: MutableList<String> = mutableListOf()
    private var sceneTitle: String = ""

    // 动态列表适配器（仅风格）
    private val styleAdapter = MusicEffectAdapter()

    // 当前选中状态
    private var selectedEffectIndex: Int = 0
    /**
     * After a matched selection this is the item from musicStyleEffects, not the caller's object.
     */
    private var chosenEffect: MusicEffectData? = null
    val selectedEffect: MusicEffectData? get() = chosenEffect
    /**
     * Empty string when nothing is chosen.
     */
    val selectedEffectCode: String get() = chosenEffect?.code ?: ""

    /**
     * Stays empty until a vocals value is set; it can hold a value that is not in vocalsList if a
     * caller passes one.
     */
    private var chosenVocals: String = ""
    val selectedVocals: String get() = chosenVocals
    private var chosenScene: String = ""
    val selectedScene: String get() = chosenScene

    /**
     * Property initialisers and init blocks run in textual order, so binding and styleAdapter
     * already exist when setupRecycler runs.
     */
    init {
        orientation = VERTICAL
        setupRecycler()
        bindListeners()
    }

    /**
     * 参数变更回调接口
     */
    interface ParamsChangeListener {
        /**
         * Called only from user-driven paths: a style tap, a pick in the preview popup, or a menu
         * choice. updateParams and the setSelectedX methods never call it.
         */
        fun onEffectSelected(effect: MusicEffectData?)
        fun onVocalsSelected(vocals: String)
        fun onSceneSelected(scene: String)
    }

    // ==================== RecyclerView ====================
    private fun setupRecycler() {
        // RecyclerView 布局管理
        binding.musicStyleRlvMusicAgentParamsView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.musicStyleRlvMusicAgentParamsView.adapter = styleAdapter

        // 点击回调
        styleAdapter.setOnItemClickListener { _, _, position -> selectEffectAt(position) }
        // The preview opens only when the tapped item has a non-blank video URL. The popup gets
        // the whole list and the position, and an effect chosen there goes back through
        // selectEffectByCode, which notifies the listener.
        styleAdapter.addOnItemChildClickListener(ResourceIds.videoPreview) { _, _, position ->
            val video = musicStyleEffects.getOrNull(position)?.videoUrl
            if (!video.isNullOrBlank()) {
                PopupManager.showMusicEffectPreview(
                    context,
                    musicStyleEffects,
                    position,
                ) { effect -> selectEffectByCode(effect.code) }
            }
        }
    }

    private fun bindListeners() {
        // Throttled clicks on each row open the matching menu; a menu does nothing when its list
        // is empty.
        binding.vocalsLlMusicAgentParamsView.setThrottledClickListener { view ->
            openVocalsChooser(view)
        }
        binding.sceneLlMusicAgentParamsView.setThrottledClickListener { view ->
            openSceneChooser(view)
        }
    }

    /**
     * 批量更新参数
     * @param musicStyles 音乐风格列表
     * @param musicStyleTitle 风格标题
     * @param vocals 人声列表
     * @param vocalsTitle 人声标题
     * @param scenes 场景列表
     * @param sceneTitle 场景标题
     * @param selectedEffect 选中的风格
     * @param currentEffectCode 选中风格的 code
     * @param currentVocals 选中的人声
     * @param currentScene 选中的场景
     */
    fun updateParams(
        musicStyles: List<MusicEffectData>? = null,
        musicStyleTitle: String = "",
        vocals: List<String>? = null,
        vocalsTitle: String = "",
        scenes: List<String>? = null,
        sceneTitle: String = "",
        selectedEffect: MusicEffectData? = null,
        currentEffectCode: String = "",
        currentVocals: String = "",
        currentScene: String = ""
    ) {
        // 更新风格数据
        musicStyles?.let { setMusicStyles(it, musicStyleTitle) }
        // With no new list, a non-blank title alone updates both the stored title and the label.
        if (musicStyles == null && musicStyleTitle.isNotBlank()) {
            this.musicStyleTitle = musicStyleTitle
            binding.musicStyleTitleTvMusicAgentParamsView.text = musicStyleTitle
        }

        // 更新人声数据
        vocals?.let { setVocals(it, vocalsTitle) } ?: run {
            // Unlike the style branch, only the label changes here and vocalsTitle keeps its old
            // value, so a later setVocals with a blank title shows the older stored title again.
            if (vocalsTitle.isNotBlank()) {
                binding.vocalsTitleTvMusicAgentParamsView.text = vocalsTitle
            }
        }

        // 更新场景数据
        scenes?.let { setScenes(it, sceneTitle) } ?: run {
            if (sceneTitle.isNotBlank()) {
                binding.sceneTitleTvMusicAgentParamsView.text = sceneTitle
            }
        }

        // 更新选中状态（优先级：effect > effectCode > 第一项）
        when {
            // Selection uses the list as it stands after the updates above, so a call that omits
            // the selection resets it to the first item even when the list was not replaced.
            // Example: code "b" with items a, b, c selects b; code "x" matches nothing, find
            // returns null, and setSelectedEffect(null) falls back to a.
            selectedEffect != null -> setSelectedEffect(selectedEffect)
            currentEffectCode.isNotBlank() -> setSelectedEffect(currentEffectCode)
            musicStyleEffects.isNotEmpty() -> setSelectedEffect(musicStyleEffects[0])
        }
        
        // A blank currentVocals picks the first item, while a non-blank value is taken as is even
        // if it is not in vocalsList.
        if (currentVocals.isNotBlank()) {
            setSelectedVocals(currentVocals)
        } else if (vocalsList.isNotEmpty()) {
            setSelectedVocals(vocalsList[0])
        }
        
        // Scene follows the same rule as vocals.
        if (currentScene.isNotBlank()) {
            setSelectedScene(currentScene)
        } else if (sceneList.isNotEmpty()) {
            setSelectedScene(sceneList[0])
        }
    }

    /**
     * 根据当前数据更新风格区可见性与标题（空数据隐藏）
     */
    fun updateMusicStyleVisibility() {
        // An empty list hides both the title and the list but keeps the stored title, so the title
        // comes back with new data.
        if (musicStyleEffects.isEmpty()) {
            binding.musicStyleTitleTvMusicAgentParamsView.gone()
            binding.musicStyleRlvMusicAgentParamsView.gone()
            return
        }
        if (musicStyleTitle.isNotBlank()) {
            binding.musicStyleTitleTvMusicAgentParamsView.text = musicStyleTitle
        }
        binding.musicStyleTitleTvMusicAgentParamsView.show()
        binding.musicStyleRlvMusicAgentParamsView.show()
    }

    fun updateSceneVisibility() {
        // An empty list hides the row and blanks both its title and value labels.
        if (sceneList.isEmpty()) {
            binding.sceneLlMusicAgentParamsView.gone()
            binding.sceneTitleTvMusicAgentParamsView.text = ""
            binding.sceneTvMusicAgentParamsView.text = ""
            return
        }
        binding.sceneLlMusicAgentParamsView.show()
        if (sceneTitle.isNotBlank()) {
            binding.sceneTitleTvMusicAgentParamsView.text = sceneTitle
        }
    }

    fun updateVocalsVisibility() {
        if (vocalsList.isEmpty()) {
            binding.vocalsLlMusicAgentParamsView.gone()
            binding.vocalsTitleTvMusicAgentParamsView.text = ""
            binding.vocalsTvMusicAgentParamsView.text = ""
            return
        }
        binding.vocalsLlMusicAgentParamsView.show()
        if (vocalsTitle.isNotBlank()) {
            binding.vocalsTitleTvMusicAgentParamsView.text = vocalsTitle
        }
    }

    /**
     * 根据 index 滚动风格列表到指定位置（不可见时才滚动）
     */
    fun scrollToStyle(index: Int) {
        // Out-of-range indices are ignored by scrollStyleListTo.
        scrollStyleListTo(index)
    }

    private fun scrollStyleListTo(index: Int) {
        if (index !in musicStyleEffects.indices) return
        val rvMusicStyle = binding.musicStyleRlvMusicAgentParamsView
        val lm = rvMusicStyle.layoutManager as? LinearLayoutManager ?: return
        // Posted so the check runs after any pending layout, when visible positions are known.
        // Example: with items 2 to 5 visible, index 7 scrolls and index 3 does not.
        rvMusicStyle.post {
            val first = lm.findFirstVisibleItemPosition()
            val last = lm.findLastVisibleItemPosition()
            // NO_POSITION means nothing is laid out yet, so it scrolls without the visibility
            // test.
            if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
                rvMusicStyle.smoothScrollToPosition(index)
                return@post
            }
            if (index < first || index > last) {
                rvMusicStyle.smoothScrollToPosition(index)
            }
        }
    }

    /**
     * Used for user taps. It marks only the tapped item selected, records its index and object,
     * refreshes every row, brings the item into view and then notifies the listener, even if that
     * item was already selected.
     */
    private fun selectEffectAt(index: Int) {
        if (index !in musicStyleEffects.indices) return
        for (i in musicStyleEffects.indices) {
            if (i == index) {
                selectedEffectIndex = i
                musicStyleEffects[i].isSelect = true
                chosenEffect = musicStyleEffects[i]
            } else {
                musicStyleEffects[i].isSelect = false
            }
        }
        styleAdapter.notifyDataSetChanged()
        scrollStyleListTo(index)

        // 触发风格选择回调
        listener?.onEffectSelected(chosenEffect)
    }

    /**
     * 设置音乐风格效果列表
     */
    fun setMusicStyles(effects: List<MusicEffectData>, title: String) {
        // 复位播放状态，清空旧数据，填充新数据
        styleAdapter.updatePlayState(-1, false)
        // The list is refilled in place, so the adapter, the preview popup and the selection code
        // keep sharing the same list object.
        musicStyleEffects.clear()
        musicStyleEffects.addAll(effects)
        
        // An empty list leaves the stored title, the label and chosenEffect as they were; only
        // visibility changes.
        if (effects.isNotEmpty()) {
            if (title.isNotBlank()) {
                musicStyleTitle = title
                binding.musicStyleTitleTvMusicAgentParamsView.text = title
            } else if (musicStyleTitle.isNotBlank()) {
                binding.musicStyleTitleTvMusicAgentParamsView.text = musicStyleTitle
            }
        }
        
        // The adapter is handed the view's own list, so later isSelect changes on these items show
        // after notifyDataSetChanged.
        styleAdapter.submitList(musicStyleEffects)
        updateMusicStyleVisibility()
    }

    /**
     * Play state is reset before the view leaves the window, using the same call setMusicStyles
     * makes before it replaces data.
     */
    override fun onDetachedFromWindow() {
        // 离开窗口时复位播放状态
        styleAdapter.updatePlayState(-1, false)
        super.onDetachedFromWindow()
    }

    /**
     * 设置场景列表
     */
    fun setScenes(scenes: List<String>, title: String) {
        sceneList.clear()
        sceneList.addAll(scenes)
        // The title is chosen in this order: a new non-blank title (which is also stored), then
        // the stored title, then the literal Scene. An empty list clears the title, both labels
        // and chosenScene.
        if (scenes.isNotEmpty()) {
            if (title.isNotBlank()) {
                sceneTitle = title
                binding.sceneTitleTvMusicAgentParamsView.text = title
            } else if (sceneTitle.isNotBlank()) {
                binding.sceneTitleTvMusicAgentParamsView.text = sceneTitle
            } else {
                binding.sceneTitleTvMusicAgentParamsView.text = "Scene"
            }
        } else {
            sceneTitle = ""
            binding.sceneTitleTvMusicAgentParamsView.text = ""
            binding.sceneTvMusicAgentParamsView.text = ""
            chosenScene = ""
        }
        updateSceneVisibility()
    }

    /**
     * 设置人声列表
     */
    fun setVocals(vocals: List<String>, title: String) {
        // Uses the same fill and title order as setScenes, with Vocals as the default label.
        vocalsList.clear()
        vocalsList.addAll(vocals)
        if (vocals.isNotEmpty()) {
            if (title.isNotBlank()) {
                vocalsTitle = title
                binding.vocalsTitleTvMusicAgentParamsView.text = title
            } else if (vocalsTitle.isNotBlank()) {
                binding.vocalsTitleTvMusicAgentParamsView.text = vocalsTitle
            } else {
                binding.vocalsTitleTvMusicAgentParamsView.text = "Vocals"
            }
        } else {
            vocalsTitle = ""
            binding.vocalsTitleTvMusicAgentParamsView.text = ""
            binding.vocalsTvMusicAgentParamsView.text = ""
            chosenVocals = ""
        }
        updateVocalsVisibility()
    }

    /**
     * 通过code设置选中的风格
     */
    private fun selectEffectByCode(effectCode: String) {
        // Picks the first item with this code. An unknown code leaves the selection unchanged and
        // sends no callback.
        val index = musicStyleEffects.indexOfFirst { it.code == effectCode }
        if (index >= 0) {
            selectEffectAt(index)
        }
    }

    /**
     * 设置当前选中的风格
     */
    fun setSelectedEffect(effect: MusicEffectData?) {
        // Matches by code, not identity, so chosenEffect ends up as the list's own item. If no
        // item matches, chosenEffect stays the passed object, every item is deselected, and the
        // scroll goes to the previously stored index. There is no listener call here.
        chosenEffect = effect
        if (effect != null) {
            // 更新列表里的选中状态
            musicStyleEffects.forEachIndexed { index, effectData ->
                if (effectData.code == effect.code) {
                    effectData.isSelect = true
                    selectedEffectIndex = index
                    chosenEffect = effectData
                } else {
                    effectData.isSelect = false
                }
            }
            styleAdapter.notifyDataSetChanged()
            // 确保可见
            scrollStyleListTo(selectedEffectIndex)
        } else if (musicStyleEffects.isNotEmpty()) {
            // 未匹配数据，默认第一项
            chosenEffect = musicStyleEffects[0]
            // A null effect with a non-empty list falls back to the first item; with an empty
            // list, chosenEffect simply becomes null.
            musicStyleEffects.forEachIndexed { i, effectData -> effectData.isSelect = i == 0 }
            selectedEffectIndex = 0
            styleAdapter.notifyDataSetChanged()
            scrollStyleListTo(0)
        }
    }

    /**
     * 通过code设置选中的风格
     */
    fun setSelectedEffect(effectCode: String) {
        // A blank code picks the first item, or clears the choice when the list is empty. A
        // non-blank code that matches nothing also ends at the first item, through the null path.
        if (effectCode.isNotBlank()) {
            val effect = musicStyleEffects.find { it.code == effectCode }
            setSelectedEffect(effect)
        } else if (musicStyleEffects.isNotEmpty()) {
            setSelectedEffect(musicStyleEffects[0])
        } else {
            setSelectedEffect(null)
        }
    }

    /**
     * 设置当前选中的人声
     */
    fun setSelectedVocals(vocals: String) {
        // A blank value falls back to the first list item. A blank value with an empty list stores
        // an empty string and leaves the label as it was.
        chosenVocals = vocals
        if (vocals.isNotBlank()) {
            binding.vocalsTvMusicAgentParamsView.text = vocals
        } else if (vocalsList.isNotEmpty()) {
            chosenVocals = vocalsList[0]
            binding.vocalsTvMusicAgentParamsView.text = vocalsList[0]
        }
    }

    /**
     * 设置当前选中的场景
     */
    fun setSelectedScene(scene: String) {
        // Uses the same fallback as setSelectedVocals.
        chosenScene = scene
        if (scene.isNotBlank()) {
            binding.sceneTvMusicAgentParamsView.text = scene
        } else if (sceneList.isNotEmpty()) {
            chosenScene = sceneList[0]
            binding.sceneTvMusicAgentParamsView.text = sceneList[0]
        }
    }

    /**
     * 设置监听器
     */
    fun setOnParamsChangeListener(listener: ParamsChangeListener) {
        // Only one listener is kept; each call replaces the previous one.
        this.listener = listener
    }

    /**
     * 打开人声选择菜单
     */
    private fun openVocalsChooser(anchor: View) {
        if (vocalsList.isEmpty()) return
        
        // The current choice's index marks the preselected row; it is -1 when chosenVocals is not
        // in the list.
        PopupManager.showAgentParamsMenuWithSize(
            context, binding.vocalsLlMusicAgentParamsView, // 锚点：人声选择器的点击区域
            vocalsList, null, null, PopupPosition.Bottom,
            vocalsList.indexOf(chosenVocals),
        ) { index ->
            if (index in vocalsList.indices) {
                // Indices outside the current list are ignored. Otherwise the choice, the label
                // and the listener are updated in that order.
                chosenVocals = vocalsList[index]
                binding.vocalsTvMusicAgentParamsView.text = vocalsList[index]
                listener?.onVocalsSelected(chosenVocals)
            }
        }
    }

    /**
     * 打开场景选择菜单
     */
    private fun openSceneChooser(anchor: View) {
        if (sceneList.isEmpty()) return
        
        // Mirrors the vocals menu for scenes, anchored to the scene row.
        PopupManager.showAgentParamsMenuWithSize(
            context, binding.sceneLlMusicAgentParamsView, // 锚点：场景选择器的点击区域
            sceneList, null, null, PopupPosition.Bottom,
            sceneList.indexOf(chosenScene),
        ) { index ->
            if (index in sceneList.indices) {
                chosenScene = sceneList[index]
                binding.sceneTvMusicAgentParamsView.text = sceneList[index]
                listener?.onSceneSelected(chosenScene)
            }
        }
    }
}
