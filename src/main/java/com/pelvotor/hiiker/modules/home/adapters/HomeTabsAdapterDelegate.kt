/*
 * Callback through which HomeTabsAdapter reports a tapped tab and its position.
 */
package com.pelvotor.hiiker.modules.home.adapters

import com.pelvotor.hiiker.modules.home.enums.HomeTabs

interface HomeTabsAdapterDelegate {
    fun homeTabsAdapterTabSelected(tab: HomeTabs, position: Int)
}
