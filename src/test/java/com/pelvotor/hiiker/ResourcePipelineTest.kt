package com.pelvotor.hiiker

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.pelvotor.hiiker.databinding.CellWaypointTypesBinding
import com.pelvotor.hiiker.databinding.ItemCheckableChipBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The resource pipeline: aapt's R, the ids that R.java pins, the app's and the libraries' res at run time. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcePipelineTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun bindingsInflateTheirLayoutsUnderTheAppTheme() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(context, R.style.Theme_Hiiker))
        val list = CellWaypointTypesBinding.inflate(inflater)
        assertSame(list.root, list.recyclerViewWaypointsType)
        assertEquals(R.id.recyclerViewWaypointsType, list.root.id)
        // a Material Chip needs the library's styles and attrs resolved through the app theme
        val chip = ItemCheckableChipBinding.inflate(inflater).root
        assertTrue(chip.isCheckable)
    }

    @Test
    fun pinnedIdsKeepTheirRJavaValues() {
        assertEquals(2131492940, R.layout.cell_waypoint_types)
        assertEquals("See all", context.getString(0x7f130572))
        assertEquals(0x7f130572, R.string.see_all)
    }
}
