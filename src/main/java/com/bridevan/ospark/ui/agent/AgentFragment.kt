/*
 * Shows a three-column grid of agents and, on a tap, opens the screen chosen by the agent's key,
 * or sends the user to login when AppConstants.featureFlag is off. For the PDF agent it instead
 * picks a file, uploads it through the activity-scoped ChatViewModel and, once the upload result
 * arrives, opens the chat screen with that attachment. The isUploading flag and the attachments
 * list are shared between the pick callback and the upload observer: both are set when an upload
 * starts and cleared on success or failure. The media chooser is configured in onPreInit and
 * released in onDestroyView. The list reloads on swipe, and in onResume when
 * UploadLimits.needsRefresh is set.
 */
package com.bridevan.ospark.ui.agent

import ai.askinput.ChatViewModel
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.common.MediaChooserHelper
import app.common.MediaChooserHelper.MediaListener
import app.common.MediaChooserHelper.MediaType
import app.core.AppConstants
import app.core.UploadLimits
import app.template.TemplateListViewModel
import app.ui.adapters.AgentFragmentAdapter
import app.util2.ToastUtils
import chat.adapter.BaseItemAdapter
import com.bridevan.ospark.common.base.BaseFragment
import com.bridevan.ospark.common.bean.AgentData
import com.bridevan.ospark.common.bean.UploadFileResultData
import com.bridevan.ospark.databinding.FragmentAgentBinding
import com.bridevan.ospark.ui.chat.ChatActivity
import com.bridevan.ospark.ui.mine.account.LoginActivity
import com.bridevan.ospark.widget.LoadingDialog
import home.MainViewModel
import kotlinx.coroutines.launch
import java.io.File

class AgentFragment : BaseFragment<FragmentAgentBinding>() {
    private val agentViewModel: TemplateListViewModel by activityViewModels()

    private val chatViewModel: MainViewModel by activityViewModels()

    private val fileViewModel: ChatViewModel by activityViewModels()

    private val adapter = AgentFragmentAdapter()

    companion object {

    }


    override fun showProgress() {
    }

    override val viewModel: TemplateListViewModel get() = agentViewModel

    private val attachments = mutableListOf<UploadFileResultData>()
    /**
     * Blocks a second PDF pick while one is pending, and makes the upload observer ignore results
     * that arrive when no upload was started here.
     */
    private var isUploading = false
    /**
     * Lazy because requireContext only works once the fragment is attached; the first read happens
     * in onPreInit.
     */
    private val tempFileLazy: Lazy<File> = lazy { File(this.requireContext().filesDir, "temp_file") }

    private var loadingDialog = LoadingDialog("Uploading")



    override fun onPreInit() {
        binding.agentListRlvAgentFrag.adapter = adapter
        binding.agentListRlvAgentFrag.layoutManager = GridLayoutManager(requireContext(), 3)

        // Picked files are written under the temp directory and checked against the upload size
        // limit; the FileProvider authority is built from the package name.
        val helper = MediaChooserHelper.create(this)
        helper.configure(
            MediaChooserHelper.PermissionConfig(
                outputDir = getTempFile(),
                maxFileSize = UploadLimits.MAX_UPLOAD_FILE_SIZE.toLong(),
                fileProviderAuthority = "${requireContext().packageName}.fileprovider"
            ))
        mediaChooserHelper = helper
    }

    override fun onInitViews() {
        binding.openChatHistoryImgAgentFrag.setOnClickListener {
            chatViewModel.openTab(0)
        }
        binding.swipeRefreshAgentFrag.setOnRefreshListener { viewModel.loadPages() }

        adapter.setOnItemClickListener { _, _, i ->
            run {
                if (!AppConstants.featureFlag) {
                    requireActivity().startActivity(Intent(requireActivity(), LoginActivity::class.java))
                    return@setOnItemClickListener

                }

                // The cast assumes every adapter item is an AgentData, which holds while the list
                // is filled only by the observers below.
                val agentData = adapter.items[i] as AgentData
                val intent = Intent()
                val bundle = Bundle()
                when (agentData.key) {
                    "chat_pdf_agent" -> {
                        if (isUploading) {
                            ToastUtils.showToast("PDF 文件正在上传，请稍候")
                            return@setOnItemClickListener
                        }
                        val helper = mediaChooserHelper

                        helper.pickFile(object : MediaListener {
                            override fun onFileSelected(file: File, fileType: MediaType) {
                                // The dialog is dismissed only by the upload observer, on either
                                // success or failure.
                                loadingDialog.show(childFragmentManager, "")
                                viewLifecycleOwner.lifecycleScope.launch {
                                    isUploading = true
                                    attachments.clear()
                                    attachments.add(
                                        UploadFileResultData(
                                            name = file.name,
                                            localPath = file.absolutePath,
                                            index = BaseItemAdapter.TYPE_PRIMARY,
                                            uploading = 1
                                        )
                                    )
                                    // The list was just cleared and given one entry, so the index
                                    // passed is 0; the result echoes it back as data.index, and
                                    // the observer uses it to find the local entry.
                                    fileViewModel.uploadAttachment(file.absolutePath, attachments.lastIndex)

                                }
                            }

                            override fun onCancelled() {

                            }

                            override fun onError(error: String) {
                                ToastUtils.showToast(error)
                            }
                        })

                        // Returns early so the shared startActivity below is skipped; the chat
                        // screen is opened later by the attachment observer.
                        return@setOnItemClickListener
                    }
                    //跳转weather_agent页面
                    "weather_agent" -> {
                        intent.setClass(requireActivity(), WeatherAgentActivity::class.java)
                    }

                    //跳转youtube_summary_agent页面
                    "youtube_summary_agent" -> {
                        intent.setClass(requireActivity(), YouTuBeActivity::class.java)
                    }

                    "image_recognition_agent" -> {
                        intent.setClass(requireActivity(), ImageRecognitionActivity::class.java)
                    }

                    "image_agent" -> {
                        intent.setClass(requireActivity(), ImageAgentActivity::class.java)
                    }

                    "podcast_agent" -> {
                        intent.setClass(requireActivity(), PodcastAgentActivity::class.java)
                    }
                    else -> {
                        // Any key not matched above opens the generic chat screen, passing the key
                        // as "agent_key".
                        intent.setClass(requireActivity(), ChatActivity::class.java)
                        bundle.putString("agent_key", agentData.key)
                        intent.putExtras(bundle)
                    }
                }
                requireActivity().startActivity(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reload the agent list once if a refresh was requested
        if (UploadLimits.needsRefresh) {
            UploadLimits.needsRefresh = false
            viewModel.loadPages()
        }
    }

    override fun onInitObservers() {

        viewModel.cachedList.observe(this) {
            if (it.isSuccess) {
                @Suppress("UNCHECKED_CAST") val list =
                    it.getOrNull() as ArrayList<AgentData>
                adapter.submitList(list)
            }
        }

        // The refresh spinner is stopped whether or not the load succeeded; only a successful
        // result replaces the list.
        viewModel.pageStateLive.observe(this) {
            binding.swipeRefreshAgentFrag.isRefreshing = false
            if (it.isSuccess) {
                @Suppress("UNCHECKED_CAST") val list =
                    it.getOrNull() as ArrayList<AgentData>
                adapter.submitList(list)
            }
        }

        fileViewModel.getAttachmentResult().observe(this) { result ->
            if (!isUploading) return@observe

            result.onSuccess { data ->
                val localFile = attachments.getOrNull(data.index)
                localFile?.let {
                    // Copies the local card type, path and name onto the server's result, so the
                    // chat screen gets both the uploaded data and the local file details.
                    data.cardType = it.cardType
                    data.uploading = 1
                    data.localPath = it.localPath
                    data.name = it.name
                    attachments[data.index] = data
                    val intent = Intent(requireContext(), ChatActivity::class.java)
                    intent.putExtras(Bundle().apply {
                        putString("agent_key", "chat_pdf_agent")
                        // A copy is passed because attachments is cleared right after the activity
                        // starts.
                        putParcelableArrayList("chat_attachment", ArrayList<UploadFileResultData>().apply {
                            addAll(attachments)
                        })
                    })

                    requireActivity().startActivity(intent)
                    isUploading = false
                    loadingDialog.dismiss()
                    attachments.clear()
                }
            }
            // On failure the state is reset the same way as on success, so a new pick is allowed
            // again.
            result.onFailure {
                isUploading = false
                loadingDialog.dismiss()
                attachments.clear()
                // A failure without a message is dropped without a toast.
                it.message?.let {
                    ToastUtils.showToast(it)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the helper that onPreInit created for this view.
        mediaChooserHelper.release()
    }


    private fun getTempFile() = tempFileLazy.value

    override fun onInitData() {
        // The "temp_file" path is made as a directory, since it is the chooser's output directory.
        if (!getTempFile().exists()) {
            getTempFile().mkdirs()
        }
    }

    /**
     * Assigned in onPreInit; click handling and onDestroyView both read it, so it must be set
     * before either runs.
     */
    private lateinit var mediaChooserHelper: MediaChooserHelper

}
