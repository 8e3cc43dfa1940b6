/*
 * Builds the Apollo compiled selection tree for a mutation that calls createLike and reads userId
 * and id from the returned Like, with __root nesting the private field list under that call.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLInt
import com.pelvotor.hiiker.type.Like

public object LikeReviewMutationSelections {
  /**
   * Both fields are wrapped with notNull, so they are marked non-null in the expected response.
   */
  private val __createLike: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "userId",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * The input argument takes its value from the operation variable named like, so the argument
   * name and the variable name differ here.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createLike",
      type = Like.type.notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "input",
          value = CompiledVariable("like")
        ).build()
    )).selections(__createLike).build()
  )
}
