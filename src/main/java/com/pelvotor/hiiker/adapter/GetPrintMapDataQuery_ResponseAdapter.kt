/*
 * Decodes and encodes the print-map query response, whose only field, printMapFeatures, is carried
 * as a single string rather than as a structured object.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetPrintMapDataQuery

public object GetPrintMapDataQuery_ResponseAdapter {
    public object Data : Adapter<GetPrintMapDataQuery.Data> {
        public val RESPONSE_NAMES: List<String> = listOf("printMapFeatures")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPrintMapDataQuery.Data {
            var printMapFeatures: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The whole value is read as one string, and any other selectName result ends
                    // the loop.
                    0 -> printMapFeatures = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If printMapFeatures was absent, the variable is still null and !! throws, so no
            // response without this key is accepted.
            return GetPrintMapDataQuery.Data(
                    printMapFeatures = printMapFeatures!!
                )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPrintMapDataQuery.Data) {
            writer.name("printMapFeatures")
            // The string is written back unchanged under the same key.
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.printMapFeatures)
        }
    }
}
