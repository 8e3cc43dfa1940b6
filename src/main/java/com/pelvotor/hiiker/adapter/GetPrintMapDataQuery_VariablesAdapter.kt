/*
 * Writes GetPrintMapDataQuery's dataIds and dataTypes variables as two arrays of strings in a
 * request's variables object. Reading throws.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.pelvotor.hiiker.GetPrintMapDataQuery

/**
 * Writes the variables of GetPrintMapDataQuery: dataIds, dataTypes.
 */
public object GetPrintMapDataQuery_VariablesAdapter : Adapter<GetPrintMapDataQuery> {
  /**
   * Always throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetPrintMapDataQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetPrintMapDataQuery,
  ) {
    writer.name("dataIds")
    // Each list is written as its own array in the order held, with non-null strings as elements,
    // and an empty list gives an empty array.
    StringAdapter.list().toJson(writer, customScalarAdapters, value.dataIds)
    writer.name("dataTypes")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.dataTypes)
  }
}
