/*
 * Binds the search row: it sets the hint, shows a clear button while text is present, and
 * debounces typing so the delegate gets a query only after 500 ms without further edits. Each edit
 * cancels the pending runnable and posts a new one on a main-thread handler. That runnable checks
 * that the field still holds the same text before it calls searchTrails. Rebinding removes the
 * previous watcher first, so one field never carries two.
 */
package com.pelvotor.hiiker.modules.plans.viewHolder

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.ItemSearchTrailsEditTextBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

class SearchTrailsViewHolder(
    val context: Context,
    var delegate: WeakReference<SearchTrailsViewHolderDelegate>,
    itemView: View
): RecyclerView.ViewHolder(itemView) {

    /**
     * The main-looper handler runs the delayed search on the UI thread, where reading the text
     * field is allowed.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var searchRunnable: Runnable? = null
    private var textWatcher: TextWatcher? = null

    fun onBind(hint: String) {
        val view = ItemSearchTrailsEditTextBinding.bind(itemView)

        view.trailsTextSearch.hint = hint

        // Without this removal, each rebind would add another watcher and fire duplicate searches.
        textWatcher?.let {
            view.trailsTextSearch.removeTextChangedListener(it)
        }

        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // For example, when typing "ab" quickly, the runnable for "a" is removed as "b"
                // arrives, so only "ab" is searched, 500 ms later.
                searchRunnable?.let { handler.removeCallbacks(it) }

                val editedText = editable.toString()
                view.imageViewClear.visibility = if (editedText.isNotEmpty()) View.VISIBLE else View.GONE

                // Search only if the text is still unchanged after the delay
                searchRunnable = Runnable {
                    if (editedText == view.trailsTextSearch.text.toString()) {
                        delegate.get()?.searchTrails(editedText)
                    }
                }

                handler.postDelayed(searchRunnable!!, 500)
            }
        }

        view.trailsTextSearch.addTextChangedListener(textWatcher)

        // Setting empty text passes through the watcher, which hides this button and, after the
        // delay, searches with an empty string.
        view.imageViewClear.clickWithDebounce {
            view.trailsTextSearch.setText("")
        }
    }
}
