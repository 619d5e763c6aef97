package com.bridevan.ospark.common.base

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import app.ids.ResourceIds
import com.bridevan.ospark.databinding.ActivityBottomSheetBinding

/**
 * A screen shown as a sheet at the bottom of the window. Its content fragment goes into
 * sheetContent (ResourceIds.fragmentContainer); a tap on the dimmed area above the sheet closes it.
 */
abstract class BottomSheetActivity : BaseActivity<ActivityBottomSheetBinding>(),
    BottomSheetFragment.BottomSheetCallback {

    /** The sheet's content, added once; a recreated activity keeps the restored fragment. */
    abstract fun getContentFragment(): Fragment?

    override fun onPreInit() {
        super.onPreInit()
        val sheetHeight = getSheetHeight()
        if (sheetHeight > 0) {
            binding.sheetContainer.updateLayoutParams { height = sheetHeight }
        }
        binding.dimOverlay.setOnClickListener { closeSheet() }
        if (usesNavBarInset()) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.sheetContent) { view, insets ->
                view.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
                insets
            }
        }
        if (supportFragmentManager.findFragmentById(ResourceIds.fragmentContainer) == null) {
            getContentFragment()?.let {
                supportFragmentManager.beginTransaction().replace(ResourceIds.fragmentContainer, it).commitNow()
            }
        }
        onPostSetup()
    }

    /** Runs once the content fragment is in place. */
    open fun onPostSetup() {
    }

    /** Whether the sheet keeps its content above the navigation bar. */
    open fun usesNavBarInset(): Boolean = false

    /** Sheet height in pixels; 0 lets the content decide. */
    open fun getSheetHeight(): Int = 0

    fun setSheetBackgroundRes(resId: Int) {
        binding.sheetContainerFrontView.setBackgroundResource(resId)
    }

    fun closeSheet() {
        finish()
    }

    override fun onBottomSheetSizeChange() {
        binding.sheetContainer.requestLayout()
    }
}
