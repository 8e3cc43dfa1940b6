/*
 * Copies the AI question list from a successful response into the view model's questions value, or
 * posts the first reported error when the response has errors.
 */
package com.pelvotor.hiiker.modules.planOverview.viewmodel

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.AiQuestionsQuery
import kotlinx.coroutines.flow.FlowCollector

internal class AiQuestionsCollector (private val viewModel: PlanViewModel) : FlowCollector<ApolloResponse<AiQuestionsQuery.Data>> {
    override suspend fun emit(response: ApolloResponse<AiQuestionsQuery.Data>) {
        if (!response.hasErrors()) {
            // An errored response leaves questions unchanged.
            viewModel.questions.value = response.data?.aiQuestions as ArrayList<String>
        } else {
            viewModel.error.postValue( response.errors?.first() )
        }
    }
}
