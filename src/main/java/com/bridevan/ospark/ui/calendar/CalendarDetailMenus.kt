package com.bridevan.ospark.ui.calendar

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.common.PopupManager
import com.bridevan.ospark.R
import com.lxj.xpopup.enums.PopupPosition

/** The detail screen's menu: one delete entry under the anchor. */
object CalendarDetailMenuInflate {
    fun showDetailMenu(anchor: View, onDelete: () -> Unit) {
        PopupManager.showScheduleDeleteMenu(anchor.context, anchor, PopupPosition.Bottom) { onDelete() }
    }
}

/** Puts the menu button into the detail screen's top-right host and returns it as the menu's anchor. */
object CalendarDetailContentInflate {
    fun addRightMenuAction(host: FrameLayout): View {
        host.removeAllViews()
        val button = TextView(host.context).apply { setText(R.string.calendar_more) }
        host.addView(button)
        return button
    }
}

/** Asks before an event is deleted. */
object CalendarDeleteAlertDialogBuilder {
    fun show(context: Context, messageRes: Int, onConfirm: () -> Unit) {
        AlertDialog.Builder(context)
            .setMessage(messageRes)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.delete) { _, _ -> onConfirm() }
            .show()
    }
}
