/*
 * Shows the text from the msg_text extra under a localized action bar title and closes when the
 * bar's left button is tapped; the extra is read into text before the superclass onCreate runs, so
 * onPreInit can put it in the text view.
 */
package com.bridevan.ospark.ui.chat

import android.os.Bundle
import android.view.View
import app.ids.AppStrings
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.databinding.ActivityCopyTextBinding

/**
 * 展示通过 intent extra "msg_text" 传入的文本内容。
 * 点击标题栏左侧按钮时关闭自身。
 */
class CopyTextActivity : BaseActivity<ActivityCopyTextBinding>() {

    override fun getInsetsTarget(): View = binding.root

    var text: String = ""

    companion object {
        private const val KEY_MSG_TEXT = "msg_text"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing extra gives an empty string, so the activity opens with nothing shown instead
        // of failing.
        text = intent.getStringExtra(KEY_MSG_TEXT) ?: ""
        super.onCreate(savedInstanceState)
    }

    override fun showProgress() {}

    override fun onPreInit() {
        binding.actionBarCopyTextAct.setTitle(getString(AppStrings.copyTextTitle))
        binding.msgTextTvCopyTextAct.text = text
    }

    override fun onInitViews() {}

    override fun onInitObservers() {
        binding.actionBarCopyTextAct.setLeftButtonClickListener { onBackClick(it) }
    }

    override fun onPostInit() {}

    fun onBackClick(view: View) { finish() }
}
