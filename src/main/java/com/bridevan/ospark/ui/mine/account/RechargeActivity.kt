/*
 * Runs a subscription purchase screen on top of Google Play Billing. Products arrive through the
 * view model's LiveData, and the first product fills the price views. That product's id drives a
 * lazily built BillingClient, which connects and caches the matching ProductDetails. Tapping
 * subscribe picks the annual or monthly base plan, finds its offer token in that cache and
 * launches the billing flow, while purchaseInProgress and the disabled button block a second
 * launch. Play's result then passes through onPurchasesUpdated, a backend verification and an
 * acknowledgement before the screen finishes with RESULT_OK, and onDestroy releases the client.
 */
package com.bridevan.ospark.ui.mine.account

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import app.adapter.PrivilegesAdapter
import app.common.AppLogger
import app.common.AppNavigator
import app.common.PopupManager
import app.common.StatusBarUtils
import app.core.AppConstants
import app.ids.AppStrings
import app.ids.ColorRes
import app.ids.DrawableIds
import app.network.api.ApiRepository
import app.user.RechargeViewModel
import app.user.UserSession
import app.util2.dpToPx
import app.util2.gone
import app.util2.setThrottledClickListener
import app.util2.show

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.gson.JsonObject
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.common.bean.ProductData
import com.bridevan.ospark.databinding.ActivityRechargeBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RechargeActivity : BaseActivity<ActivityRechargeBinding>() {

    override val viewModel: RechargeViewModel by viewModels()
    /**
     * Backend client used only by verifyPurchaseWithServer to post the purchase for checking.
     */
    val apiService = ApiRepository()
    /**
     * Cache of Play product details, replaced by onProductDetailsResponse and searched by product
     * id in launchBillingFlow; while it is empty, a subscribe tap triggers a reload instead of a
     * purchase.
     */
    private val productDetailsList: MutableList<ProductDetails> = ArrayList()
    private var privilegesAdapter = PrivilegesAdapter()
    /**
     * The first product from the loaded list; it stays null if loading failed or the list was
     * empty, and startPurchaseFlow then refuses to start.
     */
    private var selectedProduct: ProductData? = null
    /**
     * 0 picks the annual base plan and 1 the monthly one; it starts at 0, so the annual plan is
     * used if the user never taps a plan.
     */
    private var selectedPlanIndex: Int = 0
    /**
     * Created on first need in connectAndQueryProduct and reused until onDestroy ends the
     * connection and clears it.
     */
    private var billingClient: BillingClient? = null
    private var obfuscatedAccountId: String? = null
    private var oldProductId: String? = null
    /**
     * Set just before the billing flow launches and cleared on cancel, failure, pending state,
     * rejected verification or failed acknowledgement; it keeps startPurchaseFlow from launching a
     * second purchase meanwhile.
     */
    private var purchaseInProgress: Boolean = false

    /**
     * Attached to the client when it is built, so every purchase result from Play lands in
     * onPurchasesUpdated.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        onPurchasesUpdated(billingResult, purchases)
    }

    override fun onPreInit() {
        StatusBarUtils.setLightStatusBarIcons(this, false)
        binding.privilegesRlvRechargeAct.setAdapter(privilegesAdapter)
        // The agreement text gets its clickable spans once, before any product data is shown.
        setupAgreementLinks()
    }

    override fun onPostInit() {
        // The loading view stays up and the content stays hidden until handleProductsLoaded
        // receives the view model's result.
        binding.loadingRechargeAct.show()
        binding.contentGroupRechargeAct.gone()
        viewModel.loadProducts()
    }

    override fun onInitViews() {
        // The observer is tied to this activity's lifecycle, so results are delivered only while
        // it is active.
        viewModel.products.observe(this) { result ->
            handleProductsLoaded(result)
        }
    }

    override fun getInsetsTarget(): View? {
        return binding.mainClRechargeAct
    }

    override fun onInitObservers() {
        // Plan selection only changes backgrounds and selectedPlanIndex; the actual choice is read
        // when subscribe is tapped.
        binding.annualClRechargeAct.setThrottledClickListener { onAnnualPlanClick(it) }
        binding.monthlyClRechargeAct.setThrottledClickListener { onMonthlyPlanClick(it) }
        binding.subscribeLlRechargeAct.setThrottledClickListener { onSubscribeClick(it) }
    }

    override fun showProgress() {
    }

    /**
     * Hides the loader in both cases; on success only the first product is used, and an empty list
     * shows the content without binding it or connecting to billing.
     */
    private fun handleProductsLoaded(result: Result<List<ProductData>>) {
        binding.loadingRechargeAct.gone()
        result.onSuccess { products ->
            binding.contentGroupRechargeAct.show()
            selectedProduct = products.getOrNull(0)
            selectedProduct?.let { product ->
                bindProductData(product)
                // Billing setup waits until a real product id is known, because the details query
                // needs it.
                connectAndQueryProduct(product.productId)
            }
        }.onFailure {
            it.message?.let { msg -> showToast(msg) }
        }
    }

    /**
     * Copies the backend's titles and prices into the views and hands the privilege list to the
     * adapter.
     */
    private fun bindProductData(product: ProductData) {
        binding.privilegesTitleTvRechargeAct.text = product.privilegeTitle
        binding.annualTitleTvRechargeAct.text = product.annualSubscriptionYearTitle
        binding.annualOffTvRechargeAct.text = product.off
        binding.proHeadTvRechargeAct.text = product.productTitle
        binding.annualYearPriceTvRechargeAct.text = "$" + product.monthlySubscriptionYearlyPrice
        binding.annualPriceTvRechargeAct.text = formatPrice(product.annualSubscriptionYearlyPrice)
        binding.monthlyTitleTvRechargeAct.text = product.monthlySubscriptionMonthTitle
        binding.monthlyPriceTvRechargeAct.text = formatPrice(product.monthlySubscriptionMonthlyPrice)
        privilegesAdapter.updateList(product.privileges)
    }

    /**
     * Formats to two decimals and sizes the integer part at 26dp and the fraction at 16dp; for
     * example 9.99 gives "9.99", dotIndex 1, so span 0..1 is large and 1..4 small.
     */
    private fun formatPrice(price: Double): SpannableString {
        // String.format uses the default locale, so where the decimal separator is a comma
        // indexOf('.') finds nothing and the else branch sizes the whole text at 26dp.
        val priceText = String.format("%.2f", price)
        val spannable = SpannableString(priceText)
        val dotIndex = priceText.indexOf('.')
        if (dotIndex > 0) {
            // AbsoluteSizeSpan with false takes pixels, so the dp sizes are converted first.
            val integerSize = this.dpToPx(26f)
            spannable.setSpan(AbsoluteSizeSpan(integerSize, false), 0, dotIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val decimalSize = this.dpToPx(16f)
            spannable.setSpan(AbsoluteSizeSpan(decimalSize, false), dotIndex, priceText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            val integerSize = this.dpToPx(26f)
            spannable.setSpan(AbsoluteSizeSpan(integerSize, false), 0, priceText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * Response code 0 with at least one purchase goes on to handlePurchase, and only the first
     * purchase is looked at. Code 1 just re-enables the button without a message, and every other
     * code also shows Play's debug message.
     */
    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == 0 && !purchases.isNullOrEmpty()) {
            handlePurchase(purchases[0])
        } else if (billingResult.responseCode == 1) {
            purchaseInProgress = false
            binding.subscribeLlRechargeAct.isEnabled = true
        } else {
            purchaseInProgress = false
            binding.subscribeLlRechargeAct.isEnabled = true
            showToast(billingResult.debugMessage ?: "Purchase failed")
        }
    }

    /**
     * The client is captured here so the later acknowledgement uses the same connection that
     * reported the purchase.
     */
    private fun handlePurchase(purchase: Purchase) {
        val client = billingClient ?: return
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                // The loader covers the server round trip and is hidden again in
                // handlePurchaseVerified.
                binding.loadingRechargeAct.show()
                verifyPurchaseWithServer(purchase) { success ->
                    handlePurchaseVerified(purchase, client, success)
                }
            }
            // A pending purchase is neither verified nor acknowledged here; the button is freed so
            // the screen does not stay locked.
            Purchase.PurchaseState.PENDING -> {
                showToast("Your purchase is pending. Please wait for confirmation.")
                purchaseInProgress = false
                binding.subscribeLlRechargeAct.isEnabled = true
            }
            else -> {
                purchaseInProgress = false
                binding.subscribeLlRechargeAct.isEnabled = true
            }
        }
    }

    /**
     * Runs on the main thread after server verification, and hides the loader first whatever the
     * outcome.
     */
    private fun handlePurchaseVerified(purchase: Purchase, client: BillingClient, success: Boolean) {
        binding.loadingRechargeAct.gone()
        if (!success) {
            purchaseInProgress = false
            binding.subscribeLlRechargeAct.isEnabled = true
            return
        }
        // An unacknowledged purchase is finished only after the acknowledge callback succeeds; one
        // that is already acknowledged closes the screen at once.
        if (!purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            client.acknowledgePurchase(params, AcknowledgeListener(this))
        } else {
            showToast(getString(AppStrings.SUBSCRIBE_SUCCESS))
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Receives Play's acknowledge result and holds the activity so it can show the outcome, reset
     * the purchase state on failure or close the screen.
     */
    class AcknowledgeListener(private val activity: RechargeActivity) : AcknowledgePurchaseResponseListener {
        override fun onAcknowledgePurchaseResponse(result: BillingResult) {
            if (result.responseCode == 0) {
                activity.showToast(activity.getString(AppStrings.SUBSCRIBE_SUCCESS))
                // The screen closes only from the popup's callback, so the user sees the success
                // popup before returning.
                PopupManager.showProSuccessPopup(activity) { finishAfterAcknowledge(activity) }
            } else {
                activity.showToast(result.debugMessage ?: "Acknowledge failed")
                activity.purchaseInProgress = false
                activity.binding.subscribeLlRechargeAct.isEnabled = true
            }
        }

        /**
         * Going through lifecycleScope on Main runs setResult and finish on the UI thread, and the
         * work is dropped if the activity is already destroyed.
         */
        private fun finishAfterAcknowledge(activity: RechargeActivity) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }

    // Sends the purchase to the backend and reports on the main thread whether it was accepted.
    private fun verifyPurchaseWithServer(purchase: Purchase, onResult: (Boolean) -> Unit) {
        // product_id is sent only when the purchase lists a product; the other fields come
        // straight from the Purchase.
        val body = JsonObject().apply {
            addProperty("order_id", purchase.orderId)
            if (purchase.products.isNotEmpty()) {
                addProperty("product_id", purchase.products[0])
            }
            addProperty("purchase_token", purchase.purchaseToken)
            addProperty("purchase_time", purchase.purchaseTime)
            addProperty("package_name", purchase.packageName)
        }
        // The network call runs on the IO dispatcher; every outcome switches back to Main so
        // onResult can touch views, and it is called exactly once.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val result = apiService.verifyPurchase(body)
                withContext(Dispatchers.Main) {
                    if (result.isSuccess) {
                        onResult(true)
                    } else {
                        showToast(result.errorMessage ?: "Verification failed")
                        onResult(false)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    showToast("Verification failed: ${e.message}")
                    onResult(false)
                }
            }
        }
    }

    /**
     * Marks the annual card as selected and sets index 0, which startPurchaseFlow maps to the
     * annual base plan id.
     */
    private fun onAnnualPlanClick(view: View) {
        binding.annualClRechargeAct.setBackgroundResource(DrawableIds.BG_PLAN_SELECTED)
        binding.monthlyClRechargeAct.setBackgroundResource(DrawableIds.BG_PLAN_UNSELECTED)
        selectedPlanIndex = 0
    }

    /**
     * Marks the monthly card as selected and sets index 1, which maps to the monthly base plan id.
     */
    private fun onMonthlyPlanClick(view: View) {
        binding.annualClRechargeAct.setBackgroundResource(DrawableIds.BG_PLAN_UNSELECTED)
        binding.monthlyClRechargeAct.setBackgroundResource(DrawableIds.BG_PLAN_SELECTED)
        selectedPlanIndex = 1
    }

    private fun onSubscribeClick(view: View) {
        startPurchaseFlow()
    }

    /**
     * Checks run in order: an ongoing purchase returns silently, then a missing product, a blank
     * product id and a blank plan id each stop with a toast before any billing call.
     */
    private fun startPurchaseFlow() {
        if (purchaseInProgress) return
        val product = selectedProduct
        if (product == null) {
            showToast("Product not ready, please try again later.")
            return
        }
        val productId = product.productId
        if (productId.isBlank()) {
            showToast("ProductId is empty")
            return
        }
        val planId = if (selectedPlanIndex == 0) {
            product.annualSubscriptionBaseplanId
        } else {
            product.monthlySubscriptionBaseplanId
        }
        if (planId.isBlank()) {
            showToast("PlanId is empty")
            return
        }
        launchBillingFlow(productId, planId)
    }

    /**
     * Finds the agreement and privacy phrases inside the full text and makes each clickable; a
     * phrase not found in the text is left as plain text.
     */
    private fun setupAgreementLinks() {
        val fullText = getString(AppStrings.AGREEMENT_TEXT)
        val spannable = SpannableString(fullText)
        val linkColor = ContextCompat.getColor(this, ColorRes.LINK)
        val agreementLink = getString(AppStrings.AGREEMENT_LINK_TEXT)
        val privacyLink = getString(AppStrings.PRIVACY_LINK_TEXT)

        // indexOf takes the first occurrence, so only that copy of the phrase becomes a link.
        val agStart = fullText.indexOf(agreementLink)
        if (agStart >= 0) {
            val agEnd = agStart + agreementLink.length
            spannable.setSpan(ForegroundColorSpan(linkColor), agStart, agEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(UnderlineSpan(), agStart, agEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    AppNavigator.openWebPage(this@RechargeActivity, AppConstants.termsOfUseUrl)
                }
                // The paint is forced to the link color with an underline so the clickable span
                // keeps the same look as the color and underline spans.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = linkColor
                    ds.isUnderlineText = true
                }
            }, agStart, agEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val pvStart = fullText.indexOf(privacyLink)
        if (pvStart >= 0) {
            val pvEnd = pvStart + privacyLink.length
            spannable.setSpan(ForegroundColorSpan(linkColor), pvStart, pvEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(UnderlineSpan(), pvStart, pvEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    AppNavigator.openWebPage(this@RechargeActivity, AppConstants.privacyPolicyUrl)
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = linkColor
                    ds.isUnderlineText = true
                }
            }, pvStart, pvEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        binding.linkTvRechargeAct.movementMethod = LinkMovementMethod.getInstance()
        binding.linkTvRechargeAct.text = spannable
    }

    /**
     * If the client is already connected it queries straight away; otherwise it starts a
     * connection and queries only when setup reports code 0.
     */
    private fun connectAndQueryProduct(productId: String) {
        if (productId.isBlank()) return
        val client = billingClient ?: BillingClient.newBuilder(this)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build().also { billingClient = it }
        if (client.isReady) {
            queryProductDetails(productId)
            return
        }
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == 0) {
                    queryProductDetails(productId)
                } else {
                    showToast(getString(AppStrings.BILLING_CONNECT_FAILED))
                    AppLogger.instance.logInfo(result.debugMessage)
                }
            }
            // A dropped connection is not retried here; the next purchase attempt reconnects
            // through launchBillingFlow's fallbacks.
            override fun onBillingServiceDisconnected() {}
        })
    }

    /**
     * Asks Play for the single subscription product with this id; the answer comes back
     * asynchronously in onProductDetailsResponse.
     */
    private fun queryProductDetails(productId: String) {
        val client = billingClient ?: return
        if (productId.isBlank()) return
        val product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType("subs").build()
        val queryParams = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        client.queryProductDetailsAsync(queryParams) { billingResult: BillingResult, prodDetailsList: List<ProductDetails> ->
            onProductDetailsResponse(billingResult, prodDetailsList)
        }
    }

    /**
     * Only a code 0 answer with details replaces the cache; a failed or empty answer leaves any
     * earlier details in place and shows an error.
     */
    private fun onProductDetailsResponse(billingResult: BillingResult, prodDetailsList: List<ProductDetails>) {
        if (billingResult.responseCode == 0 && prodDetailsList.isNotEmpty()) {
            productDetailsList.clear()
            productDetailsList.addAll(prodDetailsList)
        } else {
            AppLogger.instance.logInfo(billingResult.debugMessage)
            showToast(getString(AppStrings.QUERY_PRODUCTS_FAILED))
        }
    }

    /**
     * If the client or the product details are missing, it starts a reconnect and query and
     * returns, so the user must tap subscribe again once they load.
     */
    private fun launchBillingFlow(productId: String, planId: String) {
        val client = billingClient ?: run {
            showToast("Google Play is not connected, retrying...")
            connectAndQueryProduct(productId)
            return
        }
        val productDetails = productDetailsList.firstOrNull { it.productId == productId } ?: run {
            showToast("Product not found in Google Play, reloading...")
            connectAndQueryProduct(productId)
            return
        }
        // The offer is the first one whose base plan id matches the selected plan; its token names
        // which plan Play should sell.
        val offer = productDetails.subscriptionOfferDetails?.firstOrNull { it.basePlanId == planId }
        val offerToken = offer?.offerToken
        if (offerToken.isNullOrEmpty()) {
            showToast("Plan not found in Google Play")
            return
        }
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(offerToken)
                .build()
        )
        // The user's uuid is passed as the account id, which Play returns on the purchase.
        val userId = UserSession.getInstance(this).userInfo.userUuid
        val flowParamsBuilder = BillingFlowParams.newBuilder()
            .setObfuscatedAccountId(userId)
            .setProductDetailsParamsList(productDetailsParamsList)
        if (!TextUtils.isEmpty(obfuscatedAccountId)) {
            // Replacement mode 5 for the same product, 1 otherwise
            val replacementMode =
                if (oldProductId == productId) 5 else 1
            flowParamsBuilder.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(obfuscatedAccountId!!)
                    .setSubscriptionReplacementMode(replacementMode)
                    .build()
            )
        }
        // The flag and the disabled button are set before launching, so a fast second tap is
        // rejected while Play's sheet opens.
        purchaseInProgress = true
        binding.subscribeLlRechargeAct.isEnabled = false
        val result = client.launchBillingFlow(this, flowParamsBuilder.build())
        // A non-zero launch result means no purchase callback will follow, so the state is reset
        // here at once.
        if (result.responseCode != 0) {
            purchaseInProgress = false
            binding.subscribeLlRechargeAct.isEnabled = true
            showToast(result.debugMessage ?: "Failed to start purchase flow")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ending the connection and clearing the field means a new client would be built if
        // billing were needed again.
        billingClient?.endConnection()
        billingClient = null
    }
}
