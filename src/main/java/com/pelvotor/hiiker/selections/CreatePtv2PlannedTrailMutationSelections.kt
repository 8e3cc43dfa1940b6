/*
 * Describes the selection set of the createPtv2PlannedTrail mutation, whose input argument is
 * taken from the operation variable plannedTrail. The result carries a nullable id alongside a
 * nullable list of Error entries, each giving a field name and its messages. __errors nests into
 * __createPtv2PlannedTrail, which nests into __root, so the three must stay in this order for the
 * object to initialize.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.Error
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.Ptv2PlannedTrail

object CreatePtv2PlannedTrailMutationSelections {
  /**
   * Unlike the error selections of the recording and trail list mutations, this one also asks for
   * __typename. errors is a non-null list of non-null strings.
   */
  private val __errors = listOf(
    CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
    ).build(), 
    CompiledField.Builder(
      name = "fieldName", 
      type = GraphQLString.type.notNull()
    ).build(), 
    CompiledField.Builder(
      name = "errors", 
      type = GraphQLString.type.notNull().list().notNull()
    ).build()
  )

  private val __createPtv2PlannedTrail = listOf(
    CompiledField.Builder(
      name = "id", 
      type = GraphQLID.type
    ).build(), 
    CompiledField.Builder(
      name = "errors", 
      type = Error.type.notNull().list()
    ).selections(__errors)
    .build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createPtv2PlannedTrail", 
      type = Ptv2PlannedTrail.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input", 
        value = CompiledVariable("plannedTrail")
      ).build()
    )).selections(__createPtv2PlannedTrail)
    .build()
  )
}
