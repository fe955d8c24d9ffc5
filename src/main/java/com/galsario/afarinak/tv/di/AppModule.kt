/*
 * Declares the Koin graph as a chain. The ApiProvider instance feeds each data source, each data
 * source its repository, and each repository its view model, with get() resolving each constructor
 * argument by its type. Everything except the view models is a single, so all four screens share
 * one API object and one repository each. viewModel entries are created per owner through Koin's
 * ViewModel support.
 */
package com.galsario.afarinak.tv.di

import com.galsario.afarinak.tv.data.dataSource.DetailsPageDataSourceImp
import com.galsario.afarinak.tv.data.dataSource.PlayerDataSourceImp
import com.galsario.afarinak.tv.data.dataSource.SearchDataSourceImp
import com.galsario.afarinak.tv.data.dataSource.VitrineDataSourceImp
import com.galsario.afarinak.tv.data.repository.DetailsPageRepositoryImp
import com.galsario.afarinak.tv.data.repository.PlayerRepositoryImp
import com.galsario.afarinak.tv.data.repository.SearchRepositoryImp
import com.galsario.afarinak.tv.data.repository.VitrineRepositoryImp
import com.galsario.afarinak.tv.network.ApiProvider
import com.galsario.afarinak.tv.ui.viewModel.DetailsPageViewModel
import com.galsario.afarinak.tv.ui.viewModel.PlayerViewModel
import com.galsario.afarinak.tv.ui.viewModel.SearchViewModel
import com.galsario.afarinak.tv.ui.viewModel.VitrineViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The one Koin module that Application starts. */
val appModule = module {
    // Created on first request, then reused for every data source below.
    single { ApiProvider.get() }
    single { VitrineDataSourceImp(get()) }
    single { SearchDataSourceImp(get()) }
    single { DetailsPageDataSourceImp(get()) }
    single { PlayerDataSourceImp(get()) }
    single { VitrineRepositoryImp(get()) }
    single { SearchRepositoryImp(get()) }
    single { DetailsPageRepositoryImp(get()) }
    single { PlayerRepositoryImp(get()) }
    // The view model types take the repository implementations as their argument, each resolved as
    // the single declared above.
    viewModel { VitrineViewModel(get()) }
    viewModel { SearchViewModel(get()) }
    viewModel { DetailsPageViewModel(get()) }
    viewModel { PlayerViewModel(get()) }
}
