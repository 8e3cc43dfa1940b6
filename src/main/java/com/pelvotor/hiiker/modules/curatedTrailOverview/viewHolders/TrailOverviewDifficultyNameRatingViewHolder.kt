/*
 * Binds the trail header cell from a GetTrailQuery.TrailByUrl result. It sets the name, the
 * underlined short address, the average rating, the difficulty with its colour and label, and the
 * trail type. Tapping the address calls the weakly held delegate's directions callback.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.viewHolders

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.common.enums.Difficulty
import com.pelvotor.hiiker.databinding.CellTrailOverviewDifficultyNameRatingBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.explore.enums.ExploreTrailType
import java.lang.ref.WeakReference

class TrailOverviewDifficultyNameRatingViewHolder(val context: Context, itemView: View): RecyclerView.ViewHolder(itemView) {
    fun onBind(trail: GetTrailQuery.TrailByUrl, delegate: WeakReference<TrailOverviewDifficultyNameRatingDelegate>) {
        val cellBinding = CellTrailOverviewDifficultyNameRatingBinding.bind(itemView)
        
        cellBinding.textViewName.text = trail.name
        
        cellBinding.textViewLocation.text = trail.shortAddress
        // Rebuilding from the view's own text means a null shortAddress arrives as an empty
        // string, so the span covers zero characters.
        val spannableLocationString = SpannableString(cellBinding.textViewLocation.text.toString())
        spannableLocationString.setSpan(UnderlineSpan(), 0, spannableLocationString.length, 0)
        cellBinding.textViewLocation.text = spannableLocationString
        
        
        // Null and exactly 0.0 both hide the rating, so an unrated trail shows neither a rating
        // nor its bullet.
        if (trail.averageRating == null || trail.averageRating == 0.0) {
            cellBinding.textViewRating.visibility = View.GONE
        } else {
            cellBinding.textViewRating.visibility = View.VISIBLE
        }
        
        // The text is set even when hidden; a rating of 4.5 shows as "4.5  •  ".
        cellBinding.textViewRating.text = "${trail.averageRating}  •  "
        // The difficulty is converted to a string first, so a null difficulty reaches
        // Difficulty.fromString as the text "null".
        val difficulty = Difficulty.fromString(trail.difficulty.toString())
        cellBinding.textViewDifficulty.setTextColor(context.getColor(difficulty.toColor()))
        cellBinding.textViewDifficulty.text = difficulty.toPrettyString(context)
        cellBinding.textViewTrailType.text = ExploreTrailType.fromTypeSenseString(trail.trailType)
    
        cellBinding.textViewLocation.clickWithDebounce {
            delegate.get()?.trailOverviewDifficultyNameRatingDelegateDirectionsTapped()
        }
    }
}
