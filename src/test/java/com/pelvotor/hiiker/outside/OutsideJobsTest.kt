/*
 * Starts MainActivity with a simulated GPS fix, opens the map and centres it on the user. It then
 * sets the coordinates bar's slot to temperature through its settings screens, and checks the
 * slot's text and the weather requests that Outside logged. The private extensions find the
 * current nav screen, search the shown texts and tap rows that may sit in scrolled RecyclerViews.
 * They wait with awaitAdvancing at each step.
 */
package com.pelvotor.hiiker.outside

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.click
import com.pelvotor.hiiker.SignedInStartRule.Companion.destination
import com.pelvotor.hiiker.awaitAdvancing
import com.pelvotor.hiiker.backend.Outside
import com.pelvotor.hiiker.idleAdvancing
import com.pelvotor.hiiker.modules.coordsBar.enums.CoordsBar
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.mainMap.fragments.MapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The outside services' parts of jobs that other tests run from the start without them: job 31's
 * weather on the map's coordinates bar (OpenWeatherMap's stand-in, api.openweathermap.org).
 */
@RunWith(RobolectricTestRunner::class)
class OutsideJobsTest {
    @get:Rule
    val start = SignedInStartRule()

    /**
     * The current screen is the nav host's primary navigation fragment; it is null while no
     * destination is shown, which tap treats as not ready yet.
     */
    private fun MainActivity.screen() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * Depth-first, in child order: the first shown TextView whose text equals the given text
     * exactly wins.
     */
    private fun View.text(text: String): TextView? = when {
        this is TextView && this.text.toString() == text && isShown -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).text(text) }
        else -> null
    }

    private fun View.lists(): List<RecyclerView> =
        (if (this is RecyclerView) listOf(this) else emptyList()) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).lists() } } ?: emptyList())

    /** Taps the text on the screen, scrolled into view in whichever list holds it. */
    private fun MainActivity.tap(text: String) {
        idleAdvancing(1100)
        awaitAdvancing {
            // Before the screen has a view the block returns null, so awaitAdvancing tries again.
            val view = screen()?.view ?: return@awaitAdvancing null
            view.text(text) ?: view.lists().firstNotNullOfOrNull { list ->
                (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
                    list.scrollToPosition(position)
                    // Advances a little after each scroll so the row at that position can be bound
                    // before it is looked up.
                    idleAdvancing(20)
                    list.findViewHolderForAdapterPosition(position)?.itemView?.text(text)
                }
            }
        }.performClick()
    }

    /**
     * destination() is the imported extension on MainActivity, and the Int parameter is the target
     * it is compared against; the call returns once they match.
     */
    private fun MainActivity.await(destination: Int) = awaitAdvancing { destination()?.takeIf { it == destination } }

    @Test
    fun job31_theCoordinatesBarShowsTheWeatherAtTheCrosshair() {
        shadowOf(start.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val gps = shadowOf(start.app.getSystemService(LocationManager::class.java))
        gps.setLocationEnabled(true)
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            // The fix is simulated before launch, so it is already the last known GPS location
            // when the app starts.
            latitude = 53.0200; longitude = -6.3200; accuracy = 5f; time = System.currentTimeMillis()
        })
        val main = start.launch()
        main.click(R.id.mapFragment)
        main.await(R.id.mapFragment)
        idleAdvancing(1100)
        main.click(R.id.user_location_button)
        // The simulated fix is at latitude 53.02, so a camera centre north of 53 shows that the
        // locate button has moved the map there.
        awaitAdvancing { (main.screen() as? MapFragment)?.mapView?.mapboxMap?.cameraState?.center?.takeIf { it.latitude() > 53 } }

        // The bar's settings, its fourth slot, and the temperature among the current weather.
        idleAdvancing(1100)
        main.click(R.id.imageViewSettings)
        main.await(R.id.miniCoorsBarSettingsFragment)
        // Tapping the slot that shows direction of travel opens the customise screen for it;
        // picking Temperature there returns to the settings screen.
        main.tap(CoordsBar.DirectionOfTravel.toPrettyString(start.app))
        main.await(R.id.customizeMiniCoorsBarFragment)
        main.tap(CoordsBar.Temperature.toPrettyString(start.app))
        main.await(R.id.miniCoorsBarSettingsFragment)
        idleAdvancing(1100)
        // Back from the settings screen returns to the map.
        main.onBackPressedDispatcher.onBackPressed()
        main.await(R.id.mapFragment)

        // Back on the map the slot shows the temperature there (Glendalough's station in the seed).
        val map = awaitAdvancing { (main.screen() as? MapFragment)?.view }
        // A lambda, so each call reads the slot's current text.
        val slot = { map.findViewById<View>(R.id.coordsBar)!!.findViewById<TextView>(R.id.textViewFour)!!.text.toString() }
        // Waits until the text ends with °C, then checks the exact value from the seed.
        assertEquals("11.5 °C", awaitAdvancing { slot().takeIf { it.endsWith("°C") } })
        // the stand-in lists a request once it has sent its answer, which the app may show first
        val asked = awaitAdvancing { Outside.requests().filter { "api.openweathermap.org/data/2.5/weather?" in it }.takeIf { it.isNotEmpty() } }
        // Every logged weather request must have been answered with 200; the list itself is the
        // failure message.
        assertTrue(asked.toString(), asked.isNotEmpty() && asked.all { it.startsWith("200 GET ") })
    }
}
