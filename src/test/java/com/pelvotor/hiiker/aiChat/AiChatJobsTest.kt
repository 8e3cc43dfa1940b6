package com.pelvotor.hiiker.aiChat

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.awaitScreen
import com.pelvotor.hiiker.awaitAdvancing
import com.pelvotor.hiiker.backend.Outside
import com.pelvotor.hiiker.idleAdvancing
import com.pelvotor.hiiker.modules.aiChat.fragment.AiChatFragment
import com.pelvotor.hiiker.modules.curatedTrailOverview.fragment.CuratedTrailOverviewFragment
import com.pelvotor.hiiker.modules.dialogs.DialogAiTerms
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Job 71 (../shared/survey/jobs.md section M) from the start: the trail's link, the overview's
 * suggested question, the AI terms on first use, and the answer of the AI's stand-in
 * (api.openai.com) in the chat list.
 */
@RunWith(RobolectricTestRunner::class)
class AiChatJobsTest {
    @get:Rule
    val start = SignedInStartRule()

    /**
     * A cell can hold several views with the same id, so the whole view tree is searched, not only
     * the first match.
     */
    private fun View.texts(id: Int): List<TextView> = when {
        this is TextView && this.id == id -> listOf(this)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts(id) }
        else -> emptyList()
    }

    /** A device with an internet connection, as the app checks before asking the AI. */
    private fun onlineDevice() {
        val manager = start.app.getSystemService(ConnectivityManager::class.java)!!
        // Only the active network is given the internet capability. Without it the app does not
        // send the question.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    @Test
    fun job71_aQuestionOnTheTrailIsAnsweredInTheChatList() {
        onlineDevice()
        val main = start.launch("https://trailapp.example/trails/ireland/wicklow/wicklow-way")
        val overview = (main.awaitScreen(R.id.curatedTrailOverviewFragment) as CuratedTrailOverviewFragment).requireView()

        // The overview's AI cell offers the questions the server suggests for the trail.
        val cells = overview.findViewById<RecyclerView>(R.id.recyclerViewTrailOverview)!!
        val question = awaitAdvancing {
            (0 until (cells.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
                cells.scrollToPosition(position)
                idleAdvancing(20)
                // isShown skips a matching question inside a hidden view.
                cells.findViewHolderForAdapterPosition(position)?.itemView?.texts(R.id.textViewQuestion)
                    ?.firstOrNull { it.text.toString() == LENGTH_QUESTION && it.isShown }
            }
        }
        // Past the click debounce window, so the click is not ignored.
        idleAdvancing(1100)
        question.performClick()

        // The first time, the AI's terms are shown; the user accepts them and the chat opens.
        val terms = awaitAdvancing { ShadowDialog.getLatestDialog() as? DialogAiTerms }
        idleAdvancing(1100)
        terms.findViewById<View>(R.id.buttonUnderstand)!!.performClick()
        val chat = (main.awaitScreen(R.id.aiChatFragment) as AiChatFragment).requireView()

        val list = chat.findViewById<RecyclerView>(R.id.recyclerViewChat)!!
        // The answer comes from an outside request, so the wait allows up to a minute.
        val answer = awaitAdvancing(timeoutMs = 60_000) {
            (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
                list.scrollToPosition(position)
                idleAdvancing(20)
                // The distance in the answer marks the AI's reply, as opposed to the user's own
                // question.
                list.findViewHolderForAdapterPosition(position)?.itemView?.texts(R.id.textViewMessage)
                    ?.map { it.text.toString() }?.firstOrNull { "25.9 km" in it }
            }
        }
        assertTrue(answer, answer.contains("Wicklow Way"))
        // the stand-in lists a request once it has sent its answer, which the app may show first
        val asked = awaitAdvancing { Outside.requests().filter { "api.openai.com/v1/chat/completions" in it }.takeIf { it.isNotEmpty() } }
        // Every completions request must be a POST answered with 200. A retry after a failure
        // would show up here.
        assertTrue(asked.toString(), asked.isNotEmpty() && asked.all { it.startsWith("200 POST ") })
    }
}

private const val LENGTH_QUESTION = "How long does it take to hike Wicklow Way?"
