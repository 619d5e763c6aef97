/*
 * Shows SelectImageFragment as a bottom sheet and otherwise does nothing: onPreInit copies the
 * create type, edit name and return-result flag from the launching intent into the fragment. The
 * ChatViewModel is created at activity scope, so the fragment's activityViewModels lookup gets
 * this same instance.
 */
package com.bridevan.ospark.ui.agent

import androidx.activity.viewModels
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.databinding.ActivitySelectImageBinding
import ai.askinput.ChatViewModel

class SelectImageActivity : BaseActivity<ActivitySelectImageBinding>() {

    private val chatViewModel: ChatViewModel by viewModels()

    override val viewModel: ChatViewModel
        get() = chatViewModel

    override fun onPreInit() {
        // If the fragment manager has already restored the sheet after recreation, a second copy
        // is not shown.
        if (supportFragmentManager.findFragmentByTag("SelectImageFragment") != null) {
            return
        }
        val createType = intent.getStringExtra("create_type_select_image_activity").orEmpty()
        val createName = intent.getStringExtra("image_edit_name").orEmpty()
        val returnResultToCaller = intent.getBooleanExtra("extra_return_result_to_caller", false)
        SelectImageFragment.newInstance(createType, createName, returnResultToCaller)
            .show(supportFragmentManager, "SelectImageFragment")
    }

    override fun onInitViews() {
        // Placeholder activity. BottomSheet flow is implemented inside SelectImageFragment.
    }

    override fun onInitObservers() {}

    override fun onPostInit() {}

    override fun showProgress() {}

    companion object
}
