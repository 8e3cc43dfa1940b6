/*
 * Converts the JSON response of the recent activity query into Kotlin models and back. Data reads
 * the required activityItems array and passes each element to ActivityItem, which reads one
 * activity entry field by field. Both fromJson methods collect values in a loop keyed by the index
 * selectName gives against RESPONSE_NAMES, then build the model. Both toJson methods write each
 * field by name in that same order.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object GetRecentActivityQuery_ResponseAdapter {
  object ActivityItem : Adapter<com.pelvotor.hiiker.GetRecentActivityQuery.ActivityItem> {
    /**
     * Only createdAt is required: every other field accepts null or absence and stays null, while
     * a missing createdAt makes the !! at construction throw NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.pelvotor.hiiker.GetRecentActivityQuery.ActivityItem {
      var _id: String? = null
      var _action: String? = null
      var _thumbnailUrl: String? = null
      var _title: String? = null
      var _trackableType: String? = null
      var _trackableId: Int? = null
      var _createdAt: Any? = null
      var _belongsToCurrentUser: Boolean? = null
      var _obfuscatedSlug: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _action = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _thumbnailUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _trackableType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // trackableType and trackableId are read as separate nullable values; nothing here
          // checks that they are set together.
          5 -> _trackableId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // createdAt is read untyped with the non-null AnyAdapter, unlike the nullable adapters
          // used for every other field here.
          6 -> _createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          7 -> _belongsToCurrentUser = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          8 -> _obfuscatedSlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.pelvotor.hiiker.GetRecentActivityQuery.ActivityItem(
        id = _id,
        action = _action,
        thumbnailUrl = _thumbnailUrl,
        title = _title,
        trackableType = _trackableType,
        trackableId = _trackableId,
        createdAt = _createdAt!!,
        belongsToCurrentUser = _belongsToCurrentUser,
        obfuscatedSlug = _obfuscatedSlug
      )
    }

    /**
     * Writes all nine keys, null ones included, in RESPONSE_NAMES order; only name and value pairs
     * are written, not the enclosing braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.pelvotor.hiiker.GetRecentActivityQuery.ActivityItem) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("action")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.action)

      writer.name("thumbnailUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnailUrl)

      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("trackableType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.trackableType)

      writer.name("trackableId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.trackableId)

      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("belongsToCurrentUser")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.belongsToCurrentUser)

      writer.name("obfuscatedSlug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.obfuscatedSlug)
    }

    /**
     * The index of each name is its branch number in fromJson; for example "createdAt" is index 6,
     * which sends it to AnyAdapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "action", "thumbnailUrl", "title", "trackableType", "trackableId", "createdAt", "belongsToCurrentUser", "obfuscatedSlug")
  }

  object Data : Adapter<com.pelvotor.hiiker.GetRecentActivityQuery.Data> {
    /**
     * Reads the response object's single field; any selectName result other than 0 ends the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.pelvotor.hiiker.GetRecentActivityQuery.Data {
      var _activityItems: List<com.pelvotor.hiiker.GetRecentActivityQuery.ActivityItem>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each array element is read as its own object through obj(); array order is kept and an
          // empty array gives an empty list.
          0 -> _activityItems = ActivityItem.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing activityItems key makes the !! throw NullPointerException rather than giving an
      // empty list.
      return com.pelvotor.hiiker.GetRecentActivityQuery.Data(
        activityItems = _activityItems!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.pelvotor.hiiker.GetRecentActivityQuery.Data) {
      writer.name("activityItems")
      // Writes the list as a JSON array, with obj() writing each item as an object.
      ActivityItem.obj().list().toJson(writer, customScalarAdapters, value.activityItems)
    }

    val RESPONSE_NAMES: List<String> = listOf("activityItems")
  }
}
