/*
 * Encodes the query's two list variables into the caller's open variables object, each as a name
 * followed by a JSON array of strings, dataIds first and then dataTypes; reading is refused.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.pelvotor.hiiker.PrintMapDataQuery

/**
 * Writes the variables of PrintMapDataQuery: dataIds, dataTypes.
 */
public object PrintMapDataQuery_VariablesAdapter : Adapter<PrintMapDataQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PrintMapDataQuery {
    // Every call throws, as these variables are only sent, never read.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PrintMapDataQuery,
  ) {
    writer.name("dataIds")
    // list() writes a JSON array with one string per element; an empty list gives [].
    StringAdapter.list().toJson(writer, customScalarAdapters, value.dataIds)
    writer.name("dataTypes")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.dataTypes)
  }
}
