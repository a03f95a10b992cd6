/*
 * Base view model whose coroutine helper reports failures and loading state through the defUI
 * LiveData, without holding a reference to the page. ViewModelActivity.registerUIChange turns
 * those events into the loading popup and toasts.
 */
package com.velrovan.mvvmfast.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrovan.mvvmfast.ktx.showToast
import com.velrovan.mvvmfast.network.exception.ApiException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    /** What the view model asks its page for: the loading popup shown and closed, a toast. */
    class UIChange {
        val showDialog = MutableLiveData<Unit>()
        val dismissDialog = MutableLiveData<Unit>()
        /**
         * Nothing in this class sets toastEvent; ViewModelActivity shows any string a subclass
         * puts in it.
         */
        val toastEvent = MutableLiveData<String>()
    }

    val defUI = UIChange()

    /**
     * Runs block in viewModelScope and hands its result to success. A failure reaches error as an
     * ApiException (other exceptions become code -1), shown as a toast when isShowError. The page
     * shows its loading popup while block runs when isShowDialog.
     */
    fun <T> launchOnlyResult(
        block: suspend CoroutineScope.() -> T,
        success: (T) -> Unit,
        error: (ApiException) -> Unit = {},
        isShowError: Boolean = true,
        isShowDialog: Boolean = true
    ) {
        // viewModelScope runs on the main thread, where LiveData.value may be set, and is
        // cancelled when the view model is cleared.
        viewModelScope.launch {
            if (isShowDialog) defUI.showDialog.value = Unit
            val result = try {
                block()
            } catch (e: CancellationException) {
                // Cancellation is rethrown rather than reported, so a cleared view model shows no
                // error toast; the finally block still closes the popup.
                throw e
            } catch (e: Exception) {
                // Any other Exception becomes an ApiException with code -1 and the same message; a
                // Throwable that is not an Exception escapes this catch.
                val exception = e as? ApiException ?: ApiException(-1, e.message)
                if (isShowError) showToast(exception.errorMsg)
                error(exception)
                return@launch
            } finally {
                if (isShowDialog) defUI.dismissDialog.value = Unit
            }
            // success runs outside the try and after the popup closes, so an exception thrown from
            // it is not turned into an ApiException or shown as a toast.
            success(result)
        }
    }

    /** A flow that runs block once when collected and emits its result. */
    fun <T> launchFlow(block: suspend () -> T): Flow<T> = flow { emit(block()) }
}
