/*
 * Feeds AiQuestionsQuery responses into the view model: successful data goes straight into
 * questions, while an errored response posts only its first error to error.
 */
package com.pelvotor.hiiker.modules.recordingOverview.viewmodel

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.AiQuestionsQuery
import kotlinx.coroutines.flow.FlowCollector

internal class AiQuestionsCollector(
    private val viewModel: RecordingViewModel
) : FlowCollector<ApolloResponse<AiQuestionsQuery.Data>> {
    override suspend fun emit(value: ApolloResponse<AiQuestionsQuery.Data>) {
        if (!value.hasErrors()) {
            viewModel.questions.value = value.data?.aiQuestions as ArrayList<String>
        } else {
            viewModel.error.postValue(value.errors?.first())
        }
    }
}
