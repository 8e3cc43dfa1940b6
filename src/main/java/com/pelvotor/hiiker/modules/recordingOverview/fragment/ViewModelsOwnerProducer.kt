/*
 * Adapts an owner-producing function; each invoke calls it again, with no caching here.
 */
package com.pelvotor.hiiker.modules.recordingOverview.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
