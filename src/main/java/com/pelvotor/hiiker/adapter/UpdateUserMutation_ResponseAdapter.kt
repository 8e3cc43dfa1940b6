/*
 * Converts the JSON result of the user-update mutation into UpdateUserMutation model objects, and
 * writes those objects back out as JSON. Data reads the single updateUser field and hands the
 * nested object to UpdateUser, which in turn passes the avatar and country sub-objects to Avatar
 * and Country through obj(). Each fromJson stores fields in local nullable variables while
 * selectName maps the next key to an index, then builds the model once the loop ends, using !! for
 * the fields the model requires. Each toJson writes every field, null or not, in the fixed order
 * of its RESPONSE_NAMES list.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.UpdateUserMutation

object UpdateUserMutation_ResponseAdapter {
  /**
   * Neither method here opens or closes a JSON object itself, so the caller must already have the
   * reader or writer positioned inside the response data object.
   */
  object Data : Adapter<UpdateUserMutation.Data> {
    /**
     * Positions in this list are the numbers matched in fromJson's when, so the list order and the
     * branch numbers must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf("updateUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateUserMutation.Data {
      var _updateUser: UpdateUserMutation.UpdateUser? = null
      // Keys may arrive in any order; the loop keeps reading until selectName returns a value with
      // no branch, and a key seen twice overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps UpdateUser so that the nested object's start and end are consumed around
          // its fields, because UpdateUser.fromJson reads only the fields.
          0 -> _updateUser = UpdateUser.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the response had no updateUser key, _updateUser is still null here and !! throws a
      // NullPointerException instead of returning a partial Data.
      return UpdateUserMutation.Data(
        updateUser = _updateUser!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateUserMutation.Data
    ) {
      writer.name("updateUser")
      // Also goes through obj(), so the user is written as its own JSON object under the
      // updateUser name.
      UpdateUser.obj().toJson(writer, customScalarAdapters, value.updateUser)
    }
  }

  object UpdateUser : Adapter<UpdateUserMutation.UpdateUser> {
    /**
     * Twenty keys, and position decides the branch: "email" sits at index 3, so selectName
     * returning 3 fills _email, and "googleHealthConnect" at 19 fills _googleHealthConnect.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "displayName", "fullName", "email",
        "locale", "avatar", "country", "userJwt", "attributionTag", "measurementPreference", "mapOrientation", "overZoom", "unitPreference", "hikeTime", "emailNotification", "pushNotification", "stravaAccessToken", "connectedGoogleFit", "garminAccessToken", "googleHealthConnect")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateUserMutation.UpdateUser {
      // Every holder starts null, so a key absent from the response leaves its field null; only
      // id, connectedGoogleFit and googleHealthConnect are later forced non-null.
      var _id: String? = null
      var _displayName: String? = null
      var _fullName: String? = null
      var _email: String? = null
      var _locale: String? = null
      var _avatar: UpdateUserMutation.Avatar? = null
      var _country: UpdateUserMutation.Country? = null
      var _userJwt: String? = null
      var _attributionTag: String? = null
      var _measurementPreference: String? = null
      var _mapOrientation: String? = null
      var _overZoom: String? = null
      var _unitPreference: String? = null
      var _hikeTime: String? = null
      var _emailNotification: Boolean? = null
      var _pushNotification: Boolean? = null
      var _stravaAccessToken: String? = null
      var _connectedGoogleFit: Boolean? = null
      var _garminAccessToken: String? = null
      var _googleHealthConnect: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is read with StringAdapter rather than the nullable variant, which matches the
          // model's non-null id.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _locale = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets an explicit JSON null produce a null Avatar, while obj() handles the
          // braces of an avatar object that is present.
          5 -> _avatar = Avatar.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> _country = Country.obj().nullable().fromJson(reader, customScalarAdapters)
          7 -> _userJwt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _attributionTag = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _measurementPreference = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _mapOrientation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> _overZoom = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> _unitPreference = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> _hikeTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> _emailNotification = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          15 -> _pushNotification = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          16 -> _stravaAccessToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The flags at 17 and 19 use BooleanAdapter, not the nullable one, because the model
          // requires them; emailNotification and pushNotification above may be null.
          17 -> _connectedGoogleFit = BooleanAdapter.fromJson(reader, customScalarAdapters)
          18 -> _garminAccessToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          19 -> _googleHealthConnect = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Construction throws a NullPointerException when id, connectedGoogleFit or
      // googleHealthConnect never appeared, for example in a response carrying only id and email;
      // all other fields pass through as read, null included.
      return UpdateUserMutation.UpdateUser(
        id = _id!!,
        displayName = _displayName,
        fullName = _fullName,
        email = _email,
        locale = _locale,
        avatar = _avatar,
        country = _country,
        userJwt = _userJwt,
        attributionTag = _attributionTag,
        measurementPreference = _measurementPreference,
        mapOrientation = _mapOrientation,
        overZoom = _overZoom,
        unitPreference = _unitPreference,
        hikeTime = _hikeTime,
        emailNotification = _emailNotification,
        pushNotification = _pushNotification,
        stravaAccessToken = _stravaAccessToken,
        connectedGoogleFit = _connectedGoogleFit!!,
        garminAccessToken = _garminAccessToken,
        googleHealthConnect = _googleHealthConnect!!
      )
    }

    /**
     * Emits all twenty fields in list order and writes JSON null for null optional values instead
     * of leaving them out, so the output always carries every key.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateUserMutation.UpdateUser
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("fullName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullName)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("locale")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.locale)
      writer.name("avatar")
      Avatar.obj().nullable().toJson(writer, customScalarAdapters, value.avatar)
      writer.name("country")
      Country.obj().nullable().toJson(writer, customScalarAdapters, value.country)
      writer.name("userJwt")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.userJwt)
      writer.name("attributionTag")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.attributionTag)
      writer.name("measurementPreference")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.measurementPreference)
      writer.name("mapOrientation")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mapOrientation)
      writer.name("overZoom")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.overZoom)
      writer.name("unitPreference")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.unitPreference)
      writer.name("hikeTime")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.hikeTime)
      writer.name("emailNotification")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.emailNotification)
      writer.name("pushNotification")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.pushNotification)
      writer.name("stravaAccessToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stravaAccessToken)
      writer.name("connectedGoogleFit")
      // The writer mirrors the reader: the non-null Boolean goes through BooleanAdapter, since the
      // model never holds null here.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.connectedGoogleFit)
      writer.name("garminAccessToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.garminAccessToken)
      writer.name("googleHealthConnect")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.googleHealthConnect)
    }
  }

  /**
   * Handles the nested avatar object, whose single url may be null; an Avatar is still built when
   * url is absent.
   */
  object Avatar : Adapter<UpdateUserMutation.Avatar> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateUserMutation.Avatar {
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only branch 0 exists, so the loop ends at the first selectName result other than 0.
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateUserMutation.Avatar(
        url = _url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateUserMutation.Avatar
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * A country needs an id but allows a missing or null name, so a response of {"id":"x"} yields
   * Country(id = "x", name = null).
   */
  object Country : Adapter<UpdateUserMutation.Country> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateUserMutation.Country {
      var _id: String? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A country object without id makes !! throw here, and the exception then passes up through
      // UpdateUser and Data.
      return UpdateUserMutation.Country(
        id = _id!!,
        name = _name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateUserMutation.Country
    ) {
      // id is written before name, in the same order as RESPONSE_NAMES.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
