package com.galsario.afarinak.tv.ui.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.galsario.afarinak.tv.ui.viewModel.VitrineViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves VitrineViewModel lazily through Koin, so the model is scoped to the given activity's
 * ViewModelStore.
 */
class VitrineViewModelInitializerDuplicate : Function0<VitrineViewModel> {
    private val activity: ComponentActivity
    private val qualifier: Qualifier?
    private val extrasProvider: (() -> CreationExtras)?
    private val parametersProvider: (() -> ParametersHolder)?

    constructor(
        activity: ComponentActivity,
        qualifier: Qualifier?,
        extrasProvider: (() -> CreationExtras)?,
        parametersProvider: (() -> ParametersHolder)?
    ) {
        this.activity = activity
        this.qualifier = qualifier
        this.extrasProvider = extrasProvider
        this.parametersProvider = parametersProvider
    }

    @OptIn(KoinInternalApi::class)
    override fun invoke(): VitrineViewModel {
        // Reading viewModelStore before the activity is attached throws, so this must not run
        // before onCreate.
        val vmStore = activity.viewModelStore
        val extras: CreationExtras =
            extrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras
        return org.koin.androidx.viewmodel.resolveViewModel(
            VitrineViewModel::class, vmStore, extras = extras, qualifier = qualifier,
            parameters = parametersProvider, scope = activity.getKoinScope()
        )
    }
}
