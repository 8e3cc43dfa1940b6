package com.pelvotor.hiiker.aiChat

import android.app.Application
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.homeSeed
import com.pelvotor.hiiker.awaitAdvancing
import com.pelvotor.hiiker.common.enums.TrailType
import com.pelvotor.hiiker.modules.aiChat.fragment.AiChatFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 71 (../shared/survey/jobs.md section M): the chat about a trail, answered by the AI's stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AiChatJobsTest {
    @get:Rule
    val backend = SignedInStartRule { homeSeed(it) }

    @Test
    fun job71_theQuestionAskedOnTheTrailIsAnsweredInTheChatList() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java)
            .also { it.get().setTheme(R.style.Theme_Hiiker) }.setup().get()
        // opened as the trail overview opens it: the trail, its name, the question and the others
        val chat = AiChatFragment()
        chat.arguments = bundleOf(
            "id" to "1", "type" to TrailType.Curated.toGraphString(), "name" to "Wicklow Way",
            "question" to "How long does it take to hike Wicklow Way?", "questions" to arrayListOf("What should I pack?")
        )
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, chat).commitNow()

        val list = chat.requireView().findViewById<RecyclerView>(R.id.recyclerViewChat)!!
        val answer = awaitAdvancing(timeoutMs = 60_000) {
            (0 until list.childCount).firstNotNullOfOrNull { i ->
                list.getChildAt(i).findViewById<TextView>(R.id.textViewMessage)?.text?.toString()?.takeIf { "25.9 km" in it }
            }
        }
        assertTrue(answer, answer.contains("Wicklow Way"))
    }
}
