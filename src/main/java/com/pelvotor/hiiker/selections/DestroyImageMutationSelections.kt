/*
 * Builds the compiled selection for the destroyImage mutation. The root field, a non-null Image,
 * takes input from the operation variable named image. It returns a non-null id plus an optional
 * list of Error objects. This error selection has no __typename and reads only fieldName and the
 * messages.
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
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.Image

public object DestroyImageMutationSelections {
  /**
   * fieldName is a non-null String. errors is a non-null list of non-null Strings, so an empty
   * list is allowed but a null entry is not.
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
   * id is non-null here, so a response with a null id does not fit this selection. The errors
   * list, by contrast, may be null.
   */
  private val __destroyImage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "errors",
      type = Error.type.notNull().list()
    ).selections(__errors)
    .build()
  )

  /**
   * The argument name (input) is the name on the schema field, while the variable name (image) is
   * the one the operation supplies. Renaming either side means changing this binding.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "destroyImage",
      type = Image.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("image")
      ).build())
    ).selections(__destroyImage)
    .build()
  )
}
