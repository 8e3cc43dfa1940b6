/*
 * Holds everything a map detail screen shows for one point: title, coordinates, trail name,
 * snippet text, distance statistics, preview cell kinds, an ordered list of typed detail items and
 * image URL strings. Contact, totals, colour, icon and elevation are body properties set after
 * construction. Two companion factories build instances, one from favourite-list rows for a custom
 * itinerary and one from fixed sample values. Instances convert out to a favourite-repository
 * marker, a URL for one image, or parsed snippet data.
 */
package com.pelvotor.hiiker.model

import com.mapbox.mapboxsdk.geometry.LatLng

import java.net.URL

data class MapDetailData(
    var title: String,
    var coords: LatLng,
    var trailName: String,
    var snippet: String,
    var stageDistanceCollectionViewCellData: MapDetailDistanceCellData?,
    var previewCollectionViewCells: List<MapDetailMapDataPreviewCellType>,
    var cells: ArrayList<MapDetailItem>,
    var images: List<String>
) {
    /**
     * Properties declared in the body are excluded from the generated equals, hashCode, copy and
     * toString, so two instances that differ only here compare equal and copy() resets them to
     * defaults.
     */
    var notes: String = ""
    var telephoneNumber: String? = null
    var website: String? = null
    var totalTime: String? = null
    var totalDistance: String? = null
    var totalElevationGain: String? = null
    var email: String? = null
    var color: Int = 0
    var icon: Int = 0
    var elevation: Long = 0

    companion object {
        /**
         * Builds the item list as one title item followed by one stage item per input row. For
         * example, three rows give four cells and an empty list gives only the title.
         */
        fun fromFavListCellData(favListCellDatas: List<FavListCellData>, trailName: String): MapDetailData {
            val cells = arrayListOf(
                MapDetailItem(data = favListCellDatas, type = MapDetailType.CustomItineraryTitle)

            )

            // Each stage item carries the whole input list as its data rather than its own row, so
            // items differ only by their position in cells.
            val stages = favListCellDatas.map {
                MapDetailItem(data = favListCellDatas, type = MapDetailType.CustomItineraryStage)
            }
            cells.addAll(stages)


            // The result has an empty snippet, no images and no preview cells. Its distance data
            // comes from MapDetailDistanceCellData.empty() rather than null.
            return MapDetailData(
                title = trailName,
                coords = LatLng(),
                trailName = trailName,
                snippet = "",
                stageDistanceCollectionViewCellData = MapDetailDistanceCellData.empty(),
                previewCollectionViewCells = listOf(),
                cells = cells,
                images = listOf()
            )

        }

        /**
         * Returns a fixed instance with hard-coded text, distances and coordinates, and a cell
         * list covering each detail item type in display order.
         */
        fun testData(): MapDetailData {
            val dummyImageUrl = "https://upload.wikimedia.org/wikipedia/commons/thumb/b/b6/Image_created_with_a_mobile_phone.png/2560px-Image_created_with_a_mobile_phone.png"
            val images: List<String> = listOf(dummyImageUrl)
            val distanceCellData = MapDetailDistanceCellData(
                totalDistance = "20km",
                totalAscend = "100m",
                totalTrail = "200km",
                totalTime = "1 hr 20 mins",
                elevationUp = "1200m",
                elevationDown = "5km",
                elevationLow = "1km",
                elevationHigh = "10km",
                walkingEncouragement = "10",
                cyclingEncouragement = "10"
            )

            val testCoordinates = LatLng(53.5, -7.5)

            val previewCells = listOf(MapDetailMapDataPreviewCellType.Stage)

            val cells = arrayListOf<MapDetailItem>(
                MapDetailItem(type = MapDetailType.HeaderCell),
                MapDetailItem(type = MapDetailType.ButtonsCell),
                MapDetailItem(type = MapDetailType.PhotosCell),
                MapDetailItem(type = MapDetailType.CustomNoteSection),
                MapDetailItem(data = Pair(first = "Tel:", second = "+000-00-0000000"), type = MapDetailType.MapItemInformationCell),
                MapDetailItem(data = Pair(first = "Tel:", second = "Lorem Ipsum is simply dummy text of the printing and typesetting industry. Lorem Ipsum has been the industry's standard dummy text ever since the 1500s, when an unknown printer took a galley of type and scrambled it to make a type specimen book. It has survived not only five centuries, but also the leap into electronic typesetting, remaining essentially unchanged. It was popularised in the 1960s with the release of Letraset sheets containing Lorem Ipsum passages, and more recently with desktop publishing software like Aldus PageMaker including versions of Lorem Ipsum."), type = MapDetailType.MapDetailMultilineInfo),
                MapDetailItem(data = Pair(first = "Tel:", second = "+000-00-0000000"), type = MapDetailType.MapItemInformationCell),
                MapDetailItem(data = Pair(first = "Tel:", second = "+000-00-0000000"), type = MapDetailType.MapItemInformationCell),
                MapDetailItem(data = Pair(first = "Tel:", second = "+000-00-0000000"), type = MapDetailType.MapItemInformationCell),
                MapDetailItem(data = Pair(first = "Tel:", second = "+000-00-0000000"), type = MapDetailType.MapItemInformationCell))

            return MapDetailData(
                    title = "Test data",
                    coords = testCoordinates,
                    trailName = "Wicklow Way",
                    snippet = "test",
                    stageDistanceCollectionViewCellData = distanceCellData,
                    previewCollectionViewCells = previewCells,
                    cells = cells,
                    images = images
            )
        }
    }

    /**
     * Only snippet, latitude, longitude and title reach the marker; notes, contact fields, colour
     * and icon are not copied.
     */
    fun toFavDataRepositoryMarker(): FavDataRepositoryMarker {
        return FavDataRepositoryMarker.new(snippet).also {
            it.lat = coords.latitude
            it.lon = coords.longitude
            it.title = title
        }
    }

    /**
     * Throws IndexOutOfBoundsException when position is outside images, and MalformedURLException
     * when the string at that index is not a valid URL.
     */
    fun toImgUrl(position: Int): URL = URL(images[position])
    /**
     * Parsing is delegated to SnippetData, and a null result is passed through unchanged.
     */
    fun toSnippetData(): SnippetData? = SnippetData.getSnippetDataFromString(snippet)
}
