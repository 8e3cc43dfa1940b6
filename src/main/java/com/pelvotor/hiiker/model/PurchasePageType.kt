/*
 * Lists the kinds of rows a purchase page can show, and gives each kind a layout resource, a fixed
 * integer code and a name. fromInt reverses toInt, so a kind can be stored as an int and read
 * back.
 */
package com.pelvotor.hiiker.model

import com.pelvotor.hiiker.R

enum class PurchasePageType {
    ImageHeader,
    FeaturesTitle,
    Feature,
    PurchaseButton,
    TermsConditions,
    TrailPurhcaseButton,
    Chat,
    SpecialOffer,
    Restore,
    Empty,
    Promo,
    SelectTrail;

    /**
     * Because this when is used as an expression over the enum, adding a new entry will not
     * compile until it has a layout branch here.
     */
    fun toLayout() = when (this) {
        ImageHeader -> R.layout.item_purchase_cover
        FeaturesTitle -> R.layout.item_purchase_features_title
        Feature -> R.layout.item_purchase_feature
        PurchaseButton -> R.layout.item_purchase_button
        TermsConditions -> R.layout.item_purchase_subscription_terms
        TrailPurhcaseButton -> R.layout.item_purchase_trail
        Chat -> R.layout.item_purchase_support
        SpecialOffer -> R.layout.item_purchase_button_special
        Restore -> R.layout.item_purchase_restore
        Empty -> R.layout.item_purchase_empty
        Promo -> R.layout.item_purchase_promo_code
        SelectTrail -> R.layout.item_purchase_select_trail
    }

    /**
     * The codes are written out by hand and do not come from ordinal, so they must stay in step
     * with fromInt. For example, Promo maps to 10 and fromInt(10) returns Promo.
     */
    fun toInt() = when (this) {
        ImageHeader -> 0
        FeaturesTitle -> 1
        Feature -> 2
        PurchaseButton -> 3
        TermsConditions -> 4
        TrailPurhcaseButton -> 5
        Chat -> 6
        SpecialOffer -> 7
        Restore -> 8
        Empty -> 9
        Promo -> 10
        SelectTrail -> 11
    }

    /**
     * Returns the same text as the entry name, including the spelling of TrailPurhcaseButton.
     */
    override fun toString(): String = when (this) {
        ImageHeader -> "ImageHeader"
        FeaturesTitle -> "FeaturesTitle"
        Feature -> "Feature"
        PurchaseButton -> "PurchaseButton"
        TermsConditions -> "TermsConditions"
        TrailPurhcaseButton -> "TrailPurhcaseButton"
        Chat -> "Chat"
        SpecialOffer -> "SpecialOffer"
        Restore -> "Restore"
        Empty -> "Empty"
        Promo -> "Promo"
        SelectTrail -> "SelectTrail"
    }
    companion object {
        /**
         * Any code outside 0..11, such as -1 or 12, reaches the else branch and throws
         * IllegalStateException.
         */
        fun fromInt(i: Int): PurchasePageType {
            return when (i) {
                0 -> ImageHeader
                1 -> FeaturesTitle
                2 -> Feature
                3 -> PurchaseButton
                4 -> TermsConditions
                5 -> TrailPurhcaseButton
                6 -> Chat
                7 -> SpecialOffer
                8 -> Restore
                9 -> Empty
                10 -> Promo
                11 -> SelectTrail

                else -> throw IllegalStateException()
            }
        }
    }
}
