/*
 * Signup screen that checks an email and password on the device and then passes them to
 * LoginViewModel.login. A tap on the signup button runs attemptSignup. That method either marks
 * the bad field with an error, or hides the keyboard, shows the progress view and calls the view
 * model. The outcome arrives through loginResult, observed from onInitViews, and
 * handleSignupResult hides the progress view, shows a toast and closes the screen on success.
 * passwordVisible is set by onPreInit and flipped by the click listener, in step with the
 * transformation on the password field.
 */
package com.bridevan.ospark.ui.mine.account

import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.databinding.ActivitySignupBinding
import app.ids.AppStrings
import app.ids.DrawableIds
import app.login.LoginViewModel
import app.util2.invisible
import java.util.regex.Pattern

class SignupActivity : BaseActivity<ActivitySignupBinding>() {

    private var passwordVisible = false
    override val viewModel by viewModels<LoginViewModel>()

    override fun getInsetsTarget(): View = binding.root

    override fun onPreInit() {
        binding.showOrHidePassword.setOnClickListener(clickListener)
        binding.signup.setOnClickListener(clickListener)
        passwordVisible = false
        binding.password.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    override fun onPostInit() {}
    override fun onInitViews() {
        viewModel.loginResult.observe(this, ::handleSignupResult)
    }

    override fun onInitObservers() {}
    override fun showProgress() {}

    /**
     * One listener serves both buttons. Views are matched by identity, so the toggle flips
     * password visibility and any other view, here the signup button, starts a signup attempt.
     */
    private val clickListener = View.OnClickListener {
        when (it) {
            binding.showOrHidePassword -> {
                passwordVisible = !passwordVisible
                if (passwordVisible) {
                    binding.password.transformationMethod = SingleLineTransformationMethod.getInstance()
                    binding.showOrHidePassword.setImageResource(DrawableIds.passwordShown)
                } else {
                    binding.password.transformationMethod = PasswordTransformationMethod.getInstance()
                    binding.showOrHidePassword.setImageResource(DrawableIds.passwordHidden)
                }
                // Puts the cursor back at the end of the text after the transformation is swapped.
                binding.password.setSelection(binding.password.text.toString().length)
            }
            else -> attemptSignup()
        }
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.userName.windowToken, 0)
    }

    private fun handleSignupResult(result: Result<Any?>) {
        binding.progressView.invisible()
        if (result.isSuccess) {
            showToast(result.getOrNull() as String)
            finish()
        }
        result.exceptionOrNull()?.let { e ->
            showToast(e.message ?: getString(AppStrings.requestFailed))
        }
    }

    private fun attemptSignup() {
        val email = binding.userName.text.toString().trim { it <= ' ' }
        if (!Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}").matcher(email).matches()) {
            binding.userName.error = getString(AppStrings.invalidEmail)
            binding.userName.requestFocus()
            return
        }

        val password = binding.password.text.toString().trim { it <= ' ' }
        // A blank entry such as "   " trims to empty and gets the passwordEmpty message, while
        // "abc" has length 3 and gets passwordTooShort.
        if (password.isEmpty() || password.length < 6) {
            binding.password.error = getString(if (password.isEmpty()) AppStrings.passwordEmpty else AppStrings.passwordTooShort)
            binding.password.requestFocus()
            return
        }

        hideKeyboard()
        binding.progressView.visibility = View.VISIBLE
        viewModel.login(1, username = email, password = password, nickname = "")
    }
}
