/*
 * Serializes an UpdateUserInput into JSON and writes only the fields the caller has set. Each
 * field is an Optional. Optional.Present writes its key and value, even when the value is null,
 * and any other Optional leaves the key out, so a partial update can send just the fields that
 * change. The object holds no state and works in one direction; reading is refused. Keys go out in
 * the fixed order of the checks in toJson. Each one pairs writer.name with a single value write
 * from an adapter that matches the field's scalar type.
 */
package com.pelvotor.hiiker.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.pelvotor.hiiker.type.UpdateUserInput

// Adapter for input type UpdateUserInput; only serialization is supported
public object UpdateUserInput_InputAdapter : Adapter<UpdateUserInput> {
  /**
   * Input objects only travel from client to server, so there is no reading path: every call
   * throws IllegalStateException without touching the reader.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserInput {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes name/value pairs into an object the caller has already opened; it never calls
   * beginObject or endObject, so the caller must wrap it. The customScalarAdapters argument is
   * handed unchanged to every field adapter. The checks run one after another with no early
   * return, so if one adapter throws, the keys before it are already written and the object is
   * left incomplete.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateUserInput,
  ) {
    // Example: Optional.Present(null) writes "clientMutationId": null, Optional.Present("abc")
    // writes "clientMutationId": "abc", and Optional.Absent writes nothing, so the key does not
    // appear. Every field below follows the same pattern.
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      // present() wraps the nullable adapter so that it writes the value held inside the Present.
      // writer.name has to come first, because inside an object each value needs the key before
      // it.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    if (value.email is Optional.Present) {
      writer.name("email")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.email)
    }
    if (value.title is Optional.Present) {
      writer.name("title")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.title)
    }
    if (value.displayName is Optional.Present) {
      writer.name("displayName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.displayName)
    }
    if (value.avatar is Optional.Present) {
      writer.name("avatar")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.avatar)
    }
    if (value.avatarKey is Optional.Present) {
      writer.name("avatarKey")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.avatarKey)
    }
    if (value.unitPreference is Optional.Present) {
      writer.name("unitPreference")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.unitPreference)
    }
    // Boolean flags go through NullableBooleanAdapter, so Present(false) writes false and
    // Present(null) writes null; these are two distinct values in the output.
    if (value.likesDayTrails is Optional.Present) {
      writer.name("likesDayTrails")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.likesDayTrails)
    }
    if (value.likesOvernightTrails is Optional.Present) {
      writer.name("likesOvernightTrails")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.likesOvernightTrails)
    }
    if (value.likesMultidayTrails is Optional.Present) {
      writer.name("likesMultidayTrails")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.likesMultidayTrails)
    }
    if (value.pushToken is Optional.Present) {
      writer.name("pushToken")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.pushToken)
    }
    if (value.pushNotification is Optional.Present) {
      writer.name("pushNotification")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.pushNotification)
    }
    if (value.emailNotification is Optional.Present) {
      writer.name("emailNotification")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.emailNotification)
    }
    if (value.measurementPreference is Optional.Present) {
      writer.name("measurementPreference")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.measurementPreference)
    }
    // overZoom and countryId use NullableIntAdapter, so only Int values fit here; a value of 3 is
    // written as the number 3, not as a string.
    if (value.overZoom is Optional.Present) {
      writer.name("overZoom")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.overZoom)
    }
    if (value.gridReference is Optional.Present) {
      writer.name("gridReference")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.gridReference)
    }
    if (value.hikeTime is Optional.Present) {
      writer.name("hikeTime")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.hikeTime)
    }
    if (value.mapOrientation is Optional.Present) {
      writer.name("mapOrientation")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.mapOrientation)
    }
    if (value.countryId is Optional.Present) {
      writer.name("countryId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.countryId)
    }
    if (value.attributionTag is Optional.Present) {
      writer.name("attributionTag")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.attributionTag)
    }
    if (value.connectedAppleHealth is Optional.Present) {
      writer.name("connectedAppleHealth")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.connectedAppleHealth)
    }
    if (value.connectedGoogleFit is Optional.Present) {
      writer.name("connectedGoogleFit")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.connectedGoogleFit)
    }
    if (value.stravaAccessToken is Optional.Present) {
      writer.name("stravaAccessToken")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.stravaAccessToken)
    }
    if (value.stravaRefreshToken is Optional.Present) {
      writer.name("stravaRefreshToken")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.stravaRefreshToken)
    }
    // NullableAnyAdapter writes whatever object the field holds without converting it, so the
    // object's runtime type sets its JSON form: a String goes out quoted and a Long goes out as a
    // number. The same holds for dob, acceptedAiWarningAt and fbcltime further down.
    if (value.stravaAccessTokenExpiresAt is Optional.Present) {
      writer.name("stravaAccessTokenExpiresAt")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters,
          value.stravaAccessTokenExpiresAt)
    }
    if (value.garminAccessToken is Optional.Present) {
      writer.name("garminAccessToken")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.garminAccessToken)
    }
    if (value.garminTokenSecret is Optional.Present) {
      writer.name("garminTokenSecret")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.garminTokenSecret)
    }
    if (value.garminActivityGranted is Optional.Present) {
      writer.name("garminActivityGranted")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.garminActivityGranted)
    }
    if (value.garminCoursesGranted is Optional.Present) {
      writer.name("garminCoursesGranted")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.garminCoursesGranted)
    }
    if (value.googleHealthConnect is Optional.Present) {
      writer.name("googleHealthConnect")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.googleHealthConnect)
    }
    // weightKg and heightMeters are Doubles, so a value such as 72.5 is written as a JSON number
    // with its fraction kept.
    if (value.weightKg is Optional.Present) {
      writer.name("weightKg")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.weightKg)
    }
    if (value.dob is Optional.Present) {
      writer.name("dob")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.dob)
    }
    if (value.gender is Optional.Present) {
      writer.name("gender")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.gender)
    }
    if (value.heightMeters is Optional.Present) {
      writer.name("heightMeters")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.heightMeters)
    }
    if (value.countryCode3l is Optional.Present) {
      writer.name("countryCode3l")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.countryCode3l)
    }
    if (value.acceptedAiWarningAt is Optional.Present) {
      writer.name("acceptedAiWarningAt")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters,
          value.acceptedAiWarningAt)
    }
    if (value.isPublic is Optional.Present) {
      writer.name("isPublic")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isPublic)
    }
    if (value.fbclid is Optional.Present) {
      writer.name("fbclid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.fbclid)
    }
    if (value.fbcltime is Optional.Present) {
      writer.name("fbcltime")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.fbcltime)
    }
    if (value.locale is Optional.Present) {
      writer.name("locale")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.locale)
    }
    // This is the last field; after this check the method returns, and the caller must close the
    // object it opened.
    if (value.deOfferUnlock is Optional.Present) {
      writer.name("deOfferUnlock")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.deOfferUnlock)
    }
  }
}
