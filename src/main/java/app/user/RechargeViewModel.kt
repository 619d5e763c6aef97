/*
 * Fetches the subscription product list through ApiRepository and publishes each outcome as a
 * Result on LiveData for the screen to observe.
 */
package app.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.network.api.ApiRepository
import com.bridevan.ospark.common.bean.ProductData

/** The Pro subscription products the server offers (GET api/user/membership/product_list). */
class RechargeViewModel : BaseViewModel() {
    private val repository = ApiRepository()

    private val productsSource = MutableLiveData<Result<List<ProductData>>>()
    val products: LiveData<Result<List<ProductData>>> = productsSource

    fun loadProducts() {
        // Each call replaces the published value. The value setter must run on the main thread, so
        // launchApi's callbacks have to arrive there.
        launchApi(
            apiCall = { repository.fetchProductList() },
            onSuccess = { productsSource.value = Result.success(it) },
            onError = { productsSource.value = Result.failure(Throwable(it)) }
        )
    }
}
