/*
 * Describes one GraphQL mutation that creates a trail list from a CreateTrailListInput and reads
 * back the new list, its trails and any field errors. The Apollo runtime builds the request from
 * document(), id() and name(), writes the single variable through serializeVariables, and parses
 * the response with adapter() into the nested Data classes.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.CreateTrailListMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.CreateTrailListMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.CreateTrailListMutationSelections
import com.pelvotor.hiiker.type.CreateTrailListInput

/**
 * The constructor value is the only variable sent, and two instances with equal inputs compare
 * equal as data classes.
 */
data class CreateTrailListMutation(
  val trailList: CreateTrailListInput
) : Mutation<CreateTrailListMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The generated variables adapter receives this whole instance and writes trailList as JSON.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = CreateTrailListMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() wraps the Data adapter so that it reads a JSON object into Data.
   */
  override fun adapter(): Adapter<Data> =
      CreateTrailListMutation_ResponseAdapter.Data.obj()

  /**
   * Describes the selection tree under the response field named "data".
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Mutation.type
  )
      .selections(CreateTrailListMutationSelections.__root)
      .build()

  data class Data(
    val createTrailList: CreateTrailList
  ) : Mutation.Data

  /**
   * Every field is nullable, so a result can carry errors without an id, name or trails.
   */
  data class CreateTrailList(
    val id: String?,
    val name: String?,
    val createdAt: Any?,
    val trails: List<Trail>?,
    val errors: List<Error>?
  )

  data class Trail(
    val id: String,
    val name: String?,
    val jumboImage: JumboImage?,
    val staticMapImage: String?,
    val trailDistance: Int?,
    val totalElevation: Double?,
    val difficulty: String?,
    val averageRating: Double?,
    val numberOfRatings: Int?,
    val durationString: String?,
    val shortAddress: String?
  )

  /**
   * Pairs a non-null fieldName with its list of messages.
   */
  data class Error(
    val fieldName: String,
    val errors: List<String>
  )

  data class JumboImage(
    val url: String?
  )

  companion object {
    /**
     * The text names the variable $trailList and requests exactly the fields that Data,
     * CreateTrailList, Trail, JumboImage and Error hold.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation createTrailList(\$trailList: CreateTrailListInput!) { createTrailList(input: \$trailList) { id name createdAt trails { id name jumboImage { url } staticMapImage trailDistance totalElevation difficulty averageRating numberOfRatings durationString shortAddress } errors { fieldName errors } } }"

    /**
     * Returned unchanged by id().
     */
    const val OPERATION_ID: String =
        "c051af710a3fd804d445f19304b47082d59927a1b72f0dc108a525e723fc2771"

    const val OPERATION_NAME: String = "createTrailList"
  }
}
