/*
 * Returns the view model store of the owner, which is resolved lazily on first invoke rather than
 * at construction.
 */
package com.pelvotor.hiiker.modules.recordingOverview.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelsStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
