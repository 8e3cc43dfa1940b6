/*
 * One profile option row: icon is a drawable resource id passed to setImageResource, and count is
 * shown as text.
 */
package com.pelvotor.hiiker.modules.profile.models

data class ProfileLists(
    var icon: Int,
    var title: String,
    var count: Int
)
