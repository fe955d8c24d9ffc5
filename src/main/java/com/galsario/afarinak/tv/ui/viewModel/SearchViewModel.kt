/*
 * Runs a search through the repository and publishes its progress and result as NetworkState
 * values in LiveData. It also posts error events that carry a retry callback. getSearchData sets
 * Loading, cancels any pending request, fetches on the io scheduler and delivers on the main
 * thread to the success and error consumers, which both receive this view model. onCleared cancels
 * whatever is still pending.
 */
package com.galsario.afarinak.tv.ui.viewModel

import android.annotation.SuppressLint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.viewmodel.consumers.SearchErrorConsumer
import app.viewmodel.consumers.SearchSuccessConsumer

import com.galsario.afarinak.tv.data.models.ContentList
import com.galsario.afarinak.tv.data.repository.SearchRepositoryImp
import com.galsario.afarinak.tv.utils.ErrorEvent
import com.galsario.afarinak.tv.utils.NetworkState

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class SearchViewModel(val searchRepositoryImp: SearchRepositoryImp) : ViewModel() {
    private val compositeDisposable = CompositeDisposable()

    private val mutableSearchData: MutableLiveData<NetworkState<ContentList>> = MutableLiveData()
    var currentPageNumberLiveData: MutableLiveData<Int> = MutableLiveData()


    // Request handlers
    val searchData: LiveData<NetworkState<ContentList>>
        get() = mutableSearchData
    /**
     * Returns the same mutable holder as searchData, so code outside can write values that
     * searchData observers receive.
     */
    val _searchData: MutableLiveData<NetworkState<ContentList>>
        get() = mutableSearchData

    private val mutableErrorEvent: MutableLiveData<ErrorEvent?> = MutableLiveData()
    val errorEvent: LiveData<ErrorEvent?> = mutableErrorEvent


    override fun onCleared() {
        super.onCleared()
        // clear() disposes pending work but leaves the container usable; dispose() would make
        // later adds be disposed at once.
        compositeDisposable.clear()
        currentPageNumberLiveData.value = null
    }
    /**
     * postValue may be called from any thread; if several events are posted before the main thread
     * runs, observers get only the last.
     */
    fun onNetworkError(retry: () -> Unit) {
        mutableErrorEvent.postValue(ErrorEvent.Internet(retry))
    }
    fun onDataSourceError(retry: () -> Unit) {
        mutableErrorEvent.postValue(ErrorEvent.DataSource(retry))

    }

    fun onRecognisedMediaError(retry: () -> Unit) {
        mutableErrorEvent.postValue(ErrorEvent.RecognisedMedia(retry))

    }
    fun onResponseMediaError(retry: () -> Unit) {
        mutableErrorEvent.postValue(ErrorEvent.RecognisedMedia(retry))

    }

    fun onServiceUnavailable(retry: () -> Unit) {
        mutableErrorEvent.postValue(ErrorEvent.ServiceUnavailable(retry))

    }

    /**
     * setValue, so this must run on the main thread.
     */
    fun setCurrentPageNumber(page: Int) {
        currentPageNumberLiveData.value = page
    }

    @SuppressLint("CheckResult")
    fun getSearchData(query: String?, pageSize: Int?, page: Int?, age: Int?) {
        // Set synchronously, so this method must be called on the main thread; observers see
        // Loading before the request starts.
        mutableSearchData.value = NetworkState.Loading
        // A request still pending is for a query that this one replaces: it is dropped unanswered.
        compositeDisposable.clear()

        val disposable =
            searchRepositoryImp.search(query, pageSize, page, age)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    SearchSuccessConsumer(this),
                    SearchErrorConsumer(this)
                )
        // Kept here so that the next call, or onCleared, cancels it.
        compositeDisposable.add(disposable)
    }

}
