/*
 * Shows locally stored plans in a RecyclerView, one row per item of data, with name, creation time
 * and a sync state icon. Plans without a server id take taps on the sync icon, name or row body
 * and pass them to the delegate as a sync request. Long presses on the icon or name ask for a
 * forced resync instead. Either action starts an endless spin on the sync icon. The delegate is
 * held through a WeakReference, so its call is skipped once it has been cleared, though the spin
 * still starts.
 */
package com.pelvotor.hiiker.adapters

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
 * Binding and the item count read data directly, so after assigning a new list the adapter must be
 * notified for the rows to change.
 */
class LocalPlansAdapter(val context: Context,var data: List<PlannerV2Model>, var delegate: WeakReference<LocalPlansDelegate>) : RecyclerView.Adapter<LocalPlansAdapter.LocalPlansViewHolder>(){
    class LocalPlansViewHolder(var view: ItemRecordingDataBinding) : RecyclerView.ViewHolder(view.root) {
        /**
         * Sets every view state on each call, because holders are reused across rows and would
         * otherwise keep the previous plan's visibility and handlers.
         */
        fun onBind(context: Context, plannerV2Model: PlannerV2Model,delegate: WeakReference<LocalPlansDelegate>){
            view.textViewName.text = plannerV2Model.name
            val date  = plannerV2Model.createdAt?.let { Date(it) }
            // createdAt is epoch milliseconds; hh gives the 12-hour clock and aa the AM/PM marker,
            // so a time of 14:05 shows as 02:05 PM in an English locale.
            view.textViewDate.text = SimpleDateFormat("yyyy-MM-dd hh:mm aa",Locale.getDefault()).format(date!!)
            // A server id marks an uploaded plan: the synced mark replaces the sync icon, and the
            // click handlers are cleared so a reused row stops sending sync requests.
            if (plannerV2Model.serverId != null){
                view.imageViewSynced.visibility = View.VISIBLE
                view.imageViewSync.visibility = View.GONE
                view.imageViewSync.setOnClickListener(null)
                view.textViewName.setOnClickListener(null)
                view.mainLayout.setOnClickListener(null)
            }else{
                view.imageViewSynced.visibility = View.GONE
                view.imageViewSync.visibility = View.VISIBLE

                // The sync icon, the name and the whole row body all send the same sync request
                // and start the spinner.
                view.imageViewSync.clickWithDebounce {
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

            // Long presses are set in both branches, so synced plans can also be sent to
            // forceResyncPlan; returning true consumes the press so no click follows.
            view.imageViewSync.setOnLongClickListener {
                delegate.get()?.forceResyncPlan(plannerV2Model)
                setAnimation(context, view)

                return@setOnLongClickListener true
            }
            view.textViewName.setOnLongClickListener {
                delegate.get()?.forceResyncPlan(plannerV2Model)
                setAnimation(context, view)
                return@setOnLongClickListener true
            }
        }

        /**
         * The interpolator, repeat count and duration set here override the resource's values,
         * giving one cycle every 1400 ms at constant speed, repeated without end.
         */
        private fun setAnimation(context: Context, view: ItemRecordingDataBinding) {
            val rotation: Animation = AnimationUtils.loadAnimation(context, R.anim.circle_rotation)
            rotation.interpolator = LinearInterpolator()
            rotation.repeatCount = Animation.INFINITE
            rotation.duration = 1400
            view.imageViewSync.startAnimation(rotation)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalPlansViewHolder {
        // The parent is passed so its layout params are applied, but attaching is left to the
        // RecyclerView.
        return LocalPlansViewHolder(ItemRecordingDataBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }
    override fun onBindViewHolder(holder: LocalPlansViewHolder, position: Int) {
        holder.onBind(context,data[position],delegate)
    }
    override fun getItemCount(): Int {
        return data.size
    }
}
