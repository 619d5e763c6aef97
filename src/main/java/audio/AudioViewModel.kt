package audio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel

/** The address of a web page to open for the audio that is playing. */
class AudioViewModel : BaseViewModel() {
    private val mutableResult = MutableLiveData<Result<String>>()
    val result: LiveData<Result<String>> = mutableResult
}
