/*
 * Attach-style popup menu with one delete entry that calls onDeleteClick and then closes itself.
 */
package com.bridevan.ospark.ui.chat.view

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.AttachPopupView
import com.bridevan.ospark.R
import com.bridevan.ospark.databinding.LayoutPopupScheduleSettingMenuBinding

class ScheduleSettingMenuAttachPopup constructor(
    context: Context
) : AttachPopupView(context) {

    var onDeleteClick: (() -> Unit)? = null

    private var binding: LayoutPopupScheduleSettingMenuBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.layout_popup_schedule_setting_menu
    }

    override fun onCreate() {
        super.onCreate()
        binding = LayoutPopupScheduleSettingMenuBinding.bind(popupImplView)
        binding?.delLlDelMenuLayout?.setOnClickListener {
            onDeleteClicked(it)
        }
    }

    /**
     * The callback runs first, then the popup closes; with no callback set, the tap only closes
     * the menu.
     */
    private fun onDeleteClicked(v: View) {
        onDeleteClick?.invoke()
        dismiss()
    }
}
