/*
 * Describes the shape of the destroyAttachment mutation result as a selection tree: the root field
 * passes the operation variable image as its input argument and asks only for the non-null id of
 * the attachment it returns.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.Attachment
import com.pelvotor.hiiker.type.GraphQLID

public object DestroyReviewImageMutationSelections {
  /**
   * Child selection for destroyAttachment, declared above __root because object properties are
   * initialized top to bottom.
   */
  private val __destroyAttachment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "destroyAttachment",
      type = Attachment.type
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "input",
          value = CompiledVariable("image")
        ).build()
        )).selections(__destroyAttachment).build()
  )
}
