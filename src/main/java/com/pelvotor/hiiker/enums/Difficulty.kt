/*
 * Maps trail difficulty levels to and from display text and to colour and background drawable
 * resources. fromString and toString are inverses for the four known labels, so a value written
 * with toString parses back to the same constant. Unknown text is logged to Crashlytics and falls
 * back to Medium.
 */
package com.pelvotor.hiiker.enums

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelvotor.hiiker.R

enum class Difficulty {
    Easy,
    Medium,
    Difficult,
    ExtraDifficult;

    companion object {
        fun fromString(difficulty: String): Difficulty {
            return when (difficulty) {
                "Easy" -> Easy
                "Medium" -> Medium
                "Difficult" -> Difficult
                "Extra Difficult" -> ExtraDifficult
                else -> {
                    // Unrecognised text, including a difference in letter case, is logged rather
                    // than thrown, and is treated as Medium.
                    FirebaseCrashlytics.getInstance()
                        .log("Could not parse difficulty: $difficulty")
                    Medium
                }
            }
        }
    }

    override fun toString(): String {
        return when(this){
            Easy -> "Easy"
            Medium -> "Medium"
            Difficult -> "Difficult"
            // This label contains a space, which fromString expects, so the constant's name would
            // not parse back.
            ExtraDifficult -> "Extra Difficult"
        }
    }

    fun toColor(): Int {
        return when(this){
            Easy -> R.color.block_green
            Medium -> R.color.orange
            Difficult -> R.color.red
            ExtraDifficult -> R.color.purple
        }
    }

    fun toBackgroundResource(): Int{
        return when(this){
            Easy -> R.drawable.background_green_rounded_corners
            Medium -> R.drawable.background_orange_rounded_corners
            Difficult -> R.drawable.background_red_rounded_corners
            ExtraDifficult -> R.drawable.background_blue_rounded_corners
        }
    }
}
