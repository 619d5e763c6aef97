package com.bridevan.ospark.ui.email

import androidx.fragment.app.Fragment
import com.bridevan.ospark.common.base.BottomSheetActivity

/**
 * 收件箱 BottomSheet 容器。
 *
 * 该 Activity 在宿主内承载 [EmailInBoxFragment]，只负责提供统一的底部弹窗容器能力。
 */
class EmailInBoxActivity : BottomSheetActivity() {

    /**
     * A fresh fragment with no arguments is created each time the container asks.
     */
    override fun getContentFragment(): Fragment = EmailInBoxFragment.newInstance()
}
