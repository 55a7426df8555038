/*
 * Each state sits in a private MutableLiveData exposed only as read-only LiveData, so screens can
 * observe it but only this class changes it. The show methods assign value, which LiveData
 * requires on the main thread. A text message and a message resource are separate streams, so an
 * observer of one never sees values sent to the other.
 */
package base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvovex.recreatex.mstock.R

/**
 * The states every screen's view model reports besides its data: loading, no network, and an
 * error, either as a message text or as a string resource.
 */
open class BaseViewModel : ViewModel() {

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableNetworkFailure = MutableLiveData<Boolean>()
    val networkFailure: LiveData<Boolean> = mutableNetworkFailure

    private val mutableMessage = MutableLiveData<String>()
    val message: LiveData<String> = mutableMessage

    private val mutableMessageResource = MutableLiveData<Int>()
    val messageResource: LiveData<Int> = mutableMessageResource

    fun showLoading() {
        mutableLoading.value = true
    }

    fun showNetworkFailure() {
        mutableNetworkFailure.value = true
    }

    /**
     * A null message shows the generic error.
     */
    fun showError(message: String? = null) {
        if (message == null) showErrorResource() else mutableMessage.value = message
    }

    fun showErrorResource(resource: Int = R.string.error_blogworld) {
        mutableMessageResource.value = resource
    }
}
