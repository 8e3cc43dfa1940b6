/*
 * Builds the rows of the trail map options list, each pairing a row kind with an optional
 * TrailOverviewMapOptionsData payload. Button rows get a title, subtitle, icons, a background
 * colour, a lock flag and a button type. Option rows get a list of toggles: each toggle's on-state
 * is read from the MapFrag behind a WeakReference, and its last flag marks types that the Trail
 * has none of. toCells and toCellsWithAmenityAccom put these rows together in a fixed order, as
 * the collapsed and expanded versions of the list.
 */
package com.pelvotor.hiiker.model

import android.app.Application
import android.content.Context

import com.pelvotor.hiiker.Fragments.MapFrag
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.model.trail.Trail
import com.pelvotor.hiiker.repository.PolylineType

import app.core.data.purchases.PurchaseRepository

import java.lang.ref.WeakReference

/**
 * The type picks the row kind, and through TrailOverviewMapOptionsCellType also the layout. Among
 * the factories here, only the Search row leaves data null.
 */
data class TrailOverviewMapOptionsCell(
    var type: TrailOverviewMapOptionsCellType,
    var data: TrailOverviewMapOptionsData?
) {
    companion object {
        fun toSearch(): TrailOverviewMapOptionsCell {
            // The Search row needs no text or icons, so its payload stays null.
            return TrailOverviewMapOptionsCell(
                TrailOverviewMapOptionsCellType.Search,
                null
            )
        }

        fun toCustomItinerary(
            application: Application,
            trailName: String
        ) : TrailOverviewMapOptionsCell {
            // A new PurchaseRepository is created on every call. The row is locked unless
            // isPurchased(trailName) returns true.
            val repo = PurchaseRepository(application)
            val data = TrailOverviewMapOptionsData.extraInit(
                "View your itinerary",
                "View saved locations & custom markers.",
                R.drawable.favs_menu,
                R.drawable.premium_features_lock,
                repo.isPurchased(trailName).not(),
                R.color.adapting_background_color
            )
            // The type must be set here because it is lateinit in the data class and has no
            // default value.
            data.type = TrailOverviewMapOptionsButtonCellType.ViewItinerary
            return TrailOverviewMapOptionsCell(
                TrailOverviewMapOptionsCellType.Button,
                 data
             )
        }

        fun toMeasurementCell(
            application: Application,
            trailName: String
        ) : TrailOverviewMapOptionsCell {
            val repo = PurchaseRepository(application)
            val data = TrailOverviewMapOptionsData.extraInit(
                "Measurement Tool",
                "Used to measure sections of the trail and view that sections elevation profile. Long tap to move the markers.",
                R.drawable.yellow_measurement,
                R.drawable.premium_features_lock,
                repo.isPurchased(trailName).not(),
                R.color.adapting_background_color
            )
            data.type = TrailOverviewMapOptionsButtonCellType.MeasurementType
            return TrailOverviewMapOptionsCell(
                TrailOverviewMapOptionsCellType.Button,
                data
            )
        }

        fun toClearMap(
            application: Application,
            trailName: String
        ) : TrailOverviewMapOptionsCell {
            // isLocked is passed as false, so this row is built unlocked without asking the
            // purchase repository.
            val data = TrailOverviewMapOptionsData.extraInit(
                "Clear Map",
                "Removes everything but the main trail line and resets the elevation profile.",
                R.drawable.trash,
                R.drawable.premium_features_lock,
                false,
                R.color.adapting_background_color
            )
            data.type = TrailOverviewMapOptionsButtonCellType.ClearMap
            return TrailOverviewMapOptionsCell(
                TrailOverviewMapOptionsCellType.Button,
                data
            )
        }

        fun toAddCustomMarker(
            application: Application,
            trailName: String
        ) : TrailOverviewMapOptionsCell {
            // Like Clear Map, this row is built unlocked by passing false as the lock flag.
            val data = TrailOverviewMapOptionsData.extraInit(
                "Add a custom marker",
                "Adds a custom marker to the map and to your itinerary. Long-tap to move it.",
                R.drawable.plus,
                R.drawable.premium_features_lock,
                false,
                R.color.adapting_background_color
            )
            data.type = TrailOverviewMapOptionsButtonCellType.AddMarker
            return TrailOverviewMapOptionsCell(
                TrailOverviewMapOptionsCellType.Button,
                data
            )
        }

        fun toAddOrSuggestMissingLocation(
            application: Application,
            trailName: String
        ) : TrailOverviewMapOptionsCell {
            // This row is also unlocked. It shares the plus icon with the custom marker row, and
            // only its text and button type tell the two apart.
            val data = TrailOverviewMapOptionsData.extraInit(
                "Add or Suggest Location",
                "Something missing? Suggest a location (Water, Campgrounds, Shop, etc...)",
                R.drawable.plus,
                R.drawable.premium_features_lock,
                false,
                R.color.adapting_background_color
            )
            data.type = TrailOverviewMapOptionsButtonCellType.AddSuggestMissingLocation
            return TrailOverviewMapOptionsCell(
                TrailOverviewMapOptionsCellType.Button,
                data
            )
        }

        fun toAccomAndAmenitiesButtonCell(
            application: Application,
            trailName: String,
            isExpanded: Boolean
        ) : TrailOverviewMapOptionsCell {
            // Uses the same purchase lock rule as the itinerary row but a different background
            // colour. It is the only row whose isAccomExpanded is set, and its button type is left
            // unset.
            val repo = PurchaseRepository(application)
            val data = TrailOverviewMapOptionsData.extraInit(
                "Accom & Amenities",
                "Show campgrounds, water points, hostels, and more on the map",
                R.drawable.number_of_stages,
                R.drawable.premium_features_lock,
                repo.isPurchased(trailName).not(),
                R.color.PaulColorsWMT
            )
            data.isAccomExpanded = isExpanded
            return TrailOverviewMapOptionsCell(
                TrailOverviewMapOptionsCellType.AccomAndAmenityOptionsTitle,
                data
            )
        }

        fun trailOptions(
            mapFrag: WeakReference<MapFrag>,
            trail: Trail
        ) : TrailOverviewMapOptionsCell {
            // Builds four fixed toggles. Each one calls mapFrag.get() separately, so if the
            // fragment reference has been cleared every toggle reads false. For Spur and Alt, the
            // last flag is true when the trail has none of them: getNumberOfSpurs() returning 0L
            // gives true for Spur-Trail.
            val trailOptions = TrailOverviewMapOptionsData(
                "Trail Lines",
                "Enable and disable trail lines on the map"
            )
            // "Trail" is on only when the fragment's lines map holds the "main-trail-polyline"
            // key. The other three toggles ask hasLinesOfStage for their StageType instead.
            trailOptions.options = listOf(
                TrailOverviewMapOptionsOptions(
                    "Trail",
                    mapFrag.get()?.lines?.containsKey("main-trail-polyline") ?: false,
                    MarkerType.Trail,
                    PolylineType.FULL_TRAIL,
                    false
                ),
                TrailOverviewMapOptionsOptions(
                    "Stage-Trail",
                    mapFrag.get()?.hasLinesOfStage(StageType.Stage) ?: false,
                    MarkerType.Trail,
                    PolylineType.STAGE,
                    false
                ),
                TrailOverviewMapOptionsOptions(
                    "Spur-Trail",
                    mapFrag.get()?.hasLinesOfStage(StageType.Spur) ?: false,
                    MarkerType.Trail,
                    PolylineType.SPUR,
                    trail.getNumberOfSpurs() == 0L
                ),
                TrailOverviewMapOptionsOptions(
                    "Alt-Trail",
                    mapFrag.get()?.hasLinesOfStage(StageType.Alt) ?: false,
                    MarkerType.Trail,
                    PolylineType.ALT,
                    trail.getNumberOfAltRoutes() == 0L
                )
            )
            return TrailOverviewMapOptionsCell(
                TrailOverviewMapOptionsCellType.Options,
                trailOptions
            )
        }

        fun trailMarkerOptions(
            mapFrag: WeakReference<MapFrag>,
            trail: Trail
        ) : TrailOverviewMapOptionsCell {
            val markerOptions = TrailOverviewMapOptionsData(
                "Trail Markers",
                "Enable and disable Stage, Alt and Spur markers"
            )
            // Makes one toggle per StageType, in enum order, with the state taken from
            // hasLayer(toMapID()). The last flag is always false here, and the trail argument is
            // not read.
            markerOptions.options = StageType.values().map { stageType ->
                TrailOverviewMapOptionsOptions(
                    stageType.toPluralPrettyString(),
                    mapFrag.get()?.hasLayer(stageType.toMapID()) ?: false,
                    MarkerType.STAGE_ALT_SPUR,
                    stageType,
                    false
                )
            }
            return TrailOverviewMapOptionsCell(
                TrailOverviewMapOptionsCellType.Options,
                markerOptions
            )
        }

        fun trailAmenityOptions(
            context: Context,
            mapFrag: WeakReference<MapFrag>,
            trail: Trail
        ) : TrailOverviewMapOptionsCell {
            // Each remaining amenity type gets its label from the context. Its last flag is true
            // when getCountForAmenityType returns 0L.
            val amenityOptions = TrailOverviewMapOptionsData(
                "Amenity Markers",
                "These options show all of the locations of the type on the map."
            )
            // Campsites and shelters are listed with the accommodation markers instead
            amenityOptions.options = AmenityType.values().toList().filter { data ->
                (data != AmenityType.OSM_CAMPSITE) && (data != AmenityType.SHELTER)
            }.map { amenityType ->
                TrailOverviewMapOptionsOptions(
                    amenityType.toPrettyString(context),
                    mapFrag.get()?.hasLayer(amenityType.toMapID()) ?: false,
                    MarkerType.AMENITY,
                    amenityType,
                    trail.getCountForAmenityType(amenityType) == 0L
                )
            }
            return TrailOverviewMapOptionsCell(
                TrailOverviewMapOptionsCellType.Options,
                amenityOptions
            )
        }

        fun trailAccomodationOptions(
            context: Context,
            mapFrag: WeakReference<MapFrag>,
            trail: Trail
        ): TrailOverviewMapOptionsCell {
            val accomOptions = TrailOverviewMapOptionsData(
                "Accommodation Markers",
                "These options show all of the locations of the type on the map."
            )
            // AccomType toggles come first. Shelter and "Other" (OSM_CAMPSITE) are appended after
            // them and carry MarkerType.AMENITY with an AmenityType. Their zero checks use
            // getShelterCount and getOsmcampsiteCount rather than getCountForAmenityType.
            accomOptions.options = AccomType.values().map {
                TrailOverviewMapOptionsOptions(
                    it.toPrettyString(),
                    mapFrag.get()?.hasLayer(it.toMapID()) ?: false,
                    MarkerType.ACCOM,
                    it,
                    (trail.getCountForAccomType(it) == 0L)
                )
            } + listOf(
                TrailOverviewMapOptionsOptions(
                    AmenityType.SHELTER.toPrettyString(context),
                    mapFrag.get()?.hasLayer(AmenityType.SHELTER.toMapID()) ?: false,
                    MarkerType.AMENITY,
                    AmenityType.SHELTER,
                    trail.getShelterCount() == 0L
                ),
                TrailOverviewMapOptionsOptions(
                    "Other",
                    mapFrag.get()?.hasLayer(AmenityType.OSM_CAMPSITE.toMapID()) ?: false,
                    MarkerType.AMENITY,
                    AmenityType.OSM_CAMPSITE,
                    trail.getOsmcampsiteCount() == 0L,
                )
            )
            return TrailOverviewMapOptionsCell(
                TrailOverviewMapOptionsCellType.Options,
                accomOptions
            )
        }

        fun toCells(
            application: Application,
            trailName: String
        ): ArrayList<TrailOverviewMapOptionsCell> {
            // This is the collapsed list of seven rows. The title row is built with isExpanded
            // false, and no option rows are included.
            return arrayListOf(
                toSearch(),
                toAccomAndAmenitiesButtonCell(application, trailName, false),
                toCustomItinerary(application, trailName),
                toAddCustomMarker(application, trailName),
                toMeasurementCell(application, trailName),
                toClearMap(application, trailName),
                toAddOrSuggestMissingLocation(application, trailName),
            )
        }

        fun toCellsWithAmenityAccom(
            application: Application,
            trailName: String,
            mapFrag: WeakReference<MapFrag>,
            trail: Trail
        ): ArrayList<TrailOverviewMapOptionsCell> {
            // This is the expanded list of eleven rows: the collapsed seven plus four option rows
            // inserted right after the title, which is built with isExpanded true. The application
            // also serves as the Context for the amenity labels.
            return arrayListOf(
                toSearch(),
                toAccomAndAmenitiesButtonCell(application, trailName, true),
                trailMarkerOptions(mapFrag, trail),
                trailAccomodationOptions(application, mapFrag, trail),
                trailAmenityOptions(application, mapFrag, trail),
                trailOptions(mapFrag, trail),
                toCustomItinerary(application, trailName),
                toAddCustomMarker(application, trailName),
                toMeasurementCell(application, trailName),
                toClearMap(application, trailName),
                toAddOrSuggestMissingLocation(application, trailName),
            )
        }
    }
}
