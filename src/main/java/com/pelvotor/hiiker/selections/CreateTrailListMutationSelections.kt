/*
 * Describes the selection set of the createTrailList mutation, whose input argument is taken from
 * the operation variable trailList. The created TrailList is read for its id, name, creation time,
 * a list of errors and a list of trails, each trail carrying summary fields and a jumbo image url.
 * The private lists nest from the bottom up: __jumboImage into __trails, __trails and __errors
 * into __createTrailList, and that into __root. Their declaration order must be kept for the
 * object to initialize.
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
import com.pelvotor.hiiker.type.GraphQLFloat
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLInt
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.Trail
import com.pelvotor.hiiker.type.TrailList

object CreateTrailListMutationSelections {
  /**
   * Only the url of the trail's jumbo image Attachment is requested, and it may be null.
   */
  private val __jumboImage = listOf(
    CompiledField.Builder(
      name = "url", 
      type = GraphQLString.type
    ).build()
  )

  /**
   * Only id is declared non-null. The numeric fields mix types: trailDistance and numberOfRatings
   * are Int, while totalElevation and averageRating are Float.
   */
  private val __trails = listOf(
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
    ).selections(__jumboImage)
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
   * Same shape as the errors selection of the recording mutation: a field name and a non-null list
   * of non-null messages.
   */
  private val __errors = listOf(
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
   * trails and errors are both nullable lists of non-null entries, and id, name and createdAt may
   * also be null.
   */
  private val __createTrailList = listOf(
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
    ).selections(__trails)
    .build(), 
    CompiledField.Builder(
      name = "errors", 
      type = Error.type.notNull().list()
    ).selections(__errors)
    .build()
  )

  /**
   * The input argument reads the operation variable named trailList, so that name must match the
   * variable the operation declares.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createTrailList", 
      type = TrailList.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input", 
        value = CompiledVariable("trailList")
      ).build()
    )).selections(__createTrailList)
    .build()
  )
}
