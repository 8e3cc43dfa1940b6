/*
 * Publishes the AI question list from a GraphQL response to the view model, or the response's
 * first error when it has errors.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.viewmodel

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.AiQuestionsQuery
import kotlinx.coroutines.flow.FlowCollector

internal class AiQuestionsCollector(
    private val viewModel: CuratedTrailOverviewViewModel,
) : FlowCollector<ApolloResponse<AiQuestionsQuery.Data>> {
    override suspend fun emit(value: ApolloResponse<AiQuestionsQuery.Data>) {
        if (!value.hasErrors()) {
            val data = value.data
            viewModel.questions.value = data?.aiQuestions as ArrayList<String>
        } else {
            // Only the first error is reported; any later ones are dropped.
            viewModel.error.postValue(value.errors?.first())
        }
    }
}
