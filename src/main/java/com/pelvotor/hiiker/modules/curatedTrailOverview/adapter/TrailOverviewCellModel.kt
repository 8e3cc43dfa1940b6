/*
 * Carries the data for one cell, keyed by its required type. Every other field is optional and
 * defaults to an empty list, null or false, so a cell can be built from its type alone.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.adapter

import android.view.LayoutInflater
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.modules.curatedTrailOverview.builder.OverviewButton
import com.pelvotor.hiiker.modules.curatedTrailOverview.cellType.TrailOverviewCellType

data class TrailOverviewCellModel(
    var type: TrailOverviewCellType,
    var questions: ArrayList<String> = arrayListOf(),
    var trail: GetTrailQuery.TrailByUrl? = null,
    var tagsList: ArrayList<String>? = null,
    var buttonsList: ArrayList<OverviewButton>? = null,
    var imagesList: ArrayList<String>? = null,
    var layoutInflater: LayoutInflater? = null,
    var showView: Boolean = false
)
