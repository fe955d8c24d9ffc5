/*
 * Holds the play data for a video as LiveData of NetworkState, plus the content currently being
 * played. getPlayerData sets Loading, fetches on the IO scheduler, and hands results on the main
 * thread to consumer objects that receive this view model. The error methods post ErrorEvents
 * carrying retry lambdas. The subscription container is cleared when the view model is cleared.
 */
package com.galsario.afarinak.tv.ui.viewModel

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.consumers.PlayerErrorConsumer
import app.viewmodel.consumers.PlayerSuccessConsumer
import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.data.models.Play
import com.galsario.afarinak.tv.data.repository.PlayerRepositoryImp
import com.galsario.afarinak.tv.utils.ErrorEvent
import com.galsario.afarinak.tv.utils.NetworkState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class PlayerViewModel(val playerRepositoryImp: PlayerRepositoryImp): ViewModel() {
    private val disposables = CompositeDisposable()
    val _playerData = MutableLiveData<NetworkState<Play>>()
    val playerData: LiveData<NetworkState<Play>> get() = _playerData
    private val errorEventData = MutableLiveData<ErrorEvent>()
    val errorEvent: LiveData<ErrorEvent> = errorEventData

    /**
     * Not set anywhere in this class. Callers assign and read it, and it stays null until they do.
     */
    var currentContent:Content?=null

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }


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
        // Posts ResponseMedia, a different event from RecognisedMedia above, so observers can tell
        // the two apart.
        errorEventData.postValue(ErrorEvent.ResponseMedia(retry))
    }

    fun onServiceUnavailable(retry: () -> Unit) {
        errorEventData.postValue(ErrorEvent.ServiceUnavailable(retry))
    }

    @SuppressLint("CheckResult")
    fun getPlayerData(videoId:Int) {
        // Must be called on the main thread because of the synchronous `.value` write. Loading is
        // set before the request starts.
        _playerData.value = NetworkState.Loading

        val disposable = playerRepositoryImp.getPlay(videoId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                PlayerSuccessConsumer(this),
                PlayerErrorConsumer(this)
            )
        // Kept in the composite so that onCleared disposes an unfinished request.
        disposables.add(disposable)
    }

    fun getVideoIsRelatedToSuggestionOption():MutableLiveData<Boolean>?{return null}
    fun setVideoIsRelatedToSuggestionOption(suggestionOption:Boolean){}
}
