package com.pelvotor.hiiker.common.sharedPrefs

import android.app.Activity
import com.pelvotor.hiiker.extensions.getSharedPreferences

/**
 * A running score of what the user has done in the app (opening a trail adds 2, importing a GPX
 * file 5, ...), kept under "ReviewAppPref" and reset to 0 when the account changes.
 */
class ReviewAppPref {

    /**
     * Without an activity the score is left as it is.
     */
    fun incrementScore(points: Int, activity: Activity?) {
        val preferences = activity?.application?.getSharedPreferences() ?: return
        // The score starts from 0 when none has been stored yet.
        val score = preferences.getInt("ReviewAppPref", 0)
        preferences.edit().putInt("ReviewAppPref", score + points).apply()
    }
}
