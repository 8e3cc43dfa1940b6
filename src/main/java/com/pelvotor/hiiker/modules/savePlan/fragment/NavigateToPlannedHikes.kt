/*
 * Finishes the save flow with an optional pause; for new plans only, it then bumps the review
 * score, re-enables the save button, navigates, and refreshes the cache off the main thread before
 * hiding the loader.
 */
package com.pelvotor.hiiker.modules.savePlan.fragment

import androidx.navigation.NavOptions

import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.service.PreCacheService
import com.pelvotor.hiiker.common.sharedPrefs.ReviewAppPref
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.hideLoading

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Navigates to the planned hikes list after a new plan was saved, then refreshes the cached plans.
 */
internal suspend fun SavePlanFragment.navigateToPlannedHikes(addDelay: Boolean) {
    if (addDelay) {
        delay(5000)
    }
    // Edits skip every step below, hideLoading included.
    if (!savePlanViewModel.isEdit) {
        ReviewAppPref().incrementScore(5, activity)
        binding.textViewSave.isEnabled = true
        binding.textViewSave.isClickable = true
        getTopLevelNavController()?.let {
            // Reuses an existing planned hikes entry; otherwise navigates there and pops
            // plannerFragment inclusively.
            if (!it.popBackStack(R.id.plannedHikesFragment, false)) {
                val navOptions = NavOptions.Builder()
                    .setPopUpTo(R.id.plannerFragment, true)
                    .build()
                getTopLevelNavController()?.navigate(R.id.plannedHikesFragment, null, navOptions)
            }
        }
        withContext(Dispatchers.IO) {
            PreCacheService.fetchPlans()
        }
        // Runs only after the IO fetch returns.
        hideLoading()
    }
}
