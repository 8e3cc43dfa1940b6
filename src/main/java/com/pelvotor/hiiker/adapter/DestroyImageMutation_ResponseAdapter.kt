/*
 * Reads the JSON result of the image-destroy mutation into DestroyImageMutation's Data,
 * DestroyImage and Error classes, and writes those classes back to JSON. Parsing goes down one
 * level per adapter: Data hands its field to DestroyImage, and DestroyImage hands each element of
 * its errors array to Error. Each adapter is wrapped in obj(), so the surrounding object braces
 * are consumed or written outside these bodies. Every fromJson gathers fields in nullable locals
 * in whatever key order they arrive, and builds the result only after the loop, where !! turns a
 * missing required key into an exception.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.DestroyImageMutation

object DestroyImageMutation_ResponseAdapter {
  object Data : Adapter<DestroyImageMutation.Data> {
    /**
     * The position of each name here is the number selectName returns, so this order has to match
     * the when branches.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "destroyImage"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DestroyImageMutation.Data {
      var _destroyImage: DestroyImageMutation.DestroyImage? = null
      // Runs until selectName yields a number with no branch; if a key repeats, the later value
      // replaces the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _destroyImage = DestroyImage.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without destroyImage fails here with a NullPointerException rather than
      // producing Data.
      return DestroyImageMutation.Data(
        destroyImage = _destroyImage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DestroyImageMutation.Data) {
      writer.name("destroyImage")
      DestroyImage.obj().toJson(writer, customScalarAdapters, value.destroyImage)
    }
  }

  object DestroyImage : Adapter<DestroyImageMutation.DestroyImage> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "errors"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DestroyImageMutation.DestroyImage {
      var _id: String? = null
      var _errors: List<DestroyImageMutation.Error>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // A null errors value stays null; an array is read element by element through Error.
          1 -> _errors = Error.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is required while errors is not, so only a missing id makes this throw.
      return DestroyImageMutation.DestroyImage(
        id = _id!!,
        errors = _errors
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DestroyImageMutation.DestroyImage) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("errors")
      Error.obj().list().nullable().toJson(writer, customScalarAdapters, value.errors)
    }
  }

  object Error : Adapter<DestroyImageMutation.Error> {
    val RESPONSE_NAMES: List<String> = listOf(
      "fieldName",
      "errors"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DestroyImageMutation.Error {
      var _fieldName: String? = null
      var _errors: List<String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _fieldName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _errors = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so an Error without fieldName or errors cannot be parsed; each
      // entry of errors is a plain string.
      return DestroyImageMutation.Error(
        fieldName = _fieldName!!,
        errors = _errors!!
      )
    }

    /**
     * Key order here does not affect reading back, because fromJson matches keys by name through
     * selectName.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DestroyImageMutation.Error) {
      writer.name("fieldName")
      StringAdapter.toJson(writer, customScalarAdapters, value.fieldName)
      writer.name("errors")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.errors)
    }
  }
}
