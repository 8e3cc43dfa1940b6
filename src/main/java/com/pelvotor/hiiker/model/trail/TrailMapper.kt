/*
 * Builds the single Jackson mapper that TrailData uses, set to omit nulls and to convert
 * Difficulty through its own text form. convert wraps a pair of lambdas in a SimpleModule and
 * registers it on the mapper. Because of the JvmName, Java code reaches these members through
 * TrailKt.
 */
@file:JvmName("TrailKt")

package com.pelvotor.hiiker.model.trail

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.databind.ser.std.StdSerializer
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import i.m.a.c.w_2
import kotlin.reflect.KClass

val mapper: ObjectMapper = jacksonObjectMapper().apply {
    k(w_2.g)
    val nonNull = JsonInclude.Include.NON_NULL
    // Nulls are left out both as property values and as the contents of maps.
    setDefaultPropertyInclusion(JsonInclude.Value.construct(nonNull, nonNull))
    // Reads a Difficulty from the node's text and writes its value in quotes, so a value of easy
    // is emitted as the JSON string "easy".
    convert(Difficulty::class, { Difficulty.fromValue(it.asText()) }, { "\"${it.value}\"" })
}

// Registers a serializer and a deserializer for the given type that delegate to the given conversions.
@Suppress("UNCHECKED_CAST")
private fun <T> ObjectMapper.convert(
        type: KClass<*>,
        fromJson: (JsonNode) -> T,
        toJson: (T) -> String,
        nullable: Boolean = false
): ObjectMapper {
    val module = SimpleModule().apply {
        // The string is written raw, so toJson must return a complete JSON token.
        addSerializer(type.java as Class<T>, object : StdSerializer<T>(type.java as Class<T>) {
            override fun serialize(value: T, gen: JsonGenerator, provider: SerializerProvider) {
                gen.writeRawValue(toJson(value))
            }
        })
        addDeserializer(type.java as Class<T>, object : StdDeserializer<T>(type.java as Class<T>) {
            override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): T  {
                return fromJson(p!!.readValueAsTree())
            }
        })
    }
    registerModule(module)
    return this
}
