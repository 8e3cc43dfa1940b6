/*
 * Describes, as an Apollo compiled selection, the aiQuestions query field, which takes id and
 * trailType arguments from variables of the same names.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLString

public object AiQuestionsQuerySelections {
  /**
   * The result is a non-null list of non-null strings; being scalars, they need no child
   * selections.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "aiQuestions", 
      type = GraphQLString.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id", 
        value = CompiledVariable("id")
      ).build(),
      CompiledArgument.Builder(
        name = "trailType", 
        value = CompiledVariable("trailType")
      ).build()))
    .build()
  )
}
