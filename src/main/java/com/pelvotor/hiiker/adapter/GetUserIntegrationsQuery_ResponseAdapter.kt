/*
 * Converts the GetUserIntegrationsQuery response between JSON and its Data and User models, with
 * Data handing the nested user object to User through obj(). User gathers seven fields into local
 * variables while selectName walks the object. Once the loop ends it builds the model, requiring
 * that id, connectedGoogleFit and googleHealthConnect were present. toJson writes the same seven
 * fields back in the order of RESPONSE_NAMES.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.GetUserIntegrationsQuery

object GetUserIntegrationsQuery_ResponseAdapter {

  object Data : Adapter<GetUserIntegrationsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserIntegrationsQuery.Data {
      var _user: GetUserIntegrationsQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response lacking user fails here with a NullPointerException from !!.
      return GetUserIntegrationsQuery.Data(
        user = _user!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetUserIntegrationsQuery.Data) {
      writer.name("user")
      User.obj().toJson(writer, customScalarAdapters, value.user)
    }

    val RESPONSE_NAMES: List<String> = listOf("user")
  }

  object User : Adapter<GetUserIntegrationsQuery.User> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserIntegrationsQuery.User {
      var _id: kotlin.String? = null
      var _stravaAccessToken: kotlin.String? = null
      var _connectedGoogleFit: kotlin.Boolean? = null
      var _garminAccessToken: kotlin.String? = null
      var _stravaAccessTokenExpiresAt: Any? = null
      var _stravaRefreshToken: kotlin.String? = null
      var _googleHealthConnect: kotlin.Boolean? = null
      while (true) {
        // selectName returns the field's position in RESPONSE_NAMES; for example
        // "garminAccessToken" gives 3. Any result outside 0 to 6 stops reading.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _stravaAccessToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // connectedGoogleFit and googleHealthConnect use the non-null BooleanAdapter, unlike the
          // nullable string fields.
          2 -> _connectedGoogleFit = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _garminAccessToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The expiry is kept as an untyped JSON value, so whatever form the server sends passes
          // through unchanged.
          4 -> _stravaAccessTokenExpiresAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> _stravaRefreshToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _googleHealthConnect = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id and the two Boolean flags are forced with !!. The token fields and the expiry may
      // be absent and then stay null.
      return GetUserIntegrationsQuery.User(
        id = _id!!,
        stravaAccessToken = _stravaAccessToken,
        connectedGoogleFit = _connectedGoogleFit!!,
        garminAccessToken = _garminAccessToken,
        stravaAccessTokenExpiresAt = _stravaAccessTokenExpiresAt,
        stravaRefreshToken = _stravaRefreshToken,
        googleHealthConnect = _googleHealthConnect!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetUserIntegrationsQuery.User) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("stravaAccessToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stravaAccessToken)
      writer.name("connectedGoogleFit")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.connectedGoogleFit)
      writer.name("garminAccessToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.garminAccessToken)
      writer.name("stravaAccessTokenExpiresAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.stravaAccessTokenExpiresAt)
      writer.name("stravaRefreshToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stravaRefreshToken)
      writer.name("googleHealthConnect")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.googleHealthConnect)
    }

    /**
     * The when indices 0 to 6 depend on this exact order, so adding a field means appending its
     * name here and adding a matching branch and constructor argument.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "stravaAccessToken", "connectedGoogleFit", "garminAccessToken", "stravaAccessTokenExpiresAt", "stravaRefreshToken", "googleHealthConnect")
  }
}
