package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.LiveLocatorSessionByObfuscatedIdQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.LiveLocatorSessionByObfuscatedIdQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.LiveLocatorSessionByObfuscatedIdQuerySelections

data class LiveLocatorSessionByObfuscatedIdQuery(
  val obfuscatedId: String,
) : Query<LiveLocatorSessionByObfuscatedIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LiveLocatorSessionByObfuscatedIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters,
        this)
  }

  /**
   * obj() wraps the Data adapter so it reads the response's JSON object into Data.
   */
  override fun adapter(): Adapter<Data> =
      LiveLocatorSessionByObfuscatedIdQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the root "data" field of the schema's Query type, with the selections that the shown
   * document requests.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = com.pelvotor.hiiker.type.Query.type
      )
      .selections(LiveLocatorSessionByObfuscatedIdQuerySelections.__root).build()

  /**
   * The field is nullable, so a response with no matching session yields null here.
   */
  data class Data(
    val liveLocatorSessionByObfuscatedId: LiveLocatorSessionByObfuscatedId?,
  ) : Query.Data

  /**
   * Get a live locator session by its obfuscated ID
   */
  data class LiveLocatorSessionByObfuscatedId(
    val id: String,
    val currentLonlat: String?,
    val obfuscatedId: String?,
    val colour: String,
    val durationMinutes: Int,
    val hikeTimeSeconds: Int?,
    val distanceMeters: Int?,
    val elevationGainMeters: Int?,
    val title: String?,
    val geojson: Any?,
    val user: User,
    val startAddress: StartAddress?,
    val endAddress: EndAddress?,
    val endTime: Any?,
    val createdAt: Any,
  )

  data class User(
    val id: String,
    val displayName: String?,
    val avatar: Avatar?,
    val isPublic: Boolean,
    val firebaseUserId: String?,
  )

  data class Avatar(
    val url: String?,
  )

  data class StartAddress(
    val id: String,
  )

  data class EndAddress(
    val id: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "c56d5b280e56ece8d8d06cfbfdbe3563a5215b8103856763a0a2b7fb2101ea89"

    val OPERATION_DOCUMENT: String
      get() = "query LiveLocatorSessionByObfuscatedId(\$obfuscatedId: String!) { liveLocatorSessionByObfuscatedId(obfuscatedId: \$obfuscatedId) { id currentLonlat obfuscatedId colour durationMinutes hikeTimeSeconds distanceMeters elevationGainMeters title geojson user { id displayName avatar { url } isPublic firebaseUserId } startAddress { id } endAddress { id } colour endTime createdAt } }"

    const val OPERATION_NAME: String = "LiveLocatorSessionByObfuscatedId"
  }
}
