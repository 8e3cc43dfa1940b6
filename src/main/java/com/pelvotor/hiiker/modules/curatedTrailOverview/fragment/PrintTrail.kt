/*
 * Prepares a printable trail map. After the trail zip download reports success, it builds the main
 * trail's feature collection and adds 5 to the review score. It then logs a printed activity and
 * opens the print map on the main thread.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.fragment

import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.common.enums.HiikerActivityAction
import com.pelvotor.hiiker.common.enums.HiikerActivityItem
import com.pelvotor.hiiker.common.enums.TrailLine
import com.pelvotor.hiiker.common.sharedPrefs.ReviewAppPref
import com.pelvotor.hiiker.helpers.HiikerActivityHelper
import com.pelvotor.hiiker.helpers.convertStringToDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CuratedTrailOverviewFragment.printTrail() {
        val isCallbackSuccess = downloadAndProcessTrailZip()
        // Only an explicit true proceeds; null or false skips printing without any message.
        if (isCallbackSuccess == true) {
            val trailName = viewModel.trailOverview.value?.name
            val featureCollection = TrailLine.main_Trail.getMainTrailFeatureCollection(
                trailName.orEmpty(),
                (viewModel.trailOverview.value as GetTrailQuery.TrailByUrl).id,
                convertStringToDate((viewModel.trailOverview.value as GetTrailQuery.TrailByUrl).appZipFileCreatedAt!!.toString())
            )
            ReviewAppPref().incrementScore(5, activity)
            HiikerActivityHelper.createHiikerActivity(
                trackableId = viewModel.trailOverview.value?.id!!,
                activityAction = HiikerActivityAction.printed,
                activityItem = HiikerActivityItem.curatedTrail
            )
            // Opening the print map works on UI, so it switches to the main dispatcher.
            withContext(Dispatchers.Main){
                showPrintMap(featureCollection)
            }
        }
    }
