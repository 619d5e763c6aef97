/*
 * Lets the user request a password reset by email. The reset button's listener trims and checks
 * the address against a regex, then either marks the field with an error or hides the keyboard,
 * shows progress and calls `viewModel.requestReset`. The `resetResult` observer hides progress,
 * then on success toasts a confirmation and finishes. On failure it toasts the error and stays
 * open for another try.
 */
package com.bridevan.ospark.ui.mine.account

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.databinding.ActivityResetPswBinding
import app.login.LoginViewModel
import app.ids.AppStrings
import app.util2.gone
import java.util.regex.Pattern

class RestPswActivity : BaseActivity<ActivityResetPswBinding>() {
    override val viewModel: LoginViewModel by viewModels()

    /**
     * Views are matched by identity, so a click on any view other than `binding.reset` does
     * nothing.
     */
    private val resetClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            when (view) {
                binding.reset -> submitReset()
            }
        }
    }

    private fun submitReset() {
        // The predicate trims every character up to the space character, which takes control
        // characters off both ends as well as spaces.
        val email = binding.userName.text.toString().trim { it <= ' ' }
        val pattern = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}"
        val isEmailMatched = Pattern.compile(pattern).matcher(email).matches()
        if (!isEmailMatched) {
            binding.userName.error = getString(AppStrings.invalidEmail)
            binding.userName.requestFocus()
        } else {
            hideKeyboard()
            binding.progressView.visibility = View.VISIBLE
            viewModel.requestReset(email)
        }
    }

    private fun hideKeyboard() {
        val inputMethodMgr = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodMgr.hideSoftInputFromWindow(binding.userName.windowToken, 0)
    }

    override fun onPostInit() {}

    override fun onPreInit() {
        binding.reset.setOnClickListener(resetClickListener)
        binding.progressView.setOnClickListener(resetClickListener)
    }

    override fun onInitViews() {
        viewModel.resetResult.observe(this) { result ->
            binding.progressView.gone()
            result.getOrNull()?.let {
                showToast(getString(AppStrings.resetPasswordSent))
                finish()
            }
            // On failure the progress view is already hidden and the page stays open, so the
            // address can be corrected and sent again.
            result.exceptionOrNull()?.let {
                showToast(it.message)
            }
        }
    }

    override fun getInsetsTarget(): View = binding.root

    override fun onInitObservers() {}
    override fun showProgress() {}
}
