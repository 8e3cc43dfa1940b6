/*
 * Builds the compiled selection for the destroyReview mutation. The root field returns a non-null
 * Review, and only its id is read back. Its input argument is filled from the operation variable
 * named review, not one named input.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.Review

public object DeleteReviewMutationSelections {
  /**
   * id has no notNull wrapper here, so a response carrying a null id still fits this selection.
   */
  private val __destroyReview: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "destroyReview",
      type = Review.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("review")
      ).build())
    ).selections(__destroyReview)
    .build()
  )
}
