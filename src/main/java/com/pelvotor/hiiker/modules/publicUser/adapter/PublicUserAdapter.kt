/*
 * Builds the public-user screen as one RecyclerView with one row per PublicUserDataModel entry.
 * Each entry's cell type becomes the view type, which chooses the layout to inflate and the view
 * holder. On bind, it also decides which nullable payload that holder receives. Entries with
 * showView false stay in the list but are collapsed to nothing. The five delegates are held only
 * as weak references and are passed straight into their matching holders. getPosition finds a
 * section's row index by its cell type.
 */
package com.pelvotor.hiiker.modules.publicUser.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.GetFeaturedReviewsQuery
import com.pelvotor.hiiker.GetPublicUserQuery
import com.pelvotor.hiiker.common.adapters.OverviewImagesAdapterDelegate
import com.pelvotor.hiiker.modules.home.adapters.FeaturedReviewsDelegate
import com.pelvotor.hiiker.modules.home.models.HomeRecordedHikeStatsModel
import com.pelvotor.hiiker.modules.home.viewholders.RecordedHikesStatsDelegate
import com.pelvotor.hiiker.modules.home.viewholders.RecordedHikesStatsViewHolder
import com.pelvotor.hiiker.modules.profile.adapters.ProfileListsDelegate
import com.pelvotor.hiiker.modules.publicUser.cellType.PublicUserCellType
import com.pelvotor.hiiker.modules.publicUser.viewholders.ProfileUserDetailsDelegate
import com.pelvotor.hiiker.modules.publicUser.viewholders.ProfileUserDetailsViewHolder
import com.pelvotor.hiiker.modules.publicUser.viewholders.ProfileUserListsViewHolder
import com.pelvotor.hiiker.modules.publicUser.viewholders.ProfileUserPhotosViewHolder
import com.pelvotor.hiiker.modules.publicUser.viewholders.ProfileUserReviewsViewHolder
import java.lang.ref.WeakReference

/**
 * data is a public var; code that changes the list or an entry's fields must notify the adapter
 * itself, since nothing here does.
 */
class PublicUserAdapter(
    private val context: Context,
    var data: ArrayList<PublicUserDataModel>,
    private val userDetailsDelegate: WeakReference<ProfileUserDetailsDelegate>,
    private val photosDelegate: WeakReference<OverviewImagesAdapterDelegate>,
    private val userListsDelegate: WeakReference<ProfileListsDelegate>,
    private val reviewsDelegate: WeakReference<FeaturedReviewsDelegate>,
    private val recordedHikesStatsDelegate: WeakReference<RecordedHikesStatsDelegate>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This reverses getItemViewType: the int is the cell type's toInt value, so fromInt
        // recovers the section, and its toLayout names the layout to inflate.
        val cellType = PublicUserCellType.fromInt(viewType)
        val itemView = LayoutInflater.from(parent.context).inflate(cellType.toLayout(), parent, false)
        // The when covers every cell type with one holder class per type, and each holder gets
        // only its own delegate.
        return when(cellType) {
            PublicUserCellType.UserDetailsCell -> ProfileUserDetailsViewHolder(context, itemView, userDetailsDelegate)
            PublicUserCellType.UserPhotosCell -> ProfileUserPhotosViewHolder(context, itemView, photosDelegate)
            PublicUserCellType.UserListsCell -> ProfileUserListsViewHolder(context, itemView, userListsDelegate)
            PublicUserCellType.UserReviewsCell -> ProfileUserReviewsViewHolder(context, itemView, reviewsDelegate)
            PublicUserCellType.UserStatsCell -> RecordedHikesStatsViewHolder(context, itemView, recordedHikesStatsDelegate)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The view type depends only on the cell type, so rows of the same section kind can reuse
        // each other's recycled holders.
        return data[position].cellType.toInt()
    }

    /**
     * A linear scan returns the first index whose cell type matches, or -1 if none does. For
     * example, with data [UserDetailsCell, UserStatsCell], UserStatsCell gives 1 and
     * UserReviewsCell gives -1.
     */
    fun getPosition(cellType: PublicUserCellType): Int {
        data.forEachIndexed { index, item ->
            if (item.cellType == cellType) {
                return index
            }
        }
        return -1
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (data[position].showView) {
            holder.itemView.visibility = View.VISIBLE
            // Layout params are reset on every visible bind because a recycled holder may have
            // been collapsed to 0x0 by an earlier hidden bind.
            holder.itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            // The casts hold because the holder was created from this position's view type. Each
            // !! needs the matching payload (user, photos, reviews, or both stats fields) to be
            // set whenever showView is true, or binding throws.
            when(data[position].cellType) {
                PublicUserCellType.UserDetailsCell -> (holder as ProfileUserDetailsViewHolder).onBind(data[position].user!!)
                PublicUserCellType.UserPhotosCell -> (holder as ProfileUserPhotosViewHolder).onBind(data[position].photos!!)
                PublicUserCellType.UserListsCell -> (holder as ProfileUserListsViewHolder).onBind(data[position].user!!)
                PublicUserCellType.UserReviewsCell -> (holder as ProfileUserReviewsViewHolder).onBind(data[position].reviews!!)
                PublicUserCellType.UserStatsCell -> (holder as RecordedHikesStatsViewHolder).onBind(data[position].recordingStats!!, data[position].recordedStatsFilter!!)
            }
        } else {
            // Hidden cells collapse to zero size so they take no space in the list
            holder.itemView.visibility = View.GONE
            holder.itemView.layoutParams = RecyclerView.LayoutParams(0,0)
        }
    }

}
