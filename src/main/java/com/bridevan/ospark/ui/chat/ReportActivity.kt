/*
 * Shows a report dialog over this screen and sends the user's report through ChatHistoryViewModel.
 * The content id and type come from the launching intent's extras. The dialog's submit callback
 * combines them with the chosen ReportTypeData and the entered text into a ReportParamsData. The
 * result LiveData then either shows a success toast and closes the screen, or shows a toast with
 * the error message.
 */
package com.bridevan.ospark.ui.chat

import android.os.Bundle
import androidx.activity.viewModels
import ai.askinput.ChatHistoryViewModel
import app.ids.AppStrings
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.common.bean.ReportParamsData
import com.bridevan.ospark.common.bean.ReportTypeData
import com.bridevan.ospark.databinding.ActivityReportBinding
import com.bridevan.ospark.ui.chat.view.ReportDialogFragment

class ReportActivity : BaseActivity<ActivityReportBinding>() {
    private var dialogFragment: ReportDialogFragment? = null
    override val viewModel: ChatHistoryViewModel by viewModels()
    private var contentId = ""
    private var contentType = ""
    override fun onPreInit() {
        dialogFragment = ReportDialogFragment.create(
            onClose = { finish() },
            onSubmit = { content: String, type: ReportTypeData ->
                dialogFragment?.showLoading()
                viewModel.submitReport(ReportParamsData().apply {
                    feedbackType = type.code
                    // The qualified this is needed here, because inside apply a bare contentId
                    // would name the ReportParamsData property and copy it onto itself.
                    contentId = this@ReportActivity.contentId
                    contentType = this@ReportActivity.contentType
                    description = content
                })
            },
        )
        dialogFragment?.show(supportFragmentManager, "")
    }

    override fun onInitViews() {
    }

    override fun onPostInit() {
        viewModel.loadHistory()
    }

    override fun onInitObservers() {
        // Whatever list getHistoryList delivers on success is handed to the dialog as its report
        // types, and a null list becomes an empty one.
        viewModel.getHistoryList().observe(this) { it.onSuccess { data -> dialogFragment?.showReportTypes(data.orEmpty().toMutableList()) } }
        viewModel.getReportResult().observe(this) { it.onSuccess { showToast(getString(AppStrings.report_success)); finish() }; it.onFailure { e -> showToast(e.message) } }
    }

    override fun showProgress() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        intent?.extras?.let {
            // Missing extras become empty strings, so the submitted id and type are never null.
            contentId = it.getString(EXTRA_CONTENT_ID).orEmpty()
            contentType = it.getString(EXTRA_CONTENT_TYPE).orEmpty()
        }
        super.onCreate(savedInstanceState)
    }
    companion object { const val EXTRA_CONTENT_ID = "report_content_id"; const val EXTRA_CONTENT_TYPE = "report_content_type" }
}
