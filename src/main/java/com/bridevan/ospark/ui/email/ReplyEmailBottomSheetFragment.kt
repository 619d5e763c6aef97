/*
 * Hosts a reply-or-compose email screen inside a bottom sheet: a rich-text editor with a
 * formatting toolbar, an editable chip list of recipients, a sender account picker and an
 * attachment strip. The arguments pick the mode and supply either a full EmailDetailData or just
 * an email id. In the id-only reply case the detail arrives through ComposeViewModel.uiState and
 * has its from and to swapped, then fills the subject, recipients, snippet and sender. Attachments
 * live in AskInputViewModel's state flow, which drives the adapter, and upload results patch
 * entries in place. Sending reads the editor's markdown asynchronously, builds
 * EmailSendOrReplyParams and calls reply or send, while one loading flag blocks repeat sends until
 * sendResult arrives.
 */
package com.bridevan.ospark.ui.email

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Patterns
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import ai.askinput.AskInputViewModel
import chat.adapter.BaseItemAdapter
import com.bridevan.ospark.common.base.BottomSheetActivity
import com.bridevan.ospark.common.bean.ConnectorInfo
import com.bridevan.ospark.common.bean.EmailAttachmentItem
import com.bridevan.ospark.common.bean.EmailDetailData
import com.bridevan.ospark.common.bean.EmailSendOrReplyParams
import com.bridevan.ospark.databinding.LayoutPopupReplyEmailBinding
import com.bridevan.ospark.databinding.LayoutToolbarMdEditorBinding
import app.common.FileUtils
import app.common.ImageCompressor
import app.common.MediaChooserHelper
import app.common.PopupManager
import app.core.UploadLimits
import app.json.JsonObject2
import emailcompose.ComposeViewModel
import app.ids.AppStrings
import app.ids.LayoutIds
import app.ids.ResourceIds
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.lxj.xpopup.enums.PopupPosition
import app.util2.showToast

/**
 * Expects to be hosted by BottomSheetActivity, since the back button, a load failure and a
 * successful send all close through closeSheet on that activity; under any other host those paths
 * leave the fragment open.
 */
class ReplyEmailBottomSheetFragment : Fragment() {
    private var _binding: LayoutPopupReplyEmailBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; callbacks that can outlive the view, such
     * as the image encoding coroutine, go through _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * Both view models are scoped to this fragment, so the loaded connectors, upload list and send
     * results are dropped when the fragment is destroyed.
     */
    private val composeViewModel: ComposeViewModel by viewModels()
    private val connectorViewModel: AskInputViewModel by viewModels()
    private val uploadAdapter = ReplyUploadAdapter()

    /**
     * 0 means reply: the detail id is sent, subjects get Re:, and recipients come from the detail.
     * 1 requires typed recipients and uses send. Any non-zero value gets the Fwd: prefix.
     */
    private var composeMode: Int = 0
    private var emailId: Int = 0
    /**
     * Replaced by showEmailDetail each time a detail is shown; its id decides both isReplyMode and
     * whether a reply may be sent.
     */
    private var emailDetail = EmailDetailData()
    private var selectedConnector: ConnectorInfo? = null

    /**
     * Kept so onEditorReady can apply the quoted text if the editor finishes loading after
     * showEmailDetail has run.
     */
    private var snippet: String = ""
    /**
     * Remembers whether the attachment strip was last shown with items, so an empty list only
     * hides the strip after it once had entries.
     */
    private var attachmentCount: Int = 0

    /**
     * Addresses exactly as shown on the chips, in chip order; typed and dialog additions skip
     * addresses already present.
     */
    private val recipients = mutableListOf<String>()
    private lateinit var mediaChooserHelper: MediaChooserHelper
    /**
     * Mirrors setLoading's state; sendReply returns early while it is true.
     */
    private var uploading = false

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started; picked images are inlined into the editor rather than
     * uploaded.
     */
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? -> onImagePicked(uri) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutPopupReplyEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Stops the polish stream and tears down the editor while the binding still exists;
        // _binding is cleared last so later callbacks see null instead of a dead view.
        connectorViewModel.stopPolishStream()
        _binding?.tiptapEditorReplyEmail?.destroy()
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        // The editor is paused before super and resumed after it, following the fragment's own
        // lifecycle.
        _binding?.tiptapEditorReplyEmail?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        _binding?.tiptapEditorReplyEmail?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupKeyboardListener()
        bindEditorAndToolbar()

        // API 33 added the type-checked getParcelable; older versions use the deprecated form and
        // a safe cast, so a wrong type yields null rather than a crash.
        val detailArg = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable("email_detail_data", EmailDetailData::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable<Parcelable>("email_detail_data") as? EmailDetailData
        }
        // Without a parceled detail (newInstanceFromId), a default EmailDetailData is used, which
        // lets isReplyMode turn on when its id is not positive.
        emailDetail = detailArg ?: EmailDetailData()
        composeMode = requireArguments().getInt("compose_mode", 0)
        emailId = requireArguments().getInt("email_id", 0)

        // Shows whatever detail is available now; in reply mode it is shown again once the loaded
        // detail arrives.
        showEmailDetail(emailDetail, isReply = true)
        addRecipientWatchers()

        // Posted so focus and the soft keyboard are requested after the first layout pass, when
        // the target view is attached.
        binding.root.post { focusBodyAndShowKeyboard() }

        setupMediaChooser()
        setupUploadList()
        observeViewModels()

        // loadConnectors is only requested here in reply mode, and the loading state set with it
        // is cleared by the uiState observer, not by the connectors observer.
        composeViewModel.loadEditorPage()
        if (isReplyMode) {
            setLoading(true)
            composeViewModel.loadConnectors(emailId)
        }
        // Click handlers are bound last, after mediaChooserHelper is initialised, because the
        // attach menu uses it.
        bindClicks()
    }

    /* ════════════ 初始化 ════════════ */

    // 回复模式下只有 emailId，需要先加载邮件详情
    private val isReplyMode: Boolean
        get() = composeMode == 0 && emailDetail.id <= 0 && emailId > 0

    /**
     * Wires the editor's callbacks and maps each toolbar button to one editor command; selection
     * changes flow back through onSelectionChanged into updateToolbarState, which updates the same
     * buttons.
     */
    private fun bindEditorAndToolbar() {
        binding.tiptapEditorReplyEmail.apply {
            // May fire before or after showEmailDetail; re-applying the stored snippet here means
            // the quoted text is set whichever happens first.
            onEditorReady = {
                if (snippet.isNotEmpty()) setContent(snippet)
            }
            onSelectionChanged = { selState ->
                updateToolbarState(binding.toolbarReplyEmail, selState)
            }
        }

        binding.toolbarReplyEmail.apply {
            btnUndo.setOnClickListener { binding.tiptapEditorReplyEmail.undo() }
            btnRedo.setOnClickListener { binding.tiptapEditorReplyEmail.redo() }
            btnBold.setOnClickListener { binding.tiptapEditorReplyEmail.toggleBold() }
            btnItalic.setOnClickListener { binding.tiptapEditorReplyEmail.toggleItalic() }
            btnUnderline.setOnClickListener { binding.tiptapEditorReplyEmail.toggleUnderline() }
            btnStrike.setOnClickListener { binding.tiptapEditorReplyEmail.toggleStrike() }
            btnCode.setOnClickListener { binding.tiptapEditorReplyEmail.toggleCode() }
            btnH1.setOnClickListener { binding.tiptapEditorReplyEmail.toggleH1() }
            btnH2.setOnClickListener { binding.tiptapEditorReplyEmail.toggleH2() }
            btnH3.setOnClickListener { binding.tiptapEditorReplyEmail.toggleH3() }
            btnBulletList.setOnClickListener { binding.tiptapEditorReplyEmail.toggleBulletList() }
            btnOrderedList.setOnClickListener { binding.tiptapEditorReplyEmail.toggleOrderedList() }
            btnTaskList.setOnClickListener { binding.tiptapEditorReplyEmail.toggleTaskList() }
            btnIndent.setOnClickListener { binding.tiptapEditorReplyEmail.indent() }
            btnOutdent.setOnClickListener { binding.tiptapEditorReplyEmail.outdent() }
            btnBlockquote.setOnClickListener { binding.tiptapEditorReplyEmail.toggleBlockquote() }
            btnCodeBlock.setOnClickListener { binding.tiptapEditorReplyEmail.toggleCodeBlock() }
            btnHr.setOnClickListener { binding.tiptapEditorReplyEmail.insertHorizontalRule() }
            // Images picked here are embedded inline in the body through onImagePicked, not added
            // to the attachment list.
            btnImage.setOnClickListener {
                pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
        }
    }

    /* ════════════ ViewModel ════════════ */

    private fun observeViewModels() {
        // Only acts while isReplyMode holds; because showEmailDetail replaces emailDetail, a
        // loaded detail with a positive id turns reply mode off and later emissions are ignored.
        composeViewModel.uiState.observe(viewLifecycleOwner) { result ->
            if (!isReplyMode) return@observe
            setLoading(false)
            // The loaded detail is seen from the original message, so its addresses are swapped
            // first: the original sender becomes the recipient, and the original recipients are
            // searched for the user's own account.
            result.onSuccess { detail ->
                showEmailDetail(copyWithSwappedAddresses(detail), isReply = true)
            }
            result.onFailure { e ->
                Toast.makeText(
                    requireContext(),
                    e.message ?: getString(AppStrings.email_load_failed),
                    Toast.LENGTH_SHORT
                ).show()
                // A failed load closes the whole sheet since there is nothing to reply to.
                dismissParentSheet()
            }
        }

        // Every connector emission re-runs sender selection, so a later list can replace a sender
        // picked by hand.
        composeViewModel.connectors.observe(viewLifecycleOwner) { connectors ->
            onConnectorsLoaded(connectors)
        }

        // Clears the loading state set by sendReply on both outcomes; on failure the sheet stays
        // open with its content intact for another try.
        composeViewModel.sendResult.observe(viewLifecycleOwner) { result ->
            setLoading(false)
            result.onSuccess {
                UploadLimits.emailSent = true
                Toast.makeText(requireContext(), getString(AppStrings.email_send_success), Toast.LENGTH_SHORT).show()
                dismissParentSheet()
            }
            result.onFailure { e ->
                Toast.makeText(
                    requireContext(),
                    e.message ?: getString(AppStrings.email_send_failed),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // 观察上传附件状态
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects for the view's lifetime; each state replaces the adapter list and the count
            // label, so two attachments show a count of 2 and make the strip visible.
            connectorViewModel.uiStateFlow.collect { state ->
                uploadAdapter.submitList(state.attachments)
                binding.attachmentLabelTvReplyEmail.text =
                    getString(AppStrings.email_attachment_count, state.attachments.size)
                if (state.attachments.isNotEmpty()) {
                    attachmentCount = state.attachments.size
                    binding.attachmentLlReplyEmail.visibility = View.VISIBLE
                } else if (attachmentCount > 0) {
                    attachmentCount = 0
                    binding.attachmentLlReplyEmail.visibility = View.GONE
                }
            }
        }

        // A successful upload result carries the index of the entry it belongs to; the local
        // fields are copied from that entry so the row keeps its name, type and local path.
        connectorViewModel.uploadResult.observe(viewLifecycleOwner) { result ->
            result.onSuccess { data ->
                val items = connectorViewModel.uiStateFlow.value.attachments.toMutableList()
                // Indices outside the current list, for example after the entry was removed and
                // the list shrank, are ignored.
                if (data.index in 0 until items.size) {
                    val original = items[data.index]
                    data.cardType = original.cardType
                    // buildAndSendReply filters on isUploading equal to 1, together with a
                    // non-empty attachmentId, to decide which items go out with the email.
                    data.isUploading = 1
                    data.localPath = original.localPath
                    data.name = original.name
                    connectorViewModel.replaceUploadAt(data.index, data)
                }
            }
            result.onFailure { e ->
                e.message?.showToast()
            }
        }
    }

    /* ════════════ 上传列表 ════════════ */

    private fun setupUploadList() {
        binding.uploadRlvReplyEmail.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.uploadRlvReplyEmail.adapter = uploadAdapter
        // Both child views remove the tapped entry by adapter position from the view model's list;
        // the adapter then refreshes through the state flow collector.
        uploadAdapter.addOnItemChildClickListener(ResourceIds.upload_item_delete) { _, _, position ->
            connectorViewModel.removeUploadAt(position)
        }
        uploadAdapter.addOnItemChildClickListener(ResourceIds.upload_item_remove) { _, _, position ->
            connectorViewModel.removeUploadAt(position)
        }
    }

    /* ════════════ 发送 ════════════ */

    private fun sendReply() {
        // Checks run in order: no send while loading, mode 1 needs at least one recipient, mode 0
        // needs a loaded detail id, and every mode needs a chosen sender with a positive id.
        if (uploading) return

        if (composeMode == 1 && recipients.isEmpty()) {
            Toast.makeText(requireContext(), getString(AppStrings.email_no_recipient), Toast.LENGTH_SHORT).show()
            return
        }
        if (composeMode == 0 && emailDetail.id <= 0) {
            Toast.makeText(requireContext(), getString(AppStrings.email_send_failed), Toast.LENGTH_SHORT).show()
            return
        }
        val connector = selectedConnector?.id ?: 0
        if (connector <= 0) {
            Toast.makeText(requireContext(), getString(AppStrings.email_no_connector), Toast.LENGTH_SHORT).show()
            return
        }

        // Loading is turned on before the asynchronous markdown read so a second tap returns at
        // the uploading check; only the sendResult observer turns it off.
        setLoading(true)
        // The plain text of bodyEtReplyEmail is read now, while the rich body arrives later
        // through the editor callback.
        val text = binding.bodyEtReplyEmail.text?.toString().orEmpty()

        // The editor's markdown is what gets sent as bodyHtml.
        binding.tiptapEditorReplyEmail.getMarkdown { bodyHtml ->
            buildAndSendReply(connector, text, bodyHtml)
        }
    }

    private fun buildAndSendReply(connector: Int, text: String, bodyHtml: String) {
        // Subject comes from emailDetail, so the Re: or Fwd: prefix shown in subjectTvReplyEmail
        // is not part of this value.
        val req = EmailSendOrReplyParams(
            bodyHtml = bodyHtml,
            accountId = connector,
            subject = emailDetail.subject,
            bodyText = text
        )
        // Mode 0 addresses the reply by the original email id; any other mode sends to a snapshot
        // copy of the chip list.
        if (composeMode == 0) {
            req.emailId = emailDetail.id
        } else {
            req.to = recipients.toList()
        }

        // Only finished uploads are sent: entries not marked 1 or without a server attachment id
        // are dropped without notice. Of three items where one still lacks an attachmentId, two
        // are attached.
        val uploads = connectorViewModel.uiStateFlow.value.attachments
            .filter { it.isUploading == 1 && it.attachmentId.isNotEmpty() }
            .map { em ->
                EmailAttachmentItem(
                    attachmentId = em.attachmentId,
                )
            }
        // An empty selection is passed as null rather than as an empty list.
        req.attachments = uploads.ifEmpty { null }

        if (composeMode == 0) {
            composeViewModel.reply(req)
        } else {
            composeViewModel.send(req)
        }
    }

    /* ════════════ 工具 ════════════ */

    private fun encodeImageToBase64(uri: Uri): String {
        // Decodes through ImageDecoder with the size limit applied during decoding, re-encodes as
        // JPEG at quality 80 and returns Base64 without line breaks for use in a data URI. Runs on
        // the IO dispatcher; any exception reaches onImagePicked's runCatching.
        val source = ImageDecoder.createSource(requireContext().contentResolver, uri)
        val bitmap = ImageDecoder.decodeBitmap(source) { decoder, info, _ ->
            resizeImageOnDecode(decoder, info)
        }
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos)
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * Scales so the longer side is at most 1200 px and never enlarges. For 4000×3000 the scale is
     * min(0.3, 0.4, 1) = 0.3, giving a 1200×900 target; 800×600 gives 1.0 and is decoded at full
     * size.
     */
    private fun resizeImageOnDecode(decoder: ImageDecoder, info: ImageDecoder.ImageInfo) {
        val w = info.size.width
        val h = info.size.height
        val maxDim = 1200f
        val scale = minOf(maxDim / w.toFloat(), maxDim / h.toFloat(), 1.0f)
        if (scale < 1.0f) {
            decoder.setTargetSize((w * scale).toInt(), (h * scale).toInt())
        }
    }

    private fun onImagePicked(uri: Uri?) {
        if (uri == null) return
        // Uses the fragment's lifecycleScope, not the view's, so the result may arrive after the
        // view is gone, and _binding?. then skips the insert. A decode failure inserts nothing and
        // shows no message.
        lifecycleScope.launch(Dispatchers.IO) {
            val base64 = runCatching { encodeImageToBase64(uri) }.getOrNull() ?: return@launch
            withContext(Dispatchers.Main) {
                _binding?.tiptapEditorReplyEmail?.insertImage("data:image/jpeg;base64,$base64")
            }
        }
    }

    private fun dismissParentSheet() {
        (activity as? BottomSheetActivity)?.closeSheet()
    }

    private fun setLoading(loading: Boolean) {
        // One flag disables sending and every input while a detail load or a send is in progress.
        uploading = loading
        binding.loadingReplyEmail.visibility = if (loading) View.VISIBLE else View.GONE
        binding.sendImgReplyEmail.isEnabled = !loading
        binding.attachImgReplyEmail.isEnabled = !loading
        binding.changeFromImgReplyEmail.isEnabled = !loading
        binding.addContactIvReplyEmail.isEnabled = !loading
        binding.bodyEtReplyEmail.isEnabled = !loading
        binding.toInputEtReplyEmail.isEnabled = !loading
    }

    /**
     * Fills the header from a detail and rebuilds the recipients and the sender choice; it runs
     * for the initial argument and again for each detail loaded in reply mode.
     */
    private fun showEmailDetail(detail: EmailDetailData, isReply: Boolean) {
        emailDetail = detail
        // Prefix matching is case-sensitive: 'RE: Hi' becomes 'Re: RE: Hi', while 'Re: Hi' is kept
        // as is.
        val prefix = if (composeMode == 0) "Re: " else "Fwd: "
        val subject = if (composeMode == 0) {
            if (detail.subject.startsWith("Re:")) detail.subject else prefix + detail.subject
        } else {
            if (detail.subject.startsWith("Fwd:")) detail.subject else prefix + detail.subject
        }
        binding.fromTvReplyEmail.text = detail.fromAddr.ifEmpty { getString(AppStrings.email_no_sender) }
        binding.subjectTvReplyEmail.text = subject
        // Recipients are rebuilt from scratch, so chips added before a detail loads are discarded.
        recipients.clear()
        binding.toInputEtReplyEmail.setText("")

        val candidates = detail.toAddrs.split(',', ';')
            .map { it.trim() }
            .filter { it.isNotEmpty() && isValidRecipient(it) }

        if (composeMode == 0) {
            // The whole toAddrs string is also tried as one address. It passes only when it holds
            // a single valid address, which then matches a candidate and is collapsed by distinct.
            if (detail.toAddrs.isNotEmpty() && isValidRecipient(detail.toAddrs)) {
                recipients.add(detail.toAddrs.trim())
            }
            recipients.addAll(candidates)
            recipients.replaceAll { trimString(it) }
            val unique = recipients.distinct()
            recipients.clear()
            recipients.addAll(unique)
        } else if (composeMode == 1) {
            // Mode 1 takes the candidates without removing duplicates; other non-zero modes take
            // no recipients from the detail.
            if (candidates.isNotEmpty()) recipients.addAll(candidates)
        }
        refreshRecipientChips()

        if (isReply) {
            snippet = detail.snippet
            if (snippet.isNotEmpty()) {
                binding.tiptapEditorReplyEmail.setContent(snippet)
            }
        }

        // Re-runs sender matching against connectors already loaded; before the list arrives this
        // returns early and onConnectorsLoaded does the work later.
        selectConnectorFor(composeViewModel.connectors.value)
    }

    private fun trimString(s: String) = s.trim()
    private fun isValidRecipient(s: String): Boolean {
        // 从 "name <email>" 中提取纯邮箱地址再校验
        val email = s.substringAfter("<").substringBefore(">")
        // '<>' extracts an empty string, so the full input is matched instead.
        val pure = if (email.isNotEmpty()) email else s
        return Patterns.EMAIL_ADDRESS.matcher(pure).matches()
    }

    /**
     * Commits the typed text as one chip on IME next or done; invalid or duplicate text stays in
     * the field and false is returned.
     */
    private fun addRecipientFromInput(): Boolean {
        val raw = binding.toInputEtReplyEmail.text?.toString()?.trim().orEmpty()
        if (raw.isEmpty()) return false
        if (isValidRecipient(raw) && raw !in recipients) {
            recipients.add(raw)
            binding.toInputEtReplyEmail.setText("")
            refreshRecipientChips()
            return true
        }
        return false
    }

    private fun addRecipientWatchers() {
        binding.toInputEtReplyEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                val text = s.toString()
                val idx = text.indexOfAny(charArrayOf(',', ';', ' ', '\n'))
                if (idx >= 0) {
                    val email = text.substring(0, idx).trim()
                    if (email.isNotEmpty() && isValidRecipient(email) && email !in recipients) {
                        recipients.add(email)
                        refreshRecipientChips()
                    }
                    s.replace(0, idx + 1, "")
                }
            }
        })
        binding.toInputEtReplyEmail.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_NEXT ||
                actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE
            ) {
                addRecipientFromInput()
                true
            } else false
        }
        // Delete on an empty field removes the last chip and returns true to consume the key; only
        // ACTION_DOWN counts, so one press removes one chip.
        binding.toInputEtReplyEmail.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL &&
                event.action == KeyEvent.ACTION_DOWN
            ) {
                val input = binding.toInputEtReplyEmail.text?.toString().orEmpty()
                if (input.isEmpty() && recipients.isNotEmpty()) {
                    recipients.removeAt(recipients.size - 1)
                    refreshRecipientChips()
                    true
                } else false
            } else false
        }
    }

    /**
     * Limits come from UploadLimits; the authority is the package name plus .fileprovider, so file
     * URIs resolve only if the app declares a FileProvider under that name.
     */
    private fun setupMediaChooser() {
        mediaChooserHelper = MediaChooserHelper.create(this).apply {
            configure(
                MediaChooserHelper.PermissionConfig(
                    outputDir = FileUtils.getFileDirectory(requireContext()),
                    maxFileSize = UploadLimits.MAX_UPLOAD_FILE_SIZE.toLong(),
                    compressionConfig = ImageCompressor.CompressionConfig(
                        UploadLimits.MAX_UPLOAD_IMAGE_SIZE.toLong(),
                        1920,
                        1920,
                        80,
                    ),
                    supportedMimeTypes = UploadLimits.SUPPORTED_FILE_MIME_TYPES,
                    fileProviderAuthority = "${requireContext().packageName}.fileprovider",
                )
            )
        }
    }

    private fun bindClicks() {
        binding.backIvReplyEmail.setOnClickListener { dismissParentSheet() }
        binding.attachImgReplyEmail.setOnClickListener { showAttachSheet() }
        binding.sendImgReplyEmail.setOnClickListener { sendReply() }
        binding.changeFromImgReplyEmail.setOnClickListener { showConnectorPicker() }
        binding.addContactIvReplyEmail.setOnClickListener { showAddContactDialog() }
        // The polish button only shows a tip here.
        binding.aiPolishingBtnReplyEmail.setOnClickListener {
            Toast.makeText(requireContext(), getString(AppStrings.ai_polishing_tip), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Runs three checks in order, each showing a toast and keeping the dialog open: empty input,
     * not an email, already a chip. Only an address that passes all three is added, and that
     * closes the dialog.
     */
    private fun showAddContactDialog() {
        val dialogView = layoutInflater.inflate(LayoutIds.dialog_add_contact, null)
        val emailInput = dialogView.findViewById<AppCompatEditText>(ResourceIds.add_contact_email_et)!!
        val cancelBtn = dialogView.findViewById<AppCompatTextView>(ResourceIds.add_contact_cancel_tv)!!
        val confirmBtn = dialogView.findViewById<AppCompatTextView>(ResourceIds.add_contact_confirm_tv)!!
        val dialog = AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .setCancelable(true)
            .create()
        cancelBtn.setOnClickListener { dialog.dismiss() }
        confirmBtn.setOnClickListener {
            val email = emailInput.text?.toString()?.trim().orEmpty()
            if (email.isEmpty()) {
                Toast.makeText(
                    requireContext(),
                    getString(AppStrings.email_invalid),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            if (!isValidRecipient(email)) {
                Toast.makeText(
                    requireContext(),
                    getString(AppStrings.email_invalid),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            if (email in recipients) {
                Toast.makeText(
                    requireContext(),
                    getString(AppStrings.email_recipient_exists),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            recipients.add(email)
            refreshRecipientChips()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The first callback is the image choice and the second is the file choice, routed to the
     * gallery and file pickers below.
     */
    private fun showAttachSheet() {
        PopupManager.showAttachTypeMenu(
            requireContext(),
            binding.attachImgReplyEmail,
            { onPickImageRequested() },
            { onPickFileRequested() },
        )
    }

    private fun onPickFileRequested() {
        openAttachmentPicker()
    }

    private fun onPickImageRequested() {
        openFilePicker()
    }

    /**
     * Treats the keyboard as open when the hidden part of the window exceeds 15% of the root
     * height. With a 2400 px root and a visible bottom at 1500, 900 > 360, so the formatting
     * toolbar is shown; otherwise it is hidden. Runs on every global layout.
     */
    private fun setupKeyboardListener() {
        val layout = binding.root
        layout.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            layout.getWindowVisibleDisplayFrame(rect)
            val layoutHeight = layout.rootView.height.toDouble()
            val keypadHeight = layoutHeight - rect.bottom
            val isKeypadOpen = keypadHeight > layoutHeight * 0.15
            binding.toolbarReplyEmail.root.visibility = if (isKeypadOpen) View.VISIBLE else View.GONE
        }
    }

    private fun focusBodyAndShowKeyboard() {
        // Replies put the cursor in the body, since recipients are already filled; other modes
        // start in the recipient field.
        val target: View = if (composeMode == 0) binding.bodyEtReplyEmail else binding.toInputEtReplyEmail
        target.requestFocus()
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
    }

    /* ════════════ 发件人选择 ════════════ */

    private fun showConnectorPicker() {
        // Does nothing until the connectors LiveData has a value; an empty list shows the
        // no-connector toast.
        val list = composeViewModel.connectors.value ?: return
        if (list.isEmpty()) {
            Toast.makeText(requireContext(), getString(AppStrings.email_no_connector), Toast.LENGTH_SHORT).show()
            return
        }
        // A connector without an email shows as an empty row but can still be selected by index.
        val emails = list.map { it.email ?: "" }
        // 计算当前已选中的下标
        val currentIdx = if (selectedConnector != null) {
            // Stays -1 when nothing is chosen yet or when the chosen connector is no longer in the
            // list, so no row is preselected.
            list.indexOfFirst { it.id == selectedConnector!!.id }
        } else -1

        PopupManager.showListPopup(
            requireContext(),
            binding.fromTvReplyEmail,
            emails,
            PopupPosition.Bottom,
            currentIdx.takeIf { it >= 0 } ?: -1,
            { idx -> onConnectorSelected(list, idx) },
        )
    }

    private fun onConnectorSelected(list: List<ConnectorInfo>, idx: Int) {
        // An out-of-range index clears the selection and shows the no-sender text, which sendReply
        // then rejects.
        selectedConnector = list.getOrNull(idx)
        binding.fromTvReplyEmail.text = selectedConnector?.email ?: getString(AppStrings.email_no_sender)
    }

    private fun selectConnectorFor(connectors: List<ConnectorInfo>?) {
        val list = connectors ?: emptyList()
        if (list.isEmpty()) return
        val detail = emailDetail
        val detailAddrs = (detail.fromAddr + "," + detail.toAddrs)
            .split(',', ';')
            .map { it.trim().lowercase() }
            .filter { it.isNotEmpty() }
        val match = list.firstOrNull { conn ->
            conn.email?.trim()?.lowercase() in detailAddrs
        }
        // The fallback to the first connector means a sender is always chosen when the list is
        // non-empty.
        selectedConnector = match ?: list.firstOrNull()
        binding.fromTvReplyEmail.text = selectedConnector?.email ?: getString(AppStrings.email_no_sender)
    }

    /**
     * An empty list clears any earlier choice, so sendReply stops at the connector check.
     */
    private fun onConnectorsLoaded(connectors: List<ConnectorInfo>) {
        if (connectors.isEmpty()) {
            binding.fromTvReplyEmail.text = getString(AppStrings.email_no_sender)
            selectedConnector = null
            return
        }
        selectConnectorFor(connectors)
    }

    /* ════════════ 附件选择 ════════════ */

    private fun openAttachmentPicker() {
        mediaChooserHelper.pickFile(object : MediaChooserHelper.MediaListener {
            override fun onCancelled() {}
            override fun onFileSelected(file: File, fileType: MediaChooserHelper.MediaType) {
                // Files go to the upload list as TYPE_PRIMARY; gallery picks below use
                // TYPE_SECONDARY and also pass the file name.
                connectorViewModel.addFileToUploads(file, BaseItemAdapter.TYPE_PRIMARY)
            }
            override fun onError(error: String) {
                error.showToast()
            }
        })
    }

    private fun openFilePicker() {
        mediaChooserHelper.pickFromGallery(object : MediaChooserHelper.MediaListener {
            override fun onCancelled() {}
            override fun onFileSelected(file: File, fileType: MediaChooserHelper.MediaType) {
                connectorViewModel.addFileToUploads(file, BaseItemAdapter.TYPE_SECONDARY, file.name)
            }
            override fun onError(error: String) {
                error.showToast()
            }
        })
    }

    /* ════════════ 收件人 Chips ════════════ */

    private fun refreshRecipientChips() {
        val input = binding.toInputEtReplyEmail
        val container = binding.toChipsFlReplyEmail
        // Walks backwards so removing a child does not shift the indices still to visit; only the
        // input view is kept.
        for (i in container.childCount - 1 downTo 0) {
            val child = container.getChildAt(i)
            if (child.id != ResourceIds.to_input_et_reply_email) {
                container.removeView(child)
            }
        }
        for (addr in recipients) {
            val chipView = layoutInflater.inflate(LayoutIds.item_email_chip, container, false)
            val textView = chipView.findViewById<AppCompatTextView>(ResourceIds.chip_email_tv)!!
            val removeView = chipView.findViewById<AppCompatImageView>(ResourceIds.chip_remove_iv)!!
            textView.text = addr
            // Removal is by address, and the rebuild gives the remaining chips fresh listeners.
            removeView.setOnClickListener {
                recipients.remove(addr)
                refreshRecipientChips()
            }
            // Each chip is inserted just before the input, so the chips keep recipient order and
            // the input stays last.
            container.addView(chipView, container.indexOfChild(input))
        }
        // The input stays visible after the chips so more addresses can be typed.
        input.visibility = View.VISIBLE
    }

    /**
     * The parameter shadows the fragment's binding property. Formatting buttons show the active
     * marks through isSelected; undo, redo, indent and outdent are each enabled by their own flag
     * and dimmed to 0.35 alpha when disabled.
     */
    private fun updateToolbarState(binding: LayoutToolbarMdEditorBinding, state: JsonObject2) {
        binding.btnBold.isSelected = state.getBoolean("bold")
        binding.btnItalic.isSelected = state.getBoolean("italic")
        binding.btnUnderline.isSelected = state.getBoolean("underline")
        binding.btnStrike.isSelected = state.getBoolean("strike")
        binding.btnCode.isSelected = state.getBoolean("code")
        binding.btnH1.isSelected = state.getBoolean("h1")
        binding.btnH2.isSelected = state.getBoolean("h2")
        binding.btnH3.isSelected = state.getBoolean("h3")
        binding.btnBulletList.isSelected = state.getBoolean("bulletList")
        binding.btnOrderedList.isSelected = state.getBoolean("orderedList")
        binding.btnTaskList.isSelected = state.getBoolean("taskList")
        binding.btnBlockquote.isSelected = state.getBoolean("blockquote")
        binding.btnCodeBlock.isSelected = state.getBoolean("codeBlock")

        val canUndo = state.getBoolean("canUndo")
        val canRedo = state.getBoolean("canRedo")
        val canIndent = state.getBoolean("canIndent")
        val canOutdent = state.getBoolean("canOutdent")
        binding.btnUndo.apply { isEnabled = canUndo; alpha = if (canUndo) 1f else 0.35f }
        binding.btnRedo.apply { isEnabled = canRedo; alpha = if (canRedo) 1f else 0.35f }
        binding.btnIndent.apply { isEnabled = canIndent; alpha = if (canIndent) 1f else 0.35f }
        binding.btnOutdent.apply { isEnabled = canOutdent; alpha = if (canOutdent) 1f else 0.35f }
    }

    companion object {
        /**
         * Id-only entry: no detail is parceled, so with mode 0 and a positive id the fragment
         * loads the detail itself.
         */
        fun newInstanceFromId(emailId: Int, composeMode: Int): ReplyEmailBottomSheetFragment {
            return ReplyEmailBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putInt("email_id", emailId)
                    putInt("compose_mode", composeMode)
                }
            }
        }

        /**
         * Detail entry: the parceled detail is shown as given, without the address swap applied to
         * loaded details.
         */
        fun newInstanceFromDetail(detail: EmailDetailData, composeMode: Int): ReplyEmailBottomSheetFragment {
            return ReplyEmailBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("email_detail_data", detail)
                    putInt("compose_mode", composeMode)
                }
            }
        }
    }

    /**
     * Only from and to are exchanged, so the reply goes to the original sender, and fromAddr lists
     * the original recipients that selectConnectorFor searches for the user's account.
     */
    private fun copyWithSwappedAddresses(data: EmailDetailData): EmailDetailData {
        val result = data.copy()
        result.fromAddr = data.toAddrs
        result.toAddrs = data.fromAddr
        return result
    }
}
