/*
 * Describes the generateDirectUpload mutation result: the input variable is forwarded as the input
 * argument, and the non-null payload carries an upload URL, headers and a signed id.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GenerateDirectUploadPayload
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.JSON

public object GenerateDirectUploadMutationSelections {
  /**
   * Every field is wrapped in notNull, so the shape declares all three as always present. Headers
   * is typed with the JSON scalar instead of GraphQLString.
   */
  private val __generateDirectUpload: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "uploadUrl",
      type = GraphQLString.type.notNull()
    ).build(), 
    CompiledField.Builder(
      name = "headers",
      type = JSON.type.notNull()
    ).build(), 
    CompiledField.Builder(
      name = "signedId",
      type = GraphQLString.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "generateDirectUpload",
      type = GenerateDirectUploadPayload.type.notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "input",
          value = CompiledVariable("input")
        ).build()
        )).selections(__generateDirectUpload).build()
  )
}
