/*
 * Converts the JSON response of GetPOIByIdQuery into its Kotlin model objects and back. Data reads
 * the optional "poi" object through Poi, and Poi hands each element of its optional "photos" array
 * to Photo. Each fromJson gathers fields into nullable locals until selectName stops matching
 * names, then builds the model, while each toJson writes names and values in a fixed order inside
 * an object opened by its caller or an obj() wrapper.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.GetPOIByIdQuery

@Suppress("CONTEXT_RECEIVERS_DEPRECATED")
object GetPOIByIdQuery_ResponseAdapter {
  object Data : Adapter<GetPOIByIdQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPOIByIdQuery.Data {
      var _poi: GetPOIByIdQuery.Poi? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the trails list in the other adapter, poi may be JSON null, so Data can hold no
          // point of interest without throwing.
          0 -> _poi = Poi.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If "poi" is absent altogether, _poi stays null and the result is the same as for an
      // explicit null.
      return GetPOIByIdQuery.Data(
        poi = _poi
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPOIByIdQuery.Data
    ) {
      writer.name("poi")
      Poi.obj().nullable().toJson(writer, customScalarAdapters, value.poi)
    }

    val RESPONSE_NAMES: List<String> = listOf("poi")
  }

  object Poi : Adapter<GetPOIByIdQuery.Poi> {
    /**
     * Only id is required; every other field accepts JSON null and stays null if missing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPOIByIdQuery.Poi {
      var _id: String? = null
      var _name: String? = null
      var _type: String? = null
      var _lonlat: List<Double>? = null
      var _website: String? = null
      var _email: String? = null
      var _serpData: String? = null
      var _description: String? = null
      var _photos: List<GetPOIByIdQuery.Photo>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() allows the whole "lonlat" array to be null and list() reads it element by
          // element, each element going through the non-null DoubleAdapter.
          3 -> _lonlat = DoubleAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          4 -> _website = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _serpData = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Adapters are composed from the inside out: Photo reads one object's fields, obj() adds
          // its begin and end, list() handles the array, and nullable() accepts a null array.
          8 -> _photos = Photo.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // _id!! throws a NullPointerException when "id" was never present; if the key appeared
      // twice, its last value is the one kept.
      return GetPOIByIdQuery.Poi(
        id = _id!!,
        name = _name,
        type = _type,
        lonlat = _lonlat,
        website = _website,
        email = _email,
        serpData = _serpData,
        description = _description,
        photos = _photos
      )
    }

    /**
     * The names are written in the same order as RESPONSE_NAMES, and null fields are written as
     * JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPOIByIdQuery.Poi
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("lonlat")
      DoubleAdapter.list().nullable().toJson(writer, customScalarAdapters, value.lonlat)
      writer.name("website")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.website)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("serpData")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.serpData)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("photos")
      Photo.obj().list().nullable().toJson(writer, customScalarAdapters, value.photos)
    }

    /**
     * Positions here are the indexes fromJson switches on, for example "lonlat" at 3 and "photos"
     * at 8.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "type", "lonlat", "website", "email",
        "serpData", "description", "photos")
  }

  object Photo : Adapter<GetPOIByIdQuery.Photo> {
    /**
     * Reads one photo object; lgUrl is optional, so {} yields a Photo with a null lgUrl.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPOIByIdQuery.Photo {
      var _lgUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _lgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetPOIByIdQuery.Photo(
        lgUrl = _lgUrl
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPOIByIdQuery.Photo
    ) {
      writer.name("lgUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lgUrl)
    }

    val RESPONSE_NAMES: List<String> = listOf("lgUrl")
  }
}
