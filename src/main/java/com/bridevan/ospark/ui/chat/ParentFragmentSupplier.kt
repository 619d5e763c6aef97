/*
 * Returns the fragment it was constructed with, unchanged, on each call.
 */
package com.bridevan.ospark.ui.chat

import androidx.fragment.app.Fragment

class ParentFragmentSupplier(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
