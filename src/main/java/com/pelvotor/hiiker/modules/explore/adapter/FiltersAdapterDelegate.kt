/*
 * Callback the filters list uses to report which filter was tapped.
 */
package com.pelvotor.hiiker.modules.explore.adapter

import com.pelvotor.hiiker.modules.explore.enums.Filter

interface FiltersAdapterDelegate {
    fun filterAdapterTapped(filter: Filter)
}
