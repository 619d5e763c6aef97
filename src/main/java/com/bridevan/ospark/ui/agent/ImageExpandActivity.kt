/*
 * Shows an image under a crop overlay, lets the user choose an aspect ratio from tabs built out of
 * the agent config, uploads the image, and passes the upload result with the crop parameters on.
 * Intent extras are read before super.onCreate, so they are set before any base-class setup that
 * runs inside it. The image load callback and a one-shot global layout listener both call
 * updateCropOverlay. That method records the intrinsic image size and gives the overlay the
 * image's on-screen bounds. The upload result goes back to the caller via setResult, or opens
 * ChatActivity.
 */
package com.bridevan.ospark.ui.agent

import android.content.Intent
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import cn.framework.common.imageloader.YSNetImageView
import com.google.android.material.tabs.TabLayout
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.common.bean.AgentConfigData
import com.bridevan.ospark.common.bean.UploadFileResultData
import com.bridevan.ospark.databinding.ActivityImageExpandBinding
import com.bridevan.ospark.ui.chat.ChatActivity
import com.bridevan.ospark.widget.LoadingDialog
import ai.askinput.ChatViewModel
import app.common.AppLogger
import app.ids.AppStrings
import app.ids.LayoutIds
import app.ids.ResourceIds
import app.util2.ToastUtils
import app.util2.ViewUtils
import chat.adapter.BaseItemAdapter

class ImageExpandActivity: BaseActivity<ActivityImageExpandBinding>() {
    /**
     * When true, the upload result is returned with setResult instead of starting ChatActivity.
     */
    private var returnResultToCaller = false
    override val viewModel: ChatViewModel by viewModels()
    private var loadingDialog: LoadingDialog? = null
    /**
     * Intrinsic drawable size, set in updateCropOverlay and passed to getCropParams; it stays 0
     * until the overlay has been updated once.
     */
    private var imageWidth = 0
    private var imageHeight = 0
    private var imagePath = ""
    private var editName: String = ""
    private var selectedAspectRatio = ""
    /**
     * Indexed by tab position, so it must stay in the same order as the tabs built in
     * handleConfigResult.
     */
    private var aspectRatioOptions: List<String> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing extra becomes "", which onPreInit treats as no custom title.
        imagePath= intent.getStringExtra(EXTRA_IMAGE_PATH).orEmpty()
        editName= intent.getStringExtra(EXTRA_IMAGE_EDIT_NAME).orEmpty()
        returnResultToCaller = intent.getBooleanExtra(EXTRA_RETURN_RESULT_TO_CALLER, false)
        super.onCreate(savedInstanceState)
    }

    override fun onPreInit() {
        if (!editName.isBlank()) {
            binding.actionBarImageExpandAct.setTitle(editName)
        } else {
            binding.actionBarImageExpandAct.setTitle(getString(AppStrings.imageExpandTitle))
        }
        binding.sourceImgImageExpandAct.loadImage( imagePath,
            object : YSNetImageView.LoadListener {
                override fun onResourceReady(resource: Drawable) {
                    // Success path: the drawable now exists, so the overlay can be measured.
                    updateCropOverlay()
                }
                // Failure leaves the overlay without image bounds, and imageWidth and imageHeight
                // stay 0.
                override fun onLoadFailed() {

                }
            }
        )
        // A second trigger, because the view may not be laid out yet when the load callback fires.
        binding.sourceImgImageExpandAct.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val drawable = binding.sourceImgImageExpandAct.drawable
                // 占位图（ColorDrawable）没有宽高，需跳过
                if (drawable != null && drawable !is ColorDrawable) {
                    // The listener is removed only once a real drawable is seen, so it keeps
                    // firing through placeholder layouts. The post runs the update after the
                    // current layout pass, when left, top and the image matrix are final.
                    binding.sourceImgImageExpandAct.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    binding.sourceImgImageExpandAct.post { updateCropOverlay() }
                }
            }
        })
    }

    override fun onPostInit() {
        // The answer arrives through chatResultLiveData, which onInitViews observes and routes to
        // handleConfigResult.
        viewModel.loadAgentConfig("image_agent", 1)
    }

    override fun onInitViews() {
        viewModel.chatResultLiveData.observe(this, Observer { handleConfigResult(it) })
        viewModel.attachmentResultLiveData.observe(this, Observer { handleUploadResult(it) })
    }

    override fun getInsetsTarget(): View = binding.root

    override fun onInitObservers() {
        binding.actionBarImageExpandAct.setLeftButtonClickListener { onBackClick() }
        binding.expandingBtnImageExpandAct.setOnClickListener { onExpandClick() }
        binding.ratioTabLayoutImageExpandAct.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Reads the position from the layout rather than from the tab. A position with no
                // option, or a blank option, returns early and keeps the previous ratio.
                val ratio = aspectRatioOptions.getOrNull(binding.ratioTabLayoutImageExpandAct.selectedTabPosition)
                if (ratio?.isNotBlank() == true) {
                    selectedAspectRatio = ratio
                } else {
                    return
                }
                val floatAspectRatio = ToastUtils.parseRatio(selectedAspectRatio)
                AppLogger.instance.logInfo("currentAspectRatio:$selectedAspectRatio floatAspectRatio:$floatAspectRatio")
                binding.cropOverlayImageExpandAct.setAspectRatio(floatAspectRatio)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })
    }

    override fun showProgress() {

    }

    private fun onBackClick() {
        finish()
    }

    private fun onExpandClick() {
        // The dialog is created on the first click and reused after that.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog("Uploading", false).also {
                it.show(supportFragmentManager, "")
            }
        } else {
            loadingDialog?.show(supportFragmentManager, "")
        }

        // The result arrives through attachmentResultLiveData in handleUploadResult, which
        // dismisses the dialog.
        viewModel.uploadAttachment(imagePath, 0)
    }

    private fun handleConfigResult(result: Result<AgentConfigData>) {
        val data = result.getOrNull()
        // Only the Image config variant fills tabs, and runCatching stops errors in tab building
        // from propagating.
        if (result.isSuccess && data is AgentConfigData.Image) {
            runCatching {
                data.data.aspectRatioConfig?.optionsStringList?.let {
                    if (it.isNotEmpty() == true) {
                        // Old tabs are cleared and the options list is replaced together, so a
                        // repeated config result neither duplicates tabs nor misaligns indexes.
                        binding.ratioTabLayoutImageExpandAct.removeAllTabs()
                        aspectRatioOptions = it
                        it.forEach {
                            val tab = binding.ratioTabLayoutImageExpandAct.newTab()
                            val tabView = LayoutInflater.from(this).inflate(LayoutIds.itemAspectRatioTab, null)
                            tabView.findViewById<AppCompatTextView>(ResourceIds.aspectRatioText)?.text = it
                            tab.customView = tabView
                            binding.ratioTabLayoutImageExpandAct.addTab(tab)
                        }
                        ViewUtils.show(binding.ratioTabLayoutImageExpandAct)
                    }
                }
            }
        }
        // On failure, a toast is shown only if the exception has a message.
        result.exceptionOrNull()?.let {
            it.message?.let { msg -> ToastUtils.showToast(msg) }
        }
    }

    private fun handleUploadResult(result: Result<UploadFileResultData>) {
        val data = result.getOrNull()
        if (result.isSuccess && data != null) {
            data.cardType = BaseItemAdapter.TYPE_PRIMARY
            data.uploading = 1
            data.localPath = imagePath
            // Crop parameters are in the image's intrinsic pixel space, using the size recorded by
            // updateCropOverlay.
            val params = binding.cropOverlayImageExpandAct.getCropParams(imageWidth, imageHeight)
            // Both branches send the same edit, expand, params and attachment keys; only the
            // ChatActivity branch adds agent_key.
            if (returnResultToCaller) {
                val resultIntent = Intent().apply {
                    putExtra("agent_params_type", "edit")
                    putExtra("agent_edit_type", "expand")
                    putExtra("agent_expand_params", params)
                    putParcelableArrayListExtra("chat_attachment", arrayListOf(data))
                }
                setResult(RESULT_OK, resultIntent)
            } else {
                val intent = Intent(this, ChatActivity::class.java)
                val bundle = Bundle()
                bundle.putString("agent_key", "image_agent")
                bundle.putString("agent_params_type", "edit")
                bundle.putString("agent_edit_type", "expand")
                bundle.putParcelable("agent_expand_params", params)
                bundle.putParcelableArrayList("chat_attachment", arrayListOf(data))
                intent.putExtras(bundle)
                startActivity(intent)
            }
            // After success the dialog is closed and the screen always finishes, whichever branch
            // ran.
            loadingDialog?.dismiss()
            finish()
        }
        // On failure the dialog is closed and the screen stays open so the user can retry.
        result.exceptionOrNull()?.let {
            loadingDialog?.dismiss()
            it.message?.let { msg -> ToastUtils.showToast(msg) }
        }
    }

    // 将图片在 ImageView 中的实际显示区域换算到外层容器坐标系，交给裁剪蒙层
    private fun updateCropOverlay() {
        val imageLayout = binding.imageFlImageExpandAct
        val imageView = binding.sourceImgImageExpandAct
        // With no drawable yet, nothing is recorded and the overlay is left unchanged.
        val drawable = imageView.drawable ?: return
        val containerRect =
            RectF(
                0f,
                0f,
                imageLayout.width.toFloat(),
                imageLayout.height.toFloat(),
            )
        // The size is stored before the empty-rect check, so it updates even when the overlay does
        // not.
        imageWidth = drawable.intrinsicWidth
        imageHeight = drawable.intrinsicHeight
        val displayedRect =
            RectF(
                0f,
                0f,
                drawable.intrinsicWidth.toFloat(),
                drawable.intrinsicHeight.toFloat(),
            )
        // The image matrix maps drawable bounds to displayed bounds inside the view. For example,
        // a 1000x500 image fit-centered in a 500x500 view maps to (0,125,500,375).
        imageView.imageMatrix.mapRect(displayedRect)
        // The view's position in its parent shifts the rect into container coordinates. With left
        // 20 and top 40, the example above becomes (20,165,520,415).
        val offsetX = imageView.left
        val offsetY = imageView.top
        val imageRectInLayout =
            RectF(
                offsetX + displayedRect.left,
                offsetY + displayedRect.top,
                offsetX + displayedRect.right,
                offsetY + displayedRect.bottom,
            )
        // A zero-size result means layout has not given the view a size yet, so the overlay keeps
        // its previous bounds.
        if (imageRectInLayout.width() <= 0f || imageRectInLayout.height() <= 0f) {
            return
        }
        binding.cropOverlayImageExpandAct.setImageBounds(containerRect, imageRectInLayout)
    }

    companion object {
        private const val EXTRA_IMAGE_PATH = "image_path"
        private const val EXTRA_IMAGE_EDIT_NAME = "image_edit_name"
        /**
         * The only public key, so callers can ask for the result to be returned to them.
         */
        const val EXTRA_RETURN_RESULT_TO_CALLER = "extra_return_result_to_caller"
    }
}
