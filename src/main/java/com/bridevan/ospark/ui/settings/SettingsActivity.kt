/*
 * Settings screen that shows the current state of storage, phone-state, default-home and
 * notification access plus the chosen language and temperature unit, and sends each row click to a
 * system settings page, a permission request, a sub-screen, an in-app review, a feedback email or
 * a web page. Three boolean flags record which outside screen was opened. onResume checks each
 * flag, clears it and refreshes only the matching label, so changes made elsewhere show on return.
 * Account rows appear only when AppConstants.featureFlag is set. Deleting goes through
 * LoginViewModel, and its deleteResult observer ends in the same logoutUser path as the logout
 * dialog.
 */
package com.bridevan.ospark.ui.settings

import android.Manifest
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import app.common.AppNavigator
import app.common.ScreenCaptureUtils
import app.core.AppConstants
import app.core.AppPreferences
import app.core.DebugLog
import app.ids.AppStrings
import app.ids.ColorRes
import app.login.LoginViewModel
import app.user.UserSession
import app.util2.gone
import chat.history.ChatHistoryStore
import com.google.android.play.core.review.ReviewManagerFactory
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.databinding.ActivitySetttingsBinding
import com.bridevan.ospark.web.YSWebviewActivity
import config.AppConfig
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * @Description 设置页面
 */
class SettingsActivity : BaseActivity<ActivitySetttingsBinding>() {
    /**
     * Set after openAppDetailsSettings or openHomeSettings starts; onResume uses it to re-read
     * permission and launcher state once, then clears it.
     */
    private var systemSettingsOpened = false
    private var notificationSettingsOpened = false
    /**
     * Set by openTemperatureSettings; on return onResume reads AppConfig.temperatureUnit, which
     * TemperatureActivity sets on each tap, rather than the stored preference.
     */
    private var temperatureSettingsOpened = false
    override val viewModel: LoginViewModel by viewModels()
    /**
     * Raised when a delete request starts and lowered when deleteResult arrives.
     */
    private var deleteInProgress = false

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any result for this code, granted or denied, re-reads every permission label; the result
        // arrays are not inspected. The storage request also uses this code, so both flows land
        // here.
        if (requestCode == REQUEST_CODE_PHONE_STATE_PERMISSION) {
            refreshPermissionDescs()
        }
    }
    override fun getInsetsTarget(): View? = binding.root
    override fun onPreInit() {
        val pref = AppPreferences.getInstance(this)
        // Falls back to the literal English label when no language has been saved.
        binding.languageDesc.text = pref.getSelectedLanguage()?.name ?: "English"
        val unit = pref.getTemperatureUnit()
        // Any stored unit other than AppConfig.celsiusUnit, including a blank one, shows as
        // Fahrenheit.
        binding.temperatureDesc.setText(
            getString(if (unit == AppConfig.celsiusUnit) AppStrings.celsius else AppStrings.fahrenheit)
        )

        // Show account features only if enabled
        val showAccountFeatures = AppConstants.featureFlag
        binding.accountTitleLl.visibility = if (showAccountFeatures) View.VISIBLE else View.GONE
        binding.deleteAccount.visibility = if (showAccountFeatures) View.VISIBLE else View.GONE
        binding.logout.visibility = if (showAccountFeatures) View.VISIBLE else View.GONE
        refreshNotificationsDesc()
         refreshPermissionDescs()

    }

    /**
     * 刷新通知描述文本
     * 
     * 检查系统通知设置状态并更新UI显示，用于以下情况：
     * 1. 应用启动时（onPreInit）
     * 2. 从通知设置页面返回时（onResume）
     */


    private fun refreshNotificationsDesc() {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Only IMPORTANCE_NONE, meaning the user blocked all notifications for the app, counts as
        // disabled; any other level shows as enabled.
        val enabled = notificationManager.importance != NotificationManager.IMPORTANCE_NONE
        binding.notificationsDesc.setText(
            if (enabled) AppStrings.statusEnabled else AppStrings.statusDisabled
        )

        binding.notificationsDesc.setTextColor(
            if (enabled) getEnabledColor() else getDisabledColor()
        )
    }

    override fun onInitObservers() {
        binding.blurBackground.setOnClickListener(::onBlurBackgroundClick)
        binding.showMissCallNum.setOnClickListener(::onShowMissCallNumClick)
        binding.setDefaultLauncher.setOnClickListener(::onDefaultLauncherClick)
        binding.notifications.setOnClickListener(::onNotificationsClick)
        binding.language.setOnClickListener(::onLanguageClick)
        binding.temperatureRl.setOnClickListener(::onTemperatureClick)
        binding.connectorsRl.setOnClickListener(::onConnectorsClick)
        binding.rateUs.setOnClickListener(::onRateUsClick)
        binding.feedBack.setOnClickListener(::onFeedbackClick)
        binding.termsOfUse.setOnClickListener(::onTermsOfUseClick)
        binding.privacyPolicy.setOnClickListener(::onPrivacyPolicyClick)
        binding.about.setOnClickListener(::onAboutClick)
        binding.deleteAccount.setOnClickListener(::onDeleteAccountClick)
        binding.logout.setOnClickListener(::onLogoutClick)
    }

    override fun onInitViews() {
        // Each emitted result hides the spinner and clears the in-progress flag before branching.
        // On failure the account rows stay visible and only the error message is shown as a toast.
        viewModel.deleteResult.observe(this) { result ->
            binding.progressBar.gone()
            deleteInProgress = false
            result.onSuccess {
                logoutUser()
            }
            result.onFailure { error ->
                showToast(error.message)
            }
        }
    }

    override fun onPostInit() {
    }

    override fun showProgress() {
    }

    override fun onResume() {
        super.onResume()
        // Handle return from notification settings
        if (notificationSettingsOpened) {
            notificationSettingsOpened = false
            refreshNotificationsDesc()
        }
        
        // Handle return from app details settings (for permissions)
        if (systemSettingsOpened) {
            systemSettingsOpened = false
            refreshPermissionDescs()
        }
        
        // Handle return from temperature settings
        if (temperatureSettingsOpened) {
            temperatureSettingsOpened = false
            // Reads the in-memory AppConfig value written by TemperatureActivity instead of the
            // preference that onPreInit used.
            binding.temperatureDesc.setText(
                getString(
                    if (AppConfig.temperatureUnit == AppConfig.celsiusUnit) {
                        AppStrings.celsius
                    } else {
                        AppStrings.fahrenheit
                    }
                )
            )
        }
    }

    private fun refreshPermissionDescs() {
        // Storage, phone-state and default-home status are each queried from the system on every
        // call, so the labels reflect changes made in system settings.
        val storage = ContextCompat.checkSelfPermission(
            this,
            getStoragePermission()
        ) == PackageManager.PERMISSION_GRANTED
        binding.blurBackgroundDesc.setText(
            if (storage) AppStrings.statusEnabled else AppStrings.statusDisabled
        )
        binding.blurBackgroundDesc.setTextColor(
            if (storage) getEnabledColor() else getDisabledColor()
        )

        val missCallNum = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED
        binding.showMissCallNumDesc.setText(
            if (missCallNum) AppStrings.statusEnabled else AppStrings.statusDisabled
        )
        binding.showMissCallNumDesc.setTextColor(
            if (missCallNum) getEnabledColor() else getDisabledColor()
        )

        // Default-home status comes from ScreenCaptureUtils rather than a permission check; the
        // row changes it by opening the system home settings.
        val isHome = ScreenCaptureUtils.isDefaultHomeApp(this)
        binding.setDefaultLauncherDesc.setText(
            if (isHome) AppStrings.statusEnabled else AppStrings.statusDisabled
        )

        binding.setDefaultLauncherDesc.setTextColor(
            if (isHome) getEnabledColor() else getDisabledColor()
        )
    }

    @get:JvmName("enabledColorValue")
    private val enabledColor: Int by lazy {
        // Resolved once on first use and reused for every enabled label.
        getColor(ColorRes.statusEnabled)
    }

    private fun getEnabledColor(): Int {
        return enabledColor
    }

    /**
     * The renamed getter avoids the same clash with getDisabledColor. The value is a fixed ARGB
     * int rather than a resource.
     */
    @get:JvmName("disabledColorValue")
    private val disabledColor: Int by lazy {
        -0x1fd1d6
    }

    private fun getDisabledColor(): Int = disabledColor

    @get:JvmName("storagePermissionValue")
    private val storagePermission: String by lazy {
        // From Android 13 (TIRAMISU) image reads are covered by READ_MEDIA_IMAGES; older versions
        // check READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
    }


    private fun getStoragePermission(): String {
        return storagePermission
    }
    private fun showLogoutDialog() {
        AlertDialog.Builder(this)
            .setMessage(AppStrings.logoutMessage)
            .setNegativeButton(AppStrings.cancel, null)
            .setPositiveButton(AppStrings.logout, ::onLogoutConfirmed)
            .create()
            .also { dialog ->
                dialog.show()
                // getButton returns null until the dialog has been shown, so the all-caps override
                // must come after show().
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
            }
    }

    private fun onDeleteAccountConfirmed(dialog: DialogInterface, which: Int) {
        deleteAccount()
    }

    private fun onLogoutConfirmed(dialog: DialogInterface, which: Int) {
        logoutUser()
    }

    private fun logoutUser() {
        // Chat history is cleared before the session. The account rows are hidden in this screen
        // only; onPreInit decides their visibility from the feature flag alone.
        ChatHistoryStore.reset()
        UserSession.getInstance(this).clearUser()
        // After logout, hide account-related UI
        binding.accountTitleLl.gone()
        binding.deleteAccount.gone()
        binding.logout.gone()
    }

    private fun deleteAccount() {
        // The spinner stays visible until deleteResult emits. Success then runs logoutUser, and
        // failure shows a toast.
        binding.progressBar.visibility = View.VISIBLE
        deleteInProgress = true
        viewModel.deleteAccount()
    }

    private fun openAppDetailsSettings() {
        // Opens this app's system info page, where the user can change permissions that were
        // denied permanently. The flag set below makes onResume refresh the status labels on
        // return.
        val intent = Intent(
            "android.settings.APPLICATION_DETAILS_SETTINGS"
        ).setData(Uri.fromParts("package", packageName, null))
        startActivity(intent)
        systemSettingsOpened = true
    }

    private fun openHomeSettings() {
        // The user picks the home app in the system home settings. On return, onResume re-checks
        // isDefaultHomeApp through refreshPermissionDescs.
        val intent = Intent("android.settings.HOME_SETTINGS").addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
        )
        startActivity(intent)
        systemSettingsOpened = true
    }


    private fun openNotificationSettings() {
        // EXTRA_APP_PACKAGE opens this app's own notification page; onResume re-reads the
        // importance once the user comes back.
        val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        notificationSettingsOpened = true
    }

    /**
     * 请求存储权限
     * 
     * 用于处理"模糊背景"功能所需的存储权限申请流程：
     * 1. 如果应向用户说明权限用途，直接发起权限申请
     * 2. 否则引导用户到设置页面手动开启
     */
    private fun requestStoragePermission() {
        // shouldShowRequestPermissionRationale is true only after an earlier denial that was not
        // permanent, and then the system dialog is shown again. Otherwise, including the first
        // request and "don't ask again", the app details page opens instead.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                getStoragePermission()
            )
        ) {
            // On Android 13 and later READ_EXTERNAL_STORAGE is requested alongside the media
            // permission. The result comes back under the same request code as the phone-state
            // request.
            requestPermissions(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(
                        getStoragePermission(),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                } else {
                    arrayOf(getStoragePermission())
                },
                REQUEST_CODE_PHONE_STATE_PERMISSION
            )
        } else {
            openAppDetailsSettings()
        }
    }

    /**
     * 请求电话权限用于显示未接来电号码
     * 
     * 权限检查流程：
     * 1. 如果应向用户说明权限用途，再次发起权限请求
     * 2. 否则引导用户到系统设置开启权限
     */
    private fun requestPhoneStatePermission() {
        // Follows the same rationale rule as the storage request: it asks again only after a
        // denial that was not permanent, and otherwise opens the app details page.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
            requestPermissions(
                arrayOf(Manifest.permission.READ_PHONE_STATE),
                REQUEST_CODE_PHONE_STATE_PERMISSION
            )
        } else {
            openAppDetailsSettings()
        }
    }

    /**
     * 请求应用内评价
     * 
     * 使用 Google Play In-App Review API 请求应用评价。
     * 如果应用内评价不可用，或评价流程在一秒内结束，则降级为普通Play Store跳转方式
     */
    private fun requestReview() {
        val manager = ReviewManagerFactory.create(applicationContext)
        // Review info must be fetched before launchReviewFlow can run; a failed fetch goes
        // straight to the store page.
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val shownAt = System.currentTimeMillis()
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener {
                    // Play does not report whether the review card was actually shown, so a flow
                    // that completes within 1000 ms is treated as not shown. For example,
                    // completion 400 ms after launch opens the store, and 3000 ms does not.
                    if (System.currentTimeMillis() - shownAt < 1000) {
                        openPlayStore()
                    }
                }
            } else {
                openPlayStore()
            }
        }
    }

    /**
     * 发送反馈邮件
     * 
     * 通过邮件客户端发送反馈，自动填充收件人和主题
     * 如果没有可用的邮件应用，将记录该异常
     */
    private fun sendFeedbackEmail() {
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to email clients. The recipient
        // and subject go in extras, and the subject is formatted from the app name and
        // AppConfig.versionName.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
            putExtra(
                Intent.EXTRA_SUBJECT,
                getString(
                    AppStrings.feedbackSubject,
                    getString(AppStrings.appName),
                    AppConfig.versionName
                )
            )
            putExtra(Intent.EXTRA_TEXT, "")
        }
        // With no email app installed the exception is only logged, so the tap has no visible
        // effect.
        try {
            startActivity(Intent.createChooser(intent, getString(AppStrings.feedbackChooserTitle)))
        } catch (e: ActivityNotFoundException) {
            DebugLog.logException(e)
        }
    }

    /**
     * 打开Google Play商店
     * 用于请求应用评价或跳转到应用商店页面
     */
    private fun openPlayStore() {
        try {
            // Targets the Play Store app directly; if that app is missing, the catch opens the web
            // listing instead.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${packageName}")
                )
                    .setPackage("com.android.vending")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (_: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=${packageName}")
                )
            )
        }
    }

    /**
     * 打开网页链接
     * 
     * 在应用内嵌WebView中打开网页，适用于显示服务条款和隐私政策等内容
     * 
     * @param url 要打开的网页URL
     */
    private fun openWebPage(url: String) {
        // The page address is passed under the "url" extra key.
        val intent = Intent(this, YSWebviewActivity::class.java)
        intent.putExtra("url", url)
        startActivity(intent)
    }



    /**
     * Each handler takes the clicked View to fit View.OnClickListener, so it can be passed as a
     * function reference in onInitObservers; the View argument is not used.
     */
    private fun onBlurBackgroundClick(v: View) = requestStoragePermission()
    private fun onShowMissCallNumClick(v: View) = requestPhoneStatePermission()
    private fun onDefaultLauncherClick(v: View) = openHomeSettings()
    private fun onNotificationsClick(v: View) = openNotificationSettings()
    private fun onLanguageClick(v: View) =
        startActivity(Intent(this, LanguageActivity::class.java))

    private fun onTemperatureClick(v: View) = openTemperatureSettings()
    private fun onConnectorsClick(v: View) = AppNavigator.openConnectors(this)
    private fun onRateUsClick(v: View) = requestReview()
    private fun onFeedbackClick(v: View) = sendFeedbackEmail()
    private fun onTermsOfUseClick(v: View) = openWebPage(AppConstants.termsOfUseUrl)
    private fun onPrivacyPolicyClick(v: View) = openWebPage(AppConstants.privacyPolicyUrl)
    private fun onAboutClick(v: View) =
        startActivity(Intent(this, AboutActivity::class.java))

    /**
     * Both account actions go through a confirmation dialog before anything is changed.
     */
    private fun onDeleteAccountClick(v: View) = showDeleteAccountDialog()
    private fun onLogoutClick(v: View) = showLogoutDialog()

    private fun showDeleteAccountDialog() {
        AlertDialog.Builder(this)
            .setTitle(AppStrings.deleteAccountTitle)
            .setMessage(getString(AppStrings.deleteAccountMessage))
            .setNegativeButton(AppStrings.cancel, null)
            .setPositiveButton(AppStrings.delete, ::onDeleteAccountConfirmed)
            .create()
            .also { dialog ->
                dialog.show()
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
            }
    }

    companion object {
        private const val REQUEST_CODE_PHONE_STATE_PERMISSION = 300
    }

    private fun openTemperatureSettings() {
        // The flag is set after launching, so onResume refreshes the unit label when this screen
        // is shown again.
        startActivity(Intent(this, TemperatureActivity::class.java))
        temperatureSettingsOpened = true
    }
}
