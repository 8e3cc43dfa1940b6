/*
 * Describes, as Apollo compiled selections, the response of the updateRecording mutation: a
 * non-null Recording with nullable id, title, timestamps, lineString and review, plus a nullable
 * list of field errors. The leaf lists __errors and __review are declared first, then
 * __updateRecording, then __root, matching the order in which the object initializes and embeds
 * them.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.BigInt
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime

public object UpdateRecordingMutationSelections {
  /**
   * Each error has a non-null fieldName and a non-null list of non-null message strings, so under
   * this type an error with no messages comes back as an empty list rather than null.
   */
  private val __errors: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fieldName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "errors",
      type = GraphQLString.type.notNull().list().notNull()
    ).build()
  )

  private val __review: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build()
  )

  /**
   * The errors type is [Error!] and timeStamps is [BigInt!]: either list may be null as a whole,
   * but no entry in it may be.
   */
  private val __updateRecording: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "errors",
      type = com.pelvotor.hiiker.type.Error.type.notNull().list()
    )
    .selections(__errors)
    .build(),
    CompiledField.Builder(
      name = "createdAt",
      type = ISO8601DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = ISO8601DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "review",
      type = com.pelvotor.hiiker.type.Review.type
    )
    .selections(__review)
    .build(),
    CompiledField.Builder(
      name = "lineString",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "timeStamps",
      type = BigInt.type.notNull().list()
    ).build()
  )

  /**
   * The input argument reads the operation variable recording, not one named input.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateRecording",
      type = com.pelvotor.hiiker.type.Recording.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("recording")
      ).build()
    ))
    .selections(__updateRecording)
    .build()
  )
}
