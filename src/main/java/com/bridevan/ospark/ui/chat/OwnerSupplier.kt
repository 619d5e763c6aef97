/*
 * Wraps a supplier of view model store owners and calls it anew on each invocation.
 */
package com.bridevan.ospark.ui.chat

import androidx.lifecycle.ViewModelStoreOwner

class OwnerSupplier(
    private val supplier: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = supplier.invoke()
}
