/*
 * Yields the view model store of a lazily resolved owner. The lazy is forced on the first invoke
 * rather than at construction.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

private class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
