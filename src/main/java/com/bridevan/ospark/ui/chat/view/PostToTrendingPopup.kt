/*
 * Bottom sheet offering share channels for posting to trending, plus a switch whose state travels
 * with each pick. onCreate binds the layout, wires the switch and the six channel rows, and hides
 * the Telegram, X and Facebook rows when no matching app is found. Each row click only calls
 * onChooseClick with its fixed index and the current switch state; the popup does not dismiss
 * itself.
 */
package com.bridevan.ospark.ui.chat.view

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isVisible
import com.lxj.xpopup.core.BottomPopupView
import com.bridevan.ospark.R
import com.bridevan.ospark.databinding.LayoutPopupPostTrendingBinding
import app.common.InstalledAppFinder

class PostToTrendingPopup(context: Context) : BottomPopupView(context) {

    private var binding: LayoutPopupPostTrendingBinding? = null

    // Called with the chosen share channel index (0 copy .. 5 more) and the switch state
    var onChooseClick: ((Int, Boolean) -> Unit)? = null

    /**
     * Starts true and changes only when the switch reports a change, so it holds the last toggled
     * state.
     */
    var checked: Boolean = true

    override fun getImplLayoutId(): Int = R.layout.layout_popup_post_trending

    override fun onCreate() {
        super.onCreate()
        // binding is set here, so the listeners and the visibility check below can only be wired
        // once the popup is created.
        binding = LayoutPopupPostTrendingBinding.bind(popupImplView)

        binding?.switchPostTrendingPop?.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChanged(buttonView, isChecked)
        }
        binding?.copyLlPostTrendingPop?.setOnClickListener {
            onCopyClick(it)
        }
        binding?.telegramLlPostTrendingPop?.setOnClickListener {
            onTelegramClick(it)
        }
        binding?.smsLlPostTrendingPop?.setOnClickListener {
            onSmsClick(it)
        }
        binding?.xLlPostTrendingPop?.setOnClickListener {
            onXClick(it)
        }
        binding?.facebookLlPostTrendingPop?.setOnClickListener {
            onFacebookClick(it)
        }
        binding?.moreLlPostTrendingPop?.setOnClickListener {
            onMoreClick(it)
        }

        updateShareVisibility()
    }

    private fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        this.checked = isChecked
    }

    private fun onMoreClick(view: View) {
        onChooseClick?.invoke(5, checked)
    }

    private fun onFacebookClick(view: View) {
        onChooseClick?.invoke(4, checked)
    }

    private fun onXClick(view: View) {
        onChooseClick?.invoke(3, checked)
    }

    private fun onSmsClick(view: View) {
        onChooseClick?.invoke(2, checked)
    }

    private fun onTelegramClick(view: View) {
        onChooseClick?.invoke(1, checked)
    }

    private fun onCopyClick(view: View) {
        onChooseClick?.invoke(0, checked)
    }

    /**
     * Runs once per creation; the copy, SMS and more rows keep the visibility the layout gives
     * them. A null package result from InstalledAppFinder hides that row.
     */
    private fun updateShareVisibility() {
        binding?.apply {
            val activeContext: Context = context
            val telegramPkg = InstalledAppFinder.findTelegramPackage(activeContext)
            telegramLlPostTrendingPop.isVisible = (telegramPkg != null)

            val tPkg = InstalledAppFinder.findTwitterPackage(activeContext)
            xLlPostTrendingPop.isVisible = (tPkg != null)

            val fbPkg = InstalledAppFinder.findFacebookPackage(activeContext)
            facebookLlPostTrendingPop.isVisible = (fbPkg != null)
        }
    }

}
