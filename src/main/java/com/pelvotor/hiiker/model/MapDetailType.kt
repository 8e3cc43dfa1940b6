/*
 * Tags each kind of map detail row and maps it two ways: to an integer code that fromInt reverses,
 * and to an Android layout resource for the row. Both mappings are exhaustive when expressions, so
 * a new constant must be added to each before the code compiles.
 */
package com.pelvotor.hiiker.model

import com.pelvotor.hiiker.R

enum class MapDetailType {
    PhotosCell, DataPreviewCell, SingleLineTextFieldCell, MultilineTextFieldCell,
    MapItemInformationCell, DeleteCell, MapDetailMultilineInfo, Empty, Title, CustomNoteSection, ButtonsCell,
    HeaderCell, CustomItineraryTitle, CustomItineraryStage, ReviewCell, ButtonCell, ShareCell, RecommendForDeletion;

    /**
     * Codes are written out rather than taken from ordinal, so reordering constants keeps them.
     * They run 0 to 17 in declaration order and must stay unique for fromInt.
     */
    fun toInt (): Int {
        return when (this) {
            PhotosCell -> 0
            DataPreviewCell -> 1
            SingleLineTextFieldCell -> 2
            MultilineTextFieldCell -> 3
            MapItemInformationCell -> 4
            DeleteCell -> 5
            MapDetailMultilineInfo -> 6
            Empty -> 7
            Title -> 8
            CustomNoteSection -> 9
            ButtonsCell -> 10
            HeaderCell -> 11
            CustomItineraryTitle -> 12
            CustomItineraryStage -> 13
            ReviewCell -> 14
            ButtonCell -> 15
            ShareCell -> 16
            RecommendForDeletion -> 17
        }
    }

    /**
     * Three types have no layout here and throw NotImplementedError, so they must not be passed
     * in.
     */
    fun toLayout (): Int {
        return when (this) {
            PhotosCell -> R.layout.map_detail_photos_cell
            DataPreviewCell -> throw NotImplementedError()
            SingleLineTextFieldCell -> throw NotImplementedError()
            MultilineTextFieldCell -> throw NotImplementedError()
            MapItemInformationCell -> R.layout.map_detail_information_cell
            DeleteCell -> R.layout.map_detail_dele_cell
            MapDetailMultilineInfo -> R.layout.map_detail_multiline_cell
            Empty -> R.layout.map_detail_empty_cell
            Title -> R.layout.map_detail_title_cell
            CustomNoteSection -> R.layout.map_detail_notes_cell
            ButtonsCell -> R.layout.map_detail_accom_amenity_cell
            HeaderCell -> R.layout.map_detail_header_cell
            CustomItineraryTitle -> R.layout.map_detail_custom_itinerary_title
            CustomItineraryStage -> R.layout.map_detail_custom_itinerary_stage
            ReviewCell -> R.layout.review_frag_cell
            ButtonCell -> R.layout.button_cell
            ShareCell -> R.layout.map_detail_share_cell
            RecommendForDeletion -> R.layout.map_detail_recommend_for_deletion
        }
    }

    companion object {
        fun fromInt (int: Int): MapDetailType {
            // Scans all constants in order, comparing toInt; for example, 14 gives ReviewCell. A
            // code with no match, such as 18, throws IllegalStateException through error.
            return MapDetailType.values().firstOrNull { it.toInt() == int } ?: error("Error")
        }
    }
}
