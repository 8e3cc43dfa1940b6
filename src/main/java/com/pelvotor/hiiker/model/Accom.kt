/*
 * Holds one place to stay with its contact, address, photo and map marker details, and can be
 * written out whole through Java serialization. Its companion supplies fixed type keys and
 * localized labels for four kinds of place.
 */
package com.pelvotor.hiiker.model

import android.content.Context

import com.pelvotor.hiiker.R

import i.o.c.w.b
import java.io.Serializable

/**
 * Only name is non-null without a default; accomType defaults to BandB and addedByUser to null,
 * while every other field must be passed, even when null.
 */
data class Accom(
    var accomType: AccomType = AccomType.BandB,
    val website: String?,
    val formatted_address: String?,
    val type: String?,
    val url: String?,

    @field:b("marker-symbol")
    var markerSymbol: String?,

    @field:b("marker-color")
    val markerColor: String?,

    @field:b("marker-size")
    val markerSize: String?,

    val photo: String?,
    val vicinity: String?,
    val place_id: String?,
    val international_phone_number: String?,
    val plus_code: String?,
    val name: String,

    val address_component: String?,
    val utc_offset: String?,
    val email: String?,
    val photos_urls: List<String>?,
    val description: String?,

    var addedByUser: String? = null
) : Serializable {

    companion object {
        val HOSTEL_STRING = "Hostel"
        val CAMPGROUND_STRING = "Campgrounds"
        val BANDB_STRING = "BAndB"
        val HOTEL_STRING = "Hotel"

        /**
         * Builds a new mutable list on each call, resolving labels through the given context;
         * entries run hostel, campgrounds, B and B, hotel, the same order as the constants above.
         */
        fun getArrayOfACCOM_TYPE_STRINGS(context: Context): ArrayList<String> {

            return ArrayList(
                listOf(
                    context.getString(R.string.hostel),
                    context.getString(R.string.campgrounds),
                    context.getString(R.string.bandb),
                    context.getString(R.string.hotel)
                )
            )
        }

    }

}
