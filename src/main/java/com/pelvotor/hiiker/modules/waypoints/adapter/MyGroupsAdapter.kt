/*
 * Lists waypoint groups with a title search, a tap to open a group and a long-press context menu
 * to delete one. The full list stays in data, while filteredDataList holds what is shown. Both
 * start as the same list, and the item count and binding read only the filtered one. The Filter
 * builds a new list from data and swaps it in with a full refresh, so positions always index
 * filteredDataList. User actions go to the weakly held delegate, which drops them silently once it
 * has been collected.
 */
package com.pelvotor.hiiker.modules.waypoints.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemMyGroupsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MyGroupsAdapter(
    var context: Context,
    var data: List<Groups>,
    var delegate: WeakReference<MyGroupsAdapterDelegate>) : RecyclerView.Adapter<MyGroupsAdapter.MyGroupsViewHolder>(), Filterable {

    /**
     * Shown subset of data. Positions given to onBindViewHolder index this list, and in this code
     * only publishResults replaces it.
     */
    var filteredDataList: List<Groups> = data

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyGroupsViewHolder {
        return MyGroupsViewHolder(ItemMyGroupsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: MyGroupsViewHolder, position: Int) {
        val groupItem = filteredDataList[position]
        holder.onBind(groupItem, delegate)
        // The context menu listener is set again on every bind so it captures the group now shown
        // in this row.
        setContextMenu(holder, groupItem, delegate)
    }

    private fun setContextMenu(holder: MyGroupsViewHolder, item: Groups, delegate: WeakReference<MyGroupsAdapterDelegate>) {
        holder.view.mainLayout.setOnCreateContextMenuListener { menu, v, menuInfo ->
            val inflater = MenuInflater(v?.context)
            inflater.inflate(R.menu.my_groups_menu, menu)
            // All entries white, then the delete entry red
            for (index in 0 until menu.size()) {
                val item = menu.getItem(index)
                val spanString = SpannableString("${item.title}")
                spanString.setSpan(ForegroundColorSpan(ContextCompat.getColor(v.context, R.color.white)), 0, spanString.length, 0)
                item.title = spanString
            }
            val delete = menu.findItem(R.id.deleteGroup)
            // Built from the title the loop just set. It then gets a red span over its full length
            // so the delete entry stands apart from the white ones.
            val spanDelete = SpannableString(delete.title)
            spanDelete.setSpan(ForegroundColorSpan(ContextCompat.getColor(v.context, R.color.red)), 0, delete.title!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            delete.title = spanDelete
            menu.findItem(R.id.deleteGroup).setOnMenuItemClickListener {
                // Returning true marks the menu click as handled.
                delegate.get()?.groupDeleted(item)
                true
            }
        }
    }

    override fun getItemCount(): Int {
        return filteredDataList.size
    }

    class MyGroupsViewHolder(var view: ItemMyGroupsBinding) : RecyclerView.ViewHolder(view.root) {
        fun onBind(group: Groups, delegate: WeakReference<MyGroupsAdapterDelegate>) {
            view.textViewName.text = "${group.group.title} (${group.waypointsList.size})"
            view.textViewCreatedAt.text = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(group.group.createdAt))
            view.mainLayout.clickWithDebounce {
                delegate.get()?.myGroupsAdapterOpenGroup(group)
            }
        }
    }


    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Filter runs this off the main thread, so it only reads data and returns a new list
             * without touching the shown one.
             */
            override fun performFiltering(text: CharSequence?): FilterResults {
                // Matching is a case-insensitive substring test in the device locale. The query
                // "ri" keeps "Ridge" and drops "Coast", and an empty query keeps every group.
                val searchText = text.toString().lowercase(Locale.getDefault())
                val filterData = data.filter { it.group.title.lowercase(Locale.getDefault()).contains(searchText) }
                return FilterResults().apply {
                    values = filterData
                }
            }

            override fun publishResults(constraint: CharSequence?, result: FilterResults?) {
                // Runs on the main thread. The whole shown list is replaced and redrawn, because
                // rows can appear or vanish anywhere.
                filteredDataList = result?.values as List<Groups>
                notifyDataSetChanged()
            }
        }
    }
}
