/*
 * Walks the user through three setup steps for the voice input method: granting the microphone
 * permission, enabling the input method, and making it the default one. Once all three are done,
 * it shows typing statistics instead. The shared fields currentStep and fromTutorial decide which
 * step is shown and how the action button behaves. refreshUi re-reads the real system state each
 * time the window regains focus, so changes made in system screens show up on return. A pro badge
 * reflects the session's VIP flag and is switched on after a successful recharge result.
 */
package com.bridevan.ospark.ui.ime

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.common.bean.TypeFreeInfoData
import com.bridevan.ospark.common.bean.UserInfoBean
import com.bridevan.ospark.databinding.ActivityImeGuideBinding
import com.bridevan.ospark.ui.mine.account.RechargeActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.base.IPermission
import com.hjq.permissions.permission.dangerous.StandardDangerousPermission
import app.ids.AppStrings
import app.ids.ColorRes
import res.DrawableRes
import app.user.UserSession
import app.util2.gone
import app.util2.setThrottledClickListener
import app.util2.show
import app.util2.showToast
import viewmodel.GuideViewModel

class IMEGuideActivity : BaseActivity<ActivityImeGuideBinding>() {

    override val viewModel: GuideViewModel by viewModels()

    /**
     * Step number from 1 to 3. It picks the visible step group, the button label, and the action
     * that handleAction runs.
     */
    private var currentStep = 1

    /**
     * When true, refreshUi keeps the guide visible even if every step is done, and steps advance
     * one at a time through goToNextStep. Otherwise the guide jumps to the first incomplete step.
     */
    private var fromTutorial = false

    override fun getInsetsTarget(): View = binding.root

    override fun onPreInit() {
        // A missing user is treated the same as a non-VIP user: the badge is inactive and the pro
        // panel is shown.
        val userInfoBean: UserInfoBean? = UserSession.getInstance(this@IMEGuideActivity).getUserInfo()
        if(userInfoBean!=null){
            if(userInfoBean.isVip){
                binding.proStatusImgIMEGuideAct.setBackgroundResource(DrawableRes.proActive)
                binding.proClIMEGuideAct.gone()
            }else{
                binding.proStatusImgIMEGuideAct.setBackgroundResource(DrawableRes.proInactive)
                binding.proClIMEGuideAct.show()
            }
        }else{
            binding.proStatusImgIMEGuideAct.setBackgroundResource(DrawableRes.proInactive)
            binding.proClIMEGuideAct.show()
        }

        // The AndroidX result API requires registration before the activity is started. The
        // launcher must also exist before onProClicked or onRechargeClicked can use it.
        rechargeLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            onRechargeResult(result)
        }

        // The extra defaults to false, so a plain launch starts in automatic mode.
        fromTutorial = intent.getBooleanExtra("extra_from_tutorial", false)
        if (fromTutorial) {
            currentStep = 1
        }
        refreshUi()
    }


    private lateinit var rechargeLauncher: ActivityResultLauncher<Intent>

    override fun onPostInit() {
        viewModel.load()
    }

    override fun onInitViews() {
        viewModel.stats.observe(this) { bindStats(it) }
    }

    override fun showProgress() {
    }

    override fun onInitObservers() {
        binding.proStatusImgIMEGuideAct.setThrottledClickListener { onRechargeClicked() }
        binding.guideActionBtnIMEGuideAct.setOnClickListener { onGuideActionClicked() }
        binding.tutorialClIMEGuideAct.setOnClickListener { onTutorialClicked() }
        binding.proClIMEGuideAct.setOnClickListener { onProClicked() }
    }

    /**
     * Focus comes back after the permission dialog, the settings screen or the input method picker
     * closes. Re-checking here picks up changes made outside this activity.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) refreshUi()
    }

    private fun onGuideActionClicked() {
        handleAction()
    }

    /**
     * Restarts the guide at step 1 in tutorial mode, even if every step is already complete.
     */
    private fun onTutorialClicked() {
        fromTutorial = true
        currentStep = 1
        refreshUi()
    }

    private fun onProClicked() {
        rechargeLauncher.launch(Intent(this, RechargeActivity::class.java))
    }

    private fun onRechargeClicked() {
        rechargeLauncher.launch(Intent(this, RechargeActivity::class.java))
    }

    /**
     * Only RESULT_OK switches the badge to active; any other result leaves the current state as it
     * is. The session is not re-read here.
     */
    private fun onRechargeResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            binding.proStatusImgIMEGuideAct.setBackgroundResource(DrawableRes.proActive)
            binding.proClIMEGuideAct.gone()
        }
    }

    companion object {
        private val RECORD_AUDIO = StandardDangerousPermission("android.permission.RECORD_AUDIO", 23)
    }

    /**
     * Shows the typing statistics, or hides them when loading failed.
     */
    private fun bindStats(result: Result<TypeFreeInfoData>) {
        // Only one of onSuccess and onFailure runs, so exactly one visibility state is applied to
        // the statistics views.
        result.onSuccess { data ->
            binding.totalCountTvIMEGuideAct.setText(data.totalDurationMin.toString())
            binding.wordsCountTvIMEGuideAct.setText(data.totalWordCount.toString())
            binding.timeCountTvIMEGuideAct.setText(data.savedTimeMin.toString())
            binding.helpsTvIMEGuideAct.show()
            binding.infoClIMEGuideAct.show()
        }
        result.onFailure {
            binding.helpsTvIMEGuideAct.gone()
            binding.infoClIMEGuideAct.gone()
        }
    }


    /**
     * Both containers are hidden first, so exactly one ends up visible. For example, with the
     * microphone granted and the IME enabled but not default, outside tutorial mode,
     * firstIncompleteStep returns 3 and step 3 is shown.
     */
    private fun refreshUi() {
        binding.guideContainerClIMEGuideAct.gone()
        binding.statisticsClIMEGuideAct.gone()

        val micGranted = isMicPermissionGranted()
        val imeEnabled = isImeEnabled()
        val defaultIme = isDefaultIme()

        val allDone = micGranted && imeEnabled && defaultIme
        if (allDone && !fromTutorial) {
            binding.statisticsClIMEGuideAct.show()
            return
        }

        // In tutorial mode currentStep is left unchanged, so a step that is already done still
        // stays on screen until the user presses the action button.
        if (fromTutorial) {
            binding.guideContainerClIMEGuideAct.show()
            updateStepIcons()
            updateStepLabels()
            return
        }

        val stepToShow = firstIncompleteStep()
        if (stepToShow != null) {
            currentStep = stepToShow
            binding.guideContainerClIMEGuideAct.show()
            updateStepIcons()
            updateStepLabels()
        } else {
            binding.statisticsClIMEGuideAct.show()
        }
    }

    private fun updateStepLabels() {
        binding.step1GroupIMEGuideAct.visibility = if (currentStep == 1) View.VISIBLE else View.GONE
        binding.step2GroupIMEGuideAct.visibility = if (currentStep == 2) View.VISIBLE else View.GONE
        binding.step3GroupIMEGuideAct.visibility = if (currentStep == 3) View.VISIBLE else View.GONE
        // Any value outside 1 to 3 falls back to the step 1 label.
        binding.guideActionBtnIMEGuideAct.text = when (currentStep) {
            1 -> getString(AppStrings.guideActionStep1)
            2 -> getString(AppStrings.guideActionStep2)
            3 -> getString(AppStrings.guideActionStep3)
            else -> getString(AppStrings.guideActionStep1)
        }
    }


    /**
     * Icons and label colours show the live state of all three steps, independent of which step is
     * current.
     */
    private fun updateStepIcons() {
        val micGranted = isMicPermissionGranted()
        val imeEnabled = isImeEnabled()
        val defaultIme = isDefaultIme()

        binding.step1IvIMEGuideAct.setBackgroundResource(if (micGranted) DrawableRes.stepDone else DrawableRes.step1Pending)
        binding.step1LabelTvIMEGuideAct.setTextColor(ContextCompat.getColor(this, if (micGranted) ColorRes.stepDone else ColorRes.stepPending))

        binding.step2IvIMEGuideAct.setBackgroundResource(if (imeEnabled) DrawableRes.stepDone else DrawableRes.step2Pending)
        binding.step2LabelTvIMEGuideAct.setTextColor(ContextCompat.getColor(this, if (imeEnabled) ColorRes.stepDone else ColorRes.stepPending))

        binding.step3IvIMEGuideAct.setBackgroundResource(if (defaultIme) DrawableRes.stepDone else DrawableRes.step3Pending)
        binding.step3LabelTvIMEGuideAct.setTextColor(ContextCompat.getColor(this, if (defaultIme) ColorRes.stepDone else ColorRes.stepPending))
    }

    private fun onPermissionGranted() {
        refreshUi()
    }

    /**
     * Past step 3, tutorial mode ends and the statistics are shown. Later refreshes then use
     * automatic mode.
     */
    private fun goToNextStep() {
        if (currentStep >= 3) {
            fromTutorial = false
            binding.guideContainerClIMEGuideAct.gone()
            binding.statisticsClIMEGuideAct.show()
            return
        }
        currentStep++
        updateStepIcons()
        updateStepLabels()
    }

    /**
     * Steps are checked in order, so an earlier unfinished step takes priority. Null means all
     * three are done.
     */
    private fun firstIncompleteStep(): Int? {
        if (!isMicPermissionGranted()) return 1
        if (!isImeEnabled()) return 2
        if (!isDefaultIme()) return 3
        return null
    }

    private fun isMicPermissionGranted(): Boolean {
        return XXPermissions.isGrantedPermission(this, RECORD_AUDIO)
    }

    /**
     * Lets handleAction decide between advancing and running the step's action. Any out-of-range
     * step counts as not done.
     */
    private fun isCurrentStepDone(): Boolean {
        return when (currentStep) {
            1 -> isMicPermissionGranted()
            2 -> isImeEnabled()
            3 -> isDefaultIme()
            else -> false
        }
    }

    /**
     * DEFAULT_INPUT_METHOD holds a flattened component such as package/class. Both parts must
     * match this app's VoiceInputMethodService. A null, empty or unparsable value, or any
     * exception, gives false.
     */
    private fun isDefaultIme(): Boolean {
        return try {
            val defaultImeId = Settings.Secure.getString(
                contentResolver,
                Settings.Secure.DEFAULT_INPUT_METHOD,
            ) ?: return false

            if (defaultImeId.isEmpty()) return false

            val defaultComponent = ComponentName.unflattenFromString(defaultImeId) ?: return false
            val expectedComponent = ComponentName(this, VoiceInputMethodService::class.java)

            defaultComponent.packageName == expectedComponent.packageName &&
                    defaultComponent.className == expectedComponent.className
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * The InputMethodManager list is checked first, matching by package. If no entry matches, the
     * check falls back to the ENABLED_INPUT_METHODS setting and looks for the package name as a
     * substring. A SecurityException there yields false.
     */
    private fun isImeEnabled(): Boolean {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val list = imm.enabledInputMethodList
        if (!list.isNullOrEmpty()) {
            for (info in list) {
                if (info.packageName == packageName) return true
            }
        }
        return try {
            val enabled = Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ENABLED_INPUT_METHODS,
            ) ?: ""
            enabled.contains(packageName)
        } catch (_: SecurityException) {
            false
        }
    }

    /**
     * If the system picker cannot be shown, the input method settings screen is opened instead.
     */
    private fun showInputMethodPicker2() {
        try {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showInputMethodPicker()
        } catch (e: Exception) {
            e.printStackTrace()
            openImeSettings()
        }
    }

    /**
     * In tutorial mode, a finished step just advances. For example, with currentStep 1 and the
     * microphone granted, currentStep becomes 2. Otherwise the current step's action runs. Outside
     * tutorial mode, refreshUi has already set currentStep to the first incomplete step.
     */
    private fun handleAction() {
        if (fromTutorial && isCurrentStepDone()) {
            goToNextStep()
            return
        }
        when (currentStep) {
            1 -> requestPermission()
            2 -> openImeSettings()
            3 -> showInputMethodPicker2()
        }
    }

    /**
     * Opens the input method settings, falling back to the general settings screen. If both fail,
     * the error is only printed.
     */
    private fun openImeSettings() {
        try {
            Intent(Settings.ACTION_INPUT_METHOD_SETTINGS).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }.also { startActivity(it) }
        } catch (_: Exception) {
            try {
                Intent(Settings.ACTION_SETTINGS).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }.also { startActivity(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A full grant refreshes the UI. A permanent denial offers a dialog that leads to the app's
     * permission settings. Any other denial shows a toast.
     */
    private fun requestPermission() {
        XXPermissions.with(this)
            .permission(RECORD_AUDIO)
            .request(object : OnPermissionCallback {
                override fun onResult(grantedList: List<IPermission>, deniedList: List<IPermission>) {
                    if (deniedList.isEmpty()) {
                        onPermissionGranted()
                    } else if (XXPermissions.isDoNotAskAgainPermissions(this@IMEGuideActivity, deniedList)) {
                        val dialog = AlertDialog.Builder(this@IMEGuideActivity)
                            .setTitle(getString(AppStrings.permissionRequired))
                            .setMessage(getString(AppStrings.permissionSettingsMessage))
                            .setNegativeButton(getString(AppStrings.cancel), null)
                            .setPositiveButton(getString(AppStrings.goToSettings)) { _, _ ->
                                XXPermissions.startPermissionActivity(this@IMEGuideActivity)
                            }
                            .create()
                        dialog.show()
                        // AlertDialog buttons only exist after show(), so these getButton calls
                        // must come after dialog.show().
                        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
                    } else {
                        getString(AppStrings.permissionRequired).showToast()
                    }
                }
            })
    }
}
