/*
 * Converts WGS84 latitude and longitude to and from the grid reference systems a user can pick,
 * and persists that pick in shared preferences. Each constant builds its proj4j coordinate
 * reference system from a parameter string in toProjection. convert transforms from LatLon's
 * system into the receiver's and formats the result, while toCoordinates parses text and
 * transforms back into a Mapbox Point. The GB and Irish grids hand formatting and parsing to
 * Proj4Manager, whereas NzGrid and LatLon use space-separated numbers. The stored preference
 * defaults to LatLon.
 */
package com.pelvotor.hiiker.modules.customizeSettings.sharedPref

import android.app.Application
import android.location.Location
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.extensions.roundTo4Digit
import com.pelvotor.hiiker.helpers.Proj4Manager
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.recordings.db.record.coordinates.LocationRecord
import org.locationtech.proj4j.CRSFactory
import org.locationtech.proj4j.CoordinateReferenceSystem
import org.locationtech.proj4j.CoordinateTransformFactory
import org.locationtech.proj4j.ProjCoordinate
import kotlin.math.roundToInt

enum class GridRef {
    GbGrid, IeGrid, NzGrid, LatLon;

    fun toPrettyString(): String {
        return when (this) {
            GbGrid -> "Great Britain Grid Reference (ESPG 27700)"
            IeGrid -> "Irish Grid Reference (ESPG 29902)"
            NzGrid -> "New Zealand Grid Reference (ESPG 27200)"
            LatLon -> "World Geodetic System (Lat, Lon) (ESPG 4326)"
        }
    }

    fun toLocalizedString(): String {
        return when (this) {
            GbGrid -> getHApplication().getString(R.string.great_britain_grid_reference_espg_27700)
            IeGrid -> getHApplication().getString(R.string.irish_grid_reference_espg_29902)
            NzGrid -> getHApplication().getString(R.string.new_zealand_grid_reference_espg_27200)
            LatLon -> getHApplication().getString(R.string.world_geodetic_system_lat_lon_espg_4326)
        }
    }

    /**
     * Builds a fresh CRSFactory and system on every call, so each convert or toCoordinates parses
     * the parameter string again; the first argument is the name given to the system.
     */
    private fun toProjection(): CoordinateReferenceSystem {
        val factory = CRSFactory()
        return when (this) {
            GbGrid -> {
                factory.createFromParameters(
                    "espg:27700",
                    "+proj=tmerc +lat_0=49 +lon_0=-2 +k=0.9996012717 +x_0=400000 +y_0=-100000 +ellps=airy +towgs84=446.448,-125.157,542.06,0.15,0.247,0.842,-20.489 +units=m +no_defs"
                )
            }

            IeGrid -> {
                factory.createFromParameters(
                    "espg:29902",
                    "+proj=tmerc +lat_0=53.5 +lon_0=-8 +k=1.000035 +x_0=200000 +y_0=250000 +ellps=mod_airy +towgs84=482.5,-130.6,564.6,-1.042,-0.214,-0.631,8.15 +units=m +no_defs"
                )
            }

            NzGrid -> {
                factory.createFromParameters(
                    "espg:27200",
                    "+proj=nzmg +lat_0=-41 +lon_0=173 +x_0=2510000 +y_0=6023150 +ellps=intl +towgs84=59.47,-5.04,187.44,0.47,-0.1,1.024,-4.5993 +units=m +no_defs"
                )
            }

            LatLon -> {
                factory.createFromParameters(
                    "espg:4326",
                    "+proj=longlat +datum=WGS84 +no_defs"
                )
            }
        }
    }

    fun convert(locationRecord: LocationRecord): String {
        // Location needs a provider name; only latitude and longitude are copied, so the
        // conversion ignores every other field of the record.
        val location = Location("")
        location.latitude = locationRecord.latitude
        location.longitude = locationRecord.longitude
        return convert(location)
    }

    fun convert(coords: Location): String {
        val transformerFactory = CoordinateTransformFactory()
        // The source is always the WGS84 system and the target is the receiver's, so for LatLon
        // the transform maps the system onto itself and only the formatting differs.
        val transformer = transformerFactory.createTransform(LatLon.toProjection(), toProjection())
        // For a longlat system proj4j takes longitude as x and latitude as y, hence the swapped
        // order.
        val inPoint = ProjCoordinate(coords.longitude, coords.latitude)
        val outPoint = ProjCoordinate()
        transformer.transform(inPoint, outPoint)

        return when (this) {
            GbGrid -> {
                val x = outPoint.x
                val y = outPoint.y
                Proj4Manager.getLetterFromUKGridRef(x, y)
            }

            IeGrid -> {
                val x = outPoint.x
                val y = outPoint.y
                Proj4Manager.getLetterFromIrishGridRef(x, y)
            }

            NzGrid -> {
                // Negative eastings or northings are shown as "- -"; otherwise, for example, x
                // 2510000.4 and y 6023150.6 give "2510000 6023151".
                if (outPoint.x < 0 || outPoint.y < 0) {
                    "- -"
                } else {
                    "${outPoint.x.roundToInt()} ${outPoint.y.roundToInt()}"
                }
            }

            LatLon -> {
                "${outPoint.y.roundTo4Digit} ${outPoint.x.roundTo4Digit}"
            }
        }
    }

    /**
     * Throws when the text cannot be parsed: a missing second field gives
     * IndexOutOfBoundsException and a non-number gives NumberFormatException, while the GB and
     * Irish branches depend on Proj4Manager's parsing.
     */
    @Throws(Exception::class)
    fun toCoordinates(refOrLon: String): Point {
        return when (this) {
            GbGrid -> {
                // Proj4Manager turns the lettered reference into a numeric coordinate; the
                // transform then runs the opposite way to convert, from this grid into WGS84.
                val inCoord = Proj4Manager.convertLetteredGBGridRefToPoint3D(refOrLon)

                val transformerFactory = CoordinateTransformFactory()
                val transformer = transformerFactory.createTransform(
                    toProjection(),
                    LatLon.toProjection()
                )

                val outCoord = ProjCoordinate()
                transformer.transform(inCoord, outCoord)

                Point.fromLngLat(outCoord.x, outCoord.y)
            }

            IeGrid -> {
                val inCoord = Proj4Manager.convertLetteredIrishGridRefToPoint3D(refOrLon)

                val transformerFactory = CoordinateTransformFactory()
                val transformer = transformerFactory.createTransform(
                    toProjection(),
                    LatLon.toProjection()
                )

                val outCoord = ProjCoordinate()
                transformer.transform(inCoord, outCoord)

                Point.fromLngLat(outCoord.x, outCoord.y)
            }

            NzGrid -> {
                val split = refOrLon.split(" ")
                var x = split[0]
                var y = split[1]
                // Right-pads each part with zeros to seven digits, so a shortened reference is
                // read as its leading digits: "251 6023" becomes 2510000 and 6023000.
                while (x.length < 7) {
                    x += "0"
                }
                while (y.length < 7) {
                    y += "0"
                }
                val transformerFactory = CoordinateTransformFactory()
                val transformer = transformerFactory.createTransform(
                    toProjection(),
                    LatLon.toProjection()
                )

                val inCoord = ProjCoordinate(x.toDouble(), y.toDouble())
                val outCoord = ProjCoordinate()
                transformer.transform(inCoord, outCoord)

                Point.fromLngLat(outCoord.x, outCoord.y)
            }

            LatLon -> {
                val split = refOrLon.split(" ")
                // The text is "lat lon", so the second field is passed as longitude.
                Point.fromLngLat(split[1].toDouble(), split[0].toDouble())
            }
        }
    }

    companion object {
        fun fromString(string: String): GridRef {
            // Accepts the constant name, the English label or the localized label; anything else
            // makes the !! throw NullPointerException, which preference does not catch.
            return entries.firstOrNull { it.toString() == string || it.toPrettyString() == string || it.toLocalizedString() == string }!!
        }

        fun preference(application: Application): GridRef {
            val pref = getSharedPreferences(application).getString("GridRef", null)
            return pref?.let { fromString(it) } ?: LatLon
        }

        fun setPreference(application: Application, preference: GridRef) {

            // Inside Kotlin's apply scope, the inner apply() resolves to the editor's own method,
            // which commits the change asynchronously.
            getSharedPreferences(application).edit().apply {
                val value = preference.toString()
                putString("GridRef", value)
                apply()
            }
        }
    }
}
