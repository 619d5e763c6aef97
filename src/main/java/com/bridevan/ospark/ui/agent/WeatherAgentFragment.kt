/*
 * The fragment shows the weather for the agent screen. It first paints any cached ToolsArguments,
 * then asks the view model for fresh data, and repaints and re-caches each time weatherData emits.
 * The initial load, swipe-to-refresh and a successful locate after permission is granted all go
 * through refreshWeather. The open, closed and error streams only stop the refresh spinner. Tips
 * text streams in from tipsFlow, while buttonLive and questionsLive supply questions that open
 * ChatActivity with the weather agent key.
 */
package com.bridevan.ospark.ui.agent

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapters.WeatherDailyAdapter
import app.common.AppNavigator
import app.common.DeviceLocator
import app.config.ConfigCache
import app.core.AppConstants
import app.imageload.AppUtils
import com.hjq.permissions.XXPermissions
import permission.request2.PermissionCache
import app.util2.ViewUtils
import com.bridevan.ospark.R
import com.bridevan.ospark.common.base.BaseFragment
import com.bridevan.ospark.common.bean.ToolsArguments
import com.bridevan.ospark.databinding.FragmentWeatherAgentBinding
import com.bridevan.ospark.databinding.ItemWeatherSuggestedQuestionsBinding
import com.bridevan.ospark.ui.agent.model.WeatherAgentViewModel
import com.bridevan.ospark.ui.chat.ChatActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class WeatherAgentFragment : BaseFragment<FragmentWeatherAgentBinding>() {
    override val viewModel: WeatherAgentViewModel by viewModels()
    private lateinit var dailyWeatherAdapter: WeatherDailyAdapter
    /**
     * Holds the button label and the question it sends to chat. It starts as two empty strings, so
     * a tap before buttonLive emits sends an empty ask_content.
     */
    private var tips: Pair<Any, String> = Pair("", "")

    override fun onInitViews() {
        binding.swipeRefreshLayoutWeatherAgentAct.setOnRefreshListener {
            refreshWeather()
        }
        // Sends tips.second, the question from the latest buttonLive value, not the label shown on
        // the button.
        binding.tipsBtnTvWeatherAgentAct.setOnClickListener {
            val intent = Intent(requireContext(), ChatActivity::class.java)
            val bundle = Bundle()
            bundle.putString("agent_key", "weather_agent")
            bundle.putString("ask_content", tips.second)
            intent.putExtras(bundle)
            requireActivity().startActivity(intent)
        }
    }

    override fun onInitData() {
        // Rendering the cached arguments first shows the last known weather while the request is
        // in flight. When nothing is cached this is null, and the screen waits for weatherData.
        val toolsArguments = ConfigCache.getToolsArguments(requireContext())
        if (null != toolsArguments) {
            renderWeather(toolsArguments)
        }
        refreshWeather()

        // Both coarse and fine location are requested together. The callback receives the denied
        // ones, so a denial of either skips locating.
        XXPermissions.with(requireActivity())
            .permission(PermissionCache.coarseLocation())
            .permission(PermissionCache.fineLocation())
            .request { _, deniedList ->
                // Locate only when no location permission was denied
                if (deniedList.isEmpty()) {
                    this.onLocationPermissionGranted()
                }
            }
    }

    /**
     * dailyWeatherAdapter is lateinit and renderWeather submits to it, so this setup must run
     * before any render from the cache or an observer. Daily entries scroll horizontally.
     */
    override fun onPreInit() {
        dailyWeatherAdapter = WeatherDailyAdapter()
        binding.dailyTempRlvWeatherAgentAct.adapter = dailyWeatherAdapter
        binding.dailyTempRlvWeatherAgentAct.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        // Resets the tips view to an empty markdown string before any tips arrive.
        binding.tipsContentTvWeatherAgentAct.clearText()
        binding.tipsContentTvWeatherAgentAct.appendMarkDown("")
        binding.actionBarView.setLeftButtonImageResource(R.drawable.icon_action_bar_arrow_left)
        binding.actionBarView.setTitleColor(R.color.black_1A1A1A)
        binding.actionBarView.setLeftButtonClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun showProgress() {

    }

    override fun onInitObservers() {
        // The emitted codes and messages are ignored. Any outcome of a request only ends the
        // pull-to-refresh animation.
        viewModel.openStatus.observe(viewLifecycleOwner) { code ->
             binding.swipeRefreshLayoutWeatherAgentAct.isRefreshing = false
        }

        viewModel.closedStatus.observe(viewLifecycleOwner) { code ->
            binding.swipeRefreshLayoutWeatherAgentAct.isRefreshing = false
        }

        viewModel.errorMessageLive.observe(viewLifecycleOwner) { message ->
            binding.swipeRefreshLayoutWeatherAgentAct.isRefreshing = false
        }
        // Each result is drawn and also written back to ConfigCache, so the next onInitData starts
        // from it.
        viewModel.weatherData.observe(viewLifecycleOwner) { toolsArguments ->
            renderWeather(toolsArguments)
            ConfigCache.updateToolsArguments(requireContext(), toolsArguments)
        }
        // buttonLive gives the button its label and the question that it opens chat with.
        viewModel.buttonLive.observe(viewLifecycleOwner) { button ->
            binding.tipsBtnTvWeatherAgentAct.text = button.first
            // Null parts become empty strings, so tips never holds null even if the label view
            // shows none.
            tips = Pair(button.first ?: "", button.second ?: "")
        }
        viewModel.titleLive.observe(viewLifecycleOwner) { title ->
            binding.tipsTitleTvWeatherAgentAct.text = title
        }
        // A first value of 0 goes to printText on the existing content. Any other value clears the
        // view and sets the whole string as markdown. Collection is tied to the view lifecycle
        // scope, so it stops when the view is destroyed.
        viewModel.tipsFlow.onEach { tipsData ->
            ViewUtils.show(binding.tipsLlWeatherAgentAct)
            if (0 == tipsData.first) {
                binding.tipsContentTvWeatherAgentAct.printText(tipsData.second)
            } else {
                binding.tipsContentTvWeatherAgentAct.clearText()
                binding.tipsContentTvWeatherAgentAct.setMarkDownString(tipsData.second)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.questionsLive.observe(viewLifecycleOwner) { list ->
            run {
                ViewUtils.show(binding.recommendLlWeatherAgentAct)
                // Clearing first makes each emission replace the question list instead of
                // appending to earlier ones.
                binding.recommendLlWeatherAgentAct.removeAllViews()
                for (value in list.withIndex()) {
                    val question = value.value
                    // The item is inflated with no parent, so it has no layout params of its own.
                    // The next lines give it wrap-content size and a 10dp bottom gap between
                    // questions.
                    val questionViewBinding = ItemWeatherSuggestedQuestionsBinding.inflate(
                        LayoutInflater.from(requireContext()),
                        null, false
                    )
                    questionViewBinding.questionTvWeatherSuggestQuestionsItem.text = question
                    val layoutParams = ViewGroup.MarginLayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.bottomMargin =
                        AppUtils.dpToPx(requireContext(), 10F)
                    questionViewBinding.root.layoutParams = layoutParams
                    questionViewBinding.root.setOnClickListener {
                        // When featureFlag is true, the tapped question opens chat. Otherwise the
                        // user is sent to login and the question is not passed on.
                        if (AppConstants.featureFlag) {
                            val intent = Intent(
                                requireContext(),
                                ChatActivity::class.java
                            )
                            val bundle = Bundle()
                            bundle.putString("agent_key", "weather_agent")
                            bundle.putString("ask_content", question)
                            intent.putExtras(bundle)
                            requireActivity().startActivity(intent)
                        } else {
                            AppNavigator.openLogin(requireContext())
                        }
                    }
                    binding.recommendLlWeatherAgentAct.addView(questionViewBinding.root)
                }
            }
        }
    }

    private fun onLocationPermissionGranted() {
        // locate suspends inside the view lifecycle scope, so it is cancelled with the view. A
        // null location means no extra refresh beyond the one in onInitData.
        viewLifecycleOwner.lifecycleScope.launch {
            val location = DeviceLocator.locate(requireContext())
            if (null != location) {
                refreshWeather()
            }
        }
    }

    private fun refreshWeather() {
        viewModel.createWeatherRequest()
    }

    /**
     * The title is set from location even when weatherData is null. Every other field, including
     * the daily list, is updated only when weatherData is present.
     */
    private fun renderWeather(toolsArguments: ToolsArguments) {
        binding.actionBarView.setTitle(toolsArguments.location)
        toolsArguments.weatherData?.let { data ->
            (activity as? WeatherAgentActivity)?.openTab(data.cardBgResource)
            binding.weatherIconImgWeatherAgentAct.setBackgroundResource(data.conditionIconResource)
            // A temperature of 21 shows as "21˚". The range line puts high first, so high 25 and
            // low 14 give "25˚~14˚".
            binding.temperatureTvWeatherAgentAct.text = "${data.temperature}˚"
            binding.conditionTvWeatherAgentAct.text = data.condition
            binding.temperatureRangTvWeatherAgentAct.text = "${data.high}˚~${data.low}˚"
            binding.uvIndexLayoutWeatherAgentAct.iconImgWeatherStateLayout.setBackgroundResource(R.drawable.icon_weather_uv_index)
            binding.uvIndexLayoutWeatherAgentAct.nameTvWeatherStateLayout.text =
                getString(R.string.text_name_weather_state_uv_index)
            binding.uvIndexLayoutWeatherAgentAct.valueTvWeatherStateLayout.text = data.uvIndex
            binding.windLayoutWeatherAgentAct.nameTvWeatherStateLayout.text =
                getString(R.string.text_name_weather_state_wind)
            // Value and unit are joined with no space, so a wind speed of 12 with unit km/h shows
            // "12km/h". Humidity and pressure below are built the same way.
            binding.windLayoutWeatherAgentAct.valueTvWeatherStateLayout.text =
                "${data.windSpeed}${data.windUnit}"
            binding.humidityLayoutWeatherAgentAct.iconImgWeatherStateLayout.setBackgroundResource(R.drawable.icon_weather_humidity)
            binding.humidityLayoutWeatherAgentAct.nameTvWeatherStateLayout.text =
                getString(R.string.text_name_weather_state_humidity)
            binding.humidityLayoutWeatherAgentAct.valueTvWeatherStateLayout.text =
                "${data.humidity}${data.humidityUnit}"
            binding.pressureLayoutWeatherAgentAct.iconImgWeatherStateLayout.setBackgroundResource(R.drawable.icon_weather_pressure)
            binding.pressureLayoutWeatherAgentAct.nameTvWeatherStateLayout.text =
                getString(R.string.text_name_weather_state_pressure)
            binding.pressureLayoutWeatherAgentAct.valueTvWeatherStateLayout.text =
                "${data.pressureMsl}${data.pressureMslUnit}"
            // submitList replaces the adapter's whole daily list with data.daily.
            dailyWeatherAdapter.submitList(data.daily)
        }
    }
}
