/*
 * Holds how many ratings of each star value from one to five were given, and derives the total
 * count and the weighted average from those counts. The companion factories count ratings from
 * several kinds of review list. A rating that is not 1 to 5 is skipped, so it adds to no count and
 * is left out of the total.
 */
package com.pelvotor.hiiker.model

import app.hiiker.core.activity.roundRating

/**
 * progressN is the number of N-star ratings.
 */
data class RateAndReviewModel(
    val progress1: Int,
    val progress2: Int,
    val progress3: Int,
    val progress4: Int,
    val progress5: Int
) {
    /**
     * The average is the weighted score divided by the total count. For counts (1,0,0,0,3), the
     * score is 1 + 15 = 16, the total is 4, and 16/4 = 4.0, which is then passed through
     * roundRating and turned into a string. With the counts the factories build, which are never
     * negative, a zero score means a zero total. That case returns a rounded 0.0 instead of
     * dividing 0 by 0.
     */
    fun toAverageRating() = run {
        val combinedScore = (progress1*1) + (progress2*2) + (progress3*3) + (progress4*4) + (progress5*5)

        if (combinedScore == 0) {
            0.0.roundRating().toString()
        } else
            (combinedScore/toTotalReviewCountInt().toDouble()).roundRating().toString()
    }

    /**
     * Uses the same weighted average and zero guard as toAverageRating, but returns a Float
     * instead of a String.
     */
    fun toAverageRatingFloat() = run {
        val combinedScore = (progress1*1) + (progress2*2) + (progress3*3) + (progress4*4) + (progress5*5)

        if (combinedScore == 0) {
            0.0.roundRating().toFloat()
        } else
            (combinedScore/toTotalReviewCountInt().toDouble()).roundRating().toFloat()
    }

    fun toTotalReviewCount() = run {
        toTotalReviewCountInt().toString()
    }

    /**
     * The sum of all five counts, used as the divisor for the averages.
     */
    fun toTotalReviewCountInt() = run {
        progress1 + progress2 + progress3 + progress4 + progress5
    }

    /**
     * Wraps the total count in parentheses, so a total of 12 gives "(12)".
     */
    fun toTotalReviewCountWithBrackets() = run {
        StringBuilder()
            .append('(')
            .append(
                toTotalReviewCountInt()
            )
            .append(')').toString()
    }

    companion object {
        /**
         * Every count is zero, so the total is 0 and the average takes the zero branch.
         */
        fun emptyRateAndReview() : RateAndReviewModel {
            return RateAndReviewModel(0, 0, 0, 0, 0)
        }

        /**
         * Ratings outside 1..5, such as 0 or 6, match no branch and are not counted.
         */
        fun createFromReview(reviews: List<Review>): RateAndReviewModel {
            var starsOfOneCount = 0
            var starsOfTwoCount = 0
            var starsOfThreeCount = 0
            var starsOfFourCount = 0
            var starsOfFiveCount = 0

            reviews.forEach {
                when (it.rating) {
                    1 -> starsOfOneCount++
                    2 -> starsOfTwoCount++
                    3 -> starsOfThreeCount++
                    4 -> starsOfFourCount++
                    5 -> starsOfFiveCount++
                }
            }

            return RateAndReviewModel(starsOfOneCount, starsOfTwoCount, starsOfThreeCount, starsOfFourCount, starsOfFiveCount)
        }

        /**
         * When the argument is an ArrayList, Kotlin picks this overload because it is more
         * specific than the List version; the counting is the same.
         */
        fun createFromReview(reviews: ArrayList<Review>): RateAndReviewModel {
            var starsOfOneCount = 0
            var starsOfTwoCount = 0
            var starsOfThreeCount = 0
            var starsOfFourCount = 0
            var starsOfFiveCount = 0

            reviews.forEach {
                when (it.rating) {
                    1 -> starsOfOneCount++
                    2 -> starsOfTwoCount++
                    3 -> starsOfThreeCount++
                    4 -> starsOfFourCount++
                    5 -> starsOfFiveCount++
                }
            }

            return RateAndReviewModel(starsOfOneCount, starsOfTwoCount, starsOfThreeCount, starsOfFourCount, starsOfFiveCount)
        }

        fun createFromTrailReview(trailReviews: List<TrailReview>): RateAndReviewModel {
            var starsOfOneCount = 0
            var starsOfTwoCount = 0
            var starsOfThreeCount = 0
            var starsOfFourCount = 0
            var starsOfFiveCount = 0

            trailReviews.forEach {
                // A null rating is skipped. Any other rating goes through toInt before matching,
                // so only values that convert to 1..5 are counted.
                if (it.rating != null) {
                    when (it.rating?.toInt()) {
                        1 -> starsOfOneCount++
                        2 -> starsOfTwoCount++
                        3 -> starsOfThreeCount++
                        4 -> starsOfFourCount++
                        5 -> starsOfFiveCount++
                    }
                }
            }

            return RateAndReviewModel(starsOfOneCount, starsOfTwoCount, starsOfThreeCount, starsOfFourCount, starsOfFiveCount)
        }

        /**
         * Counts the ratings inside the list's amenityStageAccomReviews.
         */
        fun createFromListOfAmenityStageAccomReview(amenityStageAccomReviewList: AmenityStageAccomReviewList): RateAndReviewModel {
            var starsOfOneCount = 0
            var starsOfTwoCount = 0
            var starsOfThreeCount = 0
            var starsOfFourCount = 0
            var starsOfFiveCount = 0

            amenityStageAccomReviewList.amenityStageAccomReviews.forEach {
                when (it.rating) {
                    1 -> starsOfOneCount++
                    2 -> starsOfTwoCount++
                    3 -> starsOfThreeCount++
                    4 -> starsOfFourCount++
                    5 -> starsOfFiveCount++
                }
            }

            return RateAndReviewModel(starsOfOneCount, starsOfTwoCount, starsOfThreeCount, starsOfFourCount, starsOfFiveCount)
        }

        /**
         * Counts by starRating, where the other factories use rating.
         */
        fun createFromComments(reviews: List<ReviewModel>): RateAndReviewModel {
            var starsOfOneCount = 0
            var starsOfTwoCount = 0
            var starsOfThreeCount = 0
            var starsOfFourCount = 0
            var starsOfFiveCount = 0

            reviews.forEach {
                when (it.starRating) {
                    1 -> starsOfOneCount++
                    2 -> starsOfTwoCount++
                    3 -> starsOfThreeCount++
                    4 -> starsOfFourCount++
                    5 -> starsOfFiveCount++
                }
            }

            return RateAndReviewModel(starsOfOneCount, starsOfTwoCount, starsOfThreeCount, starsOfFourCount, starsOfFiveCount)
        }
    }
}
