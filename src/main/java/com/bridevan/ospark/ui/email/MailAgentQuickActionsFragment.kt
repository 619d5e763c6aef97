/*
 * Builds one tappable, centred text row for each quick-action string in its arguments and adds
 * them to a LinearLayout container. Each tap passes that row's string to the listener set through
 * setActionListener. The close icon asks a hosting BottomSheetActivity to close. The listener is
 * held only in memory, so taps do nothing until one is set.
 */
package com.bridevan.ospark.ui.email

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ids.ColorRes
import app.ids.DrawableIds
import app.ids.LayoutIds
import app.ids.ResourceIds
import app.util2.ViewUtils
import com.bridevan.ospark.common.base.BottomSheetActivity

/**
 * 邮件助手快捷操作列表 Fragment。
 *
 * 快捷操作文案由启动参数传入。
 */
class MailAgentQuickActionsFragment : Fragment() {

    /**
     * Null until setActionListener is called; while null, taps are ignored.
     */
    private var actionListener: ((String) -> Unit)? = null

    companion object {
        val factory = QuickActionsFragmentFactory()
    }

    /**
     * Fragment 工厂，统一封装参数装配。
     */
    class QuickActionsFragmentFactory {
        fun newInstance(quickActions: List<String>): MailAgentQuickActionsFragment {
            val fragment = MailAgentQuickActionsFragment()
            fragment.arguments = Bundle().apply {
                // The list is copied into an ArrayList because the Bundle stores an ArrayList.
                putStringArrayList("quick_actions", ArrayList(quickActions))
            }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragmentMailAgentQuickActions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing list becomes empty, and then no rows are added.
        val actions = requireArguments().getStringArrayList("quick_actions").orEmpty()
        val actionContainer = view.findViewById<LinearLayout>(ResourceIds.quickActionsContainer)!!
        val closeIcon = view.findViewById<AppCompatImageView>(ResourceIds.ivClose)!!

        // Clears any children already in the container so only the generated rows remain.
        actionContainer.removeAllViews()
        val context = requireContext()
        actions.forEach { action ->
            val verticalPadding = ViewUtils.dpToPx(context, 12f)
            val actionView = AppCompatTextView(context).apply {
                text = action
                setTextColor(ContextCompat.getColor(context, ColorRes.quickActionText))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                gravity = Gravity.CENTER
                setPadding(verticalPadding, verticalPadding, verticalPadding, verticalPadding)
                setBackgroundResource(DrawableIds.bgQuickAction)
                // Each listener captures its own row's action string.
                setOnClickListener { actionListener?.invoke(action) }
            }

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Every row, including the first, gets a 16dp gap above it.
                topMargin = ViewUtils.dpToPx(context, 16f)
            }
            actionContainer.addView(actionView, params)
        }

        closeIcon.setOnClickListener {
            // This does nothing if the host is not a BottomSheetActivity.
            dismissSheet()
        }
    }

    fun setActionListener(listener: (String) -> Unit) {
        actionListener = listener
    }

    private fun dismissSheet() {
        (activity as? BottomSheetActivity)?.closeSheet()
    }
}
