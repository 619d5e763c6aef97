/*
 * Temperature unit picker that shows Celsius and Fahrenheit as a two-row, single-choice list. It
 * reuses the language list adapter and LanguageData items, with languageCode holding the unit
 * value. Each tap writes the unit to AppConfig.temperatureUnit at once, and onPause stores it in
 * AppPreferences. The settings screen can therefore read the in-memory value on return, and the
 * choice survives restarts.
 */
package com.bridevan.ospark.ui.settings

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.LanguageAdapter
import app.core.AppPreferences
import app.ids.AppStrings
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.common.bean.LanguageData
import com.bridevan.ospark.databinding.ActivityTemperatureBinding
import config.AppConfig
import app.ui.recycler.RecyclerHelper

/**
 * @Description 温度单位设置页面
 */
class TemperatureActivity : BaseActivity<ActivityTemperatureBinding>() {
    private val adapter by lazy { LanguageAdapter() }
    /**
     * Empty until onPreInit fills it; onPause saves only a non-blank value.
     */
    private var selectedUnit: String = ""
    override fun showProgress() {
    }
    override fun getInsetsTarget(): View? = binding.root
    override fun onInitObservers() {
        binding.actionBarTemperatureAct.setLeftButtonClickListener(::onBackClick)
        RecyclerHelper.setItemClickListener(
            adapter,
            listener = { rv, v, position ->
                adapter.items.forEachIndexed { idx, it ->
                    val item = it as LanguageData
                    if (position == idx) {
                        item.isSelect = true
                        selectedUnit = item.languageCode
                        AppConfig.temperatureUnit = selectedUnit
                    } else {
                        item.isSelect = false
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        )

    }

    override fun onInitViews() {
    }

    override fun onPreInit() {
        binding.actionBarTemperatureAct.setTitle(getString(AppStrings.temperatureTitle))
        val pref = AppPreferences.getInstance(this)
        var saved = pref.getTemperatureUnit()
        // Fallback order is the saved preference, then a non-blank AppConfig value, then Celsius.
        // For example, nothing saved and a blank AppConfig value give AppConfig.celsiusUnit.
        if (saved.isBlank()) {
            saved = AppConfig.temperatureUnit.takeIf { it.isNotBlank() }
                ?: AppConfig.celsiusUnit
        }
        selectedUnit = saved
        AppConfig.temperatureUnit = saved
        val languageList = mutableListOf<LanguageData>()
        languageList.add(
            LanguageData(
                name = resources.getString(AppStrings.celsius),
                languageCode = AppConfig.celsiusUnit,
                isSelect = selectedUnit == AppConfig.celsiusUnit
            )
        )
        languageList.add(
            LanguageData(
                name = resources.getString(AppStrings.fahrenheit),
                languageCode = AppConfig.fahrenheitUnit,
                isSelect = selectedUnit == AppConfig.fahrenheitUnit
            )
        )
        binding.rlvTemperatureAct.layoutManager = LinearLayoutManager(this)
        binding.rlvTemperatureAct.adapter = adapter
        adapter.submitList(languageList)
    }

    override fun onPostInit() {

    }

    override fun onPause() {
        super.onPause()
        // Saved on every pause, including leaving through the back button, so the preference
        // matches the last tap.
        if (!selectedUnit.isBlank()) {
            AppPreferences.getInstance(this).setTemperatureUnit(selectedUnit)
        }
    }

    private fun onBackClick(v: View) = finish()
}
