/*
 * Receives each GetUserQuery response and shows or hides the promo code section of the purchase
 * page. An error does not stop the data branch, so one response can both show a toast and update
 * the section.
 */
package com.pelvotor.hiiker.modules.purchase.fragment

import android.view.View
import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * A FlowCollector for handling promo code app settings and updating the UI accordingly.
 *
 * @param page The DialogFragmentPurchasePage associated with this collector.
 */
class PromoCodeCollector(private val page: DialogFragmentPurchasePage) : FlowCollector<ApolloResponse<GetUserQuery.Data>> {
    override suspend fun emit(response: ApolloResponse<GetUserQuery.Data>) {

        // Views are changed below, so the work runs on the main thread whatever dispatcher the
        // flow emits on.
        withContext(Dispatchers.Main) {
            if (response.hasErrors()) {

                page.requireContext().handleAllErrorsToast(response.errors?.first()?.message)
            }

            response.data?.let { data ->

                val promoCodeAppSetting = data.user.appSettings?.firstOrNull { appSettingsDto ->

                    appSettingsDto.name == "PROMO_SECTION"

                }

                // A missing PROMO_SECTION entry, a null appSettings list or a null active flag all
                // hide the section; with no data at all the visibility stays as it was.
                if (promoCodeAppSetting?.active == true) {

                    page.binding.promoCodeLayout.root.visibility = View.VISIBLE
                } else {

                    page.binding.promoCodeLayout.root.visibility = View.GONE
                }
            }
        }
    }
}
