package com.pelvotor.hiiker

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelvotor.hiiker.databinding.CellWaypointTypesBinding
import com.pelvotor.hiiker.databinding.DialogAlertOptionsBinding
import com.pelvotor.hiiker.databinding.FragmentCustomizeSettingsBinding
import com.pelvotor.hiiker.databinding.FragmentExploreBinding
import com.pelvotor.hiiker.databinding.ItemCheckableChipBinding
import com.pelvotor.hiiker.databinding.ItemFeaturedReviewsBinding
import de.hdodenhof.circleimageview.CircleImageView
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
        // Under @Config(application = Application::class) the context has no app theme, so the
        // theme is wrapped in here for Material views to resolve their attributes.
        val inflater = LayoutInflater.from(ContextThemeWrapper(context, R.style.Theme_Hiiker))
        val list = CellWaypointTypesBinding.inflate(inflater)
        // The layout's root is the RecyclerView itself, so the binding's root and its field are
        // the same object.
        assertSame(list.root, list.recyclerViewWaypointsType)
        assertEquals(R.id.recyclerViewWaypointsType, list.root.id)
        // a Material Chip needs the library's styles and attrs resolved through the app theme
        val chip = ItemCheckableChipBinding.inflate(inflater).root
        assertTrue(chip.isCheckable)
    }

    @Test
    fun bindingsOfEachRootKindFindTheirViewsById() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(context, R.style.Theme_Hiiker))
        // ConstraintLayout root
        val settings = FragmentCustomizeSettingsBinding.inflate(inflater)
        assertSame(settings.textViewTitle, settings.root.findViewById(R.id.textViewTitle))
        // The list must be a direct child of the root, not nested in another group.
        assertSame(settings.root, settings.recyclerViewUnits.parent)
        // LinearLayout root: the message reads above the two buttons
        val alert = DialogAlertOptionsBinding.inflate(inflater)
        assertEquals(LinearLayout.VERTICAL, alert.root.orientation)
        // Child order stands for reading order: the message comes before the positive button.
        assertTrue(alert.root.indexOfChild(alert.textview) < alert.root.indexOfChild(alert.buttonPositive))
        // CoordinatorLayout root: the trail list is the bottom sheet ExploreFragment drives, and an
        // include's id names the included binding's root
        val explore = FragmentExploreBinding.inflate(inflater)
        // The layout has to declare the bottom sheet behaviour with a collapsed start, or from()
        // throws or the state differs.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(explore.trailListBottomSheet).state)
        // An include's id overrides the included layout's own root id.
        assertEquals(R.id.buttonMapStyles, explore.buttonMapStyles.root.id)
        val mapStyles = explore.root.findViewById<View>(R.id.buttonMapStyles)!!
        // The view found by id in the inflated tree must be the same object the binding exposes.
        assertSame(explore.buttonMapStyles.textViewName, mapStyles.findViewById(R.id.textViewName))
        // library view root (CardView) holding a library custom view
        val review = ItemFeaturedReviewsBinding.inflate(inflater)
        assertSame(review.root, review.mainLayout)
        // Proves that the library's custom view class is found when inflating.
        assertTrue(review.root.findViewById<View>(R.id.imageViewUser) is CircleImageView)
    }

    @Test
    fun pinnedIdsKeepTheirRJavaValues() {
        // The ids are compared as literal numbers, so any renumbering of R fails here.
        assertEquals(2131492940, R.layout.cell_waypoint_types)
        // Resolving the literal id at run time checks that the packaged resource table agrees with
        // R.
        assertEquals("See all", context.getString(0x7f130572))
        assertEquals(0x7f130572, R.string.see_all)
    }
}
