/*
 * Describes the selection tree of the SaveCuratedTrailAsPlan mutation. The root field
 * copyCuratedTrailToPtv2PlannedTrail returns a planned trail with errors, a start address, a trail
 * and an originalPlannedTrail, and each nested object has its own private list. __startAddress and
 * __startAddress1 hold identical selections but are separate values, because a field named
 * startAddress occurs at two depths. Every list is declared above the list that uses it, since
 * object properties initialise top to bottom and a list declared later would still be null.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.Address
import com.pelvotor.hiiker.type.Attachment
import com.pelvotor.hiiker.type.Error
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLInt
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.JSON
import com.pelvotor.hiiker.type.Ptv2PlannedTrail
import com.pelvotor.hiiker.type.Trail

/**
 * Field tree of the SaveCuratedTrailAsPlan document, read by the normalized cache.
 */
object SaveCuratedTrailAsPlanMutationSelections {
  /**
   * Error sub-selection: errors is [String!]! and fieldName is String!.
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

  /**
   * regionCountry of the start address of the plan that the root field returns; it is nullable.
   */
  private val __startAddress: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "regionCountry",
          type = GraphQLString.type
      ).build()
  )

  /**
   * The jumboImage attachment under trail, reduced to its nullable url.
   */
  private val __jumboImage: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type
      ).build()
  )

  /**
   * Fields read from the trail field. id is non-null, while name, shortAddress and jumboImage may
   * be null. jumboImage nests __jumboImage.
   */
  private val __trail: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "name",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "shortAddress",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "jumboImage",
          type = Attachment.type
      )
      .selections(__jumboImage).build()
  )

  /**
   * Same single field as __startAddress, but used under originalPlannedTrail rather than at the
   * top level of the returned plan.
   */
  private val __startAddress1: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "regionCountry",
          type = GraphQLString.type
      ).build()
  )

  /**
   * originalPlannedTrail reads only id, thumbnailUrl, title and startAddress, and all of them are
   * nullable. Its startAddress nests __startAddress1.
   */
  private val __originalPlannedTrail: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type
      ).build(),
      CompiledField.Builder(
          name = "thumbnailUrl",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "title",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "startAddress",
          type = Address.type
      )
      .selections(__startAddress1).build()
  )

  /**
   * Every field of the returned plan is nullable. geojsonFeatureCollection uses the JSON scalar
   * and has no sub-selection, so it is handled as one scalar value rather than as nested fields.
   * errors is [Error!], and startAddress, trail and originalPlannedTrail each take one of the
   * lists above.
   */
  private val __copyCuratedTrailToPtv2PlannedTrail: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type
      ).build(),
      CompiledField.Builder(
          name = "title",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "clientId",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "createdAt",
          type = ISO8601DateTime.type
      ).build(),
      CompiledField.Builder(
          name = "updatedAt",
          type = ISO8601DateTime.type
      ).build(),
      CompiledField.Builder(
          name = "thumbnailUrl",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "distanceMeters",
          type = GraphQLInt.type
      ).build(),
      CompiledField.Builder(
          name = "elevationDataMappedAt",
          type = ISO8601DateTime.type
      ).build(),
      CompiledField.Builder(
          name = "elevationGainMeters",
          type = GraphQLInt.type
      ).build(),
      CompiledField.Builder(
          name = "errors",
          type = Error.type.notNull().list()
      )
      .selections(__errors).build(),
      CompiledField.Builder(
          name = "startAddress",
          type = Address.type
      )
      .selections(__startAddress).build(),
      CompiledField.Builder(
          name = "geojsonFeatureCollection",
          type = JSON.type
      ).build(),
      CompiledField.Builder(
          name = "calculatedDurationMinutes",
          type = GraphQLInt.type
      ).build(),
      CompiledField.Builder(
          name = "shareableUrl",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "trail",
          type = Trail.type
      )
      .selections(__trail).build(),
      CompiledField.Builder(
          name = "originalPlannedTrail",
          type = Ptv2PlannedTrail.type
      )
      .selections(__originalPlannedTrail).build()
  )

  /**
   * The input argument is bound to the operation variable input. The root field is non-null, so
   * the response must contain a planned trail.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "copyCuratedTrailToPtv2PlannedTrail",
          type = Ptv2PlannedTrail.type.notNull()
      ).arguments(listOf(
              CompiledArgument.Builder(
                  name = "input",
                  value = CompiledVariable("input")
              ).build()))
      .selections(__copyCuratedTrailToPtv2PlannedTrail).build()
  )
}
