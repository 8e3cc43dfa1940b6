/*
 * Describes what the RedeemPromo query reads: the promotionalCode field, selected by its token
 * argument, with the code's id and token below it.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.PromotionalCode

/**
 * Field tree of the RedeemPromo document, read by the normalized cache.
 */
object RedeemPromoQuerySelections {
  /**
   * id is non-null, while token may be null in the response.
   */
  private val __promotionalCode: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "token",
          type = GraphQLString.type
      ).build()
  )

  /**
   * The token argument takes the operation variable token, and the field is typed as a non-null
   * PromotionalCode.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "promotionalCode",
          type = PromotionalCode.type.notNull()
      ).arguments(listOf(
              CompiledArgument.Builder(
                  name = "token",
                  value = CompiledVariable("token")
              ).build()))
      .selections(__promotionalCode).build()
  )
}
