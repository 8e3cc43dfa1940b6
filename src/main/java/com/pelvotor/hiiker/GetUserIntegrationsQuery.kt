/*
 * Describes a GraphQL query that reads the integration state of the user matched by firebaseID:
 * the Strava and Garmin token fields and the Google Fit and Health Connect flags. Apollo writes
 * the variable through the variables adapter and sends the document text with id() and name(). It
 * then decodes the reply through adapter() into Data, which holds one User. User's fields must
 * stay in step with the field list in OPERATION_DOCUMENT and with the selections used by
 * rootField.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.adapter.GetUserIntegrationsQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetUserIntegrationsQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetUserIntegrationsQuerySelections

data class GetUserIntegrationsQuery(
  val firebaseID: String
) : Query<GetUserIntegrationsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = GetUserIntegrationsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = Adapters.obj(GetUserIntegrationsQuery_ResponseAdapter.Data)

  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.pelvotor.hiiker.type.Query.type
    ).selections(GetUserIntegrationsQuerySelections.__root).build()

  data class Data(
    val user: User
  ) : Query.Data

  /**
   * Only id and the two Boolean flags are non-null, so the token fields and the expiry may each be
   * absent.
   */
  data class User(
    val id: String,
    val stravaAccessToken: String?,
    val connectedGoogleFit: Boolean,
    val garminAccessToken: String?,
    val stravaAccessTokenExpiresAt: Any?,
    val stravaRefreshToken: String?,
    val googleHealthConnect: Boolean
  )

  companion object {
    const val OPERATION_ID: String =
        "61d490812357129e1c1b2f902b1ff607f3c633475033e1ec7aef4ab61b2dd5bf"

    const val OPERATION_NAME: String = "GetUserIntegrations"

    val OPERATION_DOCUMENT: String
      get() =
        """query GetUserIntegrations(${'$'}firebaseID: String!) { user(firebaseUserId: ${'$'}firebaseID) { id stravaAccessToken connectedGoogleFit garminAccessToken stravaAccessTokenExpiresAt stravaRefreshToken googleHealthConnect } }"""
  }
}
