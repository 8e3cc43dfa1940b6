/*
 * Finds the saleEndDate app setting in each GetUserQuery response and, when it is active, hands
 * its end time to the page's setSaleCountDown. The work runs on the main thread, and any data that
 * comes with an error response is still read.
 */
package com.pelvotor.hiiker.modules.purchase.fragment

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * A FlowCollector for retrieving and displaying sale countdown information.
 *
 * @param page The DialogFragmentPurchasePage associated with this collector.
 */
class SaleCountDownCollector(private val page: DialogFragmentPurchasePage) : FlowCollector<ApolloResponse<GetUserQuery.Data>> {
    override suspend fun emit(response: ApolloResponse<GetUserQuery.Data>) {

        withContext(Dispatchers.Main) {
            if (response.hasErrors()) {

                page.requireContext().handleAllErrorsToast(response.errors?.first()?.message)
            }

            response.data?.let { data ->

                data.user.appSettings?.firstOrNull { appSettingsDto ->

                    appSettingsDto.name == "saleEndDate"

                }?.let { saleEndDateSetting ->

                    if (saleEndDateSetting.active == true) {
                        // Only active == true starts the countdown; a missing setting, a false or
                        // null flag, or absent data leaves the display unchanged.
                        page.setSaleCountDown(saleEndDateSetting.finishesAt.toString())
                    }
                }
            }
        }
    }
}
