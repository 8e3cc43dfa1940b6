/*
 * Callback that receives the QuickActionList whose row title was tapped.
 */
package com.pelvotor.hiiker.modules.quickActions.adapter

import com.pelvotor.hiiker.modules.quickActions.models.QuickActionList

interface QuickActionListDelegate {

    fun onQuickActionSelected(quickAction: QuickActionList)
    
}
