/*
 * Describes one feature entry. Every field except cellType defaults to null, so cellType is the
 * only argument a caller must supply.
 */
package com.pelvotor.hiiker.models

import com.pelvotor.hiiker.modules.purchase.cellType.PurchaseProFeaturesCellType

data class ProFeaturesModel(
    var featureTitle: String? = null,
    var featureText: String? = null,
    var featureImage: Int? = null,
    var mapsList: List<ProFeaturesMaps>? = null,
    var features: Features? = null,
    var cellType: PurchaseProFeaturesCellType
)
