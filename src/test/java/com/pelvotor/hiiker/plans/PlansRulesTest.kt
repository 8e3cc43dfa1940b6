/*
 * Runs the plans' Room store under Robolectric and checks the rules its callers rely on, each test
 * going through a single PlannerV2Repository. A plan's status follows from whether it has a
 * serverId. Only the first clientId given to a plan is kept. A plan's images go with it when the
 * plan is replaced or deleted. insertSync returns the row id that the later lookups and updates
 * are keyed on.
 */
package com.pelvotor.hiiker.plans

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.pelvotor.hiiker.modules.plans.db.plannerV2.PlannerV2Model
import com.pelvotor.hiiker.modules.plans.db.plannerV2.PlannerV2Repository
import com.pelvotor.hiiker.modules.plans.db.plannerV2.plan_images.PlanImagesEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules of the plans' local store (Room plannerV2) that saving, syncing and deleting plans rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlansRulesTest {
    private val repository = PlannerV2Repository(ApplicationProvider.getApplicationContext())

    @Test
    fun aPlanIsPendingUntilItHasAServerIdAndKeepsItsFirstClientId() {
        val local = repository.insertSync(PlannerV2Model(name = "Lakes"))
        // A serverId ("17") is enough for the row to read back as UPLOADED, with no upload step in
        // between.
        val synced = repository.insertSync(PlannerV2Model(name = "Ridge", serverId = "17"))
        assertEquals("PENDING", repository.getPlanByIdSync(local)!!.status)
        assertEquals("UPLOADED", repository.getPlanByIdSync(synced)!!.status)

        repository.updateClientId(local, "client-1")
        // This second call does not overwrite the first, as the next assertion shows.
        repository.updateClientId(local, "client-2")
        assertEquals("client-1", repository.getClientId(local))
        repository.removeClientId(local)
        assertNull(repository.getClientId(local))
    }

    @Test
    fun deletingOrReplacingAPlanDropsItsImages() {
        val planId = repository.insertSync(PlannerV2Model(name = "Coast"))
        repository.imagesDAO.insert(PlanImagesEntity(imageId = "a.jpg", planId = planId))
        repository.imagesDAO.insert(PlanImagesEntity(imageId = "b.jpg", planId = planId))
        assertEquals(2, repository.imagesDAO.getAllPhotosSync(planId).size)

        // Saving the plan again under its id replaces the row, and its images go with it.
        val plan = repository.getPlanByIdSync(planId)!!.copy(name = "Coast walk")
        // Re-inserting a row that carries an existing id returns that same id rather than a new
        // one.
        assertEquals(planId, repository.insertSync(plan))
        // The replace drops the image rows, so any images must be inserted again after re-saving a
        // plan.
        assertTrue(repository.imagesDAO.getAllPhotosSync(planId).isEmpty())

        repository.imagesDAO.insert(PlanImagesEntity(imageId = "c.jpg", planId = planId))
        repository.deletePlanById(planId)
        assertNull(repository.getPlanByIdSync(planId))
        // Deleting by id leaves no image rows behind for that plan.
        assertTrue(repository.imagesDAO.getAllPhotosSync(planId).isEmpty())
    }
}
