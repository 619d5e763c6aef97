package com.bridevan.ospark.ui.agent

import android.content.Intent
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.core.AppConstants
import app.template.TemplateListViewModel
import com.bridevan.ospark.common.base.BottomSheetActivity
import com.bridevan.ospark.ui.chat.ChatHistoryActivity
import com.bridevan.ospark.ui.mine.account.LoginActivity
import home.MainViewModel

/**
 * Sheet host of the agent grid (AgentFragment), which shares this activity's view models: the
 * host loads the agents the grid shows and answers its history button with the chat history
 * sheet, or login when signed out.
 */
class AgentActivity : BottomSheetActivity() {

    private val templateViewModel: TemplateListViewModel by viewModels()
    private val mainViewModel: MainViewModel by viewModels()

    override fun getContentFragment(): Fragment = AgentFragment()

    override fun onPostSetup() {
        templateViewModel.loadList()
        mainViewModel.loginEventLive().observe(this) { event ->
            if (event.getContentIfNotHandled() != null) openChatHistory()
        }
    }

    private fun openChatHistory() {
        val target = if (AppConstants.featureFlag) ChatHistoryActivity::class.java else LoginActivity::class.java
        startActivity(Intent(this, target))
    }
}
