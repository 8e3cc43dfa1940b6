package com.pelvotor.hiiker.helpers

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

/**
 * Makes Gson keep Kotlin's null-safety: reading a Kotlin class whose non-null property is missing
 * or null fails with JsonParseException instead of leaving null in it, so a caller can try one
 * type after another.
 */
class NullableTypAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        val delegate = gson.getDelegateAdapter(this, type)
        val rawType = type.rawType
        if (rawType.declaredAnnotations.none { it.annotationClass.java.name == "kotlin.Metadata" }) {
            return delegate
        }
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) = delegate.write(out, value)

            override fun read(input: JsonReader): T? {
                val value = delegate.read(input) ?: return null
                rawType.kotlin.memberProperties.forEach { property ->
                    if (!property.returnType.isMarkedNullable) {
                        property.isAccessible = true
                        if (property.getter.call(value) == null) {
                            throw JsonParseException("Value of non-nullable member [${property.name}] cannot be null")
                        }
                    }
                }
                return value
            }
        }
    }
}
