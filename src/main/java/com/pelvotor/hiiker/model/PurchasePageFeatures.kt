/*
 * Describes one row of a feature comparison: a title, flags for whether the free, trail and pro
 * tiers include it, a bold flag, and optional extra text. The companion builds a fixed set of
 * twelve such rows. Each row is wrapped in a PurchasePageModel of type Feature, in the same form
 * PurchasePageData keeps in its models list.
 */
package com.pelvotor.hiiker.model

/**
 * Container class for a Pro feature
 */
data class PurchasePageFeatures(
    var title: String? = null,
    var isFree: Boolean = false,
    var isTrail: Boolean = false,
    var isPro: Boolean = false,
    var isBold: Boolean = false,
    var additionalInfo: String? = null){

    /**
     * The arguments are positional, in the order title, isFree, isTrail, isPro, isBold,
     * additionalInfo. Every entry has isPro true and additionalInfo null. Only the first two have
     * isFree true, and only the first six have isTrail true. isBold is set on three entries. The
     * function has an expression body, so each call builds a new list.
     */
    companion object {
        /***
         * Factory method with features
         */
        fun toViewModels(): List<PurchasePageModel> = listOf(
            PurchasePageModel(
                type = PurchasePageType.Feature,
                data = PurchasePageFeatures("Full Trail Map", true, true, true, false, null)
            ),
            PurchasePageModel(
                type = PurchasePageType.Feature,
                data = PurchasePageFeatures("All Trails Accomodation", true, true, true, false, null)
            ),
            PurchasePageModel(
                type = PurchasePageType.Feature,
                data = PurchasePageFeatures("Offline Maps & GPS", false, true, true, false, null)
            ),
            PurchasePageModel(
                type = PurchasePageType.Feature,
                data = PurchasePageFeatures("Save Trail Locations", false, true, true, false, null)
            ),
            PurchasePageModel(
                type = PurchasePageType.Feature,
                data = PurchasePageFeatures("2 extra map layers", false, true, true, false, null)
            ),
            PurchasePageModel(
                type = PurchasePageType.Feature,
                data = PurchasePageFeatures("Print Maps", false, true, true, false,null)
            ),
            PurchasePageModel(
                type = PurchasePageType.Feature,
                data = PurchasePageFeatures("24/7 Support", false, false, true, false, null)
            ),
            PurchasePageModel(
                type = PurchasePageType.Feature,
                data = PurchasePageFeatures("Access All Trails", false, false, true, true, null)
            ),
            PurchasePageModel(
                type = PurchasePageType.Feature,
                data = PurchasePageFeatures("GPX Download", false, false, true, true, null)
            ),
            PurchasePageModel(
                type = PurchasePageType.Feature,
                data = PurchasePageFeatures("Remove Ads", false, false, true, false, null)
            ),
            PurchasePageModel(
                type = PurchasePageType.Feature,
                data = PurchasePageFeatures("Access 14 map layers", false, false, true, true, null)
            ),
            PurchasePageModel(
                type = PurchasePageType.Feature,
                data = PurchasePageFeatures("Exclusive Pro Trails", false, false, true, false, null)
            )
        )
    }
}
