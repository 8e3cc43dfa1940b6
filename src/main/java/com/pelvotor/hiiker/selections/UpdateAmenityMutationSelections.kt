/*
 * Describes, as Apollo compiled selections, what the updateAmenity mutation returns: a non-null
 * payload whose nullable amenity carries a non-null id and a nullable placeId. Each list must stay
 * declared above any list that uses it, because the object initializes its properties in order.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLString

public object UpdateAmenityMutationSelections {
  private val __amenity: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "placeId",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The amenity type lacks notNull, so code reading this field must handle an absent amenity.
   */
  private val __updateAmenity: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "amenity",
      type = com.pelvotor.hiiker.type.Amenity.type
    )
    .selections(__amenity)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateAmenity",
      type = com.pelvotor.hiiker.type.UpdateAmenityPayload.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    ))
    .selections(__updateAmenity)
    .build()
  )
}
