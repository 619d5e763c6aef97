/*
 * Shows a horizontally attached menu with a single delete button. A tap runs onDeleteClick, if it
 * is set, and then dismisses the popup. The callback is read at tap time, so it can be assigned
 * after the popup is created.
 */
package com.bridevan.ospark.ui.chat.view

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import app.ids.LayoutIds
import app.ids.ResourceIds
import com.lxj.xpopup.core.HorizontalAttachPopupView

class DelMenuAttachPopup(context: Context) : HorizontalAttachPopupView(context) {
    private var deleteButton: AppCompatTextView? = null
    var onDeleteClick: (() -> Unit)? = null

    override fun getImplLayoutId(): Int = LayoutIds.popup_del_menu

    override fun onCreate() {
        super.onCreate()
        deleteButton = findViewById(ResourceIds.delete_button)
        deleteButton?.setOnClickListener {
            onDeleteClick?.invoke()
            dismiss()
        }
    }
}
