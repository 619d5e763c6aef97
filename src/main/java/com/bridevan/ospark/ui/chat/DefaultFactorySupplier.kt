/*
 * Returns the host activity's default view model factory; requireActivity throws while the
 * fragment is detached from an activity.
 */
package com.bridevan.ospark.ui.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class DefaultFactorySupplier(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
