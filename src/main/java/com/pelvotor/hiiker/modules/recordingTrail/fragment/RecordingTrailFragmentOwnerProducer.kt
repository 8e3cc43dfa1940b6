/*
 * Forwards to the given producer and returns whatever ViewModelStoreOwner it yields.
 */
package com.pelvotor.hiiker.modules.recordingTrail.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal class RecordingTrailFragmentOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
