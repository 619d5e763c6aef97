/*
 * Supplies creation extras for a view model: the given producer wins, then the lazily resolved
 * owner's default extras, and CreationExtras.Empty when the owner offers no defaults.
 */
package com.bridevan.ospark.ui.chat

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class BackStackExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: run {
        // Reading the lazy value here resolves the owner only when no producer was given.
        val owner = owner.value
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
