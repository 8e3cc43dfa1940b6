/*
 * Persists which CoordsBar value each of four slots holds, storing the enum's toString text under
 * a fixed key per slot in the app's shared preferences. Each save method writes one key, and each
 * slot property reads its key back through CoordsBar.fromString on every access, so nothing is
 * cached here. A slot that was never saved falls back to Coordinates, Elevation, Distance and
 * DirectionOfTravel in that order, and resetToDefault writes those same four values.
 */
package com.pelvotor.hiiker.modules.coordsBar.sharedPref

import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.modules.coordsBar.enums.CoordsBar
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

class CoordsBarSlotPref {

    /**
     * apply() writes to disk in the background but updates the in-memory preferences at once, so
     * reading the slot right after saving sees the new value.
     */
    fun saveSlotOne(slot: CoordsBar) {
        val editor = hApplication.getSharedPreferences().edit()
        editor.putString("CoordsBarSlotPrefSlotOne", slot.toString())
        editor.apply()
    }

    fun saveSlotTwo(slot: CoordsBar) {
        val editor = hApplication.getSharedPreferences().edit()
        editor.putString("CoordsBarSlotPrefSlotTwo", slot.toString())
        editor.apply()
    }

    fun saveSlotThree(slot: CoordsBar) {
        val editor = hApplication.getSharedPreferences().edit()
        editor.putString("CoordsBarSlotPrefSlotThree", slot.toString())
        editor.apply()
    }

    fun saveSlotFour(slot: CoordsBar) {
        val editor = hApplication.getSharedPreferences().edit()
        editor.putString("CoordsBarSlotPrefSlotFour", slot.toString())
        editor.apply()
    }

    /**
     * getString is typed nullable even when given a default, hence the !!; the default is used
     * only when the key has never been written.
     */
    val slotOne: CoordsBar get() {
        return CoordsBar.fromString(hApplication.getSharedPreferences().getString(
            "CoordsBarSlotPrefSlotOne",
            CoordsBar.Coordinates.toString()
        )!!)
    }

    val slotTwo: CoordsBar get() {
        return CoordsBar.fromString(hApplication.getSharedPreferences().getString(
            "CoordsBarSlotPrefSlotTwo",
            CoordsBar.Elevation.toString()
        )!!
        )
    }

    val slotThree: CoordsBar get() {
        return CoordsBar.fromString(hApplication.getSharedPreferences().getString(
            "CoordsBarSlotPrefSlotThree",
            CoordsBar.Distance.toString()
        )!!
        )
    }

    val slotFour: CoordsBar get() {
        return CoordsBar.fromString(hApplication.getSharedPreferences().getString(
            "CoordsBarSlotPrefSlotFour",
            CoordsBar.DirectionOfTravel.toString()
        )!!
        )
    }

    /**
     * Writes the defaults explicitly instead of removing the keys, using four separate editors
     * that are each applied on their own.
     */
    fun resetToDefault() {
        val editorOne = hApplication.getSharedPreferences().edit()
        editorOne.putString("CoordsBarSlotPrefSlotOne", CoordsBar.Coordinates.toString())
        editorOne.apply()

        val editorTwo = hApplication.getSharedPreferences().edit()
        editorTwo.putString("CoordsBarSlotPrefSlotTwo", CoordsBar.Elevation.toString())
        editorTwo.apply()

        val editorThree = hApplication.getSharedPreferences().edit()
        editorThree.putString("CoordsBarSlotPrefSlotThree", CoordsBar.Distance.toString())
        editorThree.apply()

        val editorFour = hApplication.getSharedPreferences().edit()
        editorFour.putString("CoordsBarSlotPrefSlotFour", CoordsBar.DirectionOfTravel.toString())
        editorFour.apply()
    }
}
