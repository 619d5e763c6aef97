/*
 * Shows one email inside a bottom-sheet host: the email id and an optional starting importance
 * come in as arguments, the detail is loaded through EmailListViewModel, and the LiveData results
 * drive the UI. Once data arrives, bindEmailData fills the header, AI suggestion, extracted event
 * card and HTML body, and keeps the email in emailData. The reply, forward and calendar actions
 * work from emailData, so they only show "Email detail not ready" until the load has finished. The
 * importance toggle and its two result observers share isImportant, which isImportantChanged
 * compares with the starting value.
 */
package com.bridevan.ospark.ui.email

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.common.AppLogger
import app.common.DateFormatHelper
import app.common.HtmlViewportInjector
import app.core.UploadLimits
import app.ids.AppStrings
import ids.ImageIds
import app.util2.ToastUtils
import app.util2.ViewUtils
import app.util2.setThrottledClickListener
import com.bridevan.ospark.common.base.BaseFragment
import com.bridevan.ospark.common.base.BottomSheetActivity
import com.bridevan.ospark.common.bean.CalendarDetailData
import com.bridevan.ospark.common.bean.EmailDetailData
import com.bridevan.ospark.common.bean.MarkEmailResultData
import com.bridevan.ospark.databinding.ActivityEmailDetailBinding
import com.bridevan.ospark.ui.calendar.ScheduleEditorActivity
import com.bridevan.ospark.web.YSWebviewActivity
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class EmailDetailFragment : BaseFragment<ActivityEmailDetailBinding>() {


    /**
     * Read from the arguments in onInitData; a missing id reads as 0 and closes the sheet.
     */
    private var emailId: Int = 0
    /**
     * Current importance; it changes only after a server result or a new bind, never on the click
     * itself.
     */
    private var isImportant: Boolean = false
    /**
     * Baseline for isImportantChanged; it comes from the arguments when hasInitialImportant is
     * set, otherwise from each loaded email.
     */
    private var initialImportant: Boolean = false
    private var hasInitialImportant: Boolean = false
    private var emailData: EmailDetailData? = null
    /**
     * Guards the one-time request sent for an unread email so that a second bind does not send it
     * again; a failed result clears it.
     */
    private var markingRead: Boolean = false

    override val viewModel: EmailListViewModel by viewModels()

    override fun getTopInsetsView(): View? = null

    override fun onInitViews() {
        binding.actionBarView.setLeftButtonClickListener { onBackClicked(it) }
        binding.delImgEmailDetailAct.setThrottledClickListener { onDeleteClicked(it) }
        binding.markImportantImgEmailDetailAct.setThrottledClickListener { onMarkImportantClicked(it) }
        binding.btnAddToCalendar.setThrottledClickListener { onAddToCalendarClicked(it) }
        binding.btnAddToNotes.setThrottledClickListener { onAddToNotesClicked(it) }
        binding.replLlEmailDetailAct.setThrottledClickListener { onReplyClicked(it) }
        binding.forwardLlEmailDetailAct.setThrottledClickListener { onForwardClicked(it) }
        binding.actionsLlEmailDetailAct.setThrottledClickListener { onActionsClicked(it) }
    }

    override fun onPreInit() {
        // The content group stays hidden until onEmailLoaded has a successful result.
        ViewUtils.gone(binding.contentGroupEmailDetailAct)
    }

    override fun onInitObservers() {
        // Each LiveData feeds one handler: detail to binding, the flag and mark results to the two
        // importance handlers, and the delete result to onMarkReadResult.
        viewModel.emailDetailLive.observe(viewLifecycleOwner, ::onEmailLoaded)
        viewModel.flagResultLive.observe(viewLifecycleOwner, ::onMarkImportantResult)
        viewModel.markResultLive.observe(viewLifecycleOwner, ::onUnmarkImportantResult)
        viewModel.deleteResultLive.observe(viewLifecycleOwner, ::onMarkReadResult)
    }

    override fun onInitData() {
        // Zero or a negative id closes the host sheet before any state is reset or any request is
        // made.
        emailId = requireArguments().getInt(ARG_EMAIL_ID, 0)

        if (emailId <= 0) {
            dismissParentSheet()
            return
        }

        markingRead = false
        hasInitialImportant = requireArguments().getBoolean(ARG_HAS_INITIAL_IMPORTANT, false)
        if (hasInitialImportant) {
            // Without the has-flag the baseline is left to bindEmailData, so false is never taken
            // as a real starting value.
            initialImportant = requireArguments().getBoolean(ARG_INITIAL_IS_IMPORTANT, false)
        }
        ViewUtils.show(binding.loadingView)
        viewModel.loadEmailDetail(emailId)
    }

    /**
     * Kept empty; loading is shown through binding.loadingView in onInitData and onEmailLoaded.
     */
    override fun showProgress() {
    }

    /**
     * The spinner is hidden on both outcomes, and a failure also hides the content; a failure with
     * no message shows the UNKNOWN_ERROR string.
     */
    private fun onEmailLoaded(result: Result<EmailDetailData>) {
        ViewUtils.gone(binding.loadingView)
        result.onSuccess { data ->
            ViewUtils.show(binding.contentGroupEmailDetailAct)
            bindEmailData(data)
        }
        result.onFailure { e ->
            ViewUtils.gone(binding.contentGroupEmailDetailAct)
            showMessage(e.message ?: getString(AppStrings.UNKNOWN_ERROR))
        }
    }

    /**
     * Success sets isImportant to true and sets the shared UploadLimits.refreshNeeded flag before
     * the icon is redrawn.
     */
    private fun onMarkImportantResult(result: Result<MarkEmailResultData>) {
        result.onSuccess {
            isImportant = true
            UploadLimits.refreshNeeded = true
            updateMarkImportantIcon()
        }
        result.onFailure { e ->
            showMessage(e.message ?: "Mark important failed")
        }
    }

    /**
     * Same as the handler above, but it clears isImportant.
     */
    private fun onUnmarkImportantResult(result: Result<MarkEmailResultData>) {
        result.onSuccess {
            isImportant = false
            UploadLimits.refreshNeeded = true
            updateMarkImportantIcon()
        }
        result.onFailure { e ->
            showMessage(e.message ?: "Mark not important failed")
        }
    }

    /**
     * Only failure is handled: markingRead is reset so a later bind can send the request again,
     * and success is silent.
     */
    private fun onMarkReadResult(result: Result<MarkEmailResultData>) {
        result.onFailure { e ->
            markingRead = false
            AppLogger.instance.logInfo("markRead failed: ${e.message}")
        }
    }

    // ── 按钮点击 ──────────────────────────────────────────────────────────────

    private fun onBackClicked(view: View) {
        dismissParentSheet()
    }

    private fun onDeleteClicked(view: View) {
        showMessage("删除")
    }

    private fun onMarkImportantClicked(view: View) {

        // Picks the request from the current state: important sends markEmailAt with -1, otherwise
        // flagEmail; the icon waits for the matching result.
        if (isImportant)  viewModel.markEmailAt(emailId, -1) else  viewModel.flagEmail(emailId)
    }

    private fun onAddToCalendarClicked(view: View) {
        // The local copy lets the smart cast hold for the null check.
        val data = emailData
        if (data == null) {
            showMessage("Email detail not ready")
            return
        }
        // The event is built from the AI extraction with fallbacks, and the editor is opened with
        // mode 0.
        ScheduleEditorActivity.start(
            requireContext(),
            buildCalendarEvent(data),
            0
        )
    }

    private fun onAddToNotesClicked(view: View) {
        showMessage(getString(AppStrings.NOTES_NOT_AVAILABLE))
    }

    private fun onReplyClicked(view: View) {
        // A copy is edited so the addresses in emailData stay as loaded; with no data the method
        // stops after the message.
        val data = emailData?.copy() ?: run {
            showMessage("Email detail not ready")
            return
        }
        // Reply swaps the two address fields of the copy and opens the editor with mode 0.
        data.fromAddr = emailData?.toAddrs ?: ""
        data.toAddrs = emailData?.fromAddr ?: ""
        ReplyEmailActivity.launcher.start(
            requireContext(), data, 0
        )
    }

    private fun onForwardClicked(view: View) {
        val data = emailData?.copy() ?: run {
            showMessage("Email detail not ready")
            return
        }
        // Forward moves toAddrs into fromAddr, clears the recipients and opens the same editor
        // with mode 1.
        data.fromAddr = data.toAddrs ?: ""
        data.toAddrs = "" ?: ""
        ReplyEmailActivity.launcher.start(
            requireContext(), data, 1
        )

    }

    /**
     * Set by bindEmailData; before the first load it is empty, so the actions screen opens with no
     * entries.
     */
    private var quickActions: List<String> = emptyList()

    private fun onActionsClicked(view: View) {
        MailAgentQuickActionsActivity.launcher.start(
            requireContext(),
            quickActions,
            getString(AppStrings.QUICK_ACTIONS)
        )
    }

    // ── 工具方法 ──────────────────────────────────────────────────────────────

    private fun dismissParentSheet() {
        (activity as? BottomSheetActivity)?.closeSheet()
    }

    /**
     * True when a successful toggle left the state different from the baseline; toggling twice
     * gives false again.
     */
    fun isImportantChanged(): Boolean = isImportant != initialImportant

    // ── WebView ───────────────────────────────────────────────────────────────

    private fun bindSnippetHtml(snippetHtml: String?) {
        // A null or blank body hides the whole content block and never touches the WebView.
        if (!snippetHtml.isNullOrBlank()) {
            ViewUtils.show(binding.emailContentLlEmailDetailAct)
            binding.contentWebEmailDetailAct.apply {
                isHorizontalScrollBarEnabled = false
                isVerticalScrollBarEnabled = false
                overScrollMode = View.OVER_SCROLL_NEVER
                setPadding(0, 0, 0, 0)
                settings.apply {
                    javaScriptEnabled = true
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    layoutAlgorithm = android.webkit.WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
                    builtInZoomControls = false
                    displayZoomControls = false
                    setSupportZoom(false)
                    domStorageEnabled = true
                }
                webViewClient = object : android.webkit.WebViewClient() {
                    override fun onPageFinished(view: android.webkit.WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        // The layout fix runs when the page finishes and again 300 ms later, so
                        // content whose size changes after the first pass is measured again.
                        view?.evaluateJavascript(getLayoutFixScript(), null)
                        view?.postDelayed({
                            view.evaluateJavascript(getLayoutFixScript(), null)
                        }, 300)
                    }

                    /**
                     * 拦截 WebView 内的超链接点击事件
                     */
                    override fun shouldOverrideUrlLoading(
                        view: android.webkit.WebView?,
                        request: android.webkit.WebResourceRequest?
                    ): Boolean {
                        // A null request or URL returns false and leaves navigation to the
                        // WebView.
                        val url = request?.url?.toString() ?: return false
                        // Only http and https links open in YSWebviewActivity under the "url"
                        // extra, and returning true keeps the WebView on the email; other schemes
                        // return false.
                        if (url.startsWith("http://") || url.startsWith("https://")) {
                            val ctx = requireContext()
                            val intent = Intent(ctx, YSWebviewActivity::class.java)
                            val bundle = Bundle()
                            bundle.putString("url", url)
                            intent.putExtras(bundle)
                            ctx.startActivity(intent)
                            return true
                        }
                        return false
                    }
                }
                // The HTML is loaded with a null base URL, and the page finishes with
                // onPageFinished above.
                loadDataWithBaseURL(null, snippetHtml, "text/html", "UTF-8", null)
            }
        } else {
            ViewUtils.gone(binding.emailContentLlEmailDetailAct)
        }
    }

    // ── 邮件内容绑定 ──────────────────────────────────────────────────────────

    private fun bindEmailData(data: EmailDetailData) {
        // emailData is stored first so the action handlers can read it even if a later view step
        // fails.
        emailData = data
        AppLogger.instance.logInfo("bindEmailData currentEmailDetailData=${emailData}")

        binding.subjectTv.setText(data.subject)

        // 1. AI Overview
        val suggest = data.aiResult.suggest
        // The suggestion row and its container are shown or hidden together, and a blank
        // suggestion hides both.
        if (!suggest.isNullOrBlank()) {
            ViewUtils.show(binding.aiOverviewLlEmailDetailAct)
            ViewUtils.show(binding.suggestTvEmailDetailAct)
            binding.suggestTvEmailDetailAct.setText(suggest)
        } else {
            ViewUtils.gone(binding.aiOverviewLlEmailDetailAct)
            ViewUtils.gone(binding.suggestTvEmailDetailAct)
        }

        val extractedEvent = data.aiResult.extractedEvent

        // 控制 Event Card 容器的显示与隐藏
        if (extractedEvent == null) {
            ViewUtils.gone(binding.eventCardContainer)
        } else {
            ViewUtils.show(binding.eventCardContainer)

            // 1. 解析标题 (对应 eventTitleTv)
            val title = extractedEvent.title?.takeIf { it.isNotBlank() }
            // A blank title, location or time becomes an empty string, so the text from an earlier
            // bind is not left behind.
            binding.eventTitleTv.setText(title ?: "")

            // 2. 解析开始与结束时间
            val startTime = extractedEvent.startTime?.takeIf { it.isNotBlank() }
            val endTime = extractedEvent.endTime?.takeIf { it.isNotBlank() }

            // 【eventDateTv】第一行：显示具体的日期 (如: Sunday, March 1)
            val dateStr = startTime?.let {
                DateFormatHelper.reformatIsoTime(
                    it,
                    "EEEE, MMMM d",
                    true
                )
            } ?: ""
            binding.eventDateTv.setText(dateStr)

            // 【eventTimeTv】第二行：显示具体的时间范围
            val formattedStartTime = startTime?.let { DateFormatHelper.formatTimeAmPm(it, true) } ?: ""
            val formattedEndTime = endTime?.let { DateFormatHelper.formatTimeAmPm(it, true) } ?: ""

            // Both times give "start - end", one time alone is shown by itself, and neither gives
            // an empty line.
            val timeStr = when {
                formattedStartTime.isNotEmpty() && formattedEndTime.isNotEmpty() -> "$formattedStartTime - $formattedEndTime"
                formattedStartTime.isNotEmpty() -> formattedStartTime
                formattedEndTime.isNotEmpty() -> formattedEndTime
                else -> ""
            }
            binding.eventTimeTv.setText(timeStr)

            // 3. 解析地点 (对应 eventLocationTv)
            val location = extractedEvent.location?.takeIf { it.isNotBlank() }
            binding.eventLocationTv.setText(location ?: "")
        }

        binding.avatarImgEmailDetailAct.loadAvatar(data.fromAvatar)
        binding.infoTitleTvEmailDetailAct.setText(data.subject)
        binding.dateTvEmailDetailAct.setText(DateFormatHelper.formatDateTimeShort(data.date))
        binding.fromTvEmailDetailAct.setText(ToastUtils.sanitizeText(data.fromAddr))

        // 4. HTML 内容
        bindSnippetHtml(HtmlViewportInjector.prepareHtml(data.snippetHtml))

        isImportant = data.isImportant
        // This overwrites the baseline on every bind unless the arguments supplied one.
        if (!hasInitialImportant) initialImportant = data.isImportant
        updateMarkImportantIcon()

        // An unread email sends viewModel.deleteEmail(data.id) once; markingRead blocks repeats
        // until a failure clears it.
        if (!data.isRead && !markingRead) {
            markingRead = true
            viewModel.deleteEmail(data.id)
        }

        quickActions = data.aiResult.quickActions
    }

    // ── 日历数据构建 ───────────────────────────────────────────────────

    private fun buildCalendarEvent(data: EmailDetailData): CalendarDetailData {
        // With no usable start, the start is the next whole hour in the system zone: at 14:37 it
        // becomes 15:00.
        val zoneId = ZoneId.systemDefault()
        val fallbackStart = ZonedDateTime.now(zoneId)
            .withMinute(0).withSecond(0).withNano(0)
            .plusHours(1)

        val extractedEvent = data.aiResult.extractedEvent
        val startDateTime = parseEventTime(extractedEvent?.startTime, zoneId) ?: fallbackStart
        // An end that is missing, cannot be parsed or falls before the start becomes start plus
        // one hour, so 15:00 gives 16:00; an end equal to the start is kept.
        val endDateTime = parseEventTime(extractedEvent?.endTime, zoneId)
            ?.takeIf { it.toInstant().epochSecond >= startDateTime.toInstant().epochSecond }
            ?: startDateTime.plusHours(1)

        // A blank extracted title falls back to the email subject, and a blank location becomes
        // null.
        val title = extractedEvent?.title?.takeIf { it.isNotBlank() } ?: data.subject

        return CalendarDetailData(
            id = 0L,
            eventId = "",
            title = title,
            description = null,
            start = startDateTime.toInstant().epochSecond,
            end = endDateTime.toInstant().epochSecond,
            allDay = false,
            location = extractedEvent?.location?.takeIf { it.isNotBlank() }
        )
    }

    /**
     * Three ISO forms are tried in order: offset date-time, converted to the same instant in the
     * zone; local date-time, placed in the zone; and date only, at 09:00 in the zone. Blank input
     * or input none of them accepts gives null.
     */
    private fun parseEventTime(raw: String?, zoneId: ZoneId): ZonedDateTime? {
        if (raw.isNullOrBlank()) return null
        return runCatching {
            java.time.OffsetDateTime.parse(raw, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                .atZoneSameInstant(zoneId)
        }.recoverCatching {
            LocalDateTime.parse(raw, DateTimeFormatter.ISO_LOCAL_DATE_TIME).atZone(zoneId)
        }.recoverCatching {
            LocalDate.parse(raw, DateTimeFormatter.ISO_LOCAL_DATE)
                .atTime(LocalTime.of(9, 0))
                .atZone(zoneId)
        }.getOrNull()
    }

    private fun updateMarkImportantIcon() {
        // The background drawable follows isImportant, so each result handler must update that
        // field before calling this.
        binding.markImportantImgEmailDetailAct.setBackgroundResource(
            if (isImportant) ImageIds.MARK_IMPORTANT_ON else ImageIds.MARK_IMPORTANT_OFF
        )
    }

    /**
     * The script clears body transforms and hides horizontal overflow. It sets any px min-width
     * wider than the viewport, and any TABLE or DIV whose width attribute is larger, to 100%. It
     * then measures the widest scroll or offset width. If that exceeds the viewport by more than 2
     * px it zooms the body down, so a 720 px page in a 360 px viewport gets zoom 0.5 and a body
     * width of 720px; otherwise the body width is 100%. Errors are caught and logged to the
     * console.
     */
    private fun getLayoutFixScript(): String = """
    (function() {
      try {
        var doc = document.documentElement;
        var body = document.body;
        if (!doc || !body) return;
        body.style.transform = 'none';
        body.style.transformOrigin = 'unset';
        var viewportWidth = doc.clientWidth || window.innerWidth || 0;
        if (!viewportWidth) return;
        doc.style.overflowX = 'hidden';
        body.style.overflowX = 'hidden';
        var allElements = document.querySelectorAll('*');
        for (var i = 0; i < allElements.length; i++) {
            var el = allElements[i];
            if (el.style.minWidth && el.style.minWidth.indexOf('px') !== -1) {
                if (parseInt(el.style.minWidth, 10) > viewportWidth) {
                    el.style.minWidth = '100%';
                }
            }
            if (el.tagName === 'TABLE' || el.tagName === 'DIV') {
                var wAttr = parseInt(el.getAttribute('width') || '', 10);
                if (wAttr > viewportWidth) {
                    el.setAttribute('width', '100%');
                    el.style.width = '100%';
                }
            }
        }
        body.style.zoom = '1.0';
        var contentWidth = Math.max(
            body.scrollWidth, 
            doc.scrollWidth, 
            body.offsetWidth, 
            doc.offsetWidth
        );
        if (contentWidth > viewportWidth + 2) {
            var scale = viewportWidth / contentWidth;
            if (scale > 0 && scale < 1) {
                body.style.zoom = scale;
                body.style.width = (viewportWidth / scale) + 'px';
            }
        } else {
            body.style.width = '100%';
        }
      } catch (e) {
          console.error('Email layout fix error: ' + e);
      }
    })();
""".trimIndent()


    companion object {
        // Argument keys shared by newInstance and onInitData; both sides must use the same
        // strings.
        private const val ARG_EMAIL_ID = "email_id"
        private const val ARG_INITIAL_IS_IMPORTANT = "initial_is_important"
        private const val ARG_HAS_INITIAL_IMPORTANT = "has_initial_is_important"

        // The has-flag tells onInitData whether initialIsImportant is meaningful or should be
        // replaced by the loaded value.
        fun newInstance(
            emailId: Int,
            initialIsImportant: Boolean,
            hasInitialIsImportant: Boolean,
        ): EmailDetailFragment {
            return EmailDetailFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_EMAIL_ID, emailId)
                    putBoolean(ARG_INITIAL_IS_IMPORTANT, initialIsImportant)
                    putBoolean(ARG_HAS_INITIAL_IMPORTANT, hasInitialIsImportant)
                }
            }
        }
    }

}
