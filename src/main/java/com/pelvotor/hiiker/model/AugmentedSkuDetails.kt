/*
 * Immutable record pairing a product SKU with purchase availability and optional store details.
 */
package com.pelvotor.hiiker.model

data class AugmentedSkuDetails (
    val canPurchase: Boolean,
    val sku: String,
    val type: String?,
    val price: String?,
    val title: String?,
    val description: String?,
    val originalJson: String?
)
