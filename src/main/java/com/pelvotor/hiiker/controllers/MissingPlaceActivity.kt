/*
 * Decodes the "missingPlace" JSON extra into a MissingPlace with Gson and hands it to the
 * MissingPlaceTypeSelector fragment in the layout, but only if the fragment found under that id is
 * of that type.
 */
package com.pelvotor.hiiker.controllers

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.model.MissingPlace

class MissingPlaceActivity: AppCompatActivity() {
    lateinit var missingPlace: MissingPlace

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_missing_place)
        val extras = intent.extras
        if (extras != null) {
            // Callers must put the place under "missingPlace" as a JSON string, because the !!
            // throws when the extras lack it.
            missingPlace = Gson().fromJson(extras.getString("missingPlace")!!, MissingPlace::class.java)
        }
        val fragment = supportFragmentManager.findFragmentById(R.id.missingPlaceTypeSelector)
        (fragment as? MissingPlaceTypeSelector)?.missingPlace = missingPlace
    }
}
