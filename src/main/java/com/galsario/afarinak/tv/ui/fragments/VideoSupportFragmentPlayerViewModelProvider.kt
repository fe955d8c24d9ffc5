/*
 * Produces a PlayerViewModel on demand through Koin, for use wherever a no-argument producer is
 * expected. Each call fetches a ViewModelStore from the owner producer and picks creation extras.
 * It then resolves the model in the fragment's Koin scope. Because resolution goes through a
 * ViewModelStore, a model already held in that store for the same type and qualifier is returned
 * instead of a new one.
 */
package com.galsario.afarinak.tv.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.galsario.afarinak.tv.ui.viewModel.PlayerViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * All five constructor values are kept and reused on every invoke. The parameters producer is
 * passed on uncalled, for Koin to invoke.
 */
class VideoSupportFragmentPlayerViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> PlayerViewModel {
    /**
     * The opt-in is required because resolveViewModel is marked as a Koin internal API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): PlayerViewModel {
        // ownerProducer is called on every invoke, so the store belongs to whichever owner it
        // returns at that moment.
        val viewModelStore = this.ownerProducer.invoke().viewModelStore;
        // The fragment's default creation extras are used only when no extras producer was passed.
        val creationExtras = this.extrasProducer?.invoke() ?: this.fragment.defaultViewModelCreationExtras;
        // Resolved in the fragment's Koin scope, using the given qualifier and parameters.
        return resolveViewModel(PlayerViewModel::class, viewModelStore, extras = creationExtras, qualifier = this.qualifier, scope = this.fragment.getKoinScope(), parameters = this.parameters);
    }
}
