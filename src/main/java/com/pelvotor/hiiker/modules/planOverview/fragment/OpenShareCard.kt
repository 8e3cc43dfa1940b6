/*
 * Hides the loading state, navigates to the rich share card for the current plan, then asks the
 * view model to fetch the plan again by the fragment's id argument.
 */
package com.pelvotor.hiiker.modules.planOverview.fragment

import androidx.core.os.bundleOf
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.topLevelNavController

fun PlanOverviewFragment.openShareCard() {
    hideLoading()
    // If no plan is loaded, the bundle's "id" is null.
    topLevelNavController?.navigate(R.id.shareRichCardFragment, bundleOf(
        "id" to viewModel.plannedHike.value?.id,
        "type" to "plan"
    ))
    // Throws if the fragment has no "id" string argument.
    viewModel.callGetPlanById(arguments?.getString("id")!!)
}
