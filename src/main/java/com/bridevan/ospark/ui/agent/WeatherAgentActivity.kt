/*
 * Bottom-sheet host whose content is a new WeatherAgentFragment. onPostSetup applies the default
 * sheet background, and openTab lets callers replace it with another drawable.
 */
package com.bridevan.ospark.ui.agent

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.bridevan.ospark.common.base.BottomSheetActivity
import app.ids.DrawableIds

class WeatherAgentActivity : BottomSheetActivity() {

    override fun getContentFragment(): Fragment = WeatherAgentFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    // Updates the sheet background; an id of 0 leaves it unchanged.
    fun openTab(@DrawableRes bgRes: Int) {
        if (bgRes != 0) {
            setSheetBackgroundRes(bgRes)
        }
    }

    override fun onPostSetup() {
        setSheetBackgroundRes(DrawableIds.sheetBackground)
    }
}
