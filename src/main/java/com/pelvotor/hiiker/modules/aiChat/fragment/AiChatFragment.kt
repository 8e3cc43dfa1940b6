/*
 * Shows the chat list and a question box, while the conversation itself lives in AiChatViewModel
 * so that it outlives the view. onViewCreated sets up the adapter, the LiveData observers and the
 * click listeners, then starts the view model from the arguments if it has not been started yet.
 * Every question, typed or tapped as a suggestion, then passes through send. The fragment hands
 * itself to the adapter and to the feedback dialog behind WeakReference, so that their rows can
 * call back into it.
 */
package com.pelvotor.hiiker.modules.aiChat.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentAiChatBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.modules.aiChat.adapter.ChatAdapter
import com.pelvotor.hiiker.modules.aiChat.viewHolders.ChatFeedbackDelegate
import com.pelvotor.hiiker.modules.aiChat.viewHolders.ChatWhatIsCraigDelegate
import com.pelvotor.hiiker.modules.aiChat.viewmodel.AiChatViewModel
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.curatedTrailOverview.viewHolders.TrailOverviewAIDelegate
import com.pelvotor.hiiker.modules.dialogs.DialogFragmentAIFeedback
import com.pelvotor.hiiker.modules.dialogs.DialogFragmentAIFeedbackDelegate
import io.github.muddz.styleabletoast.StyleableToast
import java.lang.ref.WeakReference
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil

/**
 * The AI chat about a trail, plan or recording, opened from their overview screens with the id,
 * name and type of the place, the question asked there and the other suggested questions.
 */
class AiChatFragment : BaseFragment(), ChatWhatIsCraigDelegate, TrailOverviewAIDelegate,
    ChatFeedbackDelegate, DialogFragmentAIFeedbackDelegate {

    private lateinit var binding: FragmentAiChatBinding
    private lateinit var chatAdapter: ChatAdapter
    private val viewModel: AiChatViewModel by viewModels()

    /**
     * Back always pops the top-level nav controller instead of taking the activity's default
     * action.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            activity?.topLevelNavController?.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAiChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering with viewLifecycleOwner limits the callback to while this view exists.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
        // Falls back to the chat's own title when no name argument was passed.
        binding.textViewTitle.text = arguments?.getString("name") ?: getString(R.string.hiiker_trail_gpt)
        setAdapter()
        setObservers()
        clickListeners()
        // The view model survives a recreated view, so this check keeps the place data from
        // loading twice and the opening question from being asked again.
        if (!viewModel.started) {
            viewModel.start(
                arguments?.getString("id"),
                arguments?.getString("type"),
                arguments?.getString("question"),
                arguments?.getStringArrayList("questions")
            )
        }
    }

    private fun setAdapter() {
        // Seeded with the view model's current rows, so a recreated view shows the chat at once,
        // before the observer fires.
        chatAdapter = ChatAdapter(
            requireContext(),
            viewModel.chatList.value ?: arrayListOf(),
            WeakReference(this),
            WeakReference(this),
            WeakReference(this)
        )
        binding.recyclerViewChat.adapter = chatAdapter
    }

    private fun setObservers() {
        viewModel.chatList.observe(viewLifecycleOwner) { rows ->
            chatAdapter.data = rows
            // The view model replaces the whole list after each change, so the full redraw matches
            // that. An empty list skips the scroll, since its position would be -1.
            chatAdapter.notifyDataSetChanged()
            if (rows.isNotEmpty()) binding.recyclerViewChat.scrollToPosition(rows.size - 1)
        }
        viewModel.error.observe(viewLifecycleOwner) {
            // Server errors arrive with a message; other failures go through throwable as they
            // are.
            context?.handleAllErrorsToast(it.message)
        }
        viewModel.throwable.observe(viewLifecycleOwner) {
            context?.handleAllErrorsToast(it)
        }
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            activity?.topLevelNavController?.popBackStack()
        }
        binding.imageViewSend.clickWithDebounce {
            val question = binding.editTextQuestion.text.toString().trim()
            // Blank input does nothing. The box is cleared and the keyboard hidden only after a
            // successful send, so a rejected question stays there to be sent again.
            if (question.isNotEmpty() && send(question)) {
                binding.editTextQuestion.text.clear()
                activity?.let { UIUtil.hideKeyboard(it) }
            }
        }
    }

    /**
     * Offline, or while an answer is being generated, the question is not sent and a toast says
     * why. True when it was sent.
     */
    private fun send(question: String): Boolean {
        // Checked first, so the offline message wins even while an answer is being generated.
        if (!PermissionHelper.checkNetworkAvailable()) {
            showToast(getString(R.string.can_not_use_trail_gpt_without_an_internet_connection))
            return false
        }
        if (viewModel.isGenerating) {
            showToast(getString(R.string.hiiker_trail_gpt_is_generating_a_response))
            return false
        }
        viewModel.askQuestion(question)
        return true
    }

    private fun showToast(message: String) {
        StyleableToast.makeText(requireContext(), message, R.style.toastStyle).show()
    }

    /**
     * Both callbacks open the same page in the in-app web view.
     */
    override fun openCraigBlog() {
        openCraigInfo()
    }

    override fun openCraigInfo() {
        activity?.topLevelNavController?.navigate(
            R.id.webviewFragment,
            bundleOf("url" to "https://blog.trailapp.example/2024/09/05/trailgpt-introducing-the-new-ai-powered-chatbot/")
        )
    }

    /**
     * A tapped suggestion goes through the same checks; nothing needs clearing because it did not
     * come from the box.
     */
    override fun questionSelected(question: String) {
        send(question)
    }

    /**
     * The chat is already open.
     */
    override fun openChat() {}

    override fun positiveFeedback() {
        viewModel.feedbackGiven()
        showToast(getString(R.string.thanks_for_your_feedback))
    }

    override fun negativeFeedback() {
        // The negative path thanks the user only once the dialog returns text through
        // onFeedProvided.
        DialogFragmentAIFeedback.newInstance(WeakReference(this))
            .show(childFragmentManager, DialogFragmentAIFeedback::class.java.simpleName)
    }

    override fun onFeedProvided(feedback: String) {
        viewModel.feedbackGiven()
        showToast(getString(R.string.thanks_for_your_feedback))
    }

    /**
     * Closing the dialog without feedback leaves the feedback row in place.
     */
    override fun onDismiss() {}

    /**
     * Runs on every resume, so the tabs are hidden again when the user comes back to this screen.
     */
    override fun onResume() {
        super.onResume()
        // The bottom tabs, where the activity has them.
        activity?.findViewById<View>(R.id.nav_view)?.visibility = View.GONE
    }

    override fun onDestroyView() {
        onBackPressedCallback.remove()
        // Detaching lets the RecyclerView drop the adapter, which holds the context, while the
        // fragment outlives its view.
        binding.recyclerViewChat.adapter = null
        super.onDestroyView()
    }
}
