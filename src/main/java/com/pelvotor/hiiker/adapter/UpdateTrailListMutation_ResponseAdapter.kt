/*
 * Converts the JSON response of the trail-list update mutation into UpdateTrailListMutation
 * objects and back. Data reads one required updateTrailList object, which holds list details, a
 * nullable list of Trail entries and a nullable list of Error entries; each Trail may hold a
 * JumboImage. Each nested object goes to the adapter object of the same name through obj(), with
 * list() and nullable() added where the field is an array or may be null. Reading accepts keys in
 * any order, because each key is matched by name. Writing always emits keys in the order of
 * RESPONSE_NAMES.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.UpdateTrailListMutation

// @formatter:off
object UpdateTrailListMutation_ResponseAdapter {
  object Data : Adapter<UpdateTrailListMutation.Data> {
    /**
     * selectName returns an index into this list, and the when branches match on that index.
     * Reordering the list without renumbering the branches would send values into the wrong
     * fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("updateTrailList")

    /**
     * Walks the object's keys and fills one local per recognised name, then builds Data once the
     * loop ends.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateTrailListMutation.Data {
        var updateTrailList: UpdateTrailListMutation.UpdateTrailList? = null

        while (true) {
            // Any result other than a listed index ends the loop, so keys can arrive in any order.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> updateTrailList = UpdateTrailList.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // updateTrailList is required. If the key never appeared, !! throws NullPointerException
        // rather than building Data with a null field.
        return UpdateTrailListMutation.Data(
           updateTrailList = updateTrailList!!
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateTrailListMutation.Data,
    ) {
      // Only the key is written here; the obj() wrapper opens and closes the nested JSON object
      // around UpdateTrailList.toJson.
      writer.name("updateTrailList")
      UpdateTrailList.obj().toJson(writer, customScalarAdapters, value.updateTrailList)
    }
  }

  object UpdateTrailList : Adapter<UpdateTrailListMutation.UpdateTrailList> {
    /**
     * Every field of this object is nullable, so a key missing from the JSON simply leaves its
     * local null in the result.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "createdAt", "trails", "errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateTrailListMutation.UpdateTrailList {
        var id: String? = null
        var name: String? = null
        var createdAt: Any? = null
        var trails: List<UpdateTrailListMutation.Trail>? = null
        var errors: List<UpdateTrailListMutation.Error>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // createdAt goes through NullableAnyAdapter, so it keeps whatever untyped JSON
                // value arrives, such as a string, number, map or list, and no date conversion
                // happens here.
                2 -> createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                // The trails list itself may be null. Each element goes through obj() without
                // nullable(), so a null entry inside the array is not accepted as a Trail.
                3 -> trails = Trail.obj().list().nullable().fromJson(reader, customScalarAdapters)
                // errors follows the same null rules as trails: the list may be null, but its
                // entries may not.
                4 -> errors = Error.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return UpdateTrailListMutation.UpdateTrailList(
           id = id, 
           name = name, 
           createdAt = createdAt, 
           trails = trails, 
           errors = errors
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateTrailListMutation.UpdateTrailList,
    ) {
      // Keys are written in a fixed order matching RESPONSE_NAMES. A null value is written through
      // the nullable adapter instead of its key being skipped.
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("trails")
      Trail.obj().list().nullable().toJson(writer, customScalarAdapters, value.trails)

      writer.name("errors")
      Error.obj().list().nullable().toJson(writer, customScalarAdapters, value.errors)
    }
  }

  object Trail : Adapter<UpdateTrailListMutation.Trail> {
    /**
     * Example: the key "durationString" makes selectName return 9, so branch 9 fills
     * durationString. Any index added here needs its own branch in fromJson and a matching write
     * in toJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "jumboImage", "staticMapImage", "trailDistance", "totalElevation", "difficulty", "averageRating", "numberOfRatings", "durationString", "shortAddress")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateTrailListMutation.Trail {
        var id: String? = null
        var name: String? = null
        var jumboImage: UpdateTrailListMutation.JumboImage? = null
        var staticMapImage: String? = null
        var trailDistance: Int? = null
        var totalElevation: Double? = null
        var difficulty: String? = null
        var averageRating: Double? = null
        var numberOfRatings: Int? = null
        var durationString: String? = null
        var shortAddress: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // id is the only field read with the non-null StringAdapter, so a JSON null for it
                // is not accepted while reading.
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // jumboImage may be null as a whole; when present, it is parsed by the JumboImage
                // adapter below.
                2 -> jumboImage = JumboImage.obj().nullable().fromJson(reader, customScalarAdapters)
                3 -> staticMapImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // trailDistance and numberOfRatings are read as Int, while totalElevation and
                // averageRating are read as Double.
                4 -> trailDistance = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                5 -> totalElevation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                6 -> difficulty = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> averageRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                8 -> numberOfRatings = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                9 -> durationString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                10 -> shortAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A Trail whose JSON had no id key throws NullPointerException at id!!.
        return UpdateTrailListMutation.Trail(
           id = id!!, 
           name = name, 
           jumboImage = jumboImage, 
           staticMapImage = staticMapImage, 
           trailDistance = trailDistance, 
           totalElevation = totalElevation, 
           difficulty = difficulty, 
           averageRating = averageRating, 
           numberOfRatings = numberOfRatings, 
           durationString = durationString, 
           shortAddress = shortAddress
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateTrailListMutation.Trail,
    ) {
      writer.name("id")
      // id is written with the non-null StringAdapter to match how fromJson reads it.
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("jumboImage")
      // A null jumboImage is written as JSON null; otherwise obj() writes the nested url object.
      JumboImage.obj().nullable().toJson(writer, customScalarAdapters, value.jumboImage)

      writer.name("staticMapImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.staticMapImage)

      writer.name("trailDistance")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.trailDistance)

      writer.name("totalElevation")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.totalElevation)

      writer.name("difficulty")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.difficulty)

      writer.name("averageRating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.averageRating)

      writer.name("numberOfRatings")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.numberOfRatings)

      writer.name("durationString")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.durationString)

      writer.name("shortAddress")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortAddress)
    }
  }

  object JumboImage : Adapter<UpdateTrailListMutation.JumboImage> {
    /**
     * The nested image object carries only a url, which may be null.
     */
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateTrailListMutation.JumboImage {
        var url: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return UpdateTrailListMutation.JumboImage(
           url = url
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateTrailListMutation.JumboImage,
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  object Error : Adapter<UpdateTrailListMutation.Error> {
    /**
     * Both keys are required, and errors is an array of non-null strings.
     */
    val RESPONSE_NAMES: List<String> = listOf("fieldName", "errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateTrailListMutation.Error {
        var fieldName: String? = null
        var errors: List<String>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> fieldName = StringAdapter.fromJson(reader, customScalarAdapters)
                // StringAdapter.list() has no nullable() at either level, so a null list or a null
                // message inside it is not accepted.
                1 -> errors = StringAdapter.list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If either key was absent from the JSON, !! throws NullPointerException.
        return UpdateTrailListMutation.Error(
           fieldName = fieldName!!, 
           errors = errors!!
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateTrailListMutation.Error,
    ) {
      writer.name("fieldName")
      StringAdapter.toJson(writer, customScalarAdapters, value.fieldName)

      writer.name("errors")
      // Writes the messages back as a JSON array of strings, in list order.
      StringAdapter.list().toJson(writer, customScalarAdapters, value.errors)
    }
  }
}
