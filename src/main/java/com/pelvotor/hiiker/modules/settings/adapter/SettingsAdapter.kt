/*
 * Binds each string in data to a row's text. A debounced click on the row layout passes that same
 * string to the delegate, which is held weakly, so taps do nothing once the delegate is collected.
 * data and delegate are public vars; after replacing data, the caller has to notify the adapter
 * for the rows to change.
 */
package com.pelvotor.hiiker.modules.settings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.ItemSettingsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

/**
 * One row per setting name; a tap hands that name to the delegate.
 */
class SettingsAdapter(
    var data: ArrayList<String>,
    var delegate: WeakReference<SettingsDelegate>
) : RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder>() {

    constructor(
        context: Context,
        data: ArrayList<String>,
        delegate: WeakReference<SettingsDelegate>
    ) : this(data, delegate)

    class SettingsViewHolder(binding: ItemSettingsBinding) : RecyclerView.ViewHolder(binding.root) {
        var textViewName = binding.textViewName
        var mainLayout = binding.mainLayout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder {
        return SettingsViewHolder(
            ItemSettingsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        val setting = data[position]
        holder.textViewName.text = setting
        // A recycled row gets a new listener here, so it always reports the string it now shows.
        holder.mainLayout.clickWithDebounce {
            delegate.get()?.settingSelected(setting)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
