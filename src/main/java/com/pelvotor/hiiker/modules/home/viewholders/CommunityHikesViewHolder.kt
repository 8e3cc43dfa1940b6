/*
 * Fills one community hike cell from a query result: title, author name and avatar, thumbnail,
 * type label, creation date, distance, elevation gain and a time that is either recorded or
 * estimated. Units come from the measurement preference, which is read on every bind, so a changed
 * setting shows on the next bind. Taps on the cell, title, date or name report the hike to the
 * delegate, while taps on the avatar or name report the author only when that author is public.
 * The delegate is held weakly and checked at tap time, so taps after it is gone do nothing.
 */
package com.pelvotor.hiiker.modules.home.viewholders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.pelvotor.hiiker.GetCommunityHikesQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemCommunityHikesBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.formattedTimeFromMinutes
import com.pelvotor.hiiker.extensions.time
import com.pelvotor.hiiker.helpers.TrailTimeHelper
import com.pelvotor.hiiker.helpers.parseDate
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.home.enums.CommunityHikesType
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

class CommunityHikesViewHolder(
val context: Context,
itemView: View
) : RecyclerView.ViewHolder(itemView) {
    /**
     * The type must be non-null or binding throws. The binding object is rebuilt from itemView on
     * each call rather than cached.
     */
    fun onBind(
        communityHike: GetCommunityHikesQuery.NearbyShareablePublicResource,
        delegate: WeakReference<CommunityHikesDelegate>
    ) {
        val binding = ItemCommunityHikesBinding.bind(itemView)
        binding.textViewName.text = communityHike.title
        // An empty display name is treated like a missing one, so both show the fixed fallback
        // text.
        binding.textViewUserName.text = communityHike.user?.displayName?.takeIf { it.isNotEmpty() }
                ?: "HiiKER User"
        // Both images load through Glide with automatic disk caching, downsampled to fit inside
        // the target, with a placeholder shown while loading.
        Glide.with(context).load(communityHike.thumbnailUrl)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .downsample(DownsampleStrategy.CENTER_INSIDE)
            .placeholder(R.drawable.ic_placeholder_image)
            .into(binding.mapView)
        Glide.with(context).load(communityHike.user?.avatar?.url)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .downsample(DownsampleStrategy.CENTER_INSIDE)
            .placeholder(R.drawable.ic_placeholder_image)
            .into(binding.imageViewUser)
        // The parsed type drives both the label here and the choice below between recorded and
        // estimated time.
        val communityHikesType = CommunityHikesType.fromString(communityHike.type!!)
        binding.textViewType.text = communityHikesType.toLocalizedString()
        // createdAt is converted to text and reformatted to the month, day and year pattern.
        binding.textViewDateLocation.text =
            parseDate(communityHike.createdAt.toString(), "MMM, d yyyy")

        val pref = MeasurementPref.preference(hApplication)
        val meter = pref.meter()
        // The dot separator is appended to the text itself, as it is for the time below.
        binding.textViewDistance.text = meter.smallUnitFormatted(
            pref,
            communityHike.distanceMeters!!.toDouble(),
            true
        ) + "  •  "

        val elevationMeter = pref.meter()
        binding.textViewElevation.text = elevationMeter.smallUnitFormatted(
            pref,
            (communityHike.elevationGainMeters ?: 0).toDouble()
        )
        // Duration in seconds, or zero when missing; only the recording branch uses it.
        val seconds = (communityHike.durationSeconds ?: 0).toDouble().roundToInt()
        // Recordings show their measured time, while other types need distance and throw if it is
        // null; a missing elevation gain counts as zero.
        if (communityHikesType == CommunityHikesType.Recording) {
            binding.textViewTime.text = "${seconds.time}  •  "
        } else {
            // Non-recorded hikes show an estimated time from distance and elevation
            binding.textViewTime.text =
                "Est ${
                    TrailTimeHelper.getHikeTimeFromDistanceAndElevation(
                        communityHike.distanceMeters!!.toDouble(),
                        (communityHike.elevationGainMeters ?: 0).toInt().toDouble()
                    ).formattedTimeFromMinutes()
                }  •  "
        }
        binding.mainLayout.clickWithDebounce {
            delegate.get()?.communityHikesTapped(communityHike)
        }
        binding.textViewUserName.clickWithDebounce {
            delegate.get()?.communityHikesTapped(communityHike)
        }
        binding.textViewName.clickWithDebounce {
            delegate.get()?.communityHikesTapped(communityHike)
        }
        binding.textViewDateLocation.clickWithDebounce {
            delegate.get()?.communityHikesTapped(communityHike)
        }
        // A tap on the avatar opens the author only if a user exists and is public; a public user
        // without firebaseUserId throws.
        binding.imageViewUser.clickWithDebounce {
            if (communityHike.user != null && communityHike.user.isPublic) {
                delegate.get()?.publicUserTapped(communityHike.user!!.firebaseUserId!!)
            }
        }
        binding.textViewUserName.clickWithDebounce {
            if (communityHike.user != null && communityHike.user.isPublic) {
                delegate.get()?.publicUserTapped(communityHike.user!!.firebaseUserId!!)
            }
        }

        // Clipping to the outline keeps the gradient and the map thumbnail inside the views'
        // outline shapes.
        binding.imageViewGradient.cropToPadding = true
        binding.imageViewGradient.clipToOutline = true

        binding.mapView.clipToOutline = true
        binding.mapView.cropToPadding = true
    }
}
