/*
 * Asks the user to confirm deleting a plan marker with a two-button dialog, then reports the
 * choice to a callback. The companion's alert function reads the localized message and button
 * labels, wraps the callback in a dialog delegate and shows the dialog.
 */
package com.pelvotor.hiiker.modules.planner.helpers

import android.content.Context
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptions
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsDelegate

class DeletePlanMarkerHelper {

    companion object {

        /**
         * The completion callback receives true from the positive button and false from the
         * negative one.
         */
        fun alert(context: Context, completion: (deleted: Boolean) -> Unit) {
            val message = context.getString(R.string.delete_marker)
            val positive = context.getString(R.string.delete)
            val negative = context.getString(R.string.cancel)

            val delegate = object : DialogAlertOptionsDelegate {
                override fun positiveClicked() {
                    completion(true)
                }

                override fun negativeClicked() {
                    completion(false)
                }
            }

            DialogAlertOptions(context, message, positive, negative, delegate).show()
        }

    }
}
