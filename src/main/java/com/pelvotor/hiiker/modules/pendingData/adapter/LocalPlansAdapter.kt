/*
 * Shows the locally stored plans as a list, one row per plan with its name, creation time, a
 * synced or unsynced icon and a delete option. The adapter inflates an ItemRecordingDataBinding
 * row for each holder and passes the plan at the bound position, with the shared weak delegate, to
 * the holder's onBind. onBind sets the text and icons from the plan and wires taps to the
 * delegate. Taps start a sync and long presses force a resync, and both then spin the sync icon.
 * Deleting goes through the delegate with no animation.
 */
package com.pelvotor.hiiker.modules.pendingData.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemRecordingDataBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.plans.db.plannerV2.PlannerV2Model
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * data and delegate are read again at each bind, so a new list only reaches rows that RecyclerView
 * rebinds. Callbacks reach the host only through the weak reference, so they do nothing once the
 * referent is cleared.
 */
class LocalPlansAdapter(
    val context: Context,
    var data: List<PlannerV2Model>,
    var delegate: WeakReference<LocalPlansDelegate>
) : RecyclerView.Adapter<LocalPlansAdapter.LocalPlansViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalPlansViewHolder {
        val binding =
            ItemRecordingDataBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LocalPlansViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LocalPlansViewHolder, position: Int) {
        val model = data[position]
        holder.onBind(context, model, delegate)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class LocalPlansViewHolder(binding: ItemRecordingDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var view: ItemRecordingDataBinding = binding

        /**
         * Holders are reused, so every listener and visibility set here must be set or cleared on
         * every bind, or a row would keep the state of the plan it showed before.
         */
        fun onBind(context: Context, plannerV2Model: PlannerV2Model,   delegate: WeakReference<LocalPlansDelegate>) {
            view.textViewName.text = plannerV2Model.name
            // createdAt is nullable and is taken as epoch milliseconds by Date(Long).
            val date = plannerV2Model.createdAt?.let { Date(it) }
            // hh is a 12-hour clock, so 13:05 shows as 01:05 with the locale's PM marker after it.
            val formatter = SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.getDefault())
            val text = formatter.format(date!!)
            view.textViewDate.text = text

            // A plan with a serverId shows as synced and gets no tap-to-sync listeners.
            if(plannerV2Model.serverId != null){
                view.imageViewSynced.visibility = View.VISIBLE
                view.imageViewSync.visibility = View.GONE
                view.imageViewSync.setOnClickListener(null)
                view.textViewName.setOnClickListener(null)
                view.mainLayout.setOnClickListener(null)
            }else{
                view.imageViewSynced.visibility = View.GONE
                view.imageViewSync.visibility = View.VISIBLE

                // Tap listeners are set only in this branch and cleared in the synced branch, so a
                // recycled row that now shows a synced plan drops the previous plan's listeners.
                view.imageViewSync.clickWithDebounce {
                    // If the delegate is gone, no sync is requested, but the icon animation below
                    // still starts.
                    delegate.get()?.syncLocalPlan(plannerV2Model)
                    setAnimation(context, view)
                }
                view.textViewName.clickWithDebounce {
                    delegate.get()?.syncLocalPlan(plannerV2Model)
                    setAnimation(context, view)
                }

                view.mainLayout.clickWithDebounce {
                    delegate.get()?.syncLocalPlan(plannerV2Model)
                    setAnimation(context, view)
                }
            }

            // Long-press listeners are set in both branches, so a plan that is already synced can
            // still be force-resynced. Returning true marks the long press as handled.
            view.imageViewSync.setOnLongClickListener{
                delegate.get()?.forceResyncPlan(plannerV2Model)
                setAnimation(context, view)
                true
            }

            view.textViewName.setOnLongClickListener{
                delegate.get()?.forceResyncPlan(plannerV2Model)
                setAnimation(context, view)
                true
            }

            // Delete is bound for every row, whatever its sync state, and starts no animation.
            view.deleteOption.clickWithDebounce {
                delegate.get()?.deletePlan(plannerV2Model)
            }
        }

        // Spins the sync icon endlessly while a sync is in progress
        private fun setAnimation(context: Context, view: ItemRecordingDataBinding) {
            // The interpolator, repeat count and duration set after loading replace the resource's
            // values, so each cycle runs 1400 ms at a constant speed.
            val animation = AnimationUtils.loadAnimation(context, R.anim.circle_rotation)
            animation.interpolator = LinearInterpolator()
            animation.repeatCount = Animation.INFINITE
            animation.duration = 1400
            view.imageViewSync.startAnimation(animation)
        }
    }
}
