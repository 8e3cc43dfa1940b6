/*
 * Writes the single string variable of the live locator session lookup query under its declared
 * key. The adapter never reads.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.LiveLocatorSessionByObfuscatedIdQuery

/**
 * Writes the variables of LiveLocatorSessionByObfuscatedIdQuery: obfuscatedId.
 */
public object LiveLocatorSessionByObfuscatedIdQuery_VariablesAdapter : Adapter<LiveLocatorSessionByObfuscatedIdQuery> {
  /**
   * Throws IllegalStateException as soon as it is called and leaves the reader as it was.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LiveLocatorSessionByObfuscatedIdQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LiveLocatorSessionByObfuscatedIdQuery,
  ) {
    // The value is a non-null String, so it is always written as a JSON string inside the object
    // the caller opened.
    writer.name("obfuscatedId")
    StringAdapter.toJson(writer, customScalarAdapters, value.obfuscatedId)
  }
}
