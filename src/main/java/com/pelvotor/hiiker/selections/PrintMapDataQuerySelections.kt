/*
 * Describes, as Apollo compiled selections, the single root field printMapFeatures, a non-null
 * string taking dataIds and dataTypes arguments.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLString

public object PrintMapDataQuerySelections {
    /**
     * Both arguments bind to same-named CompiledVariables, so their values come from the
     * operation's variables, not from constants here.
     */
    public val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "printMapFeatures",
            type = GraphQLString.type.notNull()
        ).arguments(listOf(
            CompiledArgument.Builder("dataIds", CompiledVariable("dataIds")).build(),
            CompiledArgument.Builder("dataTypes", CompiledVariable("dataTypes")).build()
        )
        ).build()
    )
}
