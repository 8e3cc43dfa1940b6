/*
 * Describes, as Apollo compiled selections, the shape of a query that fetches one trail, passing
 * the operation's id variable as the trail field's argument. __root is the public entry point and
 * nests the private __trail sub-selection, so __trail is declared first: object properties are
 * initialized in textual order.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.Trail

object GetTrailIDQuerySelections {
  /**
   * Only id is non-null here; the slugs and the zip-file timestamp may come back null.
   */
  private val __trail: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "slug",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "countrySlug",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "regionSlug",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "appZipFileCreatedAt",
          type = ISO8601DateTime.type
      ).build()
  )

  /**
   * The trail field is non-null, and its id argument is bound to the operation variable named id,
   * whose value is read from the variables at execution time.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "trail",
          type = Trail.type.notNull()
      ).arguments(listOf(
              CompiledArgument.Builder(
                  name = "id",
                  value = CompiledVariable("id")
              ).build()))
      .selections(__trail).build()
  )
}
