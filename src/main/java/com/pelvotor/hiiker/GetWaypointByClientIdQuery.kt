/*
 * Defines an Apollo GraphQL query that fetches one public waypoint by its client id, together with
 * its photos, their files and the owning user. An instance holds the clientId variable, which
 * serializeVariables writes out through the variables adapter. adapter() turns the response JSON
 * into the nested Data classes. rootField() describes the selection tree rooted at the schema's
 * Query type. The companion supplies the id, text and name returned by id(), document() and
 * name().
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetWaypointByClientIdQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetWaypointByClientIdQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetWaypointByClientIdQuerySelections
import java.io.IOException

data class GetWaypointByClientIdQuery(
  public val clientId: String,
) : Query<GetWaypointByClientIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes this query's clientId as the $clientId variable declared in OPERATION_DOCUMENT.
    GetWaypointByClientIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so it reads and writes a JSON object.
   */
  override fun adapter(): Adapter<Data> = GetWaypointByClientIdQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Query.type
    )
    .selections(GetWaypointByClientIdQuerySelections.__root)
    .build()
  }

  data class Data(
    public val waypointByIdOrClientIdPublic: WaypointByIdOrClientIdPublic?,
  ) : Query.Data

  data class WaypointByIdOrClientIdPublic(
    public val id: String,
    public val title: String?,
    public val clientId: String,
    public val lonlat: String,
    public val `public`: Boolean?,
    public val waypointPhotos: List<WaypointPhoto>?,
    public val description: String?,
    public val type: String,
    public val createdAt: Any,
    public val updatedAt: Any,
    public val user: User?,
  )

  data class WaypointPhoto(
    public val id: String,
    public val clientId: String?,
    public val firebaseImageReference: String?,
    public val createdAt: Any,
    public val updatedAt: Any,
    public val file: File?,
  )

  data class User(
    public val firebaseUserId: String,
    public val displayName: String?,
  )

  data class File(
    public val url: String?,
  )

  companion object {
    /**
     * id() returns this value, so it must be kept in step whenever OPERATION_DOCUMENT changes.
     */
    public const val OPERATION_ID: String =
        "65d2ca2c16dd5403552d76c029c30aa14f1409eea022feb5850b18fde3d9aeb9"

    public val OPERATION_DOCUMENT: String
      get() = "query GetWaypointByClientId(${'$'}clientId: String!) { waypointByIdOrClientIdPublic(clientId: ${'$'}clientId) { id title clientId lonlat public waypointPhotos { id clientId firebaseImageReference createdAt updatedAt file { url } } description type createdAt updatedAt user { firebaseUserId displayName } } }"

    public const val OPERATION_NAME: String = "GetWaypointByClientId"
  }
}
