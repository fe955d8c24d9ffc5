/*
 * Loads the home screen's promotions, vitrine list, per-row items and category pages from the
 * repository and exposes each as NetworkState LiveData. It also holds the menu state and error
 * events. The three home loads run once each: they return early while their LiveData holds any
 * value, until clearData resets it to null. Category loads always fetch again and cancel the
 * previous request. Every subscription goes into compositeDisposable, which onCleared clears, and
 * results reach consumer objects that receive this view model.
 */
package com.galsario.afarinak.tv.ui.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.viewmodel.consumers.VitrineCategoryErrorConsumer
import app.viewmodel.consumers.VitrineCategoryResponseConsumer
import app.viewmodel.consumers.VitrineItemsFunction
import app.viewmodel.consumers.VitrineListErrorConsumer
import app.viewmodel.consumers.VitrineListSuccessConsumer
import app.viewmodel.consumers.VitrineDataErrorConsumer
import app.viewmodel.consumers.VitrineDataResponseConsumer
import app.viewmodel.consumers.VitrinePromotionErrorConsumer
import app.viewmodel.consumers.VitrinePromotionResponseConsumer

import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.data.models.ContentList
import com.galsario.afarinak.tv.data.models.PromotionList
import com.galsario.afarinak.tv.utils.ErrorEvent
import com.galsario.afarinak.tv.utils.MenuState
import com.galsario.afarinak.tv.utils.NetworkState

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import com.galsario.afarinak.tv.data.repository.VitrineRepositoryImp

class VitrineViewModel(
    val vitrineRepositoryImp: VitrineRepositoryImp
) : ViewModel() {
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds only the latest category subscription so the next getCategoryData can cancel it; it is
     * also in compositeDisposable, so onCleared cancels it too.
     */
    private var categoryDisposable: Disposable? = null

    /**
     * Set to "home" by the vitrine loaders and to "category" by getCategoryData.
     */
    var currentRequestType: MutableLiveData<String> = MutableLiveData()
    var currentPageNumberLiveData: MutableLiveData<Int> = MutableLiveData()

    // Error handlers
    private val mutableErrorEvent: MutableLiveData<ErrorEvent?> = MutableLiveData()
    val errorEvent: LiveData<ErrorEvent?> = mutableErrorEvent

    // Request handlers
    val mutablePromotionData: MutableLiveData<NetworkState<PromotionList>> = MutableLiveData()
    /**
     * These holders are public and mutable, so code outside this class can write them; the
     * read-only getters below return the same objects.
     */
    val mutableVitrineData: MutableLiveData<NetworkState<ContentList>> = MutableLiveData()
    val mutableVitrineAllItemsData: MutableLiveData<NetworkState<List<Pair<Content, ContentList>>>> = MutableLiveData()
    val mutableCategoryData: MutableLiveData<NetworkState<ContentList>> = MutableLiveData()
    /**
     * Starts as SHOW, so observers receive a state as soon as they subscribe.
     */
    private val mutableMenuState: MutableLiveData<MenuState> = MutableLiveData(MenuState.SHOW)

    val promotionData: LiveData<NetworkState<PromotionList>>
        get() = mutablePromotionData

    val vitrineData: LiveData<NetworkState<ContentList>>
        get() = mutableVitrineData

    val vitrineAllItemsData: LiveData<NetworkState<List<Pair<Content, ContentList>>>>
        get() = mutableVitrineAllItemsData

    val categoryData: LiveData<NetworkState<ContentList>>
        get() = mutableCategoryData

    val menuState: LiveData<MenuState>
        get() = mutableMenuState

    /**
     * Resetting to null lets getPromotionData, getVitrineData and getAllVitrineItemsData fetch
     * again; category data is left as it is.
     */
    fun clearData() {
        mutablePromotionData.value = null
        mutableVitrineData.value = null
        mutableVitrineAllItemsData.value = null
    }


    fun getAllVitrineItemsData(contentList: List<Content>) {
        // Any non-null value blocks the call, including Loading or an earlier error state.
        if (mutableVitrineAllItemsData.value != null) return

        mutableVitrineAllItemsData.value = NetworkState.Loading
        setCurrentRequestType("home")

        // concatMapEager subscribes up to 4 inner sources at once, with a prefetch of 1 each, and
        // emits their results in contentList order. toList then emits one list after every item
        // completes, and any inner error fails the whole load. For example, with 10 contents,
        // items 1 to 4 start together and item 5 starts when one of them finishes. An empty
        // contentList yields an empty list at once. There is no subscribeOn, so inner work runs on
        // whatever threads VitrineItemsFunction's sources use.
        val disposable = Flowable.fromIterable(contentList)
            .concatMapEager(VitrineItemsFunction(this),4,1)
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(VitrineListSuccessConsumer(this), VitrineListErrorConsumer(this))

        compositeDisposable.add(disposable)
    }



    override fun onCleared() {
        super.onCleared()

        // clear() keeps the container usable, unlike dispose().
        compositeDisposable.clear()
        currentPageNumberLiveData.value = null
        currentRequestType.value = null
    }

    /**
     * postValue may be called from any thread; only the last of several quick posts reaches
     * observers.
     */
    fun onNetworkError(retry: () -> Unit) {
        mutableErrorEvent.postValue(ErrorEvent.Internet(retry))
    }

    fun onServiceUnavailable(retry: () -> Unit) {
        mutableErrorEvent.postValue(ErrorEvent.ServiceUnavailable(retry))
    }

    fun setCurrentPageNumber(page: Int) {
        currentPageNumberLiveData.value = page
    }

    fun setCurrentRequestType(type: String) {
        currentRequestType.value = type
    }

    fun toggleMenu(show: Boolean) {
        val newState = if (show) MenuState.SHOW else MenuState.HIDE

        // Setting only on change keeps observers from being notified again when the state is
        // repeated.
        if (mutableMenuState.value != newState) mutableMenuState.value = newState
    }

    fun getCategoryData(
        category: Int,
        pageSize: Int,
        page: Int,
        age: Int?
    ) {
        // No null guard here: every call sets Loading and fetches again; a request still pending
        // is cancelled, so its late answer can't replace this one's.
        mutableCategoryData.value = NetworkState.Loading

        setCurrentRequestType("category")

        // Null on the first call.
        categoryDisposable?.dispose()
        val disposable = vitrineRepositoryImp.getContents(category, pageSize, page, age)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(VitrineCategoryResponseConsumer(this), VitrineCategoryErrorConsumer(this))
        categoryDisposable = disposable
        compositeDisposable.add(disposable)
    }

    fun getPromotionData(type: String) {
        // The guard ignores type: once any promotion value is held, a call with a different type
        // returns without fetching.
        if (mutablePromotionData.value != null) return

        mutablePromotionData.value = NetworkState.Loading

        val disposable = vitrineRepositoryImp.getPromotions(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(VitrinePromotionResponseConsumer(this), VitrinePromotionErrorConsumer(this))
        compositeDisposable.add(disposable)
    }

    fun getVitrineData(
        pageSize: Int,
        page: Int,
        age: Int?
    ) {
        // After the first call, pageSize, page and age are ignored: requesting page 2 fetches
        // nothing until clearData has run.
        if (mutableVitrineData.value != null) return

        mutableVitrineData.value = NetworkState.Loading
        setCurrentRequestType("home")

        val disposable = vitrineRepositoryImp.getVitrin(pageSize, page, age)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(VitrineDataResponseConsumer(this), VitrineDataErrorConsumer(this))

        compositeDisposable.add(disposable)

    }
}
