/*
 * Describes the result shape of the createComment mutation as a tree of Apollo compiled fields:
 * the new comment's id, its author with avatar URL, and any per-field errors. Each private list is
 * one nested object's selection set, attached to its parent field through selections().
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.Attachment
import com.pelvotor.hiiker.type.Comment
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.User

public object AddCommentMutationSelections {
  private val __avatar: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "firebaseUserId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "avatar",
      type = Attachment.type
    ).selections(__avatar)
    .build()
  )

  /**
   * Each error needs a non-null fieldName and a non-null list of non-null strings ([String!]!). An
   * empty errors list passes, but a null list or a null entry does not.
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
   * Error carries its full package because a bare Error would resolve to Kotlin's default-imported
   * kotlin.Error. This errors list may itself be null, but its elements may not.
   */
  private val __createComment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(__user)
    .build(),
    CompiledField.Builder(
      name = "errors",
      type = com.pelvotor.hiiker.type.Error.type.notNull().list()
    ).selections(__errors)
    .build()
  )

  /**
   * Kept last because object properties initialize top to bottom, so every child list it uses
   * already exists. The input argument is filled from the operation variable named comment.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createComment",
      type = Comment.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("comment")
      ).build()
    ))
    .selections(__createComment)
    .build()
  )
}
