/*
 * Converts between projected easting/northing metres and lettered grid references for the British
 * and Irish national grids. The two formatters turn metre coordinates into a square letter or
 * letters followed by two space-separated digit groups. The two parsers read such strings back
 * into ProjCoordinate values. Irish squares come from a five-by-five letter table, while British
 * letters are derived arithmetically. Every function is a stateless companion member, so calls can
 * come in any order.
 */
package com.pelvotor.hiiker.helpers

import java.util.Locale
import kotlin.math.floor
import kotlin.math.roundToInt
import org.locationtech.proj4j.ProjCoordinate

class Proj4Manager {
    companion object {
        /**
         * Example: 315904.0, 234671.0 gives column 3 and row 2 from the leading digits, hence
         * letter O, and keeps the digits left after that leading one, returning "O 15904 34671".
         * Values under 100000 use index 0 and keep all their digits.
         */
        fun getLetterFromIrishGridRef(xLon: Double, yLat: Double): String {
            val x: Int = if (xLon < 100000.0) 0 else xLon.toString().take(1).toInt()
            val y: Int = if (yLat < 100000.0) 0 else yLat.toString().take(1).toInt()

            val irishGridRef = arrayToGridRef(listOf(x, y))

            val lon =
                if (xLon >= 100000.0) String.format(
                    Locale.ENGLISH, "%05d", xLon.roundToInt().toString().drop(1).toInt()
                ) else String.format("%05d", xLon.roundToInt())
            val lat =
                if (yLat >= 100000.0) String.format(
                    Locale.ENGLISH, "%05d", yLat.roundToInt().toString().drop(1).toInt()
                ) else String.format(Locale.ENGLISH, "%05d", yLat.roundToInt())

            return "$irishGridRef $lon $lat"
        }

        fun getLetterFromUKGridRef(eastingX: Double, northingY: Double, digits: Int = 10): String {
            var chars = CharArray(2)
            var p = Math.floor(eastingX / 100000.0)
            var q = 19 - Math.floor(northingY / 100000.0)
            var l1 = q - q % 5 + Math.floor((p + 10) / 5.0)
            var l2 = q * 5 % 25 + p % 5
            l1 = if (l1 > 7.0) l1 + 1.0 else l1
            l2 = if (l2 > 7.0) l2 + 1.0 else l2
            // Negative indices mean the point lies outside the lettered squares, so the
            // placeholder is returned rather than non-letter characters.
            if (l2 < 0 || l1 < 0) return "- -"
            chars[0] = (l1.toInt() + 65).toChar()
            chars[1] = (l2.toInt() + 65).toChar()
            // strip 100km-grid indices from easting & northing, and reduce precision
            val x = Math.floor(eastingX % 100000 / Math.pow(10.0, 5.0 - digits / 2.0))
            val y = Math.floor(northingY % 100000 / Math.pow(10.0, 5.0 - digits / 2.0))

            // digits is split evenly between easting and northing: with 10 the divisor is 1 and
            // 51409 stays five digits, with 6 it is 100 and becomes 514.
            val lon = String.format(Locale.ENGLISH, "%0${digits / 2}d", Math.floor(x % 1000000.0).toInt())
            val lat = String.format(Locale.ENGLISH, "%0${digits / 2}d", Math.floor(y % 1000000.0).toInt())
            if (!chars[0].isLetter() || !chars[1].isLetter() || x.roundToInt() < 0 || y.roundToInt() < 0) {
                return "- -"
            }
            return "" + chars[0] + chars[1] + " " + lon + " " + lat
        }

        /**
         * Maps a column and row pair, each 0 to 4, to its square letter; any other pair yields
         * "-".
         */
        private fun arrayToGridRef(gridRefArray: List<Int>): String {
            val squareKey = "${gridRefArray[0]} ${gridRefArray[1]}"
            return when (squareKey) {
                "0 0" -> "V"
                "0 1" -> "Q"
                "0 2" -> "L"
                "0 3" -> "F"
                "0 4" -> "A"
                "1 0" -> "W"
                "1 1" -> "R"
                "1 2" -> "M"
                "1 3" -> "G"
                "1 4" -> "B"
                "2 0" -> "X"
                "2 1" -> "S"
                "2 2" -> "N"
                "2 3" -> "H"
                "2 4" -> "C"
                "3 0" -> "Y"
                "3 1" -> "T"
                "3 2" -> "O"
                "3 3" -> "J"
                "3 4" -> "D"
                "4 0" -> "Z"
                "4 1" -> "U"
                "4 2" -> "P"
                "4 3" -> "K"
                "4 4" -> "E"
                else -> "-"
            }
        }

        fun convertLetteredGBGridRefToPoint3D(gridRef: String): ProjCoordinate {
            // grid letters skip "I", so letter indices after "H" shift down by one
            val char1 = ((gridRef.uppercase(java.util.Locale.ROOT)[0].code) - 65).toInt()
            val char2 = ((gridRef.uppercase(java.util.Locale.ROOT)[1].code) - 65).toInt()
            val char1updated = if (char1 > 7) char1 - 1 else char1
            val char2updated = if (char2 > 7) char2 - 1 else char2
            // For "TG 51409 13177" the indices after the skip are 18 and 6, so O=6 and N=3, and
            // the result is 651409, 313177.
            val O = ((char1updated - 2) % 5 * 5) + char2updated % 5
            val N = 19 - floor(char1updated / 5.0) * 5 - floor(char2updated / 5.0)
            // A reference without two spaces throws IndexOutOfBoundsException here.
            val eastingString = gridRef.split(" ")[1]
            val northingString = gridRef.split(" ")[2]

            var easting = O.toString() + eastingString
            var northing = N.roundToInt().toString() + northingString
            while (easting.length < 6) {
                easting += "0"
            }
            // Short groups are padded on the right, so "TG 514 131" gives 651400, 313100; a
            // two-digit N pads to seven characters.
            while (northing.length < N.roundToInt().toString().length + 5) {
                northing += "0"
            }

            return ProjCoordinate(easting.toDouble(), northing.toDouble())
        }

        fun convertLetteredIrishGridRefToPoint3D(gridRef: String): ProjCoordinate {
            // An empty string throws NullPointerException here, and an unknown letter throws from
            // letterToArray.
            val char1 = gridRef.firstOrNull()!!
            val calculatedValues = letterToArray(char1.toString())

            val eastingString = gridRef.split(" ")[1]
            val northingString = gridRef.split(" ")[2]

            // Column and row become each coordinate's leading digit: "N 12345 67890" gives 212345,
            // 267890.
            var easting = calculatedValues[0].toString() + eastingString
            var northing = calculatedValues[1].toString() + northingString
            while (easting.length < 6) {
                easting += "0"
            }
            while (northing.length < 6) {
                northing += "0"
            }
            return ProjCoordinate(easting.toDouble(), northing.toDouble())
        }

        /**
         * Reverses arrayToGridRef, accepting either case.
         */
        private fun letterToArray(letter: String): List<Int> {
            return when (letter) {
                "V","v" -> listOf(0, 0)
                "Q","q" -> listOf(0, 1)
                "L","l" -> listOf(0, 2)
                "F","f" -> listOf(0, 3)
                "A", "a"-> listOf(0, 4)
                "W","w" -> listOf(1, 0)
                "R","r" -> listOf(1, 1)
                "M","m" -> listOf(1, 2)
                "G","g" -> listOf(1, 3)
                "B","b" -> listOf(1, 4)
                "X","x" -> listOf(2, 0)
                "S","s" -> listOf(2, 1)
                "N","n" -> listOf(2, 2)
                "H","h" -> listOf(2, 3)
                "C","c" -> listOf(2, 4)
                "Y","y" -> listOf(3, 0)
                "T","t" -> listOf(3, 1)
                "O", "o" -> listOf(3, 2)
                "J", "j" -> listOf(3, 3)
                "D","d" -> listOf(3, 4)
                "Z","z" -> listOf(4, 0)
                "U","u" -> listOf(4, 1)
                "P", "p" -> listOf(4, 2)
                "K", "k" -> listOf(4, 3)
                "E","e" -> listOf(4, 4)
                else -> {
                    throw Exception("Invalid letter")
                }
            }
        }
    }
}
