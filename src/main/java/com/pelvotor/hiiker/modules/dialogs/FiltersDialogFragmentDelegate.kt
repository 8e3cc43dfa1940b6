package com.pelvotor.hiiker.modules.dialogs

import com.pelvotor.hiiker.modules.explore.enums.Filter
import com.pelvotor.hiiker.modules.explore.models.FilterSelectedOptions

/**
 * Told each time the user changes or clears a filter in the filters sheet, with the options as
 * they now stand.
 */
interface FiltersDialogFragmentDelegate {
    fun filterDialogChanged(filter: Filter, filterSelectedOptions: FilterSelectedOptions)
}
