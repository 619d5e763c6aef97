/*
 * Bottom sheet listing the quick-action strings from the "quick_actions" extra. Its height is
 * sized to the number of actions. Tapping an action opens MailAgentActivity with that text as the
 * question and closes this sheet.
 */
package com.bridevan.ospark.ui.email

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.ids.AppStrings
import app.imageload.AppUtils
import com.bridevan.ospark.common.base.BottomSheetActivity
import kotlin.math.max
import kotlin.math.min

/**
 * 邮件 AI 助手快捷操作列表 BottomSheet 容器。
 *
 * 该 Activity 负责动态高度和列表回传，具体展示由 [MailAgentQuickActionsFragment] 承载。
 */
class MailAgentQuickActionsActivity : BottomSheetActivity() {

    companion object {
        val launcher = QuickActionsLauncher()
    }

    override fun onPreInit() {
        super.onPreInit()
        val actions = getIntent()?.getStringArrayListExtra("quick_actions") ?: emptyList<String>()
        // Height is 69dp plus 58dp per row, with at least one row. For example, 3 actions give 69
        // + 174 = 243dp, and an empty list gives 127dp.
        val fixedHeight = AppUtils.dpToPx(this, 69f + max(actions.size, 1) * 58f)
        // Cap at 75% of screen height; a 2000px screen gives 1500px.
        val maxHeight = (resources.displayMetrics.heightPixels * 0.75f).toInt()

        val lp = binding.sheetContainer.layoutParams
        // The smaller of the two heights wins.
        lp.height = min(fixedHeight, maxHeight)
        binding.sheetContainer.layoutParams = lp
    }

    override fun getContentFragment(): Fragment {
        val actions = getIntent()?.getStringArrayListExtra("quick_actions") ?: emptyList<String>()

        return MailAgentQuickActionsFragment.factory.newInstance(actions).apply {
            // The listener lives only on this fragment instance; it is not part of the fragment's
            // arguments.
            setActionListener { action ->
                handleAction(action)
            }
        }
    }

    private fun handleAction(action: String) {
        // With no "actions_chat_title" extra, the default agent title is passed, so
        // MailAgentActivity always receives a title from here.
        MailAgentActivity.launcher.start(this, getIntent()?.getStringExtra("actions_chat_title") ?: getString(AppStrings.emailAgentTitle), action)
        closeSheet()
    }

    /**
     * 快捷操作弹层启动器。
     */
    class QuickActionsLauncher {
        fun createIntent(context: Context, quickActions: List<String>, chatTitle: String?): Intent {
            val intent = Intent(context, MailAgentQuickActionsActivity::class.java)
            intent.putStringArrayListExtra("quick_actions", ArrayList(quickActions))
            // A null title leaves the extra out, and the fallback in handleAction applies.
            chatTitle?.let {
                intent.putExtra("actions_chat_title", it)
            }
            return intent
        }

        fun start(context: Context, quickActions: List<String>, chatTitle: String?) {
            context.startActivity(createIntent(context, quickActions, chatTitle))
        }
    }
}
