/*
 * Shows two tap-to-pick rows, one for a language and one for a host, each with a title and a
 * current value, and reports what the user picks to a listener. The owner feeds in lists and
 * titles, and a row whose list is empty is hidden; the owner then sets the current values or lets
 * the view default them. Tapping a row opens a popup menu under it with the current value
 * pre-marked by index. A picked index is range-checked, stored, shown and passed to the listener.
 * Programmatic setters update the label without calling the listener.
 */
package com.bridevan.ospark.ui.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bridevan.ospark.databinding.ViewPodcastAgentParamsBinding
import app.common.PopupManager
import com.lxj.xpopup.enums.PopupPosition
import app.util2.gone
import app.util2.setThrottledClickListener
import app.util2.show

class PodcastAgentParamsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent and attached at once, so the row layouts become direct
     * children of this LinearLayout.
     */
    private val binding = ViewPodcastAgentParamsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Filled by clear-then-addAll in the setters, so each call replaces the previous list rather
     * than appending to it.
     */
    private val languages = mutableListOf<String>()
    private val hosts = mutableListOf<String>()

    /**
     * These can hold text not present in the lists; in that case indexOf gives -1 as the popup's
     * preselected position.
     */
    private var selectedLanguage: String = ""
    private var selectedHost: String = ""

    private var onParamsChangeListener: OnParamsChangeListener? = null

    init {
        orientation = HORIZONTAL
        initClickListeners()
    }

    fun getSelectedLanguage(): String = selectedLanguage

    fun getSelectedHost(): String = selectedHost

    fun setOnParamsChangeListener(listener: OnParamsChangeListener) {
        onParamsChangeListener = listener
    }

    /**
     * Lists are applied before the current values so the fallback picks from the new lists, and a
     * null list keeps the previous one. Example: languages ["en","fr"] with currentLanguage ""
     * selects "en", while currentLanguage "de" is shown as is even though it is not in the list.
     */
    fun setParams(languages: List<String>?, hosts: List<String>?, languageTitle: String, hostTitle: String, currentLanguage: String, currentHost: String) {
        languages?.let { setLanguages(it, languageTitle) }
        hosts?.let { setHosts(it, hostTitle) }
        if (currentLanguage.isNotBlank()) {
            setSelectedLanguage(currentLanguage)
        } else if (this.languages.isNotEmpty()) {
            setSelectedLanguage(this.languages[0])
        }
        if (currentHost.isNotBlank()) {
            setSelectedHost(currentHost)
        } else if (this.hosts.isNotEmpty()) {
            setSelectedHost(this.hosts[0])
        }
    }

    fun setHosts(hosts: List<String>, title: String) {
        this.hosts.clear()
        this.hosts.addAll(hosts)
        // A blank title leaves the previous title text in place.
        if (title.isNotBlank()) {
            binding.hostTitleTvPodcastAgentParamsView.text = title
        }
        updateHostVisibility()
    }

    fun setLanguages(languages: List<String>, title: String) {
        this.languages.clear()
        this.languages.addAll(languages)
        if (title.isNotBlank()) {
            binding.languageTitleTvPodcastAgentParamsView.text = title
        }
        updateLanguageVisibility()
    }

    private fun initClickListeners() {
        binding.languageLlPodcastAgentParamsView.setThrottledClickListener { onLanguageClick(it) }
        binding.hostLlPodcastAgentParamsView.setThrottledClickListener { onHostClick(it) }
    }

    private fun onLanguageClick(v: View) {
        // With no entries there is nothing to pick, so the tap is ignored.
        if (languages.isEmpty()) return
        PopupManager.showAgentParamsMenuWithSize(
            context, binding.languageLlPodcastAgentParamsView, languages, null, null, PopupPosition.Bottom,
            languages.indexOf(selectedLanguage),
        ) {
            onLanguageSelected(it)
        }
    }

    private fun onLanguageSelected(position: Int) {
        // Guards against an index outside the list, such as -1, so an out-of-range callback value
        // changes nothing.
        if (position < 0 || position >= languages.size) return
        selectedLanguage = languages[position]
        binding.languageTvPodcastAgentParamsView.text = selectedLanguage
        onParamsChangeListener?.onLanguageChanged(selectedLanguage)
    }

    private fun onHostClick(v: View) {
        if (hosts.isEmpty()) return
        PopupManager.showAgentParamsMenuWithSize(
            context, binding.hostLlPodcastAgentParamsView, hosts, null, null, PopupPosition.Bottom,
            hosts.indexOf(selectedHost),
        ) {
            onHostSelected(it)
        }
    }

    private fun onHostSelected(position: Int) {
        if (position < 0 || position >= hosts.size) return
        selectedHost = hosts[position]
        binding.hostTvPodcastAgentParamsView.text = selectedHost
        onParamsChangeListener?.onHostChanged(selectedHost)
    }

    /**
     * A blank value falls back to the first list entry; with an empty list the field stays blank
     * and the label keeps its old text.
     */
    fun setSelectedLanguage(language: String) {
        selectedLanguage = language
        if (language.isNotBlank()) {
            binding.languageTvPodcastAgentParamsView.text = language
        } else if (languages.isNotEmpty()) {
            selectedLanguage = languages[0]
            binding.languageTvPodcastAgentParamsView.text = languages[0]
        }
    }

    fun setSelectedHost(host: String) {
        selectedHost = host
        if (host.isNotBlank()) {
            binding.hostTvPodcastAgentParamsView.text = host
        } else if (hosts.isNotEmpty()) {
            selectedHost = hosts[0]
            binding.hostTvPodcastAgentParamsView.text = hosts[0]
        }
    }

    /**
     * An empty list hides the row and clears its title and value text, but selectedHost keeps its
     * last value, so getSelectedHost can still return it.
     */
    private fun updateHostVisibility() {
        if (hosts.isEmpty()) {
            binding.hostLlPodcastAgentParamsView.gone()
            binding.hostTitleTvPodcastAgentParamsView.text = ""
            binding.hostTvPodcastAgentParamsView.text = ""
        } else {
            binding.hostLlPodcastAgentParamsView.show()
        }
    }

    private fun updateLanguageVisibility() {
        if (languages.isEmpty()) {
            binding.languageLlPodcastAgentParamsView.gone()
            binding.languageTitleTvPodcastAgentParamsView.text = ""
            binding.languageTvPodcastAgentParamsView.text = ""
        } else {
            binding.languageLlPodcastAgentParamsView.show()
        }
    }

    interface OnParamsChangeListener {
        fun onLanguageChanged(language: String)

        fun onHostChanged(host: String)
    }
}
