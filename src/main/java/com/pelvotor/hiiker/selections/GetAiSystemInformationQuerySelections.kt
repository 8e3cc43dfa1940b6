/*
 * Describes the aiSystemInformation query, which returns a single non-null string and has no child
 * selections.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLString

public object GetAiSystemInformationQuerySelections {
  /**
   * Two arguments: the trailId variable is sent as the server argument id, and trailType is passed
   * through under the same name. A scalar result needs no selections call.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "aiSystemInformation",
      type = GraphQLString.type.notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "id",
          value = CompiledVariable("trailId")
        ).build(), 
        CompiledArgument.Builder(
          name = "trailType",
          value = CompiledVariable("trailType")
        ).build()
        )).build()
  )
}
