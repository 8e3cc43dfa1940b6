/*
 * Maps the public planned-trails query response between JSON and Kotlin objects through three
 * nested adapters. Data.fromJson reads the "ptv2PlannedTrailsPublic" array and passes each element
 * through Ptv2PlannedTrailsPublic.fromJson. That adapter decodes its optional "errors" array
 * element by element with Error.fromJson, and toJson follows the same nesting. Data and Error have
 * required fields, while every field of a trail entry may be null or absent. Each adapter depends
 * on its RESPONSE_NAMES order matching the indices in its when branches.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetPublicPtv2PlannedTrailsQuery

public object GetPublicPtv2PlannedTrailsQuery_ResponseAdapter {
    public object Error : Adapter<GetPublicPtv2PlannedTrailsQuery.Error> {
        /**
         * errors is index 0 and fieldName is index 1 for the when in Error.fromJson.
         */
        public val RESPONSE_NAMES: List<String> = listOf("errors", "fieldName")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicPtv2PlannedTrailsQuery.Error {
            var errors: List<String>? = null
            var fieldName: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // This is a list of non-null strings, because the element adapter is the plain
                    // StringAdapter rather than a nullable one.
                    0 -> errors = Adapters._list_2(Adapters.StringAdapter).fromJson(reader, customScalarAdapters)
                    1 -> fieldName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both fields are required. An Error object that lacks either key makes !! throw, and
            // the exception propagates out through the trail and Data adapters, so the whole
            // response fails to decode.
            return GetPublicPtv2PlannedTrailsQuery.Error(
                    errors = errors!!,
                    fieldName = fieldName!!
                )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicPtv2PlannedTrailsQuery.Error) {
            writer.name("errors")
            Adapters._list_2(Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.errors)
            writer.name("fieldName")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.fieldName)
        }
    }

    public object Ptv2PlannedTrailsPublic : Adapter<GetPublicPtv2PlannedTrailsQuery.Ptv2PlannedTrailsPublic> {
        /**
         * There are twelve names with indices 0 to 11. For example, index 9 is errors and 10 is
         * calculatedDurationMinutes, matching the branches below. Adding a field means appending
         * it here and adding a branch with the next index.
         */
        public val RESPONSE_NAMES: List<String> = listOf("id", "title", "createdAt", "updatedAt", "clientId", "thumbnailUrl", "distanceMeters", "elevationGainMeters", "plannedToHikeOn", "errors", "calculatedDurationMinutes", "obfuscatedSlug")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicPtv2PlannedTrailsQuery.Ptv2PlannedTrailsPublic {
            var id_: String? = null
            var title: String? = null
            // createdAt, updatedAt and plannedToHikeOn are read with NullableAnyAdapter, so they
            // hold whatever value the JSON carried, with no conversion to a specific type. Callers
            // must check the runtime type.
            var createdAt: Any? = null
            var updatedAt: Any? = null
            var clientId: String? = null
            var thumbnailUrl: String? = null
            var distanceMeters: Int? = null
            var elevationGainMeters: Int? = null
            var plannedToHikeOn: Any? = null
            var errors: List<GetPublicPtv2PlannedTrailsQuery.Error>? = null
            var calculatedDurationMinutes: Int? = null
            var obfuscatedSlug: String? = null
            // Unlike the other adapters, nothing here is required, so no field is checked after
            // the loop and a missing key just leaves its variable null. An empty JSON object
            // produces an entry with all twelve fields null.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id_ = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> createdAt = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    3 -> updatedAt = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    4 -> clientId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> thumbnailUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> distanceMeters = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    7 -> elevationGainMeters = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    8 -> plannedToHikeOn = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    // _nullable turns a JSON null for errors into a null list. A present array has
                    // each element decoded with the Error adapter above.
                    9 -> errors = Adapters._nullable(Adapters._list_2(Adapters._obj(Error))).fromJson(reader, customScalarAdapters)
                    10 -> calculatedDurationMinutes = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    11 -> obfuscatedSlug = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GetPublicPtv2PlannedTrailsQuery.Ptv2PlannedTrailsPublic(
                    id = id_,
                    title = title,
                    createdAt = createdAt,
                    updatedAt = updatedAt,
                    clientId = clientId,
                    thumbnailUrl = thumbnailUrl,
                    distanceMeters = distanceMeters,
                    elevationGainMeters = elevationGainMeters,
                    plannedToHikeOn = plannedToHikeOn,
                    errors = errors,
                    calculatedDurationMinutes = calculatedDurationMinutes,
                    obfuscatedSlug = obfuscatedSlug
                )
        }

        /**
         * All twelve keys are written in RESPONSE_NAMES order, including those whose value is
         * null, so a round trip keeps every key present.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicPtv2PlannedTrailsQuery.Ptv2PlannedTrailsPublic) {
            writer.name("id")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("title")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("createdAt")
            Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
            writer.name("updatedAt")
            Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
            writer.name("clientId")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.clientId)
            writer.name("thumbnailUrl")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnailUrl)
            writer.name("distanceMeters")
            Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.distanceMeters)
            writer.name("elevationGainMeters")
            Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.elevationGainMeters)
            writer.name("plannedToHikeOn")
            Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.plannedToHikeOn)
            writer.name("errors")
            Adapters._nullable(Adapters._list_2(Adapters._obj(Error))).toJson(writer, customScalarAdapters, value.errors)
            writer.name("calculatedDurationMinutes")
            Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.calculatedDurationMinutes)
            writer.name("obfuscatedSlug")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.obfuscatedSlug)
        }
    }

    public object Data : Adapter<GetPublicPtv2PlannedTrailsQuery.Data> {
        public val RESPONSE_NAMES: List<String> = listOf("ptv2PlannedTrailsPublic")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicPtv2PlannedTrailsQuery.Data {
            var ptv2PlannedTrailsPublic: List<GetPublicPtv2PlannedTrailsQuery.Ptv2PlannedTrailsPublic>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Each element of the top-level array is decoded by the
                    // Ptv2PlannedTrailsPublic adapter above, wrapped with _obj.
                    0 -> ptv2PlannedTrailsPublic = Adapters._list_2(Adapters._obj(Ptv2PlannedTrailsPublic)).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The top-level array is required: a missing ptv2PlannedTrailsPublic key makes !!
            // throw, even though the entries inside it may each carry nulls.
            return GetPublicPtv2PlannedTrailsQuery.Data(
                    ptv2PlannedTrailsPublic = ptv2PlannedTrailsPublic!!
                )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicPtv2PlannedTrailsQuery.Data) {
            writer.name("ptv2PlannedTrailsPublic")
            Adapters._list_2(Adapters._obj(Ptv2PlannedTrailsPublic)).toJson(writer, customScalarAdapters, value.ptv2PlannedTrailsPublic)
        }
    }
}
