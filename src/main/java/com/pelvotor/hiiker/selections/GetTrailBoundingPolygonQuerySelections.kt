/*
 * Describes a query that fetches one trail by the id variable and reads its identity, slug,
 * bounding polygon string and app zip creation time. Only id is required in the returned object.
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

public object GetTrailBoundingPolygonQuerySelections {
  /**
   * Fields of the fetched trail. boundingPolygon is a plain nullable string here, and
   * appZipFileCreatedAt is a nullable ISO8601DateTime.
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
      name = "slug",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "boundingPolygon",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "appZipFileCreatedAt",
      type = ISO8601DateTime.type
    ).build()
  )

  /**
   * Because the field is Trail.type.notNull(), the root trail must be present. Its id argument is
   * bound to the operation variable id.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "trail",
      type = Trail.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("id")
      ).build()
    ))
    .selections(__trail)
    .build()
  )
}
