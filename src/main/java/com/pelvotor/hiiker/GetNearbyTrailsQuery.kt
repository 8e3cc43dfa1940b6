/*
 * Defines a GraphQL query for trails near a given latitude and longitude, and the typed classes
 * its response is read into. Apollo calls serializeVariables to write the two coordinates as
 * variables. It sends the operation document, or its id, and then decodes the JSON reply with the
 * adapter() result. The companion holds the fixed operation text, name and id, and the nested
 * classes mirror the selected fields.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetNearbyTrailsQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetNearbyTrailsQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetNearbyTrailsQuerySelections

// GraphQL Query for fetching nearby trails
data class GetNearbyTrailsQuery(val userLat: Double, val userLon: Double) : Query<GetNearbyTrailsQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Called by Apollo when the request is built, before anything is sent.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Passes this instance to the generated variables adapter, so userLat and userLon become
        // the operation's $userLat and $userLon values.
        GetNearbyTrailsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the generated object adapter so the reply's data object is read into a Data
     * instance.
     */
    override fun adapter(): Adapter<Data> = GetNearbyTrailsQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.pelvotor.hiiker.type.Query.type)
            .selections(GetNearbyTrailsQuerySelections.__root)
            .build()

    companion object {
        const val OPERATION_ID = "4135842d6f03910849ea266b211f188bcba05f391c1e2378bb38e7240626172a"
        const val OPERATION_NAME = "GetNearbyTrails"

        // Writing ${'$'} puts a literal dollar sign in the text, because a bare $ would start a
        // Kotlin string template; both variables are non-null Float, matching the Double
        // properties.
        val OPERATION_DOCUMENT: String
            get() = "query GetNearbyTrails(${'$'}userLat: Float!, ${'$'}userLon: Float!) { nearbyTrails(lat: ${'$'}userLat, lng: ${'$'}userLon) { id name countrySlug regionSlug impressionsCount trailDistance durationString mobileStaticMapImage shortAddress averageRating numberOfRatings countryId createdAt updatedAt slug totalElevation difficulty maxElevation keywords jumboImage { url } durationMinutes } }"
    }

    /**
     * The result type for this query, containing trail information.
     */
    data class Data(
        val nearbyTrails: List<NearbyTrail>,
    ) : Query.Data

    data class JumboImage(
        val url: String?,
    )

    /**
     * id and countryId are non-null, while createdAt and updatedAt are typed Any, so callers must
     * check their runtime type before use.
     */
    data class NearbyTrail(
        val id: String,
        val name: String?,
        val countrySlug: String?,
        val regionSlug: String?,
        val impressionsCount: Int?,
        val trailDistance: Int?,
        val durationString: String?,
        val mobileStaticMapImage: String?,
        val shortAddress: String?,
        val averageRating: Double?,
        val numberOfRatings: Int?,
        val countryId: Int,
        val createdAt: Any,
        val updatedAt: Any,
        val slug: String?,
        val totalElevation: Double?,
        val difficulty: String?,
        val maxElevation: Double?,
        val keywords: String?,
        val jumboImage: JumboImage?,
        val durationMinutes: Int?,
    )
}
