/*
 * Lists a fixed set of languages and marks the saved one. On a tap it applies the chosen locale to
 * the whole app, saves it, updates AppConfig, raises four reload flags, reports the new code, and
 * then opens MainActivity and finishes. The list lives in a companion lazy, so every instance
 * shares the same LanguageData objects. Their isSelect flags therefore carry over between visits,
 * which is why onPreInit clears them before marking one.
 */
package com.bridevan.ospark.ui.settings

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.common.bean.LanguageData
import com.bridevan.ospark.databinding.ActivityLanguageBinding
import com.bridevan.ospark.ui.main.MainActivity
import app.adapter.LanguageAdapter
import app.click.setOnDebouncedItemClickListener
import config.AppConfig
import app.core.AppPreferences
import app.core.ReloadFlags
import app.ids.AppStrings
import app.report.EventReporter

class LanguageActivity : BaseActivity<ActivityLanguageBinding>() {
    /**
     * Assigned in onPreInit; every later use goes through a safe call.
     */
    private var localeManager: AppPreferences? = null
    private val adapter by lazy { LanguageAdapter() }
    /**
     * Index of the marked entry; it stays 0 when no language has been saved.
     */
    private var selectedIndex: Int = 0

    override fun onPreInit() {
        binding.actionBarLanguageAct.setTitle(resources.getString(AppStrings.language))
        binding.languageRlvLanguageAct.adapter = adapter
        binding.languageRlvLanguageAct.layoutManager = LinearLayoutManager(this)
        // Clears any marks left on the shared objects by an earlier visit.
        getLanguages().forEach { it.isSelect = false }
        localeManager = AppPreferences.getInstance(this)
        // If no language is saved, no entry is marked and selectedIndex stays 0. If a saved code
        // is not in the list, the entry at index 0 is marked instead.
        localeManager?.getSelectedLanguage()?.let { savedLanguage ->
            val index = getLanguages().indexOfFirst { it.languageCode == savedLanguage.languageCode }
            if (index != -1) {
                getLanguages()[index].isSelect = true
                selectedIndex = index
            } else {
                getLanguages()[0].isSelect = true
                selectedIndex = 0
            }
        }
        adapter.submitList(getLanguages())
    }

    override fun onInitViews() {}

    override fun getInsetsTarget(): View = binding.root

    override fun onInitObservers() {
        binding.actionBarLanguageAct.setLeftButtonClickListener(::onBackClicked)
        adapter.setOnDebouncedItemClickListener { _, _, position -> onLanguageSelected(position) }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onLanguageSelected(pos: Int) {
        // Tapping the current entry does nothing. An entry that is not marked as selected is
        // never treated as the current one.
        if (selectedIndex == pos && getLanguages()[pos].isSelect) return
        // Marks only the tapped row as selected. For that row it applies its BCP tag through
        // AppCompatDelegate, saves the item and copies its code into AppConfig. Any code starting
        // with "en" picks englishLocaleValue, and in this list only the English entry does.
        adapter.items.forEachIndexed { index, item ->
            (item as LanguageData).isSelect = pos == index
            if (pos == index) {
                AppCompatDelegate.setApplicationLocales(
                    LocaleListCompat.forLanguageTags(item.languageBCPCode)
                )
                localeManager?.setSelectedLanguage(item)
                AppConfig.languageCode = item.languageCode
                AppConfig.currentLocaleValue =
                    if (item.languageCode.startsWith("en")) AppConfig.englishLocaleValue else AppConfig.otherLocaleValue
            }
            // This call sits inside the loop, so it runs once for each item, which is 21 times for
            // this list.
            adapter.notifyDataSetChanged()
        }
        // All four flags are raised on every change, whichever language was chosen.
        ReloadFlags.reloadFirst = true
        ReloadFlags.reloadSecond = true
        ReloadFlags.reloadThird = true
        ReloadFlags.reloadFourth = true
        // At this point AppConfig.languageCode already holds the code just chosen.
        EventReporter.getInstance(applicationContext).updateLanguage(AppConfig.languageCode)
        // MainActivity is started and then this activity finishes, so pressing back does not
        // return to the picker.
        Intent(this, MainActivity::class.java).apply {
            startActivity(this)
        }
        finish()
    }

    override fun showProgress() {}

    override fun onPostInit() {}

    companion object {

        /**
         * Built once per process on the first call to getLanguages(). The list itself is
         * read-only, but its items' isSelect flags are mutable and shared.
         */
        private val languages: Lazy<List<LanguageData>> = lazy { buildLanguageList() }

        private fun buildLanguageList(): List<LanguageData> {
            // Order matters here: index 0 is the fallback when a saved code is not found.
            return listOf(
                LanguageData("English", "en-US", "en_US", false),
                LanguageData("简体中文", "zh-Hans", "zh_CN", false),
                LanguageData("繁体中文", "zh-Hant", "zh_TW", false),
                LanguageData("Español", "es-ES", "es_ES", false),
                LanguageData("Português", "pt-PT", "pt_PT", false),
                LanguageData("Bahasa Indonesia", "id-ID", "id_ID", false),
                LanguageData("Français", "fr-FR", "fr_FR", false),
                LanguageData("日本語", "ja-JP", "ja_JP", false),
                LanguageData("Deutsch", "de-DE", "de_DE", false),
                LanguageData("العربية", "ar-SA", "ar_SA", false),
                LanguageData("বাংলা", "bn-IN", "bn_IN", false),
                LanguageData("हिन्दी", "hi-IN", "hi_IN", false),
                LanguageData("Italiano", "it-IT", "it_IT", false),
                LanguageData("한국어", "ko-KR", "ko_KR", false),
                LanguageData("मराठी", "mr-IN", "mr_IN", false),
                LanguageData("فارسی", "fa-IR", "fa_IR", false),
                LanguageData("Русский", "ru-RU", "ru_RU", false),
                LanguageData("Kiswahili", "sw-KE", "sw_KE", false),
                LanguageData("தமிழ்", "ta-IN", "ta_IN", false),
                LanguageData("తెలుగు", "te-IN", "te_IN", false),
                LanguageData("Türkçe", "tr-TR", "tr_TR", false),
            )
        }

        fun getLanguages(): List<LanguageData> = languages.value
    }
}
