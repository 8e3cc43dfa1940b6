/*
 * Holds a throwable and, on report, stores it in the model's throwable value.
 */
package com.pelvotor.hiiker.modules.curatedTrailMap.viewmodels

class PoiByIdErrorHandler(
    private val model: CuratedTrailMapViewModel,
    private val t: Throwable
) {
    fun report() {
        model.throwable.value = t
    }
}
