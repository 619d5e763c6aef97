/*
 * Centered success popup that closes itself shortly after it appears and calls onDismissListener
 * whenever it is dismissed.
 */
package com.bridevan.ospark.ui.chat.view

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.bridevan.ospark.R
import com.bridevan.ospark.databinding.LayoutPopupProSubscriptionSuccessBinding

class ProSubscriptionSuccessPopup(context: Context) : CenterPopupView(context) {

    private lateinit var binding: LayoutPopupProSubscriptionSuccessBinding
    var onDismissListener: (() -> Unit)? = null
    private val autoDismiss = Runnable { dismiss() }

    override fun getImplLayoutId(): Int = R.layout.layout_popup_pro_subscription_success

    override fun onCreate() {
        super.onCreate()
        binding = LayoutPopupProSubscriptionSuccessBinding.bind(popupImplView)

        // Closes itself 2000 ms after creation, unless the user has already closed it.
        binding.root.postDelayed(autoDismiss, 2000)
    }

    override fun dismiss() {
        // dismiss can run before onCreate has bound the layout, so the pending auto-close is only
        // removed once binding exists; removing it also stops the timer from dismissing again
        // after a manual close.
        if (::binding.isInitialized) binding.root.removeCallbacks(autoDismiss)
        super.dismiss()
        onDismissListener?.invoke()
    }
}
