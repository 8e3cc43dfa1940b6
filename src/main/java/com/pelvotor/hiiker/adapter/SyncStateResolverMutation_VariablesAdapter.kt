/*
 * Writes the mutation's "syncStateResolver" variable as a nested object, built by the
 * state-resolver input adapter, into the variables object the caller has opened; reading variables
 * always fails.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.SyncStateResolverMutation
import com.pelvotor.hiiker.type.adapter.StateResolverInput_InputAdapter

/**
 * Writes the variables of SyncStateResolverMutation: syncStateResolver.
 */
public object SyncStateResolverMutation_VariablesAdapter : Adapter<SyncStateResolverMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SyncStateResolverMutation {
    // Variables are write-only, so this read path always throws.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SyncStateResolverMutation,
  ) {
    writer.name("syncStateResolver")
    // obj() adds the braces around the input adapter's fields, making one value for the name
    // written above.
    StateResolverInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.syncStateResolver)
  }
}
