/*
 * Holds account-page state in one ViewModel: two boolean LiveData flags that start at false, and
 * an error stream whose events carry their own retry.
 */
package com.galsario.afarinak.tv.ui.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.galsario.afarinak.tv.utils.ErrorEvent

/**
 * Shared by the login and profile pages of the account page; the fragments get it from the
 * activity's ViewModelProvider, so both see one instance. The two flags say whether a page is
 * busy, and errors reach the profile page through errorEvent with their retry.
 */
class AccountViewModel : ViewModel() {
    private val loginPageVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    private val profilePageVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    private val mutableErrorEvent: MutableLiveData<ErrorEvent> = MutableLiveData()
    /**
     * Exposed as read-only LiveData, so only this class posts errors.
     */
    val errorEvent: LiveData<ErrorEvent> = mutableErrorEvent

    fun isLoginPageVisible(): LiveData<Boolean> = loginPageVisible

    fun isProfilePageVisible(): LiveData<Boolean> = profilePageVisible

    /**
     * postValue, so it may be called from any thread; the retry lambda travels inside the event.
     */
    fun onNetworkError(retry: () -> Unit) {
        // If two errors are posted before the main thread runs, observers get only the later one,
        // because postValue keeps just the last value.
        mutableErrorEvent.postValue(ErrorEvent.Internet(retry))
    }
}
