/*
 * Lazily supplies the VitrineViewModel for an activity through Koin, keyed to the activity's
 * ViewModelStore. Repeated invocations and configuration changes therefore get the instance
 * already held in that store.
 */
package com.galsario.afarinak.tv.ui.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.galsario.afarinak.tv.ui.viewModel.VitrineViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class VitrineViewModelInitializer : Function0<VitrineViewModel> {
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
        val vmStore = activity.viewModelStore
        // Extras from the caller take priority; without a provider, the activity's default
        // creation extras are used.
        val extras: CreationExtras =
            extrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras
        // The parameters provider is passed on unevaluated, and dependencies are resolved in the
        // activity's Koin scope.
        return org.koin.androidx.viewmodel.resolveViewModel(
            VitrineViewModel::class, vmStore, extras = extras, qualifier = qualifier,
            parameters = parametersProvider, scope = activity.getKoinScope()
        )
    }
}
