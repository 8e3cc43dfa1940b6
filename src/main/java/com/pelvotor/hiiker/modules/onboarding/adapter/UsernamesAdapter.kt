/*
 * A RecyclerView adapter with one row per entry of data: onCreateViewHolder inflates a row, and
 * onBindViewHolder fills in its text and sets a tap handler that passes that row's string to the
 * delegate, which is held weakly.
 */
package com.pelvotor.hiiker.modules.onboarding.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.ItemSuggestionsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

/**
 * Lists the suggested usernames; tapping one hands it to the delegate.
 */
class UsernamesAdapter(
    private val context: Context,
    var data: ArrayList<String>,
    var delegate: WeakReference<out SuggestionsAdapterDelegate>
) : RecyclerView.Adapter<UsernamesAdapter.UsernameViewHolder>() {

    /**
     * Keeps the two row views so that each bind does not have to look them up again.
     */
    class UsernameViewHolder(binding: ItemSuggestionsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var textView = binding.textView
        var mainLayout = binding.mainLayout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UsernameViewHolder {
        val itemBinding =
            ItemSuggestionsBinding.inflate(LayoutInflater.from(context), parent, false)
        return UsernameViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: UsernameViewHolder, position: Int) {
        val userName = data[position]
        holder.textView.text = userName
        // The lambda captures the userName read at this bind, so a recycled row gets a new
        // listener for its new text. If the delegate has been garbage-collected, get() returns
        // null and the tap does nothing.
        holder.mainLayout.clickWithDebounce {
            delegate.get()?.onUserNameSelected(userName)
        }
    }

    /**
     * The count reads data on each call, so changing or replacing data does not refresh the list
     * until a notify call is made.
     */
    override fun getItemCount() = data.size
}
