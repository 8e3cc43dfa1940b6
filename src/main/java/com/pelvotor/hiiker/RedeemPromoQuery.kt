/*
 * Describes one GraphQL query that looks up a promotional code by its token string. The client
 * sends document() or id(), serializeVariables writes token, and adapter() parses the reply into
 * Data, whose non-null promotionalCode holds the code's id and an optional token.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.RedeemPromoQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.RedeemPromoQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.RedeemPromoQuerySelections

data class RedeemPromoQuery(
  val token: String,
) : Query<RedeemPromoQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Serializes the single token variable by passing this instance to the variables adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    RedeemPromoQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = RedeemPromoQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Query.type
  ).selections(RedeemPromoQuerySelections.__root).build()

  data class Data(
    val promotionalCode: PromotionalCode,
  ) : Query.Data

  /**
   * id is non-null, but token may come back null even though a token was sent.
   */
  data class PromotionalCode(
    val id: String,
    val token: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "42432455e3afd0a366761f13a7f7d211620e9dd1a8f50086047a0be6be6b889d"

    /**
     * The dollar escapes produce the variable $token, which this text declares as a non-null
     * String.
     */
    val OPERATION_DOCUMENT: String
      get() = "query redeemPromo(${'$'}token: String!) { promotionalCode(token: ${'$'}token) { id token } }"

    const val OPERATION_NAME: String = "redeemPromo"
  }
}
