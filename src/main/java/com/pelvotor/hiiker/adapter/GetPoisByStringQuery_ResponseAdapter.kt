/*
 * Converts the JSON response of the POIs-by-string query to and from Kotlin objects. Data.fromJson
 * reads the "poisByString" array and passes each element to PoisByString.fromJson, which fills id,
 * name and type. toJson walks the same path in reverse. In each adapter the order of
 * RESPONSE_NAMES must match the indices in its when branches, because selectName reports a field
 * by its position in that list.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetPoisByStringQuery

public object GetPoisByStringQuery_ResponseAdapter {
    public object PoisByString : Adapter<GetPoisByStringQuery.PoisByString> {
        /**
         * Index 0 is id, 1 is name and 2 is type. The when in fromJson relies on these positions,
         * so reordering the list without reordering the branches sends values into the wrong
         * variables.
         */
        public val RESPONSE_NAMES: List<String> = listOf("id", "name", "type")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPoisByStringQuery.PoisByString {
            var id_: String? = null
            var name: String? = null
            var type: String? = null
            // Fields may arrive in any order. Any selectName result other than 0, 1 or 2 ends the
            // loop, and a repeated key just reassigns its variable, so the last value wins.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id_ = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> type = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // id is required: if the response never supplied it, id_ is still null and !! throws a
            // NullPointerException. A missing name or type simply stays null.
            return GetPoisByStringQuery.PoisByString(
                    id = id_!!,
                    name = name,
                    type = type
                )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPoisByStringQuery.PoisByString) {
            writer.name("id")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("type")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
        }
    }

    public object Data : Adapter<GetPoisByStringQuery.Data> {
        public val RESPONSE_NAMES: List<String> = listOf("poisByString")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPoisByStringQuery.Data {
            var poisByString: List<GetPoisByStringQuery.PoisByString>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Each array element is decoded by the PoisByString adapter above, wrapped
                    // with _obj.
                    0 -> poisByString = Adapters._list_2(Adapters._obj(PoisByString)).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing poisByString key leaves the list null, so !! throws.
            return GetPoisByStringQuery.Data(
                    poisByString = poisByString!!
                )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPoisByStringQuery.Data) {
            writer.name("poisByString")
            Adapters._list_2(Adapters._obj(PoisByString)).toJson(writer, customScalarAdapters, value.poisByString)
        }
    }
}
