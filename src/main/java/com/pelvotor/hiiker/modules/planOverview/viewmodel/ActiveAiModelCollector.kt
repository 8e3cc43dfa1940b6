/*
 * Takes the first user app setting whose name contains "ai_model_v2" and, if that setting is
 * active and has a model part, stores it in the view model's modelName.
 */
package com.pelvotor.hiiker.modules.planOverview.viewmodel

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.GetUserQuery
import kotlinx.coroutines.flow.FlowCollector

class ActiveAiModelCollector(private val viewModel: PlanViewModel) : FlowCollector<ApolloResponse<GetUserQuery.Data>> {
    override suspend fun emit(response: ApolloResponse<GetUserQuery.Data>) {
        if (!response.hasErrors()) {
            response.data?.user?.appSettings?.filter {
                // Only the first match is checked; if it is inactive, later matches are ignored
                // and modelName keeps its old value.
                it.name?.contains("ai_model_v2") == true
            }?.firstOrNull()?.finder()?.let { viewModel.modelName = it }
        }
    }

    // An active setting is named "<key>:<model>"; returns the model part.
    private fun GetUserQuery.AppSetting?.finder(): String? {
        if (this?.active == true) {
            return this.name?.split(":")?.let {
                // Only index 1 is used, so "ai_model_v2:x:y" yields "x".
                if (it.size > 1) it[1]
                else null
            }
        }
        return null
    }
}
