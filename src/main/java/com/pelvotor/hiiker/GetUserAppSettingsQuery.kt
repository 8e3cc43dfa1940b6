/*
 * Describes a GraphQL query that fetches the id and app settings of the user matched by the single
 * firebaseID variable. The Apollo runtime writes that variable through serializeVariables and
 * sends the text from document() together with id() and name(). It then decodes the reply with
 * adapter() into Data, whose nested User and AppSetting classes follow the selection set.
 * rootField links the reply to the selection tree of the schema's Query type.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.adapter.GetUserAppSettingsQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetUserAppSettingsQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetUserAppSettingsQuerySelections

data class GetUserAppSettingsQuery(
  val firebaseID: String
) : Query<GetUserAppSettingsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = GetUserAppSettingsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * The JSON object is read into Data by the generated response adapter, so its fields must match
   * the selection set.
   */
  override fun adapter(): Adapter<Data> = Adapters.obj(GetUserAppSettingsQuery_ResponseAdapter.Data)

  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.pelvotor.hiiker.type.Query.type
    ).selections(GetUserAppSettingsQuerySelections.__root).build()

  data class Data(
    val user: User
  ) : Query.Data

  data class User(
    val id: String,
    val appSettings: List<AppSetting>?
  )

  data class AppSetting(
    val active: Boolean?,
    val name: String?,
    val id: String,
    val finishesAt: Any?
  )

  companion object {
    const val OPERATION_ID: String =
        "48de039c2be7db363fed7c983ed54ac553c92514c0c13bbe459469e9a53b58b6"

    const val OPERATION_NAME: String = "GetUserAppSettings"

    val OPERATION_DOCUMENT: String
      get() =
        """query GetUserAppSettings(${'$'}firebaseID: String!) { user(firebaseUserId: ${'$'}firebaseID) { id appSettings { active name id finishesAt } } }"""
  }
}
