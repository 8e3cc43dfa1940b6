/*
 * Maps the four trail difficulty labels to enum constants and to display resources through a
 * supplied Context: a background color, a text color and a localised name. fromValue parses the
 * same label text that each constant stores in value.
 */
package com.pelvotor.hiiker.model.trail

import android.content.Context

import com.pelvotor.hiiker.R

public enum class Difficulty(val value: String) {
    Difficult("Difficult"),
    Easy("Easy"),
    ExtraDifficult("Extra Difficult"),
    Medium("Medium");

    public fun toColor(context: Context): Int {
        return when(this)
        {
            Difficult -> context.getColor(R.color.PeteColorsFANCYTOMATO)
            Easy -> context.getColor(R.color.PaulColorLSGreen)
            ExtraDifficult -> context.getColor(R.color.PaulColorsPurple)
            Medium -> context.getColor(R.color.PaulColorsYellow)

        }

    }

    /**
     * Medium alone uses the black color resource, and the other three use white.
     */
    public fun toTextColor(context: Context): Int {
        return when(this)
        {
            Difficult -> context.getColor(R.color.white)
            Easy -> context.getColor(R.color.white)
            ExtraDifficult -> context.getColor(R.color.white)
            Medium -> context.getColor(R.color.PeteColorsBlack)
        }

    }

    /**
     * ExtraDifficult reads the very_difficult string resource, so its shown name need not match
     * its value "Extra Difficult".
     */
    public fun toPrettyLocalisedString(context: Context): String {
        return when(this)
        {
            Difficult -> context.getString(R.string.difficult)
            Easy -> context.getString(R.string.easy)
            ExtraDifficult -> context.getString(R.string.very_difficult)
            Medium -> context.getString(R.string.medium)
        }

    }

    public companion object {
        /**
         * Matching is exact and case-sensitive: "extra difficult" or "ExtraDifficult" throws
         * IllegalArgumentException with no message.
         */
        public fun fromValue(value: String): Difficulty = when (value) {
            "Difficult" -> Difficult
            "Easy" -> Easy
            "Extra Difficult" -> ExtraDifficult
            "Medium" -> Medium
            else -> throw IllegalArgumentException()
        }
    }
}
