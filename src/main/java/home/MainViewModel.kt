package home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel

/** The main screen's state shared with its fragments: the tab it shows. */
class MainViewModel : BaseViewModel() {
    private val tabIndexState = MutableLiveData(0)
    val tabIndex: LiveData<Int> = tabIndexState

    fun setTabIndex(index: Int) {
        tabIndexState.value = index
    }
}
