/*
 * Defines a GraphQL query that fetches a user's trail lists, each with its trails, together with
 * the typed classes its result is read into. When sending, the Apollo runtime uses id(),
 * document() and name(), and serializeVariables writes firebaseUserId as the single variable.
 * adapter() parses the response JSON into Data. rootField() gives the normalized cache the
 * compiled selection tree rooted at the "data" field.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetTrailListsQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetTrailListsQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetTrailListsQuerySelections
import java.io.IOException

data class GetTrailListsQuery(val firebaseUserId: String) : Query<GetTrailListsQuery.Data> {
	companion object {
		const val OPERATION_ID = "e87a8ceb0de2a3c3f46edecea8f854654d9e609adcab3373b61b3bb7e385a537"
		/**
		 * The getter builds the text on each access, and each ${'$'} yields a literal dollar sign,
		 * so the server receives the $firebaseUserId variable reference instead of a Kotlin
		 * interpolation.
		 */
		val OPERATION_DOCUMENT: String
			get() = "query GetTrailLists(${'$'}firebaseUserId: String!) { trailLists(firebaseUserId: ${'$'}firebaseUserId) { id name createdAt trails { id name staticMapImage trailDistance durationString shortAddress averageRating numberOfRatings slug countrySlug regionSlug totalElevation difficulty jumboImage { url } durationMinutes } } }"
		const val OPERATION_NAME: String = "GetTrailLists"
	}

	override fun id(): String = OPERATION_ID

	override fun document(): String = OPERATION_DOCUMENT

	override fun name(): String = OPERATION_NAME

	@Throws(IOException::class)
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		// Delegates to the variables adapter, which writes this instance's firebaseUserId; any
		// IOException from the writer propagates to the caller.
		GetTrailListsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
	}

	override fun adapter(): Adapter<Data> = GetTrailListsQuery_ResponseAdapter.Data.obj()

	override fun rootField(): CompiledField = CompiledField.Builder("data", type = com.pelvotor.hiiker.type.Query.type)
			.selections(GetTrailListsQuerySelections.__root)
			.build()

	/**
	 * trailLists itself is non-nullable, unlike every field of TrailList.
	 */
	data class Data(
		val trailLists: List<TrailList>,
	) : Query.Data

	/**
	 * createdAt is typed Any?, so callers must check its runtime type before using it.
	 */
	data class TrailList(
		val id: String?,
		val name: String?,
		val createdAt: Any?,
		val trails: List<Trail>?,
	)

	/**
	 * id is the only non-nullable field of Trail.
	 */
	data class Trail(
		val id: String,
		val name: String?,
		val staticMapImage: String?,
		val trailDistance: Int?,
		val durationString: String?,
		val shortAddress: String?,
		val averageRating: Double?,
		val numberOfRatings: Int?,
		val slug: String?,
		val countrySlug: String?,
		val regionSlug: String?,
		val totalElevation: Double?,
		val difficulty: String?,
		val jumboImage: JumboImage?,
		val durationMinutes: Int?,
	)

	data class JumboImage(
		val url: String?,
	)
}
