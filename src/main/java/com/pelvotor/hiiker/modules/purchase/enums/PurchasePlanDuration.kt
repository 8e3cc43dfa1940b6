/*
 * Four plan durations; name() returns these identifiers, including their underscores.
 */
package com.pelvotor.hiiker.modules.purchase.enums

enum class PurchasePlanDuration {
    monthly,
    annual,
    _3Year,
    _3YearNonSale
}
