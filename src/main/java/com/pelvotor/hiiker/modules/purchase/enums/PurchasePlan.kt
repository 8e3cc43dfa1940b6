/*
 * Two plan tiers, whose name() values are these lowercase identifiers.
 */
package com.pelvotor.hiiker.modules.purchase.enums

enum class PurchasePlan {
    pro,
    pro_plus
}
