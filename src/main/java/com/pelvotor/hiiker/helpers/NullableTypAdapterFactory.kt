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
 * Makes Gson keep Kotlin's nullability: a Kotlin class read from JSON that leaves one of its
 * non-nullable properties null fails with a JsonParseException instead of being handed on.
 * Classes that are not Kotlin's are read as Gson reads them.
 */
class NullableTypAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Kotlin classes carry @Metadata. Returning null lets Gson pick its usual adapter for
        // every other class.
        if (type.rawType.getAnnotation(Metadata::class.java) == null) return null
        // The delegate skips this factory, so create is not entered again for the same type.
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) = delegate.write(out, value)

            override fun read(input: JsonReader): T? {
                // A JSON null is returned as null; only the properties of an object that was read
                // are checked.
                val value = delegate.read(input) ?: return null
                value::class.memberProperties.forEach { property ->
                    if (!property.returnType.isMarkedNullable) {
                        // Private properties cannot be read through their getter without this.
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
