/*
 * Converts the GetAllRecordedTrailsQuery JSON response to and from its Kotlin models. Data reads
 * the top-level "recordings" array and passes each element to Recording, which reads and writes
 * eleven fields of one recording. Only the array itself and each recording's "deleted" flag are
 * required. Every other field accepts null or absence. Both adapters are stateless singletons.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.GetAllRecordedTrailsQuery

// Response adapters used by GetAllRecordedTrailsQuery.
@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RemoveExplicitTypeArguments",
  "NestedLambdaShadowedImplicitParameter",
  "PropertyName",
  "RemoveRedundantQualifierName",
  "UNUSED_VARIABLE",
  "UNUSED",
  "WRONG_NULLABILITY_FOR_JAVA_OVERRIDE",
  "MISSING_DEPENDENCY_CLASS",
  "MISSING_DEPENDENCY_CLASS_IN_EXPRESSION_TYPE",
  "CANNOT_INFER_PARAMETER_TYPE",
  "REDUNDANT_NULLABLE",
  "RemoveRedundantBackticks",
)
object GetAllRecordedTrailsQuery_ResponseAdapter {
  object Data : Adapter<GetAllRecordedTrailsQuery.Data> {
    /**
     * A name's position here is the index selectName returns, and 0 is the only index the branch
     * below handles.
     */
    val RESPONSE_NAMES: List<String> = listOf("recordings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetAllRecordedTrailsQuery.Data {
      var recordings: List<GetAllRecordedTrailsQuery.Recording>? = null
      while (true) {
        // Any index other than 0 ends the loop, so keys outside the list never reach a branch.
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads the JSON array in order, and obj() reads each element as an object
          // through Recording.
          0 -> recordings =
              Recording.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing "recordings" key leaves the variable null and the !! throws. An empty array
      // gives an empty list.
      return GetAllRecordedTrailsQuery.Data(
        recordings = recordings!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetAllRecordedTrailsQuery.Data,
    ) {
      writer.name("recordings")
      // The name and value are written without opening an object here, so the caller must already
      // have the enclosing object open.
      Recording.obj().list().toJson(writer, customScalarAdapters,
          value.recordings)
    }
  }

  object Recording : Adapter<GetAllRecordedTrailsQuery.Recording> {
    val RESPONSE_NAMES: List<String> = listOf("id", "updatedAt", "createdAt", "title",
        "clientId", "thumbnailUrl", "deleted", "elapsedSeconds", "distanceMeters",
        "elevationGainMeters", "obfuscatedSlug")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetAllRecordedTrailsQuery.Recording {
      var id: String? = null
      var updatedAt: Any? = null
      var createdAt: Any? = null
      var title: String? = null
      var clientId: String? = null
      var thumbnailUrl: String? = null
      var deleted: Boolean? = null
      var elapsedSeconds: Int? = null
      var distanceMeters: Int? = null
      var elevationGainMeters: Int? = null
      var obfuscatedSlug: String? = null
      while (true) {
        // Keys may come in any order, and a repeated key overwrites the earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> updatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> clientId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> thumbnailUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // deleted is the only field read with a non-null adapter, so a JSON null here fails
          // instead of yielding null.
          6 -> deleted = BooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> elapsedSeconds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> distanceMeters = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> elevationGainMeters = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          10 -> obfuscatedSlug = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Only deleted carries !!, so a recording without that key throws. Missing id, title, counts
      // or dates stay null.
      return GetAllRecordedTrailsQuery.Recording(
        id = id,
        updatedAt = updatedAt,
        createdAt = createdAt,
        title = title,
        clientId = clientId,
        thumbnailUrl = thumbnailUrl,
        deleted = deleted!!,
        elapsedSeconds = elapsedSeconds,
        distanceMeters = distanceMeters,
        elevationGainMeters = elevationGainMeters,
        obfuscatedSlug = obfuscatedSlug
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetAllRecordedTrailsQuery.Recording,
    ) {
      // Fields are written in RESPONSE_NAMES order. Null values are emitted as explicit JSON
      // nulls.
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("updatedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)

      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("clientId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.clientId)

      writer.name("thumbnailUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnailUrl)

      writer.name("deleted")
      // BooleanAdapter writes a plain true or false, because the model's deleted value is never
      // null.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.deleted)

      writer.name("elapsedSeconds")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.elapsedSeconds)

      writer.name("distanceMeters")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.distanceMeters)

      writer.name("elevationGainMeters")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.elevationGainMeters)

      writer.name("obfuscatedSlug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.obfuscatedSlug)
    }
  }
}
