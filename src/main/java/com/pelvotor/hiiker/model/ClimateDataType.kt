/*
 * Lists the climate measures and, for each one, picks the matching value from a Climate record, a
 * color and a localized label. Each lookup is a when expression with no else branch, so every
 * constant must be handled in every method. Callers use the same constant with toDataPoint,
 * toColor and toPrettyString, which keeps a series' value, color and name together. toArrayOfTypes
 * gives a fixed display order that differs from the declaration order.
 */
package com.pelvotor.hiiker.model

import android.content.Context

import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.model.trail.Climate

/**
 * A new constant needs a branch in each when below, which the compiler enforces. It must also be
 * added to toArrayOfTypes by hand, which nothing checks.
 */
enum class ClimateDataType {
    MeanTemp,
    MaxTemp,
    MinTemp,
    Precipitation,
    Solar,
    MinHum,
    MaxHum,
    MaxWind,
    AvgWind;
    

    /**
     * Returns the field as stored, with no unit conversion, so values come in whatever units
     * Climate holds.
     */
    fun toDataPoint(climate: Climate): Double {
        return when (this) {
            MeanTemp -> climate.meanTemp
            MaxTemp -> climate.maxTemp
            MinTemp -> climate.minTemp
            Precipitation -> climate.precipitation
            MinHum -> climate.minHumidity
            MaxHum -> climate.maxHumidity
            Solar -> climate.solar
            AvgWind -> climate.averageWind
            MaxWind -> climate.dailyMaxWind
        }
    }

    /**
     * Returns the resolved color int from Context.getColor, not the resource id.
     */
    fun toColor(context: Context): Int {
        return when (this) {
            MeanTemp -> context.getColor(R.color.PeteColorsBlack)
            MaxTemp -> context.getColor(R.color.PeteColorsFANCYTOMATO)
            MinTemp -> context.getColor(R.color.PaulColorsBLUE)
            Precipitation -> context.getColor(R.color.PaulColorWMTBrown)
            MinHum -> context.getColor(R.color.PeteColorsFadedOrange)
            MaxHum -> context.getColor((R.color.PeteColorsORANGE))
            Solar -> context.getColor(R.color.PaulColorsWMT)
            AvgWind -> context.getColor(R.color.PaulColorLSGreen)
            MaxWind -> context.getColor(R.color.PaulColorsDarkestGrey)
        }
    }

    /**
     * Labels come from string resources, so they follow the device locale.
     */
    fun toPrettyString(context: Context): String {
        return when (this) {
            MeanTemp -> context.getString(R.string.avgTemp)
            MaxTemp -> context.getString(R.string.maxTemp)
            MinTemp -> context.getString(R.string.minTemp)
            Precipitation -> context.getString(R.string.precipitation)
            MinHum -> context.getString(R.string.minHumidity)
            MaxHum -> context.getString(R.string.maxHumidity)
            Solar -> context.getString(R.string.solar)
            AvgWind -> context.getString(R.string.avgWind)
            MaxWind -> context.getString(R.string.dailyMaxWind)
        }
    }

    companion object {
        /**
         * Builds a new list on each call. MinTemp comes before MaxTemp and Solar is last, unlike
         * the declaration order.
         */
        fun toArrayOfTypes(): List<ClimateDataType> {
            return listOf(
                MeanTemp,
                MinTemp,
                MaxTemp,
                Precipitation,
                MinHum,
                MaxHum,
                AvgWind,
                MaxWind,
                Solar
            )
        }
    }
}
