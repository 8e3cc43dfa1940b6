/*
 * Stores the given throwable in the view model's throwable holder, replacing any earlier value.
 */
package com.pelvotor.hiiker.modules.recording.viewmodels

internal suspend fun RecordingViewModel.reportThrowable(throwable: Throwable) { this.throwable.value = throwable }
