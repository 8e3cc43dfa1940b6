/*
 * Builds the rows of a list of favourite places shown beside a map. Standard rows carry a place,
 * and the companion's factories build button, loading, no-results and empty filler rows.
 * sortAndAddDistanceDate copies the place rows through sortByAppearanceOnPolyline, which tags each
 * copy with the nearest polyline point index and sorts by it. It then fills each copy's distance,
 * elevation gain, offset and section from the WMTPolyline on Dispatchers.Default. Results return
 * through the completion callback on the main dispatcher, once per filled row, and the caller's
 * own cells and data objects are never modified.
 */
package com.pelvotor.hiiker.model

import androidx.lifecycle.LifecycleCoroutineScope
import app.util.geo.extensions.toGeoPoint
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One list row; in the factories below data is null on every non-standard row, buttonCellType is
 * set only on button rows and doubleButtonTypes only on the doubleButton row.
 */
data class FavListCellData (
    var type: FavMapListCellType,
    var data: FavMapListStandardCellData?,
    var buttonCellType: FavMapListButtonCellType? = null,
    var doubleButtonTypes: Pair<FavMapListButtonCellType, FavMapListButtonCellType>? = null)
{
    companion object {

        /**
         * Returns at once; the measuring runs in a coroutine, and every input cell must have
         * non-null data or the !! inside throws there.
         */
        fun sortAndAddDistanceDate(
            lifeCycleScope: LifecycleCoroutineScope,
            favListCellData: List<FavListCellData>,
            wmtPolyline: WMTPolyline,
            completion: (List<FavListCellData>, all: Boolean) -> Unit
        ) {
            // An empty input is reported straight away as an empty list with the flag false.
            if (favListCellData.isEmpty()) {
                completion(listOf(), false)
            }
            // Nearest-point searches and polyline measurements are done for every row, so this
            // work runs off the main thread.
            lifeCycleScope.launch(Dispatchers.Default) {
                // Only these sorted copies are written to below, never the caller's objects.
                val sortedTracks = sortByAppearanceOnPolyline(favListCellData, wmtPolyline)
                for ( i in sortedTracks.indices) {
                    val smallerData = sortedTracks[i]
                    val data = smallerData.data!!
                    // The last row has no next row, so it is measured to the end of the polyline.
                    // With sorted indices 10, 25, 40, the row at 40 gets the distance, gain and
                    // sub-polyline from 40 onward.
                    if ( i == sortedTracks.lastIndex ) {
                        data.distance = wmtPolyline.distanceToEnd(data.locationindex).roundToInt()
                        data.elevationGain = wmtPolyline.eleGaintoEnd(data.locationindex).roundToInt()
                        data.distanceFromStartOfTrail = wmtPolyline.distanceFromStart(data.locationindex)
                        data.distanceOffTrail = wmtPolyline.distanceFromTrailTo(
                            data.locationindex, data.toLocation().toGeoPoint()
                        )
                        data.sectionPolyline = wmtPolyline.toSubPolyline(data.locationindex)
                        data.elevation = smallerData.data!!.elevation
                        sortedTracks[i].data = data
                        // Each callback gets the same list object, which the loop goes on filling,
                        // so later calls see more rows completed.
                        lifeCycleScope.launch(Dispatchers.Main) {
                            completion(sortedTracks, true)
                        }
                    }
                    // Fill in the section that runs from the previous cell up to this one
                    if ( i != 0 ) {
                        // Each row is measured from its own index to the next row's index. With
                        // indices 10, 25, 40: at i = 1 the row at 10 gets the stretch 10..25, and
                        // at i = 2 the row at 25 gets 25..40.
                        val previousMorePreciseData = sortedTracks[i-1].data!!
                        val distanceBetweenTwoTracks = wmtPolyline.calculateDistanceBetweenTwoIndexs(
                            previousMorePreciseData.locationindex, data.locationindex
                        )
                        previousMorePreciseData.distance = distanceBetweenTwoTracks.roundToInt()
                        previousMorePreciseData.elevationGain =
                            wmtPolyline.elevationGainBetweenToIndexs(
                                previousMorePreciseData.locationindex, data.locationindex
                            ).roundToInt()
                        previousMorePreciseData.distanceFromStartOfTrail = wmtPolyline.distanceFromStart(
                            previousMorePreciseData.locationindex
                        )
                        previousMorePreciseData.distanceOffTrail = wmtPolyline.distanceFromTrailTo(
                            previousMorePreciseData.locationindex,
                            previousMorePreciseData.toLocation().toGeoPoint()
                        )
                        previousMorePreciseData.sectionPolyline = wmtPolyline.toSubPolyline(
                            previousMorePreciseData.locationindex, data.locationindex
                        )
                        sortedTracks[i-1].data = previousMorePreciseData
                        lifeCycleScope.launch(Dispatchers.Main) {
                            // The flag is true only on the last pass; with a single row this block
                            // never runs and only the post above fires.
                            completion(sortedTracks, i == sortedTracks.lastIndex)
                        }
                    }
                }
            }
        }

        /**
         * Returns new standard cells in order along the polyline; every input cell needs non-null
         * data.
         */
        suspend fun sortByAppearanceOnPolyline(
            list: List<FavListCellData>,
            polyline: WMTPolyline
        ): List<FavListCellData> {

            val newTracks = arrayListOf<FavListCellData>()
            for (i in list) {
                var d = i.data!!
                // The nearest point index is the sort key and the start index for every later
                // measurement of this row.
                val locationindex = polyline.closestIndex(d.toLocation())
                // The copy keeps only title, lat, lon, snippet and elevation plus the index, and
                // its type is always standard whatever the input type was.
                newTracks.add(FavListCellData(
                        type = FavMapListCellType.standard,
                        data = FavMapListStandardCellData(d.title, d.lat, d.lon, d.snippet).also {
                                it.elevation = d.elevation
                                it.locationindex = locationindex
                            })
                )
            }
            // sortBy is stable, so two places nearest to the same point keep their input order.
            if (newTracks.size > 1) {
                newTracks.sortBy { it.data!!.locationindex }
            }
            return newTracks
        }

        /**
         * Trailing rows: one loading row, then two empty rows.
         */
        fun toEndCells(): List<FavListCellData> {
            return listOf(
                FavListCellData(
                    type = FavMapListCellType.loading, null),
                FavListCellData(
                    type = FavMapListCellType.empty, null),
                FavListCellData(
                    type = FavMapListCellType.empty, null)
            )
        }

        /**
         * Trailing rows without loading: four empty rows.
         */
        fun toEndCellsWithoutLoad(): List<FavListCellData> {
            return listOf(
                FavListCellData(
                    type = FavMapListCellType.empty, null),
                FavListCellData(
                    type = FavMapListCellType.empty, null),
                FavListCellData(
                    type = FavMapListCellType.empty, null),
                FavListCellData(
                    type = FavMapListCellType.empty, null)
            )
        }

        /**
         * A no_results row plus three empty rows, returned as a mutable ArrayList.
         */
        fun toNoResultsCell(): ArrayList<FavListCellData> {
            return arrayListOf(
                FavListCellData(
                    type = FavMapListCellType.no_results, null),
                FavListCellData(
                    type = FavMapListCellType.empty, null),
                FavListCellData(
                    type = FavMapListCellType.empty, null),
                FavListCellData(
                    type = FavMapListCellType.empty, null)
            )
        }

        /**
         * The first row is a button that removes all polylines when hasAllPolylines is true and
         * adds them otherwise, followed by the no_results_trails row.
         */
        fun toNoResultsCellForTrails(hasAllPolylines: Boolean): List<FavListCellData> {
            val list = arrayListOf<FavListCellData>()
            if (hasAllPolylines) {
                list.add(FavListCellData(
                    type = FavMapListCellType.button,
                    data = null,
                    buttonCellType = FavMapListButtonCellType.Remove_All_Polylines,
                ))
            } else {
                list.add(FavListCellData(
                    type = FavMapListCellType.button,
                    data = null,
                    buttonCellType = FavMapListButtonCellType.Add_All_Polylines,
                ))
            }
            list.add(FavListCellData(
                type = FavMapListCellType.no_results_trails,
                null
            ))
            // 0..2 is inclusive, so three empty rows are added, five rows in all.
            for (i in 0..2) {
                list.add(FavListCellData(
                    type = FavMapListCellType.empty, null)
                )
            }
            return list
        }

        /**
         * Like toNoResultsCellForTrails, but with a hidelist button first, giving six rows.
         */
        fun toNoResultsTrailsCell(containsAllPolylines: Boolean): ArrayList<FavListCellData> {
            return arrayListOf(
                FavListCellData(type = FavMapListCellType.button,
                    null, buttonCellType = FavMapListButtonCellType.hidelist),
                if (containsAllPolylines) {
                    FavListCellData(type = FavMapListCellType.button,
                        null,
                        buttonCellType = FavMapListButtonCellType.Remove_All_Polylines)
                } else {
                    FavListCellData(type = FavMapListCellType.button,
                        null, buttonCellType = FavMapListButtonCellType.Add_All_Polylines)
                },
                FavListCellData(
                    type = FavMapListCellType.no_results_trails, null),
                FavListCellData(
                    type = FavMapListCellType.empty, null),
                FavListCellData(
                    type = FavMapListCellType.empty, null),
                FavListCellData(
                    type = FavMapListCellType.empty, null)
            )
        }

        /**
         * A single doubleButton row whose first button is show_on_map or remove_from_map and whose
         * second is always view_all.
         */
        fun toStartCells(showOnMapButton: Boolean = true): ArrayList<FavListCellData> {
            val list = arrayListOf<FavListCellData>()
            val type = if (showOnMapButton) FavMapListButtonCellType.show_on_map else
                FavMapListButtonCellType.remove_from_map
            list.add(FavListCellData(
                type = FavMapListCellType.doubleButton,
                data = null,
                doubleButtonTypes = Pair(type, FavMapListButtonCellType.view_all)
            ))
            return list
        }

        /**
         * Always three button rows in this order: hidelist, then show_on_map or remove_from_map,
         * then add or remove all polylines.
         */
        fun toStartCellsForTrails(showOnMapButton: Boolean = true,
                                  hasAllPolylines: Boolean = false): ArrayList<FavListCellData> {
            val list = arrayListOf<FavListCellData>()
            list.add(FavListCellData(
                type = FavMapListCellType.button,
                data = null,
                buttonCellType = FavMapListButtonCellType.hidelist)
            )
            if (showOnMapButton) {
                list.add(FavListCellData(
                    type = FavMapListCellType.button,
                    data = null,
                    buttonCellType = FavMapListButtonCellType.show_on_map)
                )
            } else {
                list.add(FavListCellData(
                    type = FavMapListCellType.button,
                    data = null,
                    buttonCellType = FavMapListButtonCellType.remove_from_map)
                )
            }
            if (hasAllPolylines) {
                list.add(FavListCellData(
                    type = FavMapListCellType.button,
                    data = null,
                    buttonCellType = FavMapListButtonCellType.Remove_All_Polylines)
                )
            } else {
                list.add(FavListCellData(
                    type = FavMapListCellType.button,
                    data = null,
                    buttonCellType = FavMapListButtonCellType.Add_All_Polylines)
                )
            }
            return list
        }
    }
}
