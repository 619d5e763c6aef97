/*
 * Shows the chat history fragment as this activity's content, passing on whether a result should
 * go back to the caller.
 */
package com.bridevan.ospark.ui.chat

import androidx.fragment.app.Fragment
import com.bridevan.ospark.common.base.BottomSheetActivity

class ChatHistoryActivity : BottomSheetActivity() {

    override fun getContentFragment(): Fragment {
        // The flag is false when the launching intent lacks this extra.
        val extraReturnResultToCaller = intent.getBooleanExtra(
            "extra_return_result_to_caller", false
        )
        return ChatHistoryFragment.createInstance(
            extraReturnResultToCaller
        )
    }
}
