/*
 * Stands in for the Java view of three Apollo Kotlin 3.8.5 file facades (apollo-api-jvm):
 * Adapters.kt, CompiledGraphQL.kt and Executables.kt carry @file:JvmName("Adapters"), ("CompiledGraphQL")
 * and ("Executables"), so Java reaches their top-level members as Adapters.StringAdapter,
 * CompiledGraphQL._notNull(...) and so on, while Kotlin sees no class of those names. Part of the
 * app's generated GraphQL code calls them in that Java shape. These type aliases give Kotlin the three
 * names, in the library's package, for objects that hand every call on to the real top-level
 * functions and values; nothing here does work of its own.
 */
package com.apollographql.apollo3.api

typealias Adapters = AdaptersFacade

typealias CompiledGraphQL = CompiledGraphQLFacade

typealias Executables = ExecutablesFacade

/** The members of Adapters.kt that the app calls; `_obj`, `_nullable`, `_list_2` name `-obj`, `-nullable`, `-list`. */
object AdaptersFacade {
  @JvmField val StringAdapter: Adapter<String> = com.apollographql.apollo3.api.StringAdapter
  @JvmField val IntAdapter: Adapter<Int> = com.apollographql.apollo3.api.IntAdapter
  @JvmField val BooleanAdapter: Adapter<Boolean> = com.apollographql.apollo3.api.BooleanAdapter
  @JvmField val AnyAdapter: Adapter<Any> = com.apollographql.apollo3.api.AnyAdapter
  @JvmField val NullableStringAdapter: NullableAdapter<String> = com.apollographql.apollo3.api.NullableStringAdapter
  @JvmField val NullableIntAdapter: NullableAdapter<Int> = com.apollographql.apollo3.api.NullableIntAdapter
  @JvmField val NullableDoubleAdapter: NullableAdapter<Double> = com.apollographql.apollo3.api.NullableDoubleAdapter
  @JvmField val NullableBooleanAdapter: NullableAdapter<Boolean> = com.apollographql.apollo3.api.NullableBooleanAdapter
  @JvmField val NullableAnyAdapter: NullableAdapter<Any> = com.apollographql.apollo3.api.NullableAnyAdapter

  fun <T> obj(adapter: Adapter<T>, buffered: Boolean = false): ObjectAdapter<T> = adapter.obj(buffered)
  fun <T> _obj(adapter: Adapter<T>, buffered: Boolean = false): ObjectAdapter<T> = adapter.obj(buffered)
  fun <T : Any> nullable(adapter: Adapter<T>): NullableAdapter<T> = adapter.nullable()
  fun <T : Any> _nullable(adapter: Adapter<T>): NullableAdapter<T> = adapter.nullable()
  fun <T> list(adapter: Adapter<T>): ListAdapter<T> = adapter.list()
  fun <T> _list_2(adapter: Adapter<T>): ListAdapter<T> = adapter.list()
}

/** The members of CompiledGraphQL.kt that the app calls; `_notNull`, `_list_2` name `-notNull`, `-list`. */
object CompiledGraphQLFacade {
  fun _notNull(type: CompiledType): CompiledNotNullType = type.notNull()
  fun _list_2(type: CompiledType): CompiledListType = type.list()
}

/** The member of Executables.kt that the app calls. */
object ExecutablesFacade {
  fun <D : Executable.Data> variables(executable: Executable<D>, customScalarAdapters: CustomScalarAdapters): Executable.Variables =
      executable.variables(customScalarAdapters)
}
