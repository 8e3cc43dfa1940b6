/*
 * Describes the response to the mutation that removes a like. __root sends the operation variable
 * like as input to destroyLike and selects the returned Like's userId and id, both non-null.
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

object UnLikeReviewMutationSelections {
  /**
   * Declared before __root because object properties initialize in order and __root reads this
   * list; userId is an Int while id is an ID.
   */
  private val __destroyLike: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "userId",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "destroyLike",
      type = Like.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("like")
      ).build()
    )).selections(UnLikeReviewMutationSelections.__destroyLike).build()
  )
}
