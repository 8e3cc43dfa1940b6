/*
 * Describes, as Apollo compiled selections, the query that fetches one trail by id together with
 * its line string record. The trail selection nests __lineString through selections(), and __root
 * nests __trail, so declarations run child before parent for the object's initializers to see
 * filled lists.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLInt
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.LineString
import com.pelvotor.hiiker.type.Trail

object GetTrailLineStringQuerySelections {
  /**
   * geoData comes as a plain nullable String, and the two timestamps are the only non-null fields
   * besides id, typed as the ISO8601DateTime scalar.
   */
  private val __lineString: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "geoData",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = CompiledGraphQL._notNull(GraphQLID.type)
    ).build(),
    CompiledField.Builder(
      name = "lineStringableId",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "lineStringableType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = CompiledGraphQL._notNull(ISO8601DateTime.type)
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = CompiledGraphQL._notNull(ISO8601DateTime.type)
    ).build()
  )

  /**
   * lineString is a nullable object, so a trail without one still matches this selection.
   */
  private val __trail: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledGraphQL._notNull(GraphQLID.type)
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "lineString",
      type = LineString.type
    ).selections(__lineString).build()
  )

  /**
   * trail is non-null and its id argument is bound to the id variable of the operation.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "trail",
      type = CompiledGraphQL._notNull(Trail.type)
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("id")
      ).build()
    )).selections(__trail).build()
  )
}
