package com.pelvotor.hiiker.modules.userStats.models

/**
 * User stats model. It connects the collected stats with how
 * this information is shown to the user.
 * @property title Title of the info
 * @property value Actual value to show to the user.
 * @property hasTrailName Flag to identify if this stats has an associated trail. It helps to manage user interaction.
 * @property trailName If there is any. The name of the trail.
 * @property trailId If there is any. The id of the trail.
 */
data class MyStats(
    var title: String,
    var value: String,
    var hasTrailName: Boolean = false,
    var trailName: String = "",
    var trailId: String = ""
)
