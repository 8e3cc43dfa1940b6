/*
 * Serializes GetAllPrintMapsQuery's single page number as an integer under the page key, and does
 * not support fromJson.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetAllPrintMapsQuery

/**
 * Writes the variables of GetAllPrintMapsQuery: page.
 */
public object GetAllPrintMapsQuery_VariablesAdapter : Adapter<GetAllPrintMapsQuery> {
  /**
   * Always throws IllegalStateException instead of reading.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetAllPrintMapsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetAllPrintMapsQuery,
  ) {
    writer.name("page")
    // IntAdapter writes a JSON number. Unlike optional variables, page has no presence check and
    // is written on every call.
    IntAdapter.toJson(writer, customScalarAdapters, value.page)
  }
}
