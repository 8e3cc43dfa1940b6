/*
 * Sorts an incoming intent into a type for the callback. A MIME type containing gpx counts as a
 * GPX file. A view or main intent with data is parsed as GPX and becomes a deep link if parsing
 * throws. Anything else reports null.
 */
package com.pelvotor.hiiker.extensions

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.pelvotor.hiiker.helpers.GPXHelper
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.router.IntentTypes
import kotlinx.coroutines.launch

@JvmName("getIntentTypeOf")
fun getIntentType(intent: Intent, activity: Activity, callback: (type: IntentTypes?) -> Unit) =
    intent.getIntentType(activity, callback)

fun Intent.getIntentType(
    activity: Activity,
    callback: (type: IntentTypes?) -> Unit,
) {
    when {
        type?.equals("application/gpx+xml", true) == true ->
            callback(IntentTypes.GPXFile)

        type?.equals("application/gpx", true) == true ->
            callback(IntentTypes.GPXFile)

        type?.contains("gpx", true) == true ->
            callback(IntentTypes.GPXFile)

        (action == Intent.ACTION_VIEW || action == Intent.ACTION_MAIN) && data != null -> {
            (activity as MainActivity).lifecycleScope.launch {
                try {
                    GPXHelper.parseGpx(null, data!!)
                    callback(IntentTypes.GPXFile)
                } catch (_: Exception) {
                    callback(IntentTypes.DeepLink)
                }
            }

        }

        else ->
            callback(null)
    }
}
