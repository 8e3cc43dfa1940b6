/*
 * Encodes the mutation's "user" variable through the user update input adapter, the same one
 * UpdateUserMutation and UpdateUserAiWarningMutation use, as a nested object in the caller's open
 * variables object; reading always throws.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.UpdateProfilePrivacyMutation
import com.pelvotor.hiiker.type.adapter.UpdateUserInput_InputAdapter

/**
 * Writes the variables of UpdateProfilePrivacyMutation: user.
 */
public object UpdateProfilePrivacyMutation_VariablesAdapter : Adapter<UpdateProfilePrivacyMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateProfilePrivacyMutation {
    // Variables are only sent, so every call fails.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateProfilePrivacyMutation,
  ) {
    writer.name("user")
    // obj() wraps the fields in braces after the name above.
    UpdateUserInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.user)
  }
}
