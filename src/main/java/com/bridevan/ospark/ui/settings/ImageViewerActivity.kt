/*
 * Shows a swipeable full-screen gallery of image URLs passed in the launching intent, starting at
 * a given index, with a page counter and edit, download, share and report actions. onCreate reads
 * the extras first, and onPreInit then builds the counter, dialogs and pager from them. The
 * page-change listener keeps `position` current, and every action uses it to pick its URL. Zooming
 * a page hides the controls, and returning near scale 1 shows them again. Editing passes the URL
 * to the view model, whose saveResult closes the activity with the saved attachment as its result.
 */
package com.bridevan.ospark.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.framework.common.imageloader.YSPhotoView
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.common.bean.SaveAttachmentResultData
import com.bridevan.ospark.databinding.ActivityImageviewerBinding
import com.bridevan.ospark.network.FileDownloader
import com.bridevan.ospark.ui.chat.ReportActivity
import com.bridevan.ospark.widget.LoadingDialog
import app.common.PopupManager
import com.lxj.xpopup.enums.PopupPosition
import app.common.ShareHelper
import app.ids.AppStrings
import app.imageload.ImageLoader
import app.util2.invisible
import app.util2.setThrottledClickListener
import app.util2.show
import viewmodel.ImageViewerViewModel
import photo.OnScaleChangeListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageViewerActivity : BaseActivity<ActivityImageviewerBinding>() {

    override val viewModel: ImageViewerViewModel by viewModels()
    private lateinit var imagePageAdapter: ImagePageAdapter

    private var pictures: ArrayList<String> = ArrayList()
    private var position: Int = 0
    private var chatMsgId: String = ""
    private var chatMsgType: String = ""
    private var downloadDialog: LoadingDialog? = null
    private var progressDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extras are read before super.onCreate so the fields are set before anything the base
        // class runs during creation. Missing extras fall back to an empty list, index 0 and empty
        // strings.
        pictures = intent.getStringArrayListExtra("pictures") ?: ArrayList()
        position = intent.getIntExtra("position", 0)
        chatMsgId = intent.getStringExtra("chat_msg_id").orEmpty()
        chatMsgType = intent.getStringExtra("chat_msg_type").orEmpty()
        super.onCreate(savedInstanceState)
    }

    override fun getInsetsTarget(): View = binding.root

    override fun onPreInit() {
        // The counter is 1-based: index 2 of five pictures shows "3/5". An empty list leaves the
        // counter blank.
        binding.textview.text = if (pictures.isNotEmpty()) "${position + 1}/${pictures.size}" else ""
        downloadDialog = LoadingDialog(getString(AppStrings.downloading))
        progressDialog = LoadingDialog("")

        imagePageAdapter = ImagePageAdapter(
            clickListener = { finish() },
            onScaleStartListener = { hideControls() },
            onScaleEndListener = { showControls() }
        ).also { adapter ->
            binding.viewpager.adapter = adapter
            adapter.notifyDataSetChanged()
            // The listener is added only after the start page is set, so no onPageSelected call is
            // made for it. This is why the counter is filled in beforehand.
            binding.viewpager.currentItem = position
            binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) = Unit
                override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) = Unit
                override fun onPageSelected(arg0: Int) {
                    // Every action reads `position` to find the current URL, so it must follow the
                    // visible page.
                    position = arg0
                    binding.textview.text = "${arg0 + 1}/${pictures.size}"
                    // A page left zoomed would otherwise leave the controls hidden on the new
                    // page.
                    showControls()
                }
            })
        }

        binding.moreLlImageViewerAct.setThrottledClickListener { showMoreMenu(it) }
        binding.editLlImageViewerAct.setThrottledClickListener { onEditClick(it) }
        binding.downloadLlImageViewerAct.setThrottledClickListener { onDownloadClick(it) }
        binding.shareBtnImageViewerAct.setOnClickListener { onShareClick(it) }
    }

    override fun onInitViews() {
        viewModel.saveResult.observe(this) { onAttachmentSaved(it) }
    }

    override fun onInitObservers() {}

    override fun showProgress() {}

    /**
     * The menu has a single report entry and is anchored to the more button. Picking an entry
     * always opens the report screen.
     */
    private fun showMoreMenu(anchor: View) {
        PopupManager.showAgentParamsMenu(
            this,
            binding.moreLlImageViewerAct,
            listOf(getString(AppStrings.report)),
            PopupPosition.Bottom,
            -1,
        ) { item -> openReport(item) }
    }

    private fun openReport(item: Int) {
        startActivity(Intent(this, ReportActivity::class.java).apply {
            putExtras(Bundle().apply {
                // The id and type come from the launching intent. They are empty strings when the
                // viewer was opened without them.
                putString("report_content_id", chatMsgId)
                putString("report_content_type", chatMsgType)
            })
        })
    }

    private fun onEditClick(v: View) {
        val imageUrl = pictures.getOrNull(position)
        if (!imageUrl.isNullOrBlank()) {
            // This dialog stays up until saveResult emits, and onAttachmentSaved dismisses it.
            progressDialog?.show(supportFragmentManager, "")
            viewModel.startEdit(imageUrl)
        } else {
            showToast(getString(AppStrings.editImageUnavailable))
        }
    }

    private fun onDownloadClick(v: View) {
        downloadImage()
    }

    private fun onAttachmentSaved(result: Result<SaveAttachmentResultData>) {
        // Both branches dismiss the edit progress dialog. Only success finishes the activity with
        // a result.
        result.onSuccess {
            progressDialog?.dismiss()
            returnAttachmentResult(it)
        }
        result.onFailure {
            progressDialog?.dismiss()
            showToast(it.message)
        }
    }

    private fun onShareClick(v: View) {
        // A blank URL, or an index past the list, shows the toast and stops before any work is
        // started.
        val url = pictures.getOrNull(position)?.takeIf { it.isNotBlank() } ?: run {
            showToast(getString(AppStrings.shareImageUnavailable))
            return
        }

        // The cache lookup runs on the IO dispatcher, and the toast and share UI are switched back
        // to Main. Only a file the image loader has already cached is shared. Nothing is
        // downloaded here, so an uncached image gives the unavailable toast.
        lifecycleScope.launch(Dispatchers.IO) {
            runCatching {
                val imageFile = ImageLoader.getCachedFile(this@ImageViewerActivity, url)
                withContext(Dispatchers.Main) {
                    if (imageFile != null && imageFile.exists()) {
                        ShareHelper.shareImage(this@ImageViewerActivity, imageFile.absolutePath, "")
                    } else {
                        showToast(getString(AppStrings.shareImageUnavailable))
                    }
                }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    showToast(it.message)
                }
            }
        }
    }

    private fun downloadImage() {
        val url = pictures.getOrNull(position)

        if (!url.isNullOrBlank()) {
            downloadDialog?.show(supportFragmentManager, "")
            // The launch uses the main-thread lifecycle scope and suspends in
            // downloadToMediaStore. The dialog is dismissed whether the download succeeds or
            // fails.
            lifecycleScope.launch {
                val result = FileDownloader.downloadToMediaStore(
                    this@ImageViewerActivity,
                    url,
                    FileDownloader.MediaType.IMAGE
                )

                // 隐藏加载对话框
                downloadDialog?.dismiss()

                // 显示下载结果
                if (result.success) {
                    // The saved path is formatted into the success string, or an empty string if
                    // none was returned.
                    showToast(getString(AppStrings.downloadSuccess, result.filePath ?: ""))
                } else {
                    showToast(result.errorMessage ?: "未知错误")
                }
            }
        } else {
            showToast("Url is null")
        }
    }

    private fun showControls() {
        binding.textview.show()
        binding.editLlImageViewerAct.show()
        binding.downloadLlImageViewerAct.show()
        binding.moreLlImageViewerAct.show()
        binding.shareBtnImageViewerAct.show()
    }

    /**
     * Runs while the user zooms a page. It is undone by showControls when the scale returns near 1
     * or the page changes.
     */
    private fun hideControls() {
        binding.textview.invisible()
        binding.editLlImageViewerAct.invisible()
        binding.downloadLlImageViewerAct.invisible()
        binding.moreLlImageViewerAct.invisible()
        binding.shareBtnImageViewerAct.invisible()
    }

    private fun returnAttachmentResult(data: SaveAttachmentResultData) {
        // The caller reads the saved attachment under "attachment_data" after this activity
        // finishes.
        setResult(
            RESULT_OK,
            Intent().putExtra("attachment_data", data)
        )
        finish()
    }

    /**
     * The adapter is an inner class, so it reads the activity's `pictures` list directly rather
     * than holding a copy.
     */
    inner class ImagePageAdapter(
        private val clickListener: () -> Unit,
        private val onScaleStartListener: (Float) -> Unit,
        private val onScaleEndListener: (Float) -> Unit
    ) : PagerAdapter() {

        /**
         * The object being removed is the photo view that instantiateItem added and returned as
         * the page key.
         */
        override fun destroyItem(container: ViewGroup, arg1: Int, arg2: Any) {
            container.removeView(arg2 as View)
        }

        override fun getCount(): Int = if (pictures.isNotEmpty()) pictures.size else 0

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // For an index past the list, no page is added and the container itself is returned as
            // the key.
            if (position >= pictures.size) return container

            val img = YSPhotoView(this@ImageViewerActivity)
            img.setScale(1f)

            container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            img.setOnClickListener { clickListener() }
            img.setOnScaleChangeListener(object : OnScaleChangeListener {
                override fun onScaleChanged(scaleFactor: Float, focusX: Float, focusY: Float) {
                    val scale = img.scale
                    // 如果图片整副可见
                    if (scale in 0.9f..1.1f) {
                        onScaleEndListener(scale)
                    } else {
                        onScaleStartListener(scale)
                    }
                }
            })
            img.loadImage(pictures[position])
            return img
        }

        /**
         * instantiateItem returns the page view itself as its key, so a page matches its key only
         * by identity.
         */
        override fun isViewFromObject(arg0: View, arg1: Any): Boolean = arg0 === arg1
    }

    companion object
}
