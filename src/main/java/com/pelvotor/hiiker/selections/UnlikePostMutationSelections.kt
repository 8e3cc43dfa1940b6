/*
 * Declares which fields a destroyLike mutation reads from the response, as Apollo compiled
 * selections. The lists nest from the leaves up: avatar inside user, user and errors inside
 * destroyLike, and destroyLike under the root. Each list is declared before the list that uses it,
 * because object properties initialize top to bottom and a reference to a list declared later
 * would see null.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.pelvotor.hiiker.type.Attachment
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.Like
import com.pelvotor.hiiker.type.User

@Suppress("RemoveRedundantQualifierName", "DEPRECATION",
    "WRONG_NULLABILITY_FOR_JAVA_ANNOTATION", "DEPRECATED_SINCE_KOTLIN",
    "WRONG_ANNOTATION_TARGET_WITH_USE_SITE_TARGET")
object UnlikePostMutationSelections {
  private val __avatar: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "url", type = GraphQLString.type
      ).build()
  )

  private val __user: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "firebaseUserId", type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "displayName", type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "avatar", type = Attachment.type
      ).selections(__avatar).build()
  )

  /**
   * Each error entry needs a non-null fieldName and a non-null list of non-null strings, and an
   * empty list still satisfies that.
   */
  private val __errors: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "fieldName", type = CompiledGraphQL._notNull(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "errors", type = CompiledGraphQL._notNull(CompiledGraphQL._list_2(CompiledGraphQL._notNull(GraphQLString.type)))
      ).build()
  )

  /**
   * Only id is non-null here. Both user and errors may come back null, and errors is a nullable
   * list of non-null Error objects.
   */
  private val __destroyLike: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id", type = CompiledGraphQL._notNull(GraphQLID.type)
      ).build(),
      CompiledField.Builder(
          name = "user", type = User.type
      ).selections(__user).build(),
      CompiledField.Builder(
          name = "errors", type = CompiledGraphQL._list_2(CompiledGraphQL._notNull(com.pelvotor.hiiker.type.Error.type))
      ).selections(__errors).build()
  )

  /**
   * This is the only public list and serves as the operation's root. Its input argument reads the
   * variable named like, so the operation must define a variable with that name.
   */
  public val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "destroyLike", type = CompiledGraphQL._notNull(Like.type)
      ).arguments(listOf(
          CompiledArgument.Builder(
              "input", CompiledVariable("like")
          ).build()
      )).selections(__destroyLike).build()
  )
}
