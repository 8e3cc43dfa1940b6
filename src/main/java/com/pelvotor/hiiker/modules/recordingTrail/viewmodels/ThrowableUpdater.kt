/*
 * When invoked, stores the given throwable, which may be null, in the view model's throwable
 * holder.
 */
package com.pelvotor.hiiker.modules.recordingTrail.viewmodels

import kotlinx.coroutines.CoroutineScope

internal class ThrowableUpdater(private val viewModel: RecordingExistingTrailViewModel, private val throwable: Throwable?) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.throwable.value = throwable
    }
}
