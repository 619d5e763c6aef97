/*
 * Shows a popup with a horizontal, snapping carousel of video effect previews and one shared video
 * player that plays the centered item. When a scroll settles, or after the initial layout,
 * updateCenteredItem updates the title and detaches the player from the previous card, then loads
 * the centered effect's URL into that card's player view. The flag `ready` is true only between a
 * successful load and the next clear or error, and the player listener and load callback check it
 * before touching the play or pause icons. The ticker then refreshes the elapsed time while
 * playback runs. Apply returns the centered effect through the callback and dismisses the popup.
 */
package com.bridevan.ospark.ui.chat.view

import chat.adapter.VideoEffectPreviewAdapter
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.bridevan.ospark.common.bean.VideoEffectData
import com.bridevan.ospark.databinding.LayoutPopupVideoEffectPreviewBinding
import decoration.GallerySpacingItemDecoration
import player.VideoPlayerHolder
import app.ids.DimenRes
import app.ids.LayoutIds
import app.ids.ResourceIds
import androidx.media3.common.Player
import java.util.Locale
import kotlin.math.abs

class VideoEffectPreviewPopup(context: Context) : CenterPopupView(context) {
    private lateinit var binding: LayoutPopupVideoEffectPreviewBinding
    private val effectList = mutableListOf<VideoEffectData>()
    /**
     * Adapter index of the card that owns the shared player and whose title is shown;
     * updateCenteredItem reassigns it whenever the centered card changes.
     */
    private var selectedPosition = 0
    private var applyListener: ((VideoEffectData) -> Unit)? = null
    private lateinit var adapter: VideoEffectPreviewAdapter
    private var videoPlayer: VideoPlayerHolder? = null
    /**
     * True only after load has called back for the current card; error, clear and a blank URL
     * reset it.
     */
    private var ready = false
    private val snapHelper = PagerSnapHelper()
    /**
     * Time of the last idle scroll that was acted on; with scrollDebounceMs it drops idle events
     * closer than 200 ms together.
     */
    private var lastScrollTimeMs = 0L
    private val scrollDebounceMs = 200L
    private val handler = Handler(Looper.getMainLooper())
    private var autoScrolling = false
    // 播放期间每 250ms 刷新一次时长显示
    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            updateDuration()
            if (autoScrolling) {
                handler.postDelayed(this, 250)
            }
        }
    }
    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // Playing-state changes that arrive while a load is in progress or after an error are
            // ignored, so icons of a card without an attached player stay hidden.
            if (!ready) return
            val holder = binding.videoRlvVideoEffectPreviewPopup
                .findViewHolderForAdapterPosition(selectedPosition) as? VideoEffectPreviewAdapter.VideoEffectViewHolder ?: return
            updatePlayPauseIcons(holder, isPlaying)
            if (isPlaying) startAutoPlay() else stopAutoPlay()
        }
    }

    constructor(context: Context, effectList: List<VideoEffectData>, initialPosition: Int, onApplyClick: (VideoEffectData) -> Unit) : this(context) {
        this.effectList.clear()
        this.effectList.addAll(effectList.ifEmpty { emptyList() })
        // Clamps the start index to the list, e.g. 9 with 5 effects becomes 4, and any index with
        // an empty list becomes 0.
        this.selectedPosition = initialPosition.coerceIn(0, (this.effectList.size - 1).coerceAtLeast(0))
        this.applyListener = onApplyClick
    }

    private fun startAutoPlay() {
        // Removes any pending tick first, so repeated starts never run two ticker loops at once.
        stopAutoPlay()
        autoScrolling = true
        handler.post(autoScrollRunnable)
    }

    private fun stopAutoPlay() {
        autoScrolling = false
        handler.removeCallbacks(autoScrollRunnable)
    }

    private fun updateDuration() {
        val player = videoPlayer?.player ?: return
        val holder = binding.videoRlvVideoEffectPreviewPopup
            .findViewHolderForAdapterPosition(selectedPosition) as? VideoEffectPreviewAdapter.VideoEffectViewHolder ?: return
        // Negative positions are clamped, and milliseconds are truncated to whole seconds, e.g.
        // 61999 ms shows as 01:01.
        val secs = player.currentPosition.coerceAtLeast(0L) / 1000L
        holder.binding.durationTvVideoEffectPreviewItem.text = formatTime(secs)
    }

    private fun getGalleryPeekPx(): Int = context.resources.getDimensionPixelSize(DimenRes.gallery_peek)
    private fun getGallerySpacingPx(): Int = context.resources.getDimensionPixelSize(DimenRes.gallery_spacing)
    private fun formatTime(seconds: Long): String {
        val safeSeconds = seconds.coerceAtLeast(0L)
        val m = safeSeconds / 60L
        val s = safeSeconds % 60L
        // Minutes are not wrapped into hours, so 3725 s gives 62:05; Locale.US keeps ASCII digits
        // whatever the device locale.
        return String.format(Locale.US, "%02d:%02d", m, s)
    }

    private fun scrollToPosition(position: Int) {
        val rv = binding.videoRlvVideoEffectPreviewPopup
        val lm = rv.layoutManager as? LinearLayoutManager ?: return
        updateLayout()
        // scrollToPosition only brings the item on screen; the posted block runs after layout and
        // centers it exactly. Example: width 1080, child spanning 700 to 1300, so the scroll is
        // 1000 - 540 = 460 px.
        lm.scrollToPosition(position)
        rv.post {
            val view = lm.findViewByPosition(position)
            if (view != null) {
                val center = rv.width / 2
                val childCenter = (view.left + view.right) / 2
                rv.scrollBy(childCenter - center, 0)
            }
            applyCoverflowEffect(rv)
        }
    }

    private fun findCenteredPosition(): Int {
        val rv = binding.videoRlvVideoEffectPreviewPopup
        val lm = rv.layoutManager as? LinearLayoutManager ?: return -1
        // Returns -1 when the layout manager is missing or no child is visible to snap to, and
        // callers fall back to another index.
        val view = snapHelper.findSnapView(lm) ?: return -1
        return lm.getPosition(view)
    }

    override fun onCreate() {
        super.onCreate()
        binding = LayoutPopupVideoEffectPreviewBinding.bind(popupImplView)
        // One player serves the whole carousel; each load moves it to the centered card.
        videoPlayer = VideoPlayerHolder(context).also { holder ->
            holder.player?.addListener(playerListener)
            // On a playback error, all controls of the selected card are hidden and the ticker
            // stops, leaving the card without controls until another load.
            holder.errorListener = {
                ready = false
                stopAutoPlay()
                val h = binding.videoRlvVideoEffectPreviewPopup
                    .findViewHolderForAdapterPosition(selectedPosition) as? VideoEffectPreviewAdapter.VideoEffectViewHolder
                h?.binding?.loadingVideoEffectPreviewItem?.visibility = View.GONE
                h?.binding?.durationTvVideoEffectPreviewItem?.visibility = View.GONE
                h?.binding?.playImgVideoEffectPreviewItem?.visibility = View.GONE
                h?.binding?.pauseImgVideoEffectPreviewItem?.visibility = View.GONE
            }
        }
        adapter = VideoEffectPreviewAdapter()
        binding.videoRlvVideoEffectPreviewPopup.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            // With clipToPadding off, the side padding set by updateLayout leaves room for the
            // neighbouring cards to peek in.
            clipToPadding = false
            adapter = this@VideoEffectPreviewPopup.adapter
            addItemDecoration(GallerySpacingItemDecoration(getGallerySpacingPx()))
        }
        snapHelper.attachToRecyclerView(binding.videoRlvVideoEffectPreviewPopup)
        binding.videoRlvVideoEffectPreviewPopup.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val now = System.currentTimeMillis()
                    // Settling can report IDLE more than once; only the first within 200 ms
                    // reselects, so the same video is not loaded twice.
                    if (now - lastScrollTimeMs >= scrollDebounceMs) {
                        lastScrollTimeMs = now
                        applyCoverflowEffect(recyclerView)
                        updateCenteredItem()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Runs every scroll frame so scale and alpha follow the finger; reselection waits
                // for IDLE.
                applyCoverflowEffect(recyclerView)
            }
        })
        // Posted so the RecyclerView is measured and updateLayout sees a nonzero width before the
        // items are bound.
        binding.videoRlvVideoEffectPreviewPopup.post {
            updateLayout()
            adapter.submitList(effectList.toList())
            scrollToPosition(selectedPosition)
            binding.titleTvVideoEffectPreviewPopup.text = effectList.getOrNull(selectedPosition)?.title.orEmpty()
            // Queued after the centering post inside scrollToPosition, so the first load targets
            // the item that is actually centered.
            binding.videoRlvVideoEffectPreviewPopup.post {
                applyCoverflowEffect(binding.videoRlvVideoEffectPreviewPopup)
                updateCenteredItem()
            }
        }
        binding.videoRlvVideoEffectPreviewPopup.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
            if (right - left > 0) {
                updateLayout()
                applyCoverflowEffect(binding.videoRlvVideoEffectPreviewPopup)
            }
        }

        adapter.addOnItemChildClickListener(ResourceIds.close_video_effect_preview_item) { _, _, position ->
            dismiss()
        }
        adapter.addOnItemChildClickListener(ResourceIds.play_img_video_effect_preview_item) { _, _, position ->
            if (position == selectedPosition) {
                val vp = videoPlayer ?: return@addOnItemChildClickListener
                vp.resume()
            }
        }
        adapter.addOnItemChildClickListener(ResourceIds.pause_img_video_effect_preview_item) { _, _, position ->
            if (position == selectedPosition) {
                val vp = videoPlayer ?: return@addOnItemChildClickListener
                vp.pause()
            }
        }
        binding.applyBtnVideoEffectPreviewPopup.setOnClickListener {
            // Prefers the card snapped to the center, which can differ from selectedPosition if
            // the user taps during a scroll before the debounced update runs.
            val centeredPosition = findCenteredPosition().takeIf { it != -1 } ?: selectedPosition
            val effect = effectList.getOrNull(centeredPosition) ?: return@setOnClickListener
            applyListener?.invoke(effect)
            dismiss()
        }
    }

    override fun onDestroy() {
        stopAutoPlay()
        // The listener is removed and visible cards are detached before release, so no player
        // callback reaches views of the closed popup.
        videoPlayer?.player?.removeListener(playerListener)
        binding.videoRlvVideoEffectPreviewPopup.run {
            val lm = layoutManager
            if (lm is LinearLayoutManager) {
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    val holder = getChildViewHolder(child) as? VideoEffectPreviewAdapter.VideoEffectViewHolder ?: continue
                    this@VideoEffectPreviewPopup.adapter.detachPlayer(holder)
                }
            }
        }
        videoPlayer?.release()
        videoPlayer = null
        super.onDestroy()
    }

    private fun updatePlayPauseIcons(holder: VideoEffectPreviewAdapter.VideoEffectViewHolder, isPlaying: Boolean) {
        if (isPlaying) {
            holder.binding.playImgVideoEffectPreviewItem.visibility = View.GONE
            holder.binding.pauseImgVideoEffectPreviewItem.visibility = View.VISIBLE
        } else {
            holder.binding.pauseImgVideoEffectPreviewItem.visibility = View.GONE
            holder.binding.playImgVideoEffectPreviewItem.visibility = View.VISIBLE
        }
    }

    override fun getImplLayoutId(): Int = LayoutIds.layout_popup_video_effect_preview

    /**
     * Lets the popup span the full app width so the carousel can reach the screen edges.
     */
    override fun getMaxWidth(): Int = XPopupUtils.getAppWidth(context)

    private fun updateLayout() {
        val rv = binding.videoRlvVideoEffectPreviewPopup
        if (rv.width <= 0) return
        val peekPx = getGalleryPeekPx()
        val spaceBetweenPx = getGallerySpacingPx()
        // Cards are sized so that one spacing plus the peek shows on each side. Example: width
        // 1080, peek 40, spacing 12 gives pad 52 and item width 976.
        val pad = peekPx + spaceBetweenPx
        val w = (rv.width - pad * 2).coerceAtLeast(1)
        if (rv.paddingStart != pad || rv.paddingEnd != pad) {
            rv.setPaddingRelative(pad, rv.paddingTop, pad, rv.paddingBottom)
        }
        // All items are rebound only when the width actually changes; the layout listener calls
        // this often, and unconditional notifies would trigger needless rebinds.
        if (adapter.itemWidth != w) {
            adapter.itemWidth = w
            val count = adapter.itemCount
            if (count > 0) {
                adapter.notifyItemRangeChanged(0, count)
            }
        }
    }

    private fun applyCoverflowEffect(rv: RecyclerView) {
        if (rv.width == 0 || rv.height == 0) return
        val xCenter = rv.width / 2f
        val xMax = xCenter.coerceAtLeast(1f)
        for (i in 0 until rv.childCount) {
            val child = rv.getChildAt(i)
            val cCenter = (child.left + child.right) / 2f
            // distScale is 1 at the center and falls linearly to 0 at half the width away or more.
            val distScale = 1f - (kotlin.math.abs(xCenter - cCenter) / xMax).coerceIn(0f, 1f)
            // Scale runs from 0.92 at the edge to 1 at the center, and alpha from 0.85 to 1 in the
            // same way.
            val scale = distScale * (1f - 0.92f) + 0.92f
            child.pivotX = child.width / 2f
            child.pivotY = child.height / 2f
            child.scaleX = scale
            child.scaleY = scale
            child.alpha = 0.85f + distScale * (1f - 0.85f)
            // Shrinking about the pivot opens a gap of shift px on each side; moving side cards by
            // that amount toward the center keeps the visible spacing. Example: distance 270 in a
            // 1080 view gives distScale 0.5, scale 0.96, and with width 976 a shift of 19.52 px.
            val shift = if (child.width > 0) ((1f - scale) * child.width / 2f) else 0f
            val diff = abs(cCenter - xCenter)
            child.translationX = when {
                shift <= 0f -> 0f
                diff < 1f -> 0f
                cCenter < xCenter -> shift
                else -> -shift
            }
        }
    }

    private fun updateCenteredItem() {
        val rv = binding.videoRlvVideoEffectPreviewPopup
        val lm = rv.layoutManager as? LinearLayoutManager ?: return
        val centered = findCenteredPosition().takeIf { it != -1 }
            ?: lm.findFirstVisibleItemPosition()
        if (centered < 0 || centered >= effectList.size) return
        val effect = effectList[centered]
        val prev = selectedPosition
        selectedPosition = centered
        binding.titleTvVideoEffectPreviewPopup.text = effect.title
        // Skips reloading only when the same card is still centered and already playing; after an
        // error, or on the first call where prev equals centered, it goes on and loads again.
        if (centered == prev && ready) return
        val oldHolder = rv.findViewHolderForAdapterPosition(prev) as? VideoEffectPreviewAdapter.VideoEffectViewHolder
        // Only cards that have a video get their play icon back; cards without a URL keep their
        // controls hidden.
        if (oldHolder != null && effectList.getOrNull(prev)?.videoUrl?.isNotBlank() == true) {
            oldHolder.binding.playImgVideoEffectPreviewItem.visibility = View.VISIBLE
            oldHolder.binding.pauseImgVideoEffectPreviewItem.visibility = View.GONE
            oldHolder.binding.durationTvVideoEffectPreviewItem.visibility = View.GONE
        }
        oldHolder?.let { adapter.detachPlayer(it) }
        // url 为空：清除播放器，并隐藏当前 item 的播放、暂停按钮和时长
        if (effect.videoUrl.isBlank()) {
            videoPlayer?.clear()
            ready = false
            stopAutoPlay()
            val holder = rv.findViewHolderForAdapterPosition(centered) as? VideoEffectPreviewAdapter.VideoEffectViewHolder
            holder?.binding?.playImgVideoEffectPreviewItem?.visibility = View.GONE
            holder?.binding?.pauseImgVideoEffectPreviewItem?.visibility = View.GONE
            holder?.binding?.durationTvVideoEffectPreviewItem?.visibility = View.GONE
            return
        }
        // Stopping the old video and clearing ready before loading keeps the player listener from
        // changing icons until the new load calls back.
        videoPlayer?.clear()
        ready = false
        stopAutoPlay()
        // If the centered card is not laid out there is no player view, and nothing is loaded
        // until the next reselection.
        val holder = rv.findViewHolderForAdapterPosition(centered) as? VideoEffectPreviewAdapter.VideoEffectViewHolder ?: return
        val playerView = holder.binding.playerViewVideoEffectPreviewItem
        holder.binding.loadingVideoEffectPreviewItem.visibility = View.VISIBLE
        holder.binding.playImgVideoEffectPreviewItem.visibility = View.GONE
        holder.binding.pauseImgVideoEffectPreviewItem.visibility = View.GONE
        holder.binding.durationTvVideoEffectPreviewItem.visibility = View.GONE
        holder.binding.playerViewVideoEffectPreviewItem.visibility = View.GONE
        // The callback runs once the video is ready: it shows the player, attaches it to this
        // card, resets the time to 00:00 and matches the icons and ticker to the current playing
        // state.
        videoPlayer?.load(effect.videoUrl, playerView, null) {
            ready = true
            adapter.showPlayer(holder)
            videoPlayer?.player?.let { player ->
                adapter.attachPlayer(holder, player)
            }
            holder.binding.durationTvVideoEffectPreviewItem.visibility = View.VISIBLE
            holder.binding.durationTvVideoEffectPreviewItem.text = formatTime(0)
            updateDuration()
            val isPlaying = videoPlayer?.player?.isPlaying == true
            updatePlayPauseIcons(holder, isPlaying)
            if (isPlaying) startAutoPlay() else stopAutoPlay()
        }
    }

    companion object
}
