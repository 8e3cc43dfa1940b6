/*
 * Maps the JSON response of the add-completed-trail mutation to AddCompletedTrailMutation.Data and
 * back. Data reads the top-level createCompletedTrail field and passes that nested object to
 * CreateCompletedTrail through obj(). obj() opens and closes the nested JSON object around the
 * inner adapter, so each fromJson expects the reader to be inside its own object already.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.AddCompletedTrailMutation

@Suppress(
  names = [
    "NAME_SHADOWING",
    "unused"
  ]
)
object AddCompletedTrailMutation_ResponseAdapter {
  object CreateCompletedTrail : Adapter<AddCompletedTrailMutation.CreateCompletedTrail> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddCompletedTrailMutation.CreateCompletedTrail {
      var id: String? = null

      while (true) {
        // selectName returns the position of the matched key in RESPONSE_NAMES, so branch 0 means
        // "id". Any other result ends the loop, and that is how the end of the object is detected.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If no id field was read, id!! throws a NullPointerException, so a missing id fails the
      // whole parse rather than giving a partial object.
      return AddCompletedTrailMutation.CreateCompletedTrail(
        id = id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddCompletedTrailMutation.CreateCompletedTrail,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object Data : Adapter<AddCompletedTrailMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("createCompletedTrail")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddCompletedTrailMutation.Data {
      var createCompletedTrail: AddCompletedTrailMutation.CreateCompletedTrail? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> createCompletedTrail = CreateCompletedTrail.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // createCompletedTrail is required in the same way. A response without it throws here
      // instead of producing Data with nothing in it.
      return AddCompletedTrailMutation.Data(
        createCompletedTrail = createCompletedTrail!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddCompletedTrailMutation.Data,
    ) {
      writer.name("createCompletedTrail")
      CreateCompletedTrail.obj().toJson(writer, customScalarAdapters, value.createCompletedTrail)
    }
  }
}
