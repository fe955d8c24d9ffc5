/*
 * Holds the detail-page state: one content item by id, one by slug, and a page of suggestions,
 * each as LiveData of NetworkState. Every fetch first sets Loading, then subscribes to the
 * repository stream on the IO scheduler and delivers on the main thread. Results go to consumer
 * objects that receive this view model and write its fields or call its error methods. Those
 * methods post an ErrorEvent carrying a retry lambda. All subscriptions are held in one
 * CompositeDisposable that is cleared in onCleared.
 */
package com.galsario.afarinak.tv.ui.viewModel

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.consumers.DetailsContentBySlugErrorConsumer
import app.viewmodel.consumers.DetailsContentBySlugSuccessConsumer
import app.viewmodel.consumers.DetailsContentErrorConsumer
import app.viewmodel.consumers.DetailsContentSuccessConsumer
import app.viewmodel.consumers.DetailsSuggestionErrorConsumer
import app.viewmodel.consumers.DetailsSuggestionSuccessConsumer
import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.data.models.ContentList
import com.galsario.afarinak.tv.data.repository.DetailsPageRepositoryImp
import com.galsario.afarinak.tv.utils.ErrorEvent
import com.galsario.afarinak.tv.utils.NetworkState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class DetailsPageViewModel(
    val detailsPageRepositoryImp: DetailsPageRepositoryImp
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Set through setSuggestionTypeInPlayer with `.value`, so that setter must be called on the
     * main thread.
     */
    val suggestionTypeInPlayer = MutableLiveData<String>()
    /**
     * The mutable backing fields are public, which lets the consumer classes in another package
     * write results into them.
     */
    val _contentData = MutableLiveData<NetworkState<Content>>()
    val contentData: LiveData<NetworkState<Content>> get() = _contentData
    val _suggestionData = MutableLiveData<NetworkState<ContentList>>()
    val suggestionData: LiveData<NetworkState<ContentList>> get() = _suggestionData
    val _contentBySlugData = MutableLiveData<NetworkState<Content>>()
    val contentBySlugData: LiveData<NetworkState<Content>> get() = _contentBySlugData
    private val errorEventData = MutableLiveData<ErrorEvent>()
    val errorEvent: LiveData<ErrorEvent> = errorEventData

    fun setSuggestionTypeInPlayer(value:String){
        suggestionTypeInPlayer.value = value
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }


    /**
     * postValue works from any thread. If several errors are posted before the main thread runs,
     * observers get only the last one.
     */
    fun onDataSourceError(retry: () -> Unit) {
        errorEventData.postValue(ErrorEvent.DataSource(retry))
    }

    fun onNetworkError(retry: () -> Unit) {

        errorEventData.postValue(ErrorEvent.Internet(retry))
    }

    fun onRecognisedMediaError(retry: () -> Unit) {
        errorEventData.postValue(ErrorEvent.RecognisedMedia(retry))
    }

    fun onResponseMediaError(retry: () -> Unit) {
        errorEventData.postValue(ErrorEvent.RecognisedMedia(retry))
    }

    fun onServiceUnavailable(retry: () -> Unit) {
        errorEventData.postValue(ErrorEvent.ServiceUnavailable(retry))
    }

    @SuppressLint("CheckResult")
    fun getContentBySlugData(url:String) {
        // Setting `.value` synchronously requires the caller to be on the main thread. Observers
        // see Loading before any result arrives.
        _contentBySlugData.value = NetworkState.Loading

        val disposable = detailsPageRepositoryImp.getContentBySlug(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                DetailsContentBySlugSuccessConsumer(this),
                DetailsContentBySlugErrorConsumer(this))
        // Registered so onCleared disposes it. clear() disposes the members but leaves the
        // composite usable.
        disposables.add(disposable)
    }

    @SuppressLint("CheckResult")
    fun getContentData(id:Int,) {
        _contentData.value = NetworkState.Loading

        val disposable = detailsPageRepositoryImp.getContent(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                DetailsContentSuccessConsumer(this),
                DetailsContentErrorConsumer(this))
        disposables.add(disposable)
    }
    @SuppressLint("CheckResult")
    fun getSuggestionData(id:Int,pageSize :Int) {
        // A new call does not cancel an earlier request. If both finish, whichever completes last
        // overwrites _suggestionData.
        _suggestionData.value = NetworkState.Loading

        val disposable = detailsPageRepositoryImp.getSuggestions(id,pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                DetailsSuggestionSuccessConsumer(this),
                DetailsSuggestionErrorConsumer(this))
        disposables.add(disposable)
    }
}
