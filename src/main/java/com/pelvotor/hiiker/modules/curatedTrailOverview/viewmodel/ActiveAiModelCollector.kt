/*
 * Reads the user's app settings from a GraphQL user response. When the first setting whose name
 * mentions ai_model_v2 is active, it stores the text after that name's first colon as the view
 * model's model name. Error responses and inactive settings leave the name unchanged.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.viewmodel

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.GetUserQuery
import kotlinx.coroutines.flow.FlowCollector

internal class ActiveAiModelCollector(
    private val viewModel: CuratedTrailOverviewViewModel,
) : FlowCollector<ApolloResponse<GetUserQuery.Data>> {
    override suspend fun emit(value: ApolloResponse<GetUserQuery.Data>) {
        if (!value.hasErrors()) {
            val appSetting =
                value.data
                    ?.user
                    ?.appSettings
                    ?.firstOrNull { it.name?.contains("ai_model_v2") == true }
            if (appSetting != null && appSetting.active == true) {
                val name = appSetting.name
                // The model name is the part after the first ":" in the setting name
                val nameParts = name?.split(":")
                // For "ai_model_v2:abc" the parts are [ai_model_v2, abc], giving "abc"; for
                // "a:b:c" only "b" is kept, and a name with no colon is skipped.
                if (nameParts != null && nameParts.size > 1) {
                    viewModel.modelName = nameParts[1]
                }
            }
        }
    }
}
