package com.bridevan.ospark.common.base

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import app.ids.ResourceIds
import com.bridevan.ospark.databinding.ActivityBottomSheetBinding

/**
 * A screen shown as a sheet rising from the bottom over a dimmed backdrop; the subclass hands the
 * sheet's content in as a fragment. A tap on the backdrop closes the sheet.
 */
abstract class BottomSheetActivity : BaseActivity<ActivityBottomSheetBinding>(),
    BottomSheetFragment.BottomSheetCallback {

    abstract fun getContentFragment(): Fragment?

    /** The sheet's height in pixels; 0 or less lets the sheet fill the screen below its top margin. */
    open fun getSheetHeight(): Int = 0

    /** Whether the sheet's content keeps clear of the navigation bar. */
    open fun usesNavBarInset(): Boolean = false

    /** Runs once the sheet and its content are in place. */
    open fun onPostSetup() {
    }

    override fun onPreInit() {
        super.onPreInit()
        val height = getSheetHeight()
        if (height > 0) {
            binding.sheetContainer.layoutParams = binding.sheetContainer.layoutParams.apply { this.height = height }
        }
        binding.dimOverlay.setOnClickListener { closeSheet() }
        if (usesNavBarInset()) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.sheetContent) { view, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bars.bottom)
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
