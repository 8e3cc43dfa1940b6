/*
 * Names the two row kinds of the pro features list and maps each one to an integer code and a
 * layout resource.
 */
package com.pelvotor.hiiker.modules.purchase.cellType

import com.pelvotor.hiiker.R

enum class PurchaseProFeaturesCellType {
    ProFeaturesListTitle,
    ProFeaturesList;

    fun toInt(): Int {
        return when (this) {
            ProFeaturesListTitle -> 0
            ProFeaturesList -> 1
        }
    }

    fun toLayout(): Int {
        return when (this) {
            ProFeaturesListTitle -> R.layout.item_pro_features_list_title
            ProFeaturesList -> R.layout.item_pricing_features
        }
    }

    companion object {
        /**
         * fromInt returns the first entry whose toInt matches. For example, 1 gives
         * ProFeaturesList, while 2 matches nothing, so first throws NoSuchElementException.
         */
        fun fromInt(value: Int): PurchaseProFeaturesCellType {
            return PurchaseProFeaturesCellType
                .entries
                .first {
                    it.toInt() == value
                }
        }
    }
}
