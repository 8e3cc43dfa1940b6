/*
 * Groups quick action rows under one titled section.
 */
package com.pelvotor.hiiker.modules.quickActions.models

data class QuickActionSection(
    val title: String,
    val items: List<QuickActionList>,
)
