/*
 * Converts the JSON response of the location-impression mutation to and from
 * CreateLocationImpressionMutation models. Data handles the outer locationImpressionCreate field
 * and hands the nested object to LocationImpressionCreate through obj(), which reads or writes its
 * id and lonlat as strings. Both levels require every listed field: each one is forced with !!
 * after reading, so an absent key stops parsing with NullPointerException.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.CreateLocationImpressionMutation
import java.io.IOException

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object CreateLocationImpressionMutation_ResponseAdapter {
  object Data : Adapter<CreateLocationImpressionMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "locationImpressionCreate"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateLocationImpressionMutation.Data {
      var locationImpressionCreate: CreateLocationImpressionMutation.LocationImpressionCreate? = null
      // A duplicate key replaces the earlier value, since each match reassigns the variable.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> locationImpressionCreate = LocationImpressionCreate.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CreateLocationImpressionMutation.Data(
        locationImpressionCreate = locationImpressionCreate!!
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateLocationImpressionMutation.Data) {
      writer.name("locationImpressionCreate")
      LocationImpressionCreate.obj().toJson(writer, customScalarAdapters, value.locationImpressionCreate)
    }
  }

  object LocationImpressionCreate : Adapter<CreateLocationImpressionMutation.LocationImpressionCreate> {
    /**
     * selectName returns 0 for "id" and 1 for "lonlat", matching the when branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "lonlat"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateLocationImpressionMutation.LocationImpressionCreate {
      var id: String? = null
      var lonlat: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> lonlat = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CreateLocationImpressionMutation.LocationImpressionCreate(
        id = id!!,
        lonlat = lonlat!!
      )
    }

    /**
     * lonlat is written back as the plain string it was read as, with no parsing into coordinates.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateLocationImpressionMutation.LocationImpressionCreate) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("lonlat")
      StringAdapter.toJson(writer, customScalarAdapters, value.lonlat)
    }
  }
}
