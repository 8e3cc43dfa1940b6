/*
 * Pairs an untyped, nullable payload with a MapDetailType tag; data defaults to null.
 */
package com.pelvotor.hiiker.model

data class MapDetailItem
    (
    var data: Any? = null,
    var type: MapDetailType
)
