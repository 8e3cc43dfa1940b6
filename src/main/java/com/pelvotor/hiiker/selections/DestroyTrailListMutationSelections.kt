/*
 * Describes the response shape of the destroyTrailList mutation as nested selection lists. __root
 * holds the single non-null destroyTrailList field, fed by the trailList variable as its input
 * argument. Its children come from __destroyTrailList, which nests __trails (with __jumboImage
 * inside it) and __errors. Each private list sits above the list that uses it, because the
 * object's properties are initialized top to bottom and a reference to a later one would still be
 * null.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.Attachment
import com.pelvotor.hiiker.type.Error
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.Trail
import com.pelvotor.hiiker.type.TrailList

public object DestroyTrailListMutationSelections {
  private val __jumboImage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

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
      type = Attachment.type
    ).selections(__jumboImage).build()
  )

  /**
   * Field-level error entries: each has a non-null fieldName and a non-null list of non-null
   * message strings.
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
   * Fields of the destroyed list. Here id is nullable, unlike the trail ids in __trails, and
   * trails may be null but never holds null entries.
   */
  private val __destroyTrailList: List<CompiledSelection> = listOf(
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
    ).selections(__trails).build(), 
    CompiledField.Builder(
      name = "errors",
      type = Error.type.notNull().list()
    ).selections(__errors).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "destroyTrailList",
      type = TrailList.type.notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "input",
          value = CompiledVariable("trailList")
        ).build()
        )).selections(__destroyTrailList).build()
  )
}
