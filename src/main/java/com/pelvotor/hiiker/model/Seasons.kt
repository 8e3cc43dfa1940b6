/*
 * Names the four seasons and turns them into localized names and month ranges taken from string
 * resources. controlForSouthernHemisphere swaps each season for its opposite according to
 * latitude. The companion parses season names and integer codes back into seasons.
 */
package com.pelvotor.hiiker.model

import android.content.Context
import com.pelvotor.hiiker.R

enum class Seasons{
    Summer,
    Winter,
    Spring,
    Autumn;

    private fun toStringRef(): Int {
        return when (this) {
            Summer -> {
                R.string.Summer
            }
            Winter -> {
                R.string.Winter
            }
            Spring -> {
                R.string.Spring
            }
            Autumn -> {
                R.string.Autumn
            }
        }
    }

    /**
     * A negative latitude flips each season to its opposite, so lat -33.9 turns Summer into
     * Winter. Zero and positive latitudes keep the season, so the equator counts as northern.
     */
    fun controlForSouthernHemisphere(lat : Double) : Seasons {
        return if (lat < 0.0){
            when(this){
                Summer -> Winter
                Winter -> Summer
                Spring -> Autumn
                Autumn -> Spring
            }
        }else{
            this
        }
    }

    fun toMonths(context: Context) : String {
        return when(this){
            Summer -> context.getString(R.string.summer_months)
            Winter -> context.getString(R.string.winter_months)
            Spring -> context.getString(R.string.spring_months)
            Autumn -> context.getString(R.string.autumn_months)
        }
    }

    fun toMonthsAbrv(context: Context) : String {
        return when(this){
            Summer -> context.getString(R.string.summer_months_abrv)
            Winter -> context.getString(R.string.winter_months_abrv)
            Spring -> context.getString(R.string.spring_months_abrv)
            Autumn -> context.getString(R.string.autumn_months_abrv)
        }
    }

    fun toPrettyString(context: Context) : String {
        return context.getString(toStringRef())
    }

    companion object {

        /**
         * Only the exact capitalized names match. Any other text, lowercase included, returns
         * null.
         */
        fun converStringToSeason(season: String) : Seasons? {
            return when (season) {
                "Spring" -> {
                    Seasons.Spring
                }
                "Summer" -> {
                    Seasons.Summer
                }
                "Winter" -> {
                    Seasons.Winter
                }
                "Autumn" -> {
                    Seasons.Autumn
                }
                else -> {
                    null
                }
            }
        }

        /**
         * The codes run 0 Spring, 1 Summer, 2 Autumn, 3 Winter, which is not the declaration
         * order. Any other value, negative ones included, falls back to Spring instead of failing.
         */
        fun fromInt(value: Int) : Seasons {
            return when(value){
                0 -> Seasons.Spring
                1 -> Seasons.Summer
                2 -> Seasons.Autumn
                3 -> Seasons.Winter
                else -> Seasons.Spring
            }
        }
    }

}
