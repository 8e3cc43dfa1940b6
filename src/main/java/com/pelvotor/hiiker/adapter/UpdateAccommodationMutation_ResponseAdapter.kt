/*
 * Maps the JSON result of the accommodation update mutation onto the UpdateAccommodationMutation
 * models and back, across three nested levels. Data reads the required updateAccommodation object
 * and passes it to UpdateAccommodation. That adapter reads an accommodation object that may be
 * JSON null and passes it to Accommodation for its id and placeId strings. Each fromJson walks
 * keys by name until selectName stops returning a listed index. Each toJson writes names in list
 * order and leaves opening the object to the Adapters.obj wrapper that calls it.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.pelvotor.hiiker.UpdateAccommodationMutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object UpdateAccommodationMutation_ResponseAdapter {
  object UpdateAccommodation : Adapter<UpdateAccommodationMutation.UpdateAccommodation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateAccommodationMutation.UpdateAccommodation {
      var accommodation: UpdateAccommodationMutation.Accommodation? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null here into a null accommodation instead of handing it to
          // the object adapter. An absent key also leaves it null, so this field is not forced
          // with !! when the result is built.
          0 -> accommodation = Adapters.obj(Accommodation).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return UpdateAccommodationMutation.UpdateAccommodation(
        accommodation = accommodation
      )
    }

    val RESPONSE_NAMES = listOf<String>("accommodation")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateAccommodationMutation.UpdateAccommodation) {
      writer.name("accommodation")
      // Writing mirrors reading: a null accommodation is written through the nullable wrapper
      // rather than passed to Accommodation.toJson.
      Adapters.obj(Accommodation).nullable().toJson(writer, customScalarAdapters,
          value.accommodation)
    }
  }

  object Accommodation : Adapter<UpdateAccommodationMutation.Accommodation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateAccommodationMutation.Accommodation {
      // id is required and placeId is optional. A missing id throws at the !! below. A missing or
      // null placeId stays null, because it is read with NullableStringAdapter.
      var id: String? = null
      var placeId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> placeId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateAccommodationMutation.Accommodation(
        id = id!!,
        placeId = placeId
      )
    }

    /**
     * Index 0 maps to id and index 1 to placeId in the when above. Reordering this list without
     * the branches would swap which field each value lands in.
     */
    val RESPONSE_NAMES = listOf<String>("id", "placeId")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateAccommodationMutation.Accommodation) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("placeId")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.placeId)
    }
  }

  object Data : Adapter<UpdateAccommodationMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateAccommodationMutation.Data {
      var updateAccommodation: UpdateAccommodationMutation.UpdateAccommodation? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This object adapter is not wrapped in nullable(), so updateAccommodation must be a
          // real object. If the key never appears, the !! below throws a NullPointerException.
          0 -> updateAccommodation = Adapters.obj(UpdateAccommodation).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return UpdateAccommodationMutation.Data(
        updateAccommodation = updateAccommodation!!
      )
    }

    val RESPONSE_NAMES = listOf<String>("updateAccommodation")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateAccommodationMutation.Data) {
      writer.name("updateAccommodation")
      Adapters.obj(UpdateAccommodation).toJson(writer, customScalarAdapters,
          value.updateAccommodation)
    }
  }
}
