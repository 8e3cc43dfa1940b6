/*
 * Describes, as Apollo compiled selections, the fields one region query requests. __region lists
 * the region's fields and nests __polygon under polygon, and __root wraps them under a non-null
 * region field keyed by the operation variable id.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.pelvotor.hiiker.type.GraphQLFloat
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.JSON
import com.pelvotor.hiiker.type.Polygon
import com.pelvotor.hiiker.type.Region

object GetRegionPolygonQuerySelections {
  /**
   * Polygon child of the region, with a non-null id and the boundingPolygon string. It is declared
   * first because __region reads it during initialization.
   */
  private val __polygon = listOf(
      CompiledField.Builder(
          name = "id",
          type = CompiledNotNullType(GraphQLID.type)
      ).build(),
      CompiledField.Builder(
          name = "boundingPolygon",
          type = GraphQLString.type
      ).build()
  )

  /**
   * boundingBox and lonlat use the JSON scalar, while lonlatCoords is [Float!]: a nullable list of
   * non-null numbers.
   */
  private val __region = listOf(
      CompiledField.Builder(
          name = "id",
          type = CompiledNotNullType(GraphQLID.type)
      ).build(),
      CompiledField.Builder(
          name = "name",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "boundingBox",
          type = JSON.type
      ).build(),
      CompiledField.Builder(
          name = "polygon",
          type = Polygon.type
      ).selections(__polygon).build(),
      CompiledField.Builder(
          name = "lonlat",
          type = JSON.type
      ).build(),
      CompiledField.Builder(
          name = "lonlatCoords",
          type = CompiledListType(CompiledNotNullType(GraphQLFloat.type))
      ).build()
  )

  /**
   * The argument named id takes its value from the operation variable that is also named id.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "region",
          type = CompiledNotNullType(Region.type)
      ).arguments(listOf(
        CompiledArgument.Builder(
            name = "id",
            value = CompiledVariable("id")
        ).build()
      )
      ).selections(__region).build()
  )
}
