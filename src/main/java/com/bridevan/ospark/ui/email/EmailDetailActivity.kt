/*
 * Bottom-sheet activity that shows one email's detail fragment, chosen by the "email_id" extra. On
 * every finish it returns RESULT_OK with whether that fragment reports a change to the important
 * flag.
 */
package com.bridevan.ospark.ui.email

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ids.ResourceIds
import com.bridevan.ospark.common.base.BottomSheetActivity

/**
 * 单封邮件详情页入口。
 *
 * 该 Activity 只负责提供 BottomSheet 容器和结果回传，
 * 详情页正文由 [EmailDetailFragment] 承载。
 */
class EmailDetailActivity : BottomSheetActivity() {

    override fun getContentFragment(): Fragment {
        val mailId = intent.getIntExtra("email_id", 0)
        // hasExtra tells "not passed" apart from an explicit false, which getBooleanExtra's
        // default cannot do.
        val hasImportantState = intent.hasExtra("initial_is_important")
        val initialImportant = intent.getBooleanExtra("initial_is_important", false)
        return EmailDetailFragment.newInstance(mailId, initialImportant, hasImportantState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing or non-positive id closes the activity at once.
        // finish() still reports important_changed as false.
        if ((intent?.getIntExtra("email_id", 0) ?: 0) <= 0) {
            // super.onCreate is still called before finishing, since an Activity must call it in
            // every path.
            super.onCreate(savedInstanceState)
            finish()
            return
        }
        super.onCreate(savedInstanceState)
    }

    override fun finish() {
        // If the container holds no EmailDetailFragment, for example after the early finish, the
        // cast gives null and the result is false.
        val detailFragment =
            supportFragmentManager.findFragmentById(ResourceIds.fragmentContainer) as? EmailDetailFragment
        val result = Intent().apply {
            putExtra("important_changed", detailFragment?.isImportantChanged() ?: false)
        }
        setResult(RESULT_OK, result)
        super.finish()
    }
}
