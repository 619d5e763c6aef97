/*
 * Bottom-sheet activity for replying to or forwarding an email. It builds
 * ReplyEmailBottomSheetFragment either from an email id or from a parcelled EmailDetailData and
 * passes compose_mode along unchanged. ReplyEmailLauncher has one entry pair for each of those two
 * sources. On every finish it returns RESULT_OK with the current UploadLimits.needHomeRefresh
 * value.
 */
package com.bridevan.ospark.ui.email

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.core.UploadLimits
import com.bridevan.ospark.common.base.BottomSheetActivity
import com.bridevan.ospark.common.bean.EmailDetailData

/**
 * 邮件回复/转发 BottomSheet 容器。
 *
 * 该 Activity 承载 [ReplyEmailBottomSheetFragment]，并在关闭时向上层返回刷新标记。
 */
class ReplyEmailActivity : BottomSheetActivity() {

    companion object {
        val launcher = ReplyEmailLauncher()
    }

    override fun usesNavBarInset(): Boolean = true

    override fun getContentFragment(): Fragment {
        val extras = intent?.extras ?: Bundle()
        val emailId = extras.getInt("reply_email_id", 0)
        // An absent mode is read as 0.
        val mode = extras.getInt("compose_mode", 0)
        // A positive id takes priority, and any detail extra is then ignored.
        if (emailId > 0) {
            return ReplyEmailBottomSheetFragment.newInstanceFromId(emailId, mode)
        }
        // API 33 and later use the typed getter. Older versions use the untyped one with a safe
        // cast, so a value of another type becomes null.
        val emailDetail = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extras.getParcelable("email_detail_data", EmailDetailData::class.java)
        } else {
            @Suppress("DEPRECATION")
            extras.getParcelable<Parcelable>("email_detail_data") as? EmailDetailData
        }) ?: EmailDetailData()
        return ReplyEmailBottomSheetFragment.newInstanceFromDetail(emailDetail, mode)
    }

    override fun finish() {
        val result = Intent().apply {
            // The value is read from the shared UploadLimits at finish time, not when the activity
            // was opened.
            putExtra("need_home_refresh", UploadLimits.needHomeRefresh)
        }
        setResult(Activity.RESULT_OK, result)
        super.finish()
    }

    /**
     * 回复/转发弹层启动器，统一封装 Intent 组装。
     */
    class ReplyEmailLauncher {
        fun createIntent(
            context: Context,
            emailData: EmailDetailData,
            composeMode: Int
        ): Intent {
            val intent = Intent(context, ReplyEmailActivity::class.java)
            intent.putExtra("email_detail_data", emailData)
            intent.putExtra("compose_mode", composeMode)
            return intent
        }

        fun createIntentForId(context: Context, emailId: Int, composeMode: Int): Intent {
            // The id path puts no detail data, so getContentFragment builds from the id.
            val intent = Intent(context, ReplyEmailActivity::class.java)
            intent.putExtra("reply_email_id", emailId)
            intent.putExtra("compose_mode", composeMode)
            return intent
        }

        fun start(context: Context, emailData: EmailDetailData, composeMode: Int) {
            context.startActivity(createIntent(context, emailData, composeMode))
        }

        fun startForId(context: Context, emailId: Int, composeMode: Int) {
            context.startActivity(createIntentForId(context, emailId, composeMode))
        }
    }
}
