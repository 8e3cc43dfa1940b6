/*
 * Describes the selection set of the createRecording mutation, whose input argument is taken from
 * the operation variable recording. The created Recording is read for its id, timestamps,
 * distance, elevation gain and elapsed time, plus a nested review id and a list of field errors.
 * __errors and __review come first because __createRecording nests them and __root nests that, and
 * object properties initialize in order.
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
import com.pelvotor.hiiker.type.GraphQLInt
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.Recording
import com.pelvotor.hiiker.type.Review

object CreateRecordingMutationSelections {
  /**
   * Each error names a field and gives a non-null list of non-null messages for it.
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
   * Only the review's id is requested, and it is declared nullable.
   */
  private val __review = listOf(
    CompiledField.Builder(
      name = "id", 
      type = GraphQLID.type
    ).build()
  )

  /**
   * Every field here, including id and both timestamps, is declared nullable. errors and review
   * are the only nested selections. errors is a nullable list whose entries may not be null.
   */
  private val __createRecording = listOf(
    CompiledField.Builder(
      name = "id", 
      type = GraphQLID.type
    ).build(), 
    CompiledField.Builder(
      name = "errors", 
      type = Error.type.notNull().list()
    ).selections(__errors)
    .build(), 
    CompiledField.Builder(
      name = "createdAt", 
      type = ISO8601DateTime.type
    ).build(), 
    CompiledField.Builder(
      name = "updatedAt", 
      type = ISO8601DateTime.type
    ).build(), 
    CompiledField.Builder(
      name = "review", 
      type = Review.type
    ).selections(__review)
    .build(), 
    CompiledField.Builder(
      name = "distanceMeters", 
      type = GraphQLInt.type
    ).build(), 
    CompiledField.Builder(
      name = "elevationGainMeters", 
      type = GraphQLInt.type
    ).build(), 
    CompiledField.Builder(
      name = "elapsedSeconds", 
      type = GraphQLInt.type
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createRecording", 
      type = Recording.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input", 
        value = CompiledVariable("recording")
      ).build()
    )).selections(__createRecording)
    .build()
  )
}
