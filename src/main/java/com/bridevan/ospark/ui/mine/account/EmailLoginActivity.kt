/*
 * Signs a user in by email and password, checking both locally before calling
 * LoginViewModel.login. One shared click listener toggles password masking, opens RestPswActivity
 * or runs attemptLogin. A valid attempt shows the progress overlay; the observer set in
 * onInitViews hides it, then toasts and finishes on success or toasts the error.
 */
package com.bridevan.ospark.ui.mine.account

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.text.style.UnderlineSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.activity.viewModels
import app.ids.AppStrings
import app.ids.DrawableIds
import app.login.LoginViewModel
import app.util2.invisible
import app.util2.show
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.databinding.ActivityEmaliLoginBinding
import java.util.regex.Pattern

class EmailLoginActivity : BaseActivity<ActivityEmaliLoginBinding>() {

    override val viewModel: LoginViewModel by viewModels()

    /**
     * Starts false to match the masked field; setupListeners and the toggle branch change it
     * together with the transformation method, so the two stay in step.
     */
    var passwordVisible: Boolean = false

    override fun onPreInit() {
        setupListeners()
    }

    override fun onInitViews() {
        // The overlay is hidden before branching so it clears on both success and failure; a
        // failure whose exception has no message falls back to the generic loginFailed text.
        viewModel.loginResultLive.observe(this) { result ->
            val progressView: RelativeLayout = binding.progressView
            progressView.invisible()

            result.onSuccess {
                showToast(it)
                finish()
            }
                .onFailure { showToast(it.message ?: getString(AppStrings.loginFailed)) }
        }
    }

    override fun onPostInit() {
    }

    override fun onInitObservers() {
    }

    override fun showProgress() {
    }

    override fun getInsetsTarget() = binding.root

    private fun setupListeners() {
        binding.showOrHidePassword.setOnClickListener(clickListener)
        binding.forgetPassword.setOnClickListener(clickListener)
        binding.login.setOnClickListener(clickListener)
        binding.progressView.setOnClickListener(clickListener) // 拦截点击，加载视图显示时下方不可点击
        passwordVisible = false
        binding.password.transformationMethod = PasswordTransformationMethod.getInstance()

        // 设置TextView的文本内容和下划线
        val spannableString = SpannableString(binding.forgetPassword.text)
        spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        binding.forgetPassword.text = spannableString
    }

    private val clickListener: View.OnClickListener = View.OnClickListener { view ->
        if (view == binding.showOrHidePassword) {
            passwordVisible = !passwordVisible
            if (passwordVisible) {
                binding.password.transformationMethod = SingleLineTransformationMethod.getInstance()
                binding.showOrHidePassword.setImageResource(DrawableIds.passwordShown)
            } else {
                binding.password.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.showOrHidePassword.setImageResource(DrawableIds.passwordHidden)
            }
            // Puts the cursor after the last character after the transformation swap, e.g.
            // position 8 for an 8-character password.
            binding.password.setSelection(binding.password.text.toString().length)
        } else if (view == binding.login) {
            attemptLogin()
        } else if (view == binding.forgetPassword) {
            startActivity(Intent(this@EmailLoginActivity, RestPswActivity::class.java))
        }
    }

    private fun attemptLogin() {
        // Trimming drops leading and trailing characters up to and including space, so control
        // characters go too, not just blanks.
        val email = binding.userName.text.toString().trim { it <= ' ' }
        if (!Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}").matcher(email).matches()) {
            binding.userName.error = getString(AppStrings.invalidEmail)
            binding.userName.requestFocus()
            return
        }

        val pwd = binding.password.text.toString().trim { it <= ' ' }
        // Length is checked after trimming: an empty field gets passwordEmpty, one to five
        // characters get passwordTooShort, and six or more go on.
        if (pwd.length < 6) {
            binding.password.error =
                getString(if (pwd.length < 1) AppStrings.passwordEmpty else AppStrings.passwordTooShort)
            binding.password.requestFocus()
            return
        }

        hideKeyboard()
        // The overlay stays up until the observer in onInitViews receives a result.
        binding.progressView.show()
        viewModel.login(2, email, pwd, "")
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.userName.windowToken, 0)
    }
}
