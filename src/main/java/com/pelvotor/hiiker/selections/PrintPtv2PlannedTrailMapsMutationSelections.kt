/*
 * Gives the selection tree of the PrintPtv2PlannedTrailMaps mutation.
 * createPrintMapForPtv2PlannedTrail returns a planned trail, and its id, defaultPrintMap and
 * errors are read back. The private lists come before __root because each property initialises in
 * declaration order.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.DefaultPrintMap
import com.pelvotor.hiiker.type.Error
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.Ptv2PlannedTrail

/**
 * Field tree of the PrintPtv2PlannedTrailMaps document, read by the normalized cache.
 */
object PrintPtv2PlannedTrailMapsMutationSelections {
  /**
   * The id, url and status of the print map are all nullable.
   */
  private val __defaultPrintMap: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type
      ).build(),
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "status",
          type = GraphQLString.type
      ).build()
  )

  /**
   * Same two fields as the other Error selections, with fieldName listed first. errors is
   * [String!]! and fieldName is String!.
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

  /**
   * id and defaultPrintMap are both nullable, and errors is [Error!]. A response can therefore
   * carry errors with defaultPrintMap null.
   */
  private val __createPrintMapForPtv2PlannedTrail: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type
      ).build(),
      CompiledField.Builder(
          name = "defaultPrintMap",
          type = DefaultPrintMap.type
      )
      .selections(__defaultPrintMap).build(),
      CompiledField.Builder(
          name = "errors",
          type = Error.type.notNull().list()
      )
      .selections(__errors).build()
  )

  /**
   * The input argument is bound to the variable plannedTrail rather than input, so the operation's
   * variables must supply a value under that name.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "createPrintMapForPtv2PlannedTrail",
          type = Ptv2PlannedTrail.type.notNull()
      ).arguments(listOf(
              CompiledArgument.Builder(
                  name = "input",
                  value = CompiledVariable("plannedTrail")
              ).build()))
      .selections(__createPrintMapForPtv2PlannedTrail).build()
  )
}
