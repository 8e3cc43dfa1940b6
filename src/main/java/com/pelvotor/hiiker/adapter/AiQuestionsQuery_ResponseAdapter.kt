/*
 * Converts the aiQuestions reply between JSON and AiQuestionsQuery.Data, reading and writing a
 * list of strings under the single key aiQuestions.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.pelvotor.hiiker.AiQuestionsQuery

/**
 * Reads and writes the JSON response of AiQuestionsQuery: the list of suggested questions.
 */
object AiQuestionsQuery_ResponseAdapter {
  object Data : Adapter<AiQuestionsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("aiQuestions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AiQuestionsQuery.Data {
      var aiQuestions: List<String>? = null
      // Loops until selectName returns anything other than 0, which is the index of aiQuestions in
      // RESPONSE_NAMES. For example, {"aiQuestions":["a","b"]} fills the list with two strings and
      // then the loop stops.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> aiQuestions = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the key never appeared, aiQuestions is still null and the !! throws a
      // NullPointerException.
      return AiQuestionsQuery.Data(
        aiQuestions = aiQuestions!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AiQuestionsQuery.Data,
    ) {
      // Writes only the member and no braces; the surrounding object must be opened by whoever
      // calls this.
      writer.name("aiQuestions")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.aiQuestions)
    }
  }
}
