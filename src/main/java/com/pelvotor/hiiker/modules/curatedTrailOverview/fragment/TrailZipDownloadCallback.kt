/*
 * Bridges a download callback, which receives a file or an error string, to a suspended coroutine.
 * The coroutine resumes with true on success, or with null on cancellation or error. The shared
 * flag turns later invocations into no-ops, since a continuation resumes only once.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.fragment

import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

// Custom class implementing Function2 interface
 class TrailZipDownloadCallback(
        private val hasResumed: Ref.BooleanRef,
        private val continuation: Continuation<Boolean?>,
        private val fragment: CuratedTrailOverviewFragment
) : Function2<File?, String?, Unit> {
    override fun invoke(file: File?, errorCb: String?) {
        if (!hasResumed.element) {
            when {
                // Failure requires both no file and an error string. Any other combination,
                // including both null, resumes with true.
                file == null && errorCb != null -> {
                    // Handle error callback
                    if (errorCb == "cancelled") {
                        continuation.resume(null)
                    } else {
                        // The error toast shows only for non-cancel errors and only while the
                        // fragment still has a context.
                        fragment.context?.let {
                            it.handleAllErrorsToast(errorCb)
                        }
                        continuation.resume(null)
                    }
                }
                else -> {
                    // Successfully downloaded the file
                    continuation.resume(true)
                }
            }
            hasResumed.element = true
        }
    }
}
