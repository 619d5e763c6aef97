/*
 * Shows the user's profile on the personal center page and keeps it in step with the session.
 * During setup it binds the profile cached in UserSession, then asks the view model to fetch it
 * again. Both observed outcomes stop the refresh spinner. A loaded profile fills the views, is
 * saved back to the session, is written as JSON to preferences and sets the reporting channel. On
 * each resume the page refetches, or falls back to the guest layout, when the access token changed
 * or a pending-refresh flag is set.
 */
package com.bridevan.ospark.ui.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.bridevan.ospark.common.base.BaseFragment
import com.bridevan.ospark.common.bean.UserInfoBean
import com.bridevan.ospark.databinding.FragmentMineBinding
import com.bridevan.ospark.ui.chat.ChatHistoryActivity
import com.bridevan.ospark.ui.mine.account.LoginActivity
import com.bridevan.ospark.ui.mine.account.RechargeActivity
import com.bridevan.ospark.ui.settings.SettingsActivity
import app.core.AppConstants
import app.core.AppPreferences
import app.core.UploadLimits
import ids.AppIds
import app.ids.AppStrings
import app.common.GsonHelper
import app.user.UserSession
import user.UserViewModel
import app.report.EventReporter
import app.util2.CountFormatter
import app.util2.gone
import app.util2.setThrottledClickListener
import app.util2.show
import config.AppConfig

/**
 * Description：个人中心
 */
class MineFragment : BaseFragment<FragmentMineBinding>() {
    private var userInfo: UserInfoBean? = null
    /**
     * Token seen when the page was created; onResume compares it with the current token to detect
     * a session change.
     */
    private var currentTag = AppConfig.accessToken
    /**
     * Assigned in onInitViews; onRechargeClick uses it, so a click before that would hit an
     * uninitialised lateinit.
     */
    private lateinit var rechargeLauncher: ActivityResultLauncher<Intent>
    private val userViewModel: UserViewModel by viewModels()

    override fun showProgress() {

    }


    /**
     * Observers use the fragment as lifecycle owner; both callbacks end the spinner that
     * refreshData turns on.
     */
    override fun onInitObservers() {
        userViewModel.userInfoLiveData().observe(this, ::onUserInfoLoaded)
        userViewModel.errorLiveData().observe(this, ::onUserInfoError)
    }


    override val viewModel: UserViewModel
        get() = userViewModel

    override fun onResume() {
        super.onResume()
        // Re-sync the profile when the session changed while this page was hidden
        if (currentTag != AppConfig.accessToken) {
            // Stored before refreshing so one token change is handled only once.
            currentTag = AppConfig.accessToken
            // With the flag off, a token change shows the guest layout instead of fetching.
            if (AppConstants.featureFlag) {
                refreshData()
            } else {
                showGuestState()
            }
        }
        // One-shot flag, cleared before refreshing so later resumes don't refetch again; if the
        // token also changed, refreshData can run twice in one resume.
        if (UploadLimits.pendingRefresh) {
            UploadLimits.pendingRefresh = false
            refreshData()
        }
    }

    override fun onPreInit() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::applyInsets)
        // The cached profile is bound at once so the page isn't empty while the fetch runs; a null
        // cache skips binding.
        userInfo = UserSession.getInstance(requireContext()).getUserInfo()
        userInfo?.let(::bindUserInfo)
        userViewModel.fetchUserInfo()
    }

    private fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Only top, left and right system-bar insets become padding, and the insets are returned
        // unconsumed.
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, 0)
        return insets
    }

    override fun onInitViews() {
        // Registration happens here, during view setup, which is before the fragment is started as
        // the result API requires.
        rechargeLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onLoginResult)
        binding.swipeRefreshMineFrag.setOnRefreshListener(::onSwipeRefresh)
        binding.userInfoClMineFrag.setOnClickListener(::onUserInfoClick)
        binding.chatHistoryClMineFrag.setOnClickListener(::onChatHistoryClick)
        binding.settingsClMineFrag.setOnClickListener(::onSettingsClick)
        binding.proClMineFrag.setThrottledClickListener(onClick = ::onRechargeClick)
    }

    override fun onInitData() {

    }

    /**
     * Resets the view model's profile and refetches; the spinner is turned off again in
     * onUserInfoLoaded or onUserInfoError.
     */
    fun refreshData() {
        binding.swipeRefreshMineFrag.isRefreshing = true
        userViewModel.resetUserInfo()
        userViewModel.fetchUserInfo()
    }

    fun bindUserInfo(info: UserInfoBean) {
        binding.iconImgMineFrag.loadImage(info.userIcon, AppIds.defaultAvatar)
        binding.userNameTvMineFrag.text = info.userName
        binding.userEmailTvMineFrag.text = info.userEmail
        binding.userEmailTvMineFrag.show()
        // VIP users get the pro tag and lose the recharge entry; everyone else gets the reverse.
        if (info.isVip) {
            binding.proTagImgMineFrag.show()
            binding.proClMineFrag.gone()
        } else {
            binding.proTagImgMineFrag.gone()
            binding.proClMineFrag.show()
        }
        binding.followingCountTvMineFrag.text = CountFormatter.formatCount(info.followingCount)
        binding.followersCountTvMineFrag.text = CountFormatter.formatCount(info.followerCount)
        // Likes and favorites are shown as one count, e.g. 1200 likes plus 300 favorites is
        // formatted from 1500.
        binding.likesCountTvMineFrag.text = CountFormatter.formatCount(info.receivedLikeCount + info.receivedFavoriteCount)
        // A zero or negative post count shows empty text, while the guest layout shows "0".
        if (info.contentCount > 0) {
            binding.postCountTvMineFrag.text = CountFormatter.formatCount(info.contentCount)
        } else {
            binding.postCountTvMineFrag.text = ""
        }
    }

    fun showGuestState() {
        binding.iconImgMineFrag.setImageResource(AppIds.defaultAvatar)
        binding.userNameTvMineFrag.text = getString(AppStrings.guestName)
        binding.userEmailTvMineFrag.text = ""
        binding.userEmailTvMineFrag.gone()
        binding.proTagImgMineFrag.gone()
        binding.proClMineFrag.gone()
        binding.followingCountTvMineFrag.text = "0"
        binding.followersCountTvMineFrag.text = "0"
        binding.likesCountTvMineFrag.text = "0"
        binding.postCountTvMineFrag.text = "0"
    }

    private fun onUserInfoLoaded(info: UserInfoBean) {
        binding.swipeRefreshMineFrag.isRefreshing = false
        userInfo = info
        bindUserInfo(info)
        UserSession.getInstance(requireContext()).saveUserInfo(info)
        // A null or blank JSON string isn't stored, so preferences keep their previous profile.
        GsonHelper.toJson(info)?.takeIf { it.isNotBlank() }
            ?.let { AppPreferences.getInstance(requireContext()).setUserInfo(it) }
        EventReporter.getInstance(requireContext()).setChannel(info.userId)
    }

    /**
     * Views keep whatever profile was bound last; only the spinner is stopped.
     */
    private fun onUserInfoError(msg: String) {
        binding.swipeRefreshMineFrag.isRefreshing = false
    }

    /**
     * Called for results from the recharge launcher; any result other than RESULT_OK leaves the
     * page unchanged.
     */
    private fun onLoginResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            refreshData()
        }
    }

    private fun onSwipeRefresh() {
        refreshData()
    }

    private fun onUserInfoClick(view: View) {
        // With the flag off a tap opens login; with it on the tap does nothing.
        if (!AppConstants.featureFlag) {
            val context = requireActivity()
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    private fun onChatHistoryClick(view: View) {
        // Same gate as the profile tap, but with the flag on it opens chat history.
        if (!AppConstants.featureFlag) {
            val context = requireActivity()
            context.startActivity(Intent(context, LoginActivity::class.java))
            return
        }
        val context = requireActivity()
        context.startActivity(Intent(context, ChatHistoryActivity::class.java))
    }

    private fun onSettingsClick(view: View) {
        val context = requireActivity()
        context.startActivity(Intent(context, SettingsActivity::class.java))
    }

    private fun onRechargeClick(view: View) {
        // Launched through the launcher so its result reaches onLoginResult.
        rechargeLauncher.launch(Intent(requireContext(), RechargeActivity::class.java))
    }
}
