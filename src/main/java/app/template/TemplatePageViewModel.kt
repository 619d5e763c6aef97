/*
 * Loads one page of templates through the base class's request helper and publishes it as a Result
 * on resultLive. category picks the endpoint. Before the success is posted, each item on the page
 * is processed against the current tab.
 */
package app.template

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.network.api.ApiRepository
import com.bridevan.ospark.common.bean.ImageTemplatesPageData
import com.bridevan.ospark.common.bean.PageInfoBean
import com.bridevan.ospark.common.bean.processData

class TemplatePageViewModel() : BaseViewModel() {

    private val repository = ApiRepository()

    private val resultState = MutableLiveData<Result<ImageTemplatesPageData>>()
    val resultLive: LiveData<Result<ImageTemplatesPageData>> = resultState

    /**
     * Items are changed in place before posting, and a null pageList posts the page unchanged.
     */
    private fun processPageData(currentTab: Int, processedPage: ImageTemplatesPageData) {
        processedPage.pageList?.forEach {
            it.processData(currentTab)
        }

        resultState.postValue(Result.success(processedPage))
    }

    private fun postError(errorMsg: String) {
        resultState.postValue(Result.failure(Exception(errorMsg)))
    }

    fun loadPage(background: Boolean, page: PageInfoBean, currentTab: Int, category: Int) {
        request(background, {
            // Only category 1 selects podcast templates; any other value, including 0, fetches
            // image templates.
            if (category == 1)
                repository.fetchPodcastTemplates(page.page)
            else
                repository.fetchImageTemplates(page.page)
        }, {
            processPageData(currentTab, it)
        }, {
            postError(it)
        })
    }
}
