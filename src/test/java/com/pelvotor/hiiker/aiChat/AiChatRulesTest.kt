package com.pelvotor.hiiker.aiChat

import android.app.Application
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.homeSeed
import com.pelvotor.hiiker.common.enums.TrailType
import com.pelvotor.hiiker.awaitAdvancing
import com.pelvotor.hiiker.modules.aiChat.cellType.ChatCellType
import com.pelvotor.hiiker.modules.aiChat.viewmodel.AiChatViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the chat rests on: one question at a time, and a failed answer is taken back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AiChatRulesTest {
    // The AI's stand-in is not running here, so its host does not answer.
    @get:Rule
    val backend = SignedInStartRule(outside = false) { homeSeed(it) }

    @Test
    fun aQuestionWithoutAnAnswerIsTakenBackAndTheErrorReported() {
        val viewModel = AiChatViewModel(backend.app)
        // Starts on trail "1" with the length question asked and the pack question offered as a
        // suggestion.
        viewModel.start("1", TrailType.Curated.toGraphString(), LENGTH_QUESTION, listOf(PACK_QUESTION))

        // The AI client tries a few times before it gives up.
        awaitAdvancing(timeoutMs = 90_000) { viewModel.throwable.value }
        // Only the WhatIsCraig cell and the sent question remain. No answer cell is left behind
        // after the failure.
        assertEquals(listOf(ChatCellType.WhatIsCraig, ChatCellType.Sender), viewModel.chatList.value!!.map { it.type })
        // Generating is cleared after the failure, so the user can ask again.
        assertFalse(viewModel.isGenerating)
    }

    @Test
    fun aSecondQuestionIsNotSentWhileTheFirstIsAnswered() {
        val viewModel = AiChatViewModel(backend.app)
        viewModel.askQuestion(LENGTH_QUESTION)
        // Asked straight away, while the first question has no answer yet.
        viewModel.askQuestion(PACK_QUESTION)

        // Read at once, before any answer could arrive. The second question must not appear among
        // the Sender cells.
        assertTrue(viewModel.isGenerating)
        assertEquals(
            listOf(LENGTH_QUESTION),
            viewModel.chatList.value!!.filter { it.type == ChatCellType.Sender }.map { it.message }
        )
    }
}

private const val PACK_QUESTION = "What should I pack for Wicklow Way?"
private const val LENGTH_QUESTION = "How long does it take to hike Wicklow Way?"
