/*
 * Asks the user to confirm deleting a plan marker and reports the choice through a callback.
 */
package com.pelvotor.hiiker.helpers

import android.content.Context
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptions
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsDelegate

class DeletePlanMarkerHelper {

    companion object {

        fun alert(context: Context, completion: (Boolean) -> Unit) {

            val message = context.getString(R.string.delete_marker)
            val positiveButtonText = context.getString(R.string.delete)
            val negativeButtonText = context.getString(R.string.cancel)

            // completion gets true for the delete button and false for cancel. The result arrives
            // only through the delegate, not as a return value of alert.
            DialogAlertOptions(context, message, positiveButtonText, negativeButtonText, object : DialogAlertOptionsDelegate {
                override fun positiveClicked() {
                    completion(true)
                }

                override fun negativeClicked() {
                    completion(false)
                }
            }).show()
        }
    }

}
