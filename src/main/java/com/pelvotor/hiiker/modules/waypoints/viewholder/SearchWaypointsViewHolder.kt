/*
 * Binds the waypoint search cell, debouncing typed text so the weak delegate is asked to search
 * only after input stays unchanged for 500 ms, and wiring a clear icon that empties the field.
 */
package com.pelvotor.hiiker.modules.waypoints.viewholder

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.CellWaypointsSearchBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

class SearchWaypointsViewHolder(val context: Context, var delegate: WeakReference<SearchWaypointsViewHolderDelegate>, itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun onBind() {
        val binding = CellWaypointsSearchBinding.bind(itemView)

        val handler = Handler(Looper.getMainLooper())
        val holder = this
        binding.editTextSearch.addTextChangedListener(object : TextWatcher {

            var searchFor: String = ""

            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Each change cancels any pending search and schedules a new one, so typing "a" then
            // "ab" within 500 ms sends only "ab".
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Removed runnable callbacks
                handler.removeCallbacksAndMessages(null)
                searchFor = s.toString()

                // The clear icon is visible only while the field holds text.
                if (searchFor.isNotEmpty()) {
                    binding.imageViewClear.visibility = View.VISIBLE
                } else {
                    binding.imageViewClear.visibility = View.GONE
                }

                //Add 500 ms delay
                handler.postDelayed({
                    //Check text remains the same
                    if (searchFor == binding.editTextSearch.text.toString()) {
                        // If the delegate has been collected, get() returns null and the search is
                        // dropped.
                        holder.delegate.get()?.searchWaypoints(searchFor)
                    }
                }, 500)
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Clearing triggers onTextChanged with empty text, which hides the icon and, after the
        // delay, searches for the empty string.
        binding.imageViewClear.clickWithDebounce {
            binding.editTextSearch.setText("")
        }
    }
}
