/*
 * Checks two refusals from the server through the view models alone, with no activity. It uses the
 * parkProviderSeed seed and outside = false, with a plain Application as Robolectric's app class.
 * Each test calls one view model method, waits with awaitValue for its error LiveData, and then
 * checks that the success values stayed null.
 */
package com.pelvotor.hiiker.trail

import android.app.Application
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.awaitValue
import com.pelvotor.hiiker.SignedInStartRule.Companion.parkProviderSeed
import com.pelvotor.hiiker.modules.addReview.viewmodel.AddReviewViewModel
import com.pelvotor.hiiker.modules.curatedTrailOverview.viewmodel.CuratedTrailOverviewViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The error paths the trail and review jobs rest on: what the screens get when the server says no. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrailRulesTest {
    @get:Rule
    val backend = SignedInStartRule(outside = false) { parkProviderSeed(it) }

    @Test
    fun aTrailTheServerDoesNotKnowEndsInItsErrorWithNoOverview() {
        val viewModel = CuratedTrailOverviewViewModel(backend.app)
        // The trail id 999 is expected to be unknown to the server, so its error message must name
        // that id.
        viewModel.getTrailUrlFromId("999", FetchPolicy.NetworkOnly)

        val error = awaitValue { viewModel.error.value }
        assertTrue(error.message, error.message.contains("999"))
        assertNull(viewModel.trailUrl.value)
        assertNull(viewModel.trailOverview.value)
    }

    @Test
    fun aReviewRatedOutsideOneToFiveIsRefusedAndNotReportedAsWritten() {
        val addReview = AddReviewViewModel(backend.app)
        addReview.trailId = "1"
        // A rating of 0.0 falls below the accepted range of 1 to 5. The test asserts the server's
        // exact message, so rewording that message breaks this test.
        addReview.uploadImages(0.0, "No stars at all.")

        val error = awaitValue { addReview.error.value }
        assertEquals("rating must be between 1 and 5", error.message)
        assertNull(addReview.newReviewSuccess.value)
        assertNull(addReview.newReview.value)
    }
}
