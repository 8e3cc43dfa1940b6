/*
 * Describes the selection set of the createActivityItem mutation. Its root field takes the
 * operation variable input as its input argument and returns an ActivityItem, from which only id
 * and createdAt are read.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.ActivityItem
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.ISO8601DateTime

object CreateActivityMutationSelections {
  /**
   * createdAt is declared non-null but id is nullable here, unlike the non-null ids in most of the
   * other mutations' selections.
   */
  private val __createActivityItem = listOf(
    CompiledField.Builder(
      name = "id", 
      type = GraphQLID.type
    ).build(), 
    CompiledField.Builder(
      name = "createdAt", 
      type = ISO8601DateTime.type.notNull()
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createActivityItem", 
      type = ActivityItem.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input", 
        value = CompiledVariable("input")
      ).build()
    )).selections(__createActivityItem)
    .build()
  )
}
