/*
 * Shares a piece of content, either straight through the system share sheet or after the user
 * picks a channel in a trending popup. onPreInit reads the link, subject, ids and share type from
 * the intent extras and picks the path. On the popup path, the chosen channel and continue flag
 * are stored and the view model is asked to share. A successful result replaces link and subject,
 * marks the share ready and dispatches to the channel. stayOpen decides who closes the screen: the
 * channel action itself, or a successful detail fetch.
 */
package com.bridevan.ospark.ui.trending

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.bridevan.ospark.R
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.databinding.ActivityShareBinding
import com.bridevan.ospark.ui.chat.view.PostToTrendingPopup
import app.event.EventType
import app.util2.EventLogger
import config.EventChannel
import config.ModuleConfig
import com.lxj.xpopup.interfaces.SimpleCallback
import app.share.ShareViewModel
import app.common.AppLogger
import app.common.GlobalContext
import app.common.InstalledAppFinder
import app.common.ShareHelper
import app.common.StatusBarUtils

class ShareActivity : BaseActivity<ActivityShareBinding>() {

    override val viewModel: ShareViewModel by viewModels()

    private var link: String = ""
    private var subject: String = ""
    private var contentId: String = ""
    private var recommId: String = ""
    private var shareType: Int = 0
    private var shareOption: Int = 0
    /**
     * Becomes true only after a share result succeeds; the popup's dismiss callback finishes the
     * screen while this is still false.
     */
    private var shareReady: Boolean = false
    /**
     * Taken from the popup's continue flag. When false, the channel actions finish the screen
     * themselves. When true, a detail fetch is requested instead, and its success finishes the
     * screen.
     */
    private var stayOpen: Boolean = true
    private var module: Int = ModuleConfig.getDefaultModule()

    /**
     * Set only on the popup path. While it is null, the safe-call dismissWith blocks are skipped,
     * so the actions inside them do not run.
     */
    private var popupView: BasePopupView? = null

    // Closes the screen once the system share sheet returns
    private val shareLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtils.applyStatusBarColorOverlay(this, ContextCompat.getColor(this, R.color.status_bar))
        super.onCreate(savedInstanceState)
    }

    override fun onPreInit() {
        // Missing extras become empty strings. A missing share type reads as 0, which is
        // SHARE_TYPE_SIMPLE.
        link = intent.getStringExtra(EXTRA_LINK) ?: ""
        subject = intent.getStringExtra(EXTRA_SUBJECT) ?: ""
        contentId = intent.getStringExtra(EXTRA_ID) ?: ""
        recommId = intent.getStringExtra(EXTRA_RECOMM_ID) ?: ""
        shareType = intent.getIntExtra(EXTRA_SHARE_TYPE, 0)
        module = intent.getIntExtra(EXTRA_MODULE, ModuleConfig.getDefaultModule())

        AppLogger.instance.logInfo("initView")

        // Any share type other than 1 falls back to the direct share sheet.
        when (shareType) {
            SHARE_TYPE_SIMPLE -> shareDefault()
            SHARE_TYPE_POPUP_TRENDING -> showTrendingPopup()
            else -> shareDefault()
        }
    }

    override fun onPostInit() {}

    override fun onInitViews() {}

    override fun onInitObservers() {
        viewModel.shareLiveData.observe(this, Observer { result ->
            result.onSuccess { shareData ->
                link = shareData.frontendUrl
                subject = shareData.title
                // Only the continue case fetches details; fetchLiveData's success then closes the
                // screen.
                if (stayOpen) viewModel.fetchDetail(shareData.id)
                // Set before dispatching, so dismissing the popup during the channel action does
                // not trip the finish check in onDismiss.
                shareReady = true
                shareByMode()
            }.onFailure { error ->
                showToast(error.message ?: getString(R.string.the_operation_encounters_an_exception))
            }
        })
        viewModel.recommendLiveData.observe(this, Observer { result ->
            result.onSuccess {
                // An interaction event is logged only when the recommend call succeeds; failures
                // are ignored.
                EventLogger.logEvent(GlobalContext.appContext, contentId, recommId, module, EventType.INTERACTION, EventChannel.getChannel())
            }
            result.onFailure { }
        })
        viewModel.fetchLiveData.observe(this, Observer { result ->
            result.onSuccess {
                finish()
            }.onFailure { error ->
                showToast(error.message ?: getString(R.string.the_operation_encounters_an_exception))
            }
        })
    }

    override fun showProgress() {}

    /**
     * Uses the link and subject from the extras unchanged. The recommend call is sent right after
     * the sheet is launched, without waiting for the sheet's result.
     */
    private fun shareDefault() {
        val shareIntent = ShareHelper.createTextShareIntent(this, link, subject)
        shareLauncher.launch(shareIntent)
        viewModel.recommend(contentId, recommId)
    }

    private fun shareByMode() {
        // shareOption comes from the popup's choice. For example, 3 routes to shareToApp with the
        // package from findTwitterPackage. Index 5 and any unknown value both open the action
        // popup.
        when (shareOption) {
            SHARE_COPY_LINK -> copyToClipboard(link, subject)
            SHARE_FACEBOOK -> shareToGeneric(link, subject, InstalledAppFinder.findFacebookPackage(this))
            SHARE_SMS -> shareBySms(link, subject)
            SHARE_OTHER_APP -> shareToOtherApp(link, subject)
            SHARE_APP -> shareToApp(link, subject)
            SHARE_COPY_SHARE -> showActionPopup(link, subject)
            else -> showActionPopup(link, subject)
        }
    }

    private fun shareBySms(link: String, subject: String) {
        // Subject "A" and link L give "A\nL"; an empty subject sends the link alone.
        val payload = if (subject.isNotEmpty()) "$subject\n$link" else link
        val smsIntent = Intent(Intent.ACTION_VIEW).apply {
            // An sms: URI with no number opens a composer, and the text travels in the "sms_body"
            // extra.
            data = Uri.parse("sms:")
            putExtra("sms_body", payload)
        }
        resolveAndStart(smsIntent)
    }

    private fun shareToGeneric(link: String, subject: String, packageName: String?) {
        val payload = if (subject.isNotEmpty()) "$subject\n$link" else link
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, payload)
        }
        // A null package leaves the intent open to any app that handles plain text.
        resolveAndStart(intent, packageName)
    }

    private fun shareToOtherApp(link: String, subject: String) = shareToGeneric(link, subject, InstalledAppFinder.findTelegramPackage(this))

    private fun showActionPopup(frontendUrl: String, title: String) {
        // The link share starts only after the popup has dismissed, and stayOpen is not checked
        // here.
        popupView?.dismissWith {
            ShareHelper.shareLink(this@ShareActivity, frontendUrl, title)
        }
    }

    private fun shareToApp(link: String, subject: String) = shareToGeneric(link, subject, InstalledAppFinder.findTwitterPackage(this))

    private fun copyToClipboard(link: String, subject: String) {
        try {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // A clip with an empty subject is labelled "link".
            val label = if (subject.isEmpty()) "link" else subject
            val clip = ClipData.newPlainText(label, link)
            clipboard.setPrimaryClip(clip)
            showToast(getString(R.string.copied_to_the_clipboard))
            if (!stayOpen) finish()
        } catch (_: Exception) {
            showToast(getString(R.string.copy_failure))
        }
    }

    /**
     * Finishes directly instead of calling the base handler.
     */
    override fun onBackPressed() {
        finish()
    }

    private fun resolveAndStart(intent: Intent, packageName: String? = null) {
        try {
            // The package is pinned only when the finder returned one. If nothing resolves, or any
            // step throws, an error toast is shown.
            intent.apply { packageName?.let { setPackage(it) } }
            if (intent.resolveActivity(packageManager) != null) {
                // The target app starts after the popup dismisses, then the screen closes unless
                // the user chose to stay.
                popupView?.dismissWith { startActivity(intent); if (!stayOpen) finish() }
            } else {
                showShareError()
            }
        } catch (_: Exception) { showShareError() }
    }

    private fun showShareError() { showToast(getString(R.string.event_type_error)) }

    private fun showTrendingPopup() {
        val popup = XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .hasShadowBg(true)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                    if (!shareReady) finish()
                }
            })
            .asCustom(PostToTrendingPopup(this).apply {
                // Receives the channel index and the continue flag; the actual channel action
                // waits for shareLiveData.
                onChooseClick = { share, isContinueShare ->
                    stayOpen = isContinueShare
                    shareOption = share
                    viewModel.share(contentId)
                }
            })
            .show()
        popupView = popup
    }

    companion object {
        const val EXTRA_LINK: String = "extra_link"
        const val EXTRA_SUBJECT: String = "extra_subject"
        const val EXTRA_ID: String = "extra_id"
        const val EXTRA_RECOMM_ID: String = "extra_recomm_id"
        const val EXTRA_SHARE_TYPE: String = "extra_share_type"
        const val EXTRA_MODULE: String = "extra_module"

        const val SHARE_TYPE_SIMPLE: Int = 0
        const val SHARE_TYPE_POPUP_TRENDING: Int = 1

        // The popup's channel indices: 0 copy, 1 Telegram, 2 SMS, 3 X, 4 Facebook, 5 more.
        private const val SHARE_COPY_LINK: Int = 0
        private const val SHARE_FACEBOOK: Int = 4
        private const val SHARE_SMS: Int = 2
        private const val SHARE_OTHER_APP: Int = 1
        private const val SHARE_APP: Int = 3
        private const val SHARE_COPY_SHARE: Int = 5
    }
}
