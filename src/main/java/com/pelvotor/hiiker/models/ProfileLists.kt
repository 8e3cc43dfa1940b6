/*
 * Groups an integer icon, a title and a count into one profile list entry.
 */
package com.pelvotor.hiiker.models

data class ProfileLists(
    var icon: Int,
    var title: String,
    var count: Int
)
