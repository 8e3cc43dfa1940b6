/*
 * Two billing periods, each turned into localized text through hApplication. toPrettyString gives
 * the period name and toPerPackage the per-period suffix, and both read resources on every call.
 */
package com.pelvotor.hiiker.modules.purchase.enums

import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

enum class PackageType {
    Monthly,
    Annually;

    fun toPrettyString(): String {
        return when (this) {
            Monthly -> hApplication.getString(R.string.monthly)
            Annually -> hApplication.getString(R.string.annually)
        }
    }

    fun toPerPackage(): String {
        return when (this) {
            Monthly -> hApplication.getString(R.string.per_month)
            Annually -> hApplication.getString(R.string.per_year)
        }
    }
}
