/*
 * Receives print or export requests for one trail path chosen in DialogOptionsStages.
 */
package com.pelvotor.hiiker.modules.dialogs

import com.pelvotor.hiiker.GetTrailQuery

interface DialogOptionsStagedDelegate {
    fun printStages(stage: GetTrailQuery.Path)
    fun exportStages(stage: GetTrailQuery.Path)
}
