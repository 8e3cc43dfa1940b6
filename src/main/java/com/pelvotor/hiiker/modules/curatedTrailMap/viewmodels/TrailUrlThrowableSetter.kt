package com.pelvotor.hiiker.modules.curatedTrailMap.viewmodels

/** Task to put the throwable to the view model.
 * @param model The CuratedTrailMapViewModel instance to use.
 * @param t The throwable thrown during the GraphQL call  */
internal class TrailUrlThrowableSetter (private val model: CuratedTrailMapViewModel,
                                       private val t: Throwable) {

    /** Method to be run to set the throwable to the view model.  */
    fun run() {
        // Direct assignment to value, so run this on the main thread; it replaces any earlier
        // throwable rather than queuing it.
        model.throwable.value = t
    }
}
