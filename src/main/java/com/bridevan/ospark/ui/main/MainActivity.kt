/*
 * Hosts the app's main screen: a ViewPager2 holding one MineFragment page, and a start-side drawer
 * whose container holds a ChatHistoryFragment. The setup hooks register for EventBus, lay out the
 * pager and the drawer fragment, observe three view models, handle any link in the launching
 * intent, and then start the loads whose results come back through those observers. Results flow
 * outward into shared singletons: user info goes to UserSession, AppPreferences and EventReporter,
 * and setting config goes to AppConstants and UploadLimits. UploadLimits.needsRefresh is a
 * one-shot flag that triggers a reload on resume.
 */
package com.bridevan.ospark.ui.main

import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.core.AppConstants
import app.core.AppPreferences
import app.core.UploadLimits
import app.common.AppNavigator
import app.common.DeviceLocator
import app.common.GsonHelper
import app.common.StatusBarUtils
import app.report.EventReporter
import app.template.TemplateListViewModel
import app.user.UserSession
import user.UserViewModel
import app.util2.ViewUtils

import com.bridevan.ospark.R
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.common.bean.SettingConfigData
import com.bridevan.ospark.common.bean.StatusBarConfig
import com.bridevan.ospark.common.bean.StatusBarType
import com.bridevan.ospark.common.bean.UserInfoBean
import com.bridevan.ospark.common.event.LiveDataEvent
import com.bridevan.ospark.common.event.LoginRefreshEvent
import com.bridevan.ospark.databinding.ActivityMainBinding
import com.bridevan.ospark.ui.chat.ChatHistoryFragment
import com.bridevan.ospark.ui.mine.MineFragment
import com.bridevan.ospark.ui.mine.account.LoginActivity

import home.MainViewModel

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * Created in onPreInit; being lateinit, any use before that throws.
     */
    private lateinit var viewPagerAdapter : ViewPagerAdapter
    /* 聊天历史 */
    private lateinit var chatHistoryFragment : ChatHistoryFragment
    /* 我的 */
    private var mineFragment : MineFragment? = null
    /* viewModel */
    override val viewModel : MainViewModel by viewModels()
    /**
     * Its list is loaded once in onPostInit and its pages are reloaded from refreshOnResume when
     * UploadLimits asks for it.
     */
    private val chatViewModel : TemplateListViewModel by viewModels()
    private val userViewModel : UserViewModel by viewModels()

    /**
     * Only locates when permission is already held; it never asks for it. The coroutine runs in
     * lifecycleScope, so it is cancelled when the activity is destroyed.
     */
    private fun startPrivacyCheck() {
        if (!DeviceLocator.shared.hasLocationPermission(this)) return
        lifecycleScope.launch {
            DeviceLocator.shared.locate(this@MainActivity)
        }
    }

    private fun applyStatusBar(type : StatusBarType){
        val statusBarConfig = createStatusBarConfig(type)
        StatusBarUtils.applyStatusBarColorOverlay(this, statusBarConfig.statusBarColor)
        StatusBarUtils.setLightStatusBarIcons(this, statusBarConfig.isLightMode)
        StatusBarUtils.setNavigationBarColor(this, statusBarConfig.navigationBarColor)
        binding.tabLayoutMainAct.setBackgroundColor(statusBarConfig.tabLayoutBackgroundColor)
    }

    /**
     * Every StatusBarType gets the same colors: a transparent status bar with light mode, and the
     * main bar background for both the navigation bar and the tabs.
     */
    private fun createStatusBarConfig(type : StatusBarType): StatusBarConfig{
        return StatusBarConfig(
            statusBarColor = ContextCompat.getColor(this, android.R.color.transparent),
            isLightMode = true,
            navigationBarColor = ContextCompat.getColor(this, R.color.main_bar_background),
            tabLayoutBackgroundColor = ContextCompat.getColor(this, R.color.main_bar_background)
        )
    }

    override fun onPreInit() {
        // Must stay paired with the unregister in onDestroy so that loginSuccessEvent is delivered
        // only while the activity lives.
        EventBus.getDefault().register(this)
        ViewUtils.gone(binding.tabLayoutMainAct)
        ViewUtils.gone(binding.tabDividerMainAct)

        // Only the chat history container is padded by the system bars; the insets are returned
        // unconsumed, so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.chatHistoryFcvMainAct.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        viewPagerAdapter = ViewPagerAdapter(this)
        binding.viewPager2MainAct.adapter = viewPagerAdapter
        // Swiping is off; with a single page there is nothing to swipe to.
        binding.viewPager2MainAct.isUserInputEnabled = false


        applyStatusBar(StatusBarType.MINE)

        // attach chatHistoryFragment to chatHistoryFcvMainAct
        supportFragmentManager.findFragmentById(R.id.chatHistoryFcvMainAct).also {
            // After recreation the fragment manager restores the fragment itself, so it is reused
            // rather than adding a second copy; the cast assumes this container holds only a
            // ChatHistoryFragment.
            if (it == null) {
                chatHistoryFragment = ChatHistoryFragment.createInstance()
                supportFragmentManager.beginTransaction().add(R.id.chatHistoryFcvMainAct, chatHistoryFragment).commit()
            } else {
                chatHistoryFragment = it as ChatHistoryFragment
            }
        }
    }

    override fun onInitViews() {
        // Both LiveDataEvent handlers act only when getContentIfNotHandled returns non-null.
        viewModel.loginEventLive().observe(this) { event ->
            handleLoginEvent(event)
        }

        viewModel.closeDrawerLive().observe(this) { event ->
            handleCloseDrawerEvent(event)
        }

        userViewModel.getUserInfoLive().observe(this) {userInfo ->
            handleUserInfo(userInfo)
        }

        viewModel.settingConfigLive().observe(this){ result ->
            applySettingConfig(result)
        }

    }

    override fun onInitObservers() {
        handleIntentUrl(intent)
    }

    override fun onPostInit() {
        // These loads report back through the observers registered in onInitViews.
        chatViewModel.loadList()
        userViewModel.refreshUser()
        viewModel.initConfig()
        startPrivacyCheck()
    }

    override fun showProgress() {
    }

    @Subscribe
    fun loginSuccessEvent(event : LoginRefreshEvent){
        chatHistoryFragment.reloadHistory()
    }

    private fun closeDrawer(){
        binding.drawerLayoutMainAct.apply {
            if (isDrawerOpen(GravityCompat.START)) {
                closeDrawer(GravityCompat.START)
            }
        }
    }

    private fun handleIntentUrl(intent: Intent) {
        val data = intent.extras ?: return
        var url: String? = data.getString("url")
        // "url" wins and "link" is the fallback. For example, url="" and link="x" gives "x", while
        // url="  " is not empty, so "link" is never read and the blank check below then returns.
        if (TextUtils.isEmpty(url)) {
            url = data.getString("link")
        }
        val link = url
        if (link == null || link.isBlank()) {
            return
        }
        AppNavigator.handleAction(this, link)
    }

    override fun onDestroy() {
        // The reporter shuts down before super.onDestroy, and the EventBus unregister runs after
        // it.
        EventReporter.getInstance(applicationContext).shutdown()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back closes an open drawer and is consumed instead of finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.drawerLayoutMainAct.isDrawerOpen(GravityCompat.START)) {
            closeDrawer()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without this, getIntent would keep returning the original launch intent.
        setIntent(intent)
        handleIntentUrl(intent)
    }

    override fun onResume() {
        super.onResume()
        refreshOnResume()
    }

    private inner class ViewPagerAdapter(fragmentActivity : FragmentActivity) : FragmentStateAdapter(fragmentActivity){
        override fun getItemCount(): Int {
            return 1
        }

        /**
         * Hands back the cached fragment if one exists, so at most one MineFragment instance is
         * kept in the field.
         */
        override fun createFragment(position: Int): Fragment {
            if (mineFragment == null) {
                mineFragment = MineFragment()
            }
            return requireNotNull(mineFragment)
        }
    }

    private fun refreshOnResume(){
        // The flag is cleared before reloading, so one request leads to one refresh.
        if(UploadLimits.needsRefresh){
            UploadLimits.needsRefresh = false
            chatViewModel.loadPages()
            userViewModel.refreshUser()
            if (mineFragment == null) {
                // FragmentStateAdapter restores its pages without calling createFragment, so after
                // recreation the fragment is found among the activity's fragments.
                mineFragment = supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull()
            }
            mineFragment?.refreshData()
        }
    }

    private fun toggleChatDrawer() {
        // When the flag is set, history is fetched and the drawer is opened; otherwise the login
        // screen is started.
        if (AppConstants.featureFlag) {
            chatHistoryFragment.fetchHistory()
            if (!binding.drawerLayoutMainAct.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayoutMainAct.openDrawer(GravityCompat.START)
            }
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    private fun handleLoginEvent(event: LiveDataEvent<Int>) {
        if (event.getContentIfNotHandled() != null) {
            toggleChatDrawer()
        }
    }

    private fun handleCloseDrawerEvent(event: LiveDataEvent<Int>) {
        if (event.getContentIfNotHandled() != null) {
            closeDrawer()
        }
    }

    private fun handleUserInfo(userInfoBean: UserInfoBean){
        // The JSON is stored in preferences only when it is non-null and non-blank; the session
        // save and the channel update happen either way.
        UserSession.getInstance(this).saveUserInfo(userInfoBean)
        val userInfo = GsonHelper.toJson(userInfoBean)
        if(userInfo != null && ! userInfo.isBlank()){
            AppPreferences.getInstance(this).userInfo = userInfo
        }
        EventReporter.getInstance(this).setChannel(userInfoBean.userId)
    }

    private fun applySettingConfig(result: kotlin.Result<SettingConfigData>){
        // A failed result is ignored, so the previous AppConstants and UploadLimits values stay.
        result.onSuccess { data ->
            AppConstants.termsOfUseUrl = data.termsOfUseUrl
            AppConstants.privacyPolicyUrl = data.privacyUrl

            // 服务器下发的金币任务开关及时长（秒，最少按 1 秒计）.
            UploadLimits.enableCoinTask = data.enableCoinTask
            // For example, 0 or a negative value becomes 1000 ms and 45 becomes 45000 ms;
            // multiplying by 1000L makes the product a Long.
            UploadLimits.coinTaskMillis = data.coinTaskSeconds.coerceAtLeast(1) * 1000L
        }
    }

}
