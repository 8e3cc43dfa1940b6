/*
 * Converts the JSON response of the promo-code query into RedeemPromoQuery.Data and back. Data
 * hands the nested promotionalCode object to the PromotionalCode adapter, which reads id and token
 * as strings. Each reader matches field names against its RESPONSE_NAMES, keeps the values in
 * locals, and builds the model only after the loop ends.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.RedeemPromoQuery

object RedeemPromoQuery_ResponseAdapter {

  object Data : Adapter<RedeemPromoQuery.Data> {
    /**
     * Names map by position to the when branches in fromJson, so index 0 means promotionalCode; a
     * new name needs a matching branch.
     */
    val RESPONSE_NAMES: List<String> = listOf("promotionalCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RedeemPromoQuery.Data {
      var _promotionalCode: RedeemPromoQuery.PromotionalCode? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _promotionalCode = Adapters._obj(RedeemPromoQuery_ResponseAdapter.PromotionalCode, false).fromJson(reader, customScalarAdapters) as RedeemPromoQuery.PromotionalCode
          else -> break
        }
      }

      // If the response has no promotionalCode, the local stays null and !! throws a
      // NullPointerException instead of building Data.
      return RedeemPromoQuery.Data(
        promotionalCode = _promotionalCode!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RedeemPromoQuery.Data) {
      writer.name("promotionalCode")
      Adapters._obj(RedeemPromoQuery_ResponseAdapter.PromotionalCode, false).toJson(writer, customScalarAdapters, value.promotionalCode)
    }
  }

  object PromotionalCode : Adapter<RedeemPromoQuery.PromotionalCode> {
    val RESPONSE_NAMES: List<String> = listOf("id", "token")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RedeemPromoQuery.PromotionalCode {
      var _id: String? = null
      var _token: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null or absent token leaves token null, while an absent id fails at the !!
          // below.
          1 -> _token = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RedeemPromoQuery.PromotionalCode(
        id = _id!!,
        token = _token
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RedeemPromoQuery.PromotionalCode) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("token")
      // token is always written, as JSON null when the value has none.
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.token)
    }
  }
}
