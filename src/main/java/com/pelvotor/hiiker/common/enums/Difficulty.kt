/*
 * Converts a trail difficulty to and from the server's English strings, localized labels and color
 * resource ids. toServerString and fromString round-trip all four values. Both parsers fall back
 * to Medium on any unmatched input.
 */
package com.pelvotor.hiiker.common.enums

import android.content.Context
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

enum class Difficulty {

    Easy, Medium, Difficult, ExtraDifficult;

    fun toServerString(): String {
        return when (this) {
            Easy -> "Easy"
            Medium -> "Medium"
            Difficult -> "Difficult"
            // The server form contains a space, so it differs from the constant name
            // ExtraDifficult.
            ExtraDifficult -> "Extra Difficult"
        }
    }

    fun toPrettyString(context: Context): String {
        return when (this) {
            Easy -> context.getString(R.string.easy)
            Medium -> context.getString(R.string.medium)
            Difficult -> context.getString(R.string.difficult)
            ExtraDifficult -> context.getString(R.string.extra_difficult)
        }
    }

    companion object {
        fun fromString(difficulty: String) : Difficulty {
            // Matching is exact and case-sensitive, so "easy" or "ExtraDifficult" parses as Medium
            // rather than failing.
            return when (difficulty) {
                "Easy" -> Easy
                "Medium" -> Medium
                "Difficult" -> Difficult
                "Extra Difficult" -> ExtraDifficult
                else -> Medium
            }
        }

        fun fromLocalString(difficulty: String) : Difficulty {
            return when (difficulty) {
                // The branches are evaluated in order at call time against the current localized
                // strings. The first equal string wins, so a translation shared by two levels
                // resolves to the earlier one.
                hApplication.getString(R.string.easy) -> Easy
                hApplication.getString(R.string.medium) -> Medium
                hApplication.getString(R.string.difficult) -> Difficult
                hApplication.getString(R.string.extra_difficult) -> ExtraDifficult
                else -> Medium
            }
        }

        /**
         * The list follows enum order, Easy through Extra Difficult, so an index into it matches
         * the ordinal.
         */
        fun getDifficultiesStrings(context: Context) : ArrayList<String> {
            return arrayListOf(Easy.toPrettyString(context), Medium.toPrettyString(context), Difficult.toPrettyString(context), ExtraDifficult.toPrettyString(context))
        }
    }

    /**
     * Returns a color resource id, not a packed color value, so resolve it through a Context
     * before drawing.
     */
    fun toColor(): Int {
        return when (this) {
            Easy -> R.color.block_green
            Medium -> R.color.orange
            Difficult -> R.color.red
            ExtraDifficult -> R.color.purple
        }
    }
}
