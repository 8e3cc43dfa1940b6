/*
 * Tracks which trails have been completed. fromTrails creates one collection per trail with no
 * completion. setCompletedTrails then attaches each completion to the first collection whose trail
 * has the same name, and reorders the list.
 */
package com.pelvotor.hiiker.model

import com.pelvotor.hiiker.model.trail.Trail

data class TrophiesCollectionViewModel(var trophiesCollections : ArrayList<TrophiesCollection> = arrayListOf()) {

    fun setCompletedTrails(completedTrails: List<CompletedTrail>)
    {
        for(trail in completedTrails)
        {
            var i = 0

            for(trophCol in trophiesCollections)
            {
                // A completed trail that matches no collection is ignored, and a later one with
                // the same name overwrites an earlier one.
                if(trail.trailName == trophCol.trail.name)
                {
                    trophiesCollections.get(i).completdTrail = trail
                    break
                }

                i++
            }
        }

        // Collections without a completed trail come first
        if(trophiesCollections.size > 1)
            // sortBy is stable, so [A done, B, C done] becomes [B, A, C].
            trophiesCollections.sortBy { t -> t.completdTrail != null }
    }

    companion object {
        fun fromTrails(trails: List<Trail>): TrophiesCollectionViewModel {

            val collections = arrayListOf<TrophiesCollection>()

            for(trail in trails)
            {
                collections.add(TrophiesCollection(trail, null))
            }

            return TrophiesCollectionViewModel(collections)
        }
    }
}
