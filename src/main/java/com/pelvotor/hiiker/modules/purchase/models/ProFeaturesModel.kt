/*
 * Bundles an optional title, text, image, maps list and tier flags with a required
 * PurchaseProFeaturesCellType; every other field defaults to null.
 */
package com.pelvotor.hiiker.modules.purchase.models

import com.pelvotor.hiiker.modules.purchase.cellType.PurchaseProFeaturesCellType

data class ProFeaturesModel(
    var featureTitle: String? = null,
    var featureText: String? = null,
    var featureImage: Int? = null,
    var mapsList: List<ProFeaturesMaps>? = null,
    var features: Features? = null,
    var cellType: PurchaseProFeaturesCellType
)
