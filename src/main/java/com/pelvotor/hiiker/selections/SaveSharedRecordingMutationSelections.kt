/*
 * Describes, as Apollo compiled selections, the response shape of the mutation that copies a
 * recording into a Ptv2PlannedTrail. __root passes the operation variable named input and selects
 * the new trail's id, createdAt and a nullable list of non-null errors. Each level is a private
 * list referenced by the one above it, so a nested list must be declared above the list that uses
 * it.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.Ptv2PlannedTrail

object SaveSharedRecordingMutationSelections {
  private val __errors: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "errors",
      type = GraphQLString.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "fieldName",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __copyRecordingToPtv2PlannedTrail: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = ISO8601DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "errors",
      type = com.pelvotor.hiiker.type.Error.type.notNull().list()
    ).selections(SaveSharedRecordingMutationSelections.__errors).build()
  )

  /**
   * Only the argument name input is fixed here. Its value is looked up by variable name when the
   * operation runs, so renaming the operation's variable means changing CompiledVariable too.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "copyRecordingToPtv2PlannedTrail",
      type = Ptv2PlannedTrail.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )).selections(SaveSharedRecordingMutationSelections.__copyRecordingToPtv2PlannedTrail).build()
  )
}
