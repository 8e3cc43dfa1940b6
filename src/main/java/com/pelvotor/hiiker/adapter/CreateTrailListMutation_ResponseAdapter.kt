/*
 * Converts the JSON response of the trail-list creation mutation to and from typed Kotlin objects,
 * with one adapter object per nested selection. Data reads the top-level key and hands its object
 * to CreateTrailList. CreateTrailList passes each trail to Trail and each validation entry to
 * Error, and Trail passes its image to JumboImage. Each fromJson gathers fields into local
 * variables inside a name-matching loop and builds the result once the loop ends. Each toJson
 * writes the same keys in RESPONSE_NAMES order, while the surrounding object is opened and closed
 * by the obj() wrapper the parent applies.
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
import com.pelvotor.hiiker.CreateTrailListMutation

object CreateTrailListMutation_ResponseAdapter {
  object Data : Adapter<CreateTrailListMutation.Data> {
    /**
     * The position of each name is the index selectName returns, and fromJson's when branches are
     * keyed on that index, so this list and those branches must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf("createTrailList")

    /**
     * Keys are matched by name, not by position, so the JSON may list them in any order, and a
     * repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateTrailListMutation.Data {
      var _createTrailList: CreateTrailListMutation.CreateTrailList? = null
      // The loop exits through the else branch once selectName yields no index in RESPONSE_NAMES.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _createTrailList = CreateTrailList.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws a NullPointerException if no createTrailList key was read, because the
      // result field is non-null.
      return CreateTrailListMutation.Data(
        createTrailList = _createTrailList!!
      )
    }

    /**
     * Only the name and the value are written here; the begin and end of the enclosing object must
     * come from whatever wraps this adapter, as obj() does for the nested adapters below.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateTrailListMutation.Data) {
      writer.name("createTrailList")
      CreateTrailList.obj().toJson(writer, customScalarAdapters, value.createTrailList)
    }
  }

  object CreateTrailList : Adapter<CreateTrailListMutation.CreateTrailList> {
    /**
     * Every field here is optional, so fromJson returns an object even when none of these keys
     * appear, with each property left null.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "createdAt", "trails", "errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateTrailListMutation.CreateTrailList {
      var _id: String? = null
      var _name: String? = null
      // createdAt is read by NullableAnyAdapter and kept untyped, so callers must check its
      // runtime type before using it.
      var _createdAt: Any? = null
      var _trails: List<CreateTrailListMutation.Trail>? = null
      var _errors: List<CreateTrailListMutation.Error>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // Wrapper order matters: nullable() lets the whole trails value be JSON null, while each
          // list element goes through Trail's obj() and must be an object, so "trails": null gives
          // null but [null] is not an accepted element.
          3 -> _trails = Trail.obj().list().nullable().fromJson(reader, customScalarAdapters)
          4 -> _errors = Error.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CreateTrailListMutation.CreateTrailList(
        id = _id,
        name = _name,
        createdAt = _createdAt,
        trails = _trails,
        errors = _errors
      )
    }

    /**
     * Every key is written even when its value is null, so writing back a parsed object produces
     * explicit nulls where the source JSON left keys out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateTrailListMutation.CreateTrailList) {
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

  object Trail : Adapter<CreateTrailListMutation.Trail> {
    /**
     * The eleven names map to when branches 0 to 10; for example, a "durationString" key yields
     * index 9 and is stored in _durationString.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "jumboImage", "staticMapImage", "trailDistance", "totalElevation", "difficulty", "averageRating", "numberOfRatings", "durationString", "shortAddress")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateTrailListMutation.Trail {
      var _id: String? = null
      var _name: String? = null
      var _jumboImage: CreateTrailListMutation.JumboImage? = null
      var _staticMapImage: String? = null
      var _trailDistance: Int? = null
      var _totalElevation: Double? = null
      var _difficulty: String? = null
      var _averageRating: Double? = null
      var _numberOfRatings: Int? = null
      var _durationString: String? = null
      var _shortAddress: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is the only required trail field: it uses StringAdapter instead of the nullable
          // variant, and the !! at construction throws if the key is missing.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // jumboImage may be null as a whole; when it is present, JumboImage reads it as an
          // object.
          2 -> _jumboImage = JumboImage.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _staticMapImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _trailDistance = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _totalElevation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> _difficulty = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _averageRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> _numberOfRatings = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> _durationString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _shortAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CreateTrailListMutation.Trail(
        id = _id!!,
        name = _name,
        jumboImage = _jumboImage,
        staticMapImage = _staticMapImage,
        trailDistance = _trailDistance,
        totalElevation = _totalElevation,
        difficulty = _difficulty,
        averageRating = _averageRating,
        numberOfRatings = _numberOfRatings,
        durationString = _durationString,
        shortAddress = _shortAddress
      )
    }

    /**
     * Keys are written in RESPONSE_NAMES order, and value.id is non-null, so StringAdapter always
     * writes a string for it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateTrailListMutation.Trail) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("jumboImage")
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

  object JumboImage : Adapter<CreateTrailListMutation.JumboImage> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateTrailListMutation.JumboImage {
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CreateTrailListMutation.JumboImage(
        url = _url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateTrailListMutation.JumboImage) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  object Error : Adapter<CreateTrailListMutation.Error> {
    /**
     * Both fields are required, so a missing fieldName or errors key makes the !! in fromJson
     * throw.
     */
    val RESPONSE_NAMES: List<String> = listOf("fieldName", "errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateTrailListMutation.Error {
      var _fieldName: String? = null
      var _errors: List<String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _fieldName = StringAdapter.fromJson(reader, customScalarAdapters)
          // errors is a non-null list whose entries are read by StringAdapter, so each entry must
          // be a string. In contrast, CreateTrailList's errors list may be null.
          1 -> _errors = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CreateTrailListMutation.Error(
        fieldName = _fieldName!!,
        errors = _errors!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateTrailListMutation.Error) {
      writer.name("fieldName")
      StringAdapter.toJson(writer, customScalarAdapters, value.fieldName)

      writer.name("errors")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.errors)
    }
  }
}
