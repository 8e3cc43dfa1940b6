/*
 * Describes, as Apollo compiled selections, the shape of the response to the mutation that copies
 * a planned trail into a Ptv2PlannedTrail. The public __root list holds the one root field. That
 * field nests __copyPlannedTrailToPtv2PlannedTrail, which in turn nests __errors. Each list is
 * built once when the object initializes and is shared by reference.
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

object SaveSharedPlanMutationSelections {
  /**
   * Read inside-out, errors is [String!]!, so neither the list nor any message may be null. This
   * list sits first because object properties initialize in textual order, and the lists below
   * read it.
   */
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

  private val __copyPlannedTrailToPtv2PlannedTrail: List<CompiledSelection> = listOf(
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
    ).selections(SaveSharedPlanMutationSelections.__errors).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "copyPlannedTrailToPtv2PlannedTrail",
      type = Ptv2PlannedTrail.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )).selections(SaveSharedPlanMutationSelections.__copyPlannedTrailToPtv2PlannedTrail).build()
  )
}
