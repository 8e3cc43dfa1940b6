/*
 * Puts the slug variable of the shared plan query into the variables JSON as a string field.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetSharedPlanQuery

/**
 * Writes the variables of GetSharedPlanQuery: slug.
 */
public object GetSharedPlanQuery_VariablesAdapter : Adapter<GetSharedPlanQuery> {
  /**
   * No JSON is consumed: the method throws IllegalStateException as soon as it is called.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetSharedPlanQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetSharedPlanQuery,
  ) {
    // Only one field is emitted, so for slug "abc" the written object is {"slug":"abc"} once the
    // caller closes it.
    writer.name("slug")
    StringAdapter.toJson(writer, customScalarAdapters, value.slug)
  }
}
