/*
 * Turns the JSON result of the amenity update mutation into UpdateAmenityMutation models and
 * writes them back, nesting Data, UpdateAmenity and Amenity. Data requires an updateAmenity
 * object. UpdateAmenity holds an amenity that may be null. Amenity carries a required id and an
 * optional placeId. Control passes downward through Adapters.obj, which lets each inner fromJson
 * and toJson work on the fields of an object already opened by its caller.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.pelvotor.hiiker.UpdateAmenityMutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object UpdateAmenityMutation_ResponseAdapter {
  object UpdateAmenity : Adapter<UpdateAmenityMutation.UpdateAmenity> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateAmenityMutation.UpdateAmenity {
      var amenity: UpdateAmenityMutation.Amenity? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nullable() wrapper is what lets the server return null for amenity. Without it the
          // Amenity adapter would receive the null. The result is left nullable when UpdateAmenity
          // is built.
          0 -> amenity = Adapters.obj(Amenity).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateAmenityMutation.UpdateAmenity(
        amenity = amenity
      )
    }

    val RESPONSE_NAMES = listOf<String>("amenity")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateAmenityMutation.UpdateAmenity) {
      writer.name("amenity")
      Adapters.obj(Amenity).nullable().toJson(writer, customScalarAdapters, value.amenity)
    }
  }

  object Amenity : Adapter<UpdateAmenityMutation.Amenity> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateAmenityMutation.Amenity {
      // Only id is checked with !! below, so a response lacking id fails there. placeId may be
      // absent or null and is then stored as null.
      var id: String? = null
      var placeId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> placeId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateAmenityMutation.Amenity(
        id = id!!,
        placeId = placeId
      )
    }

    /**
     * The order here defines the indices used above: "id" is 0 and "placeId" is 1.
     */
    val RESPONSE_NAMES = listOf<String>("id", "placeId")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateAmenityMutation.Amenity) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("placeId")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.placeId)
    }
  }

  object Data : Adapter<UpdateAmenityMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateAmenityMutation.Data {
      var updateAmenity: UpdateAmenityMutation.UpdateAmenity? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike amenity, updateAmenity is read without nullable(), and its absence makes the !!
          // below throw a NullPointerException.
          0 -> updateAmenity = Adapters.obj(UpdateAmenity).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return UpdateAmenityMutation.Data(
        updateAmenity = updateAmenity!!
      )
    }

    val RESPONSE_NAMES = listOf<String>("updateAmenity")

    /**
     * Writes the single updateAmenity key, then delegates its fields to UpdateAmenity inside an
     * object opened by Adapters.obj.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateAmenityMutation.Data) {
      writer.name("updateAmenity")
      Adapters.obj(UpdateAmenity).toJson(writer, customScalarAdapters,
          value.updateAmenity)
    }
  }
}
