/*
 * Describes, as Apollo compiled selections, the response of the updateTrailList mutation: a
 * non-null TrailList with an id, name, creation time, a list of trail summaries and a list of
 * field errors. __jumboImage feeds __trails, which together with __errors feeds __updateTrailList,
 * which in turn feeds __root. The declaration order follows that chain because object properties
 * initialize top to bottom. Trail is imported and referenced by its bare name, while the other
 * object types are written with their full package.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLFloat
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLInt
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.Trail

public object UpdateTrailListMutationSelections {
  /**
   * Only the url of a trail's jumboImage attachment is selected.
   */
  private val __jumboImage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Each trail summary has a non-null id; every other field, including the numeric distance,
   * elevation and rating values, is nullable.
   */
  private val __trails: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "jumboImage",
      type = com.pelvotor.hiiker.type.Attachment.type
    )
    .selections(__jumboImage)
    .build(),
    CompiledField.Builder(
      name = "staticMapImage",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "trailDistance",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "totalElevation",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "difficulty",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "averageRating",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "numberOfRatings",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "durationString",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "shortAddress",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Uses the same error shape as the recording mutation: a non-null fieldName and a non-null list
   * of non-null strings.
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
   * id, name and createdAt are nullable on the returned list even though the root field is not.
   * The trails field is a nullable list of non-null Trail entries, and each entry is read with
   * __trails.
   */
  private val __updateTrailList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = ISO8601DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "trails",
      type = Trail.type.notNull().list()
    )
    .selections(__trails)
    .build(),
    CompiledField.Builder(
      name = "errors",
      type = com.pelvotor.hiiker.type.Error.type.notNull().list()
    )
    .selections(__errors)
    .build()
  )

  /**
   * The input argument reads the operation variable trailList.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateTrailList",
      type = com.pelvotor.hiiker.type.TrailList.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("trailList")
      ).build()
    ))
    .selections(__updateTrailList)
    .build()
  )
}
