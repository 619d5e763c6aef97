/*
 * Returns the host activity's view model store, so view models live at activity scope;
 * requireActivity throws when the fragment is detached.
 */
package com.bridevan.ospark.ui.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreSupplier(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
