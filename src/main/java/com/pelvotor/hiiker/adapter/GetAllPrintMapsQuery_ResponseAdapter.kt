/*
 * Converts the GetAllPrintMapsQuery JSON response to and from its Kotlin model classes. Data reads
 * the top-level "printMaps" array and hands each element to PrintMap, which fills one print map
 * field by field. toJson walks the same path in reverse. Neither object keeps state between calls,
 * so the single instances can be shared.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.GetAllPrintMapsQuery

// Response adapters used by GetAllPrintMapsQuery.
@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RemoveExplicitTypeArguments",
  "NestedLambdaShadowedImplicitParameter",
  "PropertyName",
  "RemoveRedundantQualifierName",
  "UNUSED_VARIABLE",
  "UNUSED",
  "WRONG_NULLABILITY_FOR_JAVA_OVERRIDE",
  "MISSING_DEPENDENCY_CLASS",
  "MISSING_DEPENDENCY_CLASS_IN_EXPRESSION_TYPE",
  "CANNOT_INFER_PARAMETER_TYPE",
  "REDUNDANT_NULLABLE",
  "RemoveRedundantBackticks",
)
object GetAllPrintMapsQuery_ResponseAdapter {
  object Data : Adapter<GetAllPrintMapsQuery.Data> {
    /**
     * A name's position in this list is the index selectName returns, so the list must stay in
     * step with the when branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("printMaps")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetAllPrintMapsQuery.Data {
      var printMaps: List<GetAllPrintMapsQuery.PrintMap>? = null
      while (true) {
        // Keys may arrive in any order, and a repeated key overwrites the earlier value. The loop
        // stops once selectName gives an index that is not handled below.
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads the JSON array in order, and obj() reads each element as a JSON object
          // through PrintMap.
          0 -> printMaps = PrintMap.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // If "printMaps" is missing, the variable stays null and the !! throws instead of building a
      // Data without its list. An empty JSON array gives an empty list.
      return GetAllPrintMapsQuery.Data(
        printMaps = printMaps!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetAllPrintMapsQuery.Data,
    ) {
      // Only the field name and value are written here, because this method never calls
      // beginObject or endObject. The enclosing object must already be open.
      writer.name("printMaps")
      PrintMap.obj().list().toJson(writer, customScalarAdapters,
          value.printMaps)
    }
  }

  object PrintMap : Adapter<GetAllPrintMapsQuery.PrintMap> {
    /**
     * Indexes are id 0, title 1, createdAt 2, pdfUrl 3, mapType 4 and status 5. For example, a
     * "pdfUrl" key yields 3 and is read with the nullable string adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "createdAt", "pdfUrl",
        "mapType", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetAllPrintMapsQuery.PrintMap {
      var id: String? = null
      var title: String? = null
      var createdAt: Any? = null
      var pdfUrl: String? = null
      var mapType: String? = null
      var status: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter keeps the raw JSON value of createdAt untyped instead of converting it to a
          // date type.
          2 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> pdfUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> mapType = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, createdAt, mapType and status are required, so a missing key makes its !! throw. An
      // absent title or pdfUrl just stays null.
      return GetAllPrintMapsQuery.PrintMap(
        id = id!!,
        title = title,
        createdAt = createdAt!!,
        pdfUrl = pdfUrl,
        mapType = mapType!!,
        status = status!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetAllPrintMapsQuery.PrintMap,
    ) {
      // Fields are written in the same order as RESPONSE_NAMES. A null title or pdfUrl is written
      // as an explicit JSON null rather than skipped.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("pdfUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.pdfUrl)

      writer.name("mapType")
      StringAdapter.toJson(writer, customScalarAdapters, value.mapType)

      writer.name("status")
      StringAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }
}
