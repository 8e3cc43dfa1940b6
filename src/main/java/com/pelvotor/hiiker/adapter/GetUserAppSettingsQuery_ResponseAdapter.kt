/*
 * Reads and writes the GetUserAppSettingsQuery response through three nested adapters: Data wraps
 * User, and User holds an optional list of AppSetting entries. Parsing goes from Data to User to
 * AppSetting, and each level matches field names against its own RESPONSE_NAMES. The obj(), list()
 * and nullable() wrappers supply the object brackets, the array handling and the null case.
 * Serialising walks the same path and writes every field, nulls included, in list order.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.GetUserAppSettingsQuery

object GetUserAppSettingsQuery_ResponseAdapter {

  object AppSetting : Adapter<GetUserAppSettingsQuery.AppSetting> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserAppSettingsQuery.AppSetting {
      var _active: Boolean? = null
      var _name: String? = null
      var _id: String? = null
      var _finishesAt: Any? = null
      while (true) {
        // Fields are matched by name, so the server may send them in any order; for example "id"
        // gives index 2 and fills _id.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _active = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // finishesAt is stored as whatever JSON value arrived (string, number, map, list or
          // null), with no conversion in this adapter.
          3 -> _finishesAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id is required. active, name and finishesAt stay null when missing, while a missing
      // id makes !! throw.
      return GetUserAppSettingsQuery.AppSetting(
        active = _active,
        name = _name,
        id = _id!!,
        finishesAt = _finishesAt
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetUserAppSettingsQuery.AppSetting) {
      writer.name("active")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.active)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("finishesAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.finishesAt)
    }

    /**
     * Positions in this list are the when indices above: active 0, name 1, id 2, finishesAt 3.
     */
    val RESPONSE_NAMES: List<String> = listOf("active", "name", "id", "finishesAt")
  }

  object Data : Adapter<GetUserAppSettingsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserAppSettingsQuery.Data {
      var _user: GetUserAppSettingsQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without user throws through !!, so parsing fails instead of yielding a Data
      // with no user.
      return GetUserAppSettingsQuery.Data(
        user = _user!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetUserAppSettingsQuery.Data) {
      writer.name("user")
      User.obj().toJson(writer, customScalarAdapters, value.user)
    }

    val RESPONSE_NAMES: List<String> = listOf("user")
  }

  object User : Adapter<GetUserAppSettingsQuery.User> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserAppSettingsQuery.User {
      var _id: kotlin.String? = null
      var _appSettings: List<GetUserAppSettingsQuery.AppSetting>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // appSettings may be null or a JSON array whose elements are objects parsed by
          // AppSetting. An empty array gives an empty list, while null stays null.
          1 -> _appSettings = AppSetting.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetUserAppSettingsQuery.User(
        id = _id!!,
        appSettings = _appSettings
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetUserAppSettingsQuery.User) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("appSettings")
      // Writes the list back through the same wrapper chain, emitting JSON null when appSettings
      // is null.
      AppSetting.obj().list().nullable().toJson(writer, customScalarAdapters, value.appSettings)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "appSettings")
  }
}
