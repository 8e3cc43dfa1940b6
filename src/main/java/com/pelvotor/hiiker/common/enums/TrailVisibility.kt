/*
 * Lists who can see a trail, with labels read from the app's string resources.
 */
package com.pelvotor.hiiker.common.enums

import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

enum class TrailVisibility {
    OnlyYou,
    Everyone;

    fun toPrettyString(): String {
        return when (this) {
            OnlyYou -> hApplication.getString(R.string.only_you)
            Everyone -> hApplication.getString(R.string.everyone)
        }
    }
}
