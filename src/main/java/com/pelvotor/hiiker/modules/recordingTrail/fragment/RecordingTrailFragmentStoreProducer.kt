/*
 * Returns the view model store of the lazily resolved owner, so resolving the owner is delayed
 * until the store is first requested.
 */
package com.pelvotor.hiiker.modules.recordingTrail.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class RecordingTrailFragmentStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
