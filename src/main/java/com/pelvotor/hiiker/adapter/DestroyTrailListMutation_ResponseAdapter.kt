/*
 * Converts the destroy-trail-list mutation's JSON response to and from its generated model types.
 * Data reads the single top-level field and hands that object to DestroyTrailList, which passes
 * each trail to Trail, each trail's image to JumboImage and each entry of errors to Error. Every
 * fromJson loops over an object's keys with selectName against its own RESPONSE_NAMES, keeps each
 * value in a local and then builds the model. Every toJson writes the same keys back in list
 * order. The adapters hold no mutable state beyond their constant name lists.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.DestroyTrailListMutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object DestroyTrailListMutation_ResponseAdapter {

  /**
   * Top-level adapter. destroyTrailList is required, so a response without that key leaves the
   * local null and the !! in the constructor call throws NullPointerException.
   */
  object Data : Adapter<DestroyTrailListMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DestroyTrailListMutation.Data {
      var _destroyTrailList: DestroyTrailListMutation.DestroyTrailList? = null
      // selectName returns the index of the matched key in RESPONSE_NAMES, so the when branches
      // must follow that list's order. Any other result ends the loop and the model is built from
      // whatever was read.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Adapters.obj wraps the nested adapter so the reader enters and leaves the nested JSON
          // object around DestroyTrailList.fromJson.
          0 -> _destroyTrailList = Adapters.obj(DestroyTrailList).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DestroyTrailListMutation.Data(
        destroyTrailList = _destroyTrailList!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DestroyTrailListMutation.Data) {
      writer.name("destroyTrailList")
      // Adapters.obj writes the braces of the nested object around DestroyTrailList.toJson.
      Adapters.obj(DestroyTrailList).toJson(writer, customScalarAdapters, value.destroyTrailList)
    }

    val RESPONSE_NAMES = listOf("destroyTrailList")
  }

  /**
   * Every field here is optional. Missing keys leave their locals null, and the model is built
   * without any !! check.
   */
  object DestroyTrailList : Adapter<DestroyTrailListMutation.DestroyTrailList> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DestroyTrailListMutation.DestroyTrailList {
      var _id: String? = null
      var _name: String? = null
      var _createdAt: Any? = null
      var _trails: List<DestroyTrailListMutation.Trail>? = null
      var _errors: List<DestroyTrailListMutation.Error>? = null
      while (true) {
        // Example: for {"name":"A","id":"7"}, selectName yields 1 and then 0, filling _name and
        // _id whatever the key order. A repeated key overwrites the earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // createdAt is read untyped with NullableAnyAdapter, so it keeps whatever JSON value
          // arrives, such as a string, number, map, list or null, without conversion.
          2 -> _createdAt = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // trails may be null as a whole; when present, each element is read as a Trail object.
          3 -> _trails = Adapters.nullable(Adapters.list(Adapters.obj(Trail))).fromJson(reader, customScalarAdapters)
          4 -> _errors = Adapters.nullable(Adapters.list(Adapters.obj(Error))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DestroyTrailListMutation.DestroyTrailList(
        id = _id,
        name = _name,
        createdAt = _createdAt,
        trails = _trails,
        errors = _errors
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DestroyTrailListMutation.DestroyTrailList) {
      // Every key is written in a fixed order. Absent nullable values are written as JSON null
      // rather than being left out.
      writer.name("id")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("createdAt")
      Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("trails")
      Adapters.nullable(Adapters.list(Adapters.obj(Trail))).toJson(writer, customScalarAdapters, value.trails)
      writer.name("errors")
      Adapters.nullable(Adapters.list(Adapters.obj(Error))).toJson(writer, customScalarAdapters, value.errors)
    }

    val RESPONSE_NAMES = listOf("id", "name", "createdAt", "trails", "errors")
  }

  /**
   * Only id is required. A trail without an id key makes _id!! throw, while name and jumboImage
   * may be missing or null.
   */
  object Trail : Adapter<DestroyTrailListMutation.Trail> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DestroyTrailListMutation.Trail {
      var _id: String? = null
      var _name: String? = null
      var _jumboImage: DestroyTrailListMutation.JumboImage? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter, unlike NullableStringAdapter, does not accept a JSON null for id.
          0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _jumboImage = Adapters.nullable(Adapters.obj(JumboImage)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DestroyTrailListMutation.Trail(
        id = _id!!,
        name = _name,
        jumboImage = _jumboImage
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DestroyTrailListMutation.Trail) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("jumboImage")
      Adapters.nullable(Adapters.obj(JumboImage)).toJson(writer, customScalarAdapters, value.jumboImage)
    }

    val RESPONSE_NAMES = listOf("id", "name", "jumboImage")
  }

  /**
   * Reads the image's optional url; an empty object yields a JumboImage whose url is null.
   */
  object JumboImage : Adapter<DestroyTrailListMutation.JumboImage> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DestroyTrailListMutation.JumboImage {
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DestroyTrailListMutation.JumboImage(
        url = _url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DestroyTrailListMutation.JumboImage) {
      writer.name("url")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    val RESPONSE_NAMES = listOf("url")
  }

  /**
   * Both fields are required: fieldName must be a string and errors a list of non-null strings. If
   * either key is missing, the !! checks in the constructor call throw.
   */
  object Error : Adapter<DestroyTrailListMutation.Error> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DestroyTrailListMutation.Error {
      var _fieldName: String? = null
      var _errors: List<String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _fieldName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _errors = Adapters.list(Adapters.StringAdapter).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DestroyTrailListMutation.Error(
        fieldName = _fieldName!!,
        errors = _errors!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DestroyTrailListMutation.Error) {
      writer.name("fieldName")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.fieldName)
      writer.name("errors")
      Adapters.list(Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.errors)
    }

    val RESPONSE_NAMES = listOf("fieldName", "errors")
  }
}
