/*
 * Renders video effect previews, each showing a cover image and a play icon, and lets outside code
 * hand a Player to a holder. Binding resets each cell to that still state: the player, pause,
 * loading and duration views are hidden and any stored player reference is dropped. The player
 * flow runs in order: attachPlayer stores a player on the holder, showPlayer switches the cell
 * from cover to player view, and detachPlayer unregisters the holder's listener and clears both
 * references.
 */
package chat.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.imageload.ImageLoader
import androidx.media3.common.Player
import app.util2.gone
import app.util2.show
import com.bridevan.ospark.common.bean.VideoEffectData
import com.bridevan.ospark.databinding.ItemVideoEffectPreviewBinding
import com.chad.library.adapter4.BaseQuickAdapter

class VideoEffectPreviewAdapter : BaseQuickAdapter<VideoEffectData, VideoEffectPreviewAdapter.VideoEffectViewHolder>() {

    class VideoEffectViewHolder(parent: ViewGroup, val binding: ItemVideoEffectPreviewBinding = ItemVideoEffectPreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Set by attachPlayer and cleared by detachPlayer and by every bind.
         */
        var player: Player? = null
        /**
         * Listener on player that detachPlayer unregisters; this adapter never assigns it.
         */
        var playerListener: Player.Listener? = null
    }

    /**
     * Zero or less keeps the width from the item layout; a positive value overrides the root width
     * on every bind.
     */
    var itemWidth: Int = 0

    /**
     * 附加Player
     */
    fun attachPlayer(holder: VideoEffectViewHolder, player: Player?) {
        // Only stores the reference; visibility is unchanged until showPlayer is called.
        holder.player = player
    }

    /**
     * 移除Player
     */
    fun detachPlayer(holder: VideoEffectViewHolder) {
        // The listener is removed only when both listener and player are non-null, and both are
        // then cleared, so a second call does nothing.
        holder.playerListener?.takeIf { holder.player != null }?.let { holder.player?.removeListener(it) }
        holder.playerListener = null
        holder.player = null
    }

    /**
     * 展示Player
     */
    fun showPlayer(holder: VideoEffectViewHolder) {
        holder.binding.run {
            playerViewVideoEffectPreviewItem.show()
            coverImgVideoEffectPreviewItem.gone()
            loadingVideoEffectPreviewItem.gone()
        }
    }

    override fun onBindViewHolder(holder: VideoEffectViewHolder, position: Int, data: VideoEffectData?) {
        val bean = data ?: return
        if (itemWidth > 0) {
            holder.binding.root.apply {
                layoutParams = layoutParams.apply {
                    width = itemWidth
                }
            }
        }
        // A blank cover URL hides the cover view.
        if (!bean.coverImageUrl.isBlank()) {
            ImageLoader.loadImage(context, bean.coverImageUrl, holder.binding.coverImgVideoEffectPreviewItem)
            holder.binding.coverImgVideoEffectPreviewItem.show()
        } else {
            holder.binding.coverImgVideoEffectPreviewItem.gone()
        }
        holder.binding.playerViewVideoEffectPreviewItem.gone()
        holder.binding.pauseImgVideoEffectPreviewItem.gone()

        // The play icon appears only for items that have a video URL.
        if (!bean.videoUrl.isBlank()) {
            holder.binding.playImgVideoEffectPreviewItem.show()
        } else {
            holder.binding.playImgVideoEffectPreviewItem.gone()
        }

        holder.binding.loadingVideoEffectPreviewItem.gone()
        holder.binding.durationTvVideoEffectPreviewItem.gone()
        // A rebound holder starts with no player, so attachPlayer must be called again after each
        // bind.
        holder.player = null
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VideoEffectViewHolder {
        return VideoEffectViewHolder(parent)
    }
}
