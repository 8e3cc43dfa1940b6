/*
 * A delegate that is told which filter chip was tapped.
 */
package com.pelvotor.hiiker.adapters

import com.pelvotor.hiiker.modules.explore.enums.Filter

interface FiltersAdapterDelegate {
    fun filterAdapterTapped(filter: Filter)
}
