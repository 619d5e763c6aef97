/*
 * A bottom sheet that turns each string in `items` into a tappable text row every time it is about
 * to show. A tap passes that row's string to `onActionClick` and then closes the sheet. The caller
 * must assign `items` before showing, because `beforeShow` reads it. The close icon only
 * dismisses.
 */
package com.bridevan.ospark.ui.email.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.lxj.xpopup.core.BottomPopupView
import app.ids.ColorRes
import app.ids.DrawableIds
import app.ids.LayoutIds
import app.ids.ResourceIds
import app.util2.ViewUtils

class MailAgentQuickActionsPopupView(context: Context) : BottomPopupView(context) {
    var onActionClick: ((String) -> Unit)? = null
    /**
     * This is lateinit, so showing the sheet before it is set throws. An empty list leaves only
     * the close icon.
     */
    lateinit var items: List<String>

    override fun getImplLayoutId(): Int = LayoutIds.mailAgentQuickActionsPopup

    override fun beforeShow() {
        super.beforeShow()
        val menuList: LinearLayout = findViewById<LinearLayout>(ResourceIds.actionList)!!
        val closeIcon: AppCompatImageView = findViewById<AppCompatImageView>(ResourceIds.closeButton)!!
        // Clearing first stops rows from duplicating when the same popup instance is shown again.
        menuList.removeAllViews()
        for (actionText: String in items) {
            val paddingPx: Int = ViewUtils.dpToPx(getContext(), 12.0f)
            val item: AppCompatTextView = AppCompatTextView(getContext())
            item.text = actionText
            item.setTextColor(ContextCompat.getColor(item.context, ColorRes.quickActionText))
            // unit 2 = sp
            item.setTextSize(2, 15.0f)
            item.gravity = 17
            item.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
            item.setBackgroundResource(DrawableIds.quickActionBackground)
            // Each listener captures its own `actionText`, so every row reports its own string. A
            // null callback still dismisses.
            item.setOnClickListener { view ->
                this.onActionClick?.invoke(actionText)
                this.dismiss()
            }
            val lp: LinearLayout.LayoutParams = LinearLayout.LayoutParams(-1, -2)
            // Every row, including the first, gets this top margin, which spaces the first row
            // away from the list's top edge.
            lp.topMargin = ViewUtils.dpToPx(getContext(), 16.0f)
            menuList.addView(item, lp)
        }
        closeIcon.setOnClickListener { view ->
            this.dismiss()
        }
    }
}
