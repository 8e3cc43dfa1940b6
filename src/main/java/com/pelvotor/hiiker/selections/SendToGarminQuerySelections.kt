/*
 * Describes a query whose single root field returns a nullable Boolean and takes two arguments, id
 * and klass, each bound to the operation variable of the same name. It selects no subfields
 * because the result is a scalar.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.pelvotor.hiiker.type.GraphQLBoolean

object SendToGarminQuerySelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sendToGarmin",
      type = GraphQLBoolean.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("id")
      ).build(),
      CompiledArgument.Builder(
        name = "klass",
        value = CompiledVariable("klass")
      ).build()
    )).build()
  )
}
