/*
 * Maps the JSON result of the print-map creation mutation to
 * PrintPtv2PlannedTrailMapsMutation.Data and back. Data reads the one outer key and delegates to
 * CreatePrintMapForPtv2PlannedTrail. That adapter in turn delegates to DefaultPrintMap for a
 * single nested object and to Error for each item of a list. Every level collects values in locals
 * inside a selectName loop and builds its model after the loop ends. toJson walks the same tree in
 * RESPONSE_NAMES order.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.PrintPtv2PlannedTrailMapsMutation

object PrintPtv2PlannedTrailMapsMutation_ResponseAdapter {
  object Data : Adapter<PrintPtv2PlannedTrailMapsMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("createPrintMapForPtv2PlannedTrail")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PrintPtv2PlannedTrailMapsMutation.Data {
      var _createPrintMapForPtv2PlannedTrail:
          PrintPtv2PlannedTrailMapsMutation.CreatePrintMapForPtv2PlannedTrail? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _createPrintMapForPtv2PlannedTrail =
              CreatePrintMapForPtv2PlannedTrail.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only the outer object is required. Everything below it is nullable, so this is the single
      // place where a missing key throws.
      return PrintPtv2PlannedTrailMapsMutation.Data(createPrintMapForPtv2PlannedTrail =
          _createPrintMapForPtv2PlannedTrail!!)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PrintPtv2PlannedTrailMapsMutation.Data,
    ) {
      writer.name("createPrintMapForPtv2PlannedTrail")
      CreatePrintMapForPtv2PlannedTrail.obj().toJson(writer, customScalarAdapters,
          value.createPrintMapForPtv2PlannedTrail)
    }
  }

  object CreatePrintMapForPtv2PlannedTrail :
      Adapter<PrintPtv2PlannedTrailMapsMutation.CreatePrintMapForPtv2PlannedTrail> {
    /**
     * Index 0 is id, 1 is defaultPrintMap and 2 is errors, and the when branches below match that
     * order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "defaultPrintMap", "errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PrintPtv2PlannedTrailMapsMutation.CreatePrintMapForPtv2PlannedTrail {
      var _id: String? = null
      var _defaultPrintMap: PrintPtv2PlannedTrailMapsMutation.DefaultPrintMap? = null
      var _errors: List<PrintPtv2PlannedTrailMapsMutation.Error>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the removal adapters, id here accepts null.
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets the whole print-map object be JSON null. In that case obj() is skipped
          // and the local stays null.
          1 -> _defaultPrintMap = DefaultPrintMap.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // Adapters compose from the inside out: obj() reads one Error object, list() repeats
          // that for each array element, and nullable() allows null for the whole array. For
          // example, [{"fieldName":"title","errors":["too long"]}] becomes a list of one Error.
          2 -> _errors = Error.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No !! appears here, so an object with none of the three keys still yields a result whose
      // fields are all null.
      return PrintPtv2PlannedTrailMapsMutation.CreatePrintMapForPtv2PlannedTrail(id = _id,
          defaultPrintMap = _defaultPrintMap, errors = _errors)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PrintPtv2PlannedTrailMapsMutation.CreatePrintMapForPtv2PlannedTrail,
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("defaultPrintMap")
      // The same composed adapter chain used for reading is used for writing, so a null
      // defaultPrintMap is written as JSON null.
      DefaultPrintMap.obj().nullable().toJson(writer,
          customScalarAdapters, value.defaultPrintMap)

      writer.name("errors")
      Error.obj().list().nullable().toJson(writer, customScalarAdapters, value.errors)
    }
  }

  object DefaultPrintMap : Adapter<PrintPtv2PlannedTrailMapsMutation.DefaultPrintMap> {
    /**
     * All three fields are read with NullableStringAdapter, so any of them may be null or absent.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "url", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PrintPtv2PlannedTrailMapsMutation.DefaultPrintMap {
      var _id: String? = null
      var _url: String? = null
      var _status: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The object is built from whatever was read. A key that is missing and a key that is
      // explicitly null give the same result.
      return PrintPtv2PlannedTrailMapsMutation.DefaultPrintMap(id = _id, url = _url, status =
          _status)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PrintPtv2PlannedTrailMapsMutation.DefaultPrintMap,
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }

  object Error : Adapter<PrintPtv2PlannedTrailMapsMutation.Error> {
    /**
     * Each Error pairs a field name with its list of message strings.
     */
    public val RESPONSE_NAMES: List<String> = listOf("fieldName", "errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PrintPtv2PlannedTrailMapsMutation.Error {
      var _fieldName: String? = null
      var _errors: List<String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _fieldName = StringAdapter.fromJson(reader, customScalarAdapters)
          // StringAdapter.list() requires a non-null array of non-null strings. An empty array
          // gives an empty list.
          1 -> _errors = StringAdapter.list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so an Error item that lacks fieldName or errors makes !! throw.
      // That failure stops parsing of the whole response.
      return PrintPtv2PlannedTrailMapsMutation.Error(fieldName = _fieldName!!, errors =
          _errors!!)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PrintPtv2PlannedTrailMapsMutation.Error,
    ) {
      writer.name("fieldName")
      StringAdapter.toJson(writer, customScalarAdapters, value.fieldName)

      writer.name("errors")
      // The messages are written back as a JSON array in list order.
      StringAdapter.list().toJson(writer, customScalarAdapters, value.errors)
    }
  }
}
