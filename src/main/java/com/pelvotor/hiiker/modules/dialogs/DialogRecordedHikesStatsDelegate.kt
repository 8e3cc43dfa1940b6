package com.pelvotor.hiiker.modules.dialogs

import com.pelvotor.hiiker.modules.home.enums.RecordedHikesFilterType

/**
 * Told which period was chosen when the recorded-hike stats filter is confirmed.
 */
interface DialogRecordedHikesStatsDelegate {
    fun filterChanged(filter: RecordedHikesFilterType)
}
