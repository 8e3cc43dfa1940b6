/*
 * Picks the AI model name out of a GetUserQuery response: the first app setting whose name
 * contains "ai_model_v2", if active, gives its second colon-separated segment to modelName, and
 * errors leave it unchanged.
 */
package com.pelvotor.hiiker.modules.recordingOverview.viewmodel

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.GetUserQuery
import kotlinx.coroutines.flow.FlowCollector

internal class ActiveAiModelCollector(
    private val viewModel: RecordingViewModel
) : FlowCollector<ApolloResponse<GetUserQuery.Data>> {
    override suspend fun emit(
        value: ApolloResponse<GetUserQuery.Data>
    ) {
        if (!value.hasErrors()) {
            val appSetting = value.data?.user?.appSettings?.firstOrNull {
                it.name?.contains("ai_model_v2") == true
            }

            if (appSetting?.active == true) {
                // The model name follows the first ':' in the setting name
                val list = appSetting.name?.split(":")
                if (list != null) {
                    // E.g. "ai_model_v2:small" splits to ["ai_model_v2", "small"], so modelName
                    // becomes "small"; a name with no ':' is skipped.
                    if (list.size > 1) {
                        viewModel.modelName = list[1]
                    }
                }
            }
        }
    }
}
