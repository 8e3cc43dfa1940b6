/*
 * Presents map styles, overlays and POIs as three tabs of a bottom-sheet dialog, backed by a
 * ViewPager2 that only changes page when a tab is selected. The tabs use custom views. Selecting a
 * tab stores its position in the activity-scoped view model, slides a highlight pill under it and
 * switches the pager page. Reopening the dialog therefore restores the last tab. Each child page
 * reports its scroll direction back here, and that expands, collapses or hides the sheet through
 * the behavior captured in onStart.
 */
package com.pelvotor.hiiker.modules.mapStyles.fragment

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.rajat.pdfviewer.R as PdfR
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.DialogFragmentMapStyleParentBinding
import com.pelvotor.hiiker.modules.base.fragment.BaseDialogBottomSheet
import com.pelvotor.hiiker.modules.mapStyles.viewmodel.MapStylesViewModel

class DialogFragmentMapStyleParent : BaseDialogBottomSheet(), OnScrollDirectionListener {

    private lateinit var binding: DialogFragmentMapStyleParentBinding
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private val viewModel : MapStylesViewModel by activityViewModels()
    private var tabs = ArrayList<TabLayout.Tab>()
    /**
     * Set from the "fromMapPage" argument; together with "isPrintMap" it decides whether the tab
     * header stays visible.
     */
    private var isMapPage = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFragmentMapStyleParentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isAnalytical = false

        // Comparing with true makes missing arguments count as false.
        isMapPage = arguments?.getBoolean("fromMapPage") == true
        setAdapter()
    }

    private fun setAdapter(){
        val list = arrayListOf(getString(R.string.maps),getString(R.string.overlays),getString(R.string.pois))
        // Swiping is off, so the page changes only through the tab listener below.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = list.size

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    // Only the first page gets the dialog's arguments, and requireArguments throws
                    // if the dialog was shown without any.
                    0 -> FragmentMapStyles().apply { arguments = this@DialogFragmentMapStyleParent.requireArguments() ; scrollDirectionListener = this@DialogFragmentMapStyleParent }
                    1 -> FragmentMapStylesOverlays().apply { scrollDirectionListener = this@DialogFragmentMapStyleParent }
                    2 -> FragmentMapStylesPOIs().apply { scrollDirectionListener = this@DialogFragmentMapStyleParent }
                    else -> throw IllegalStateException("Invalid tab position")
                }
            }
        }

        // Create TabLayout tabs manually with a custom view
        list.forEachIndexed { index, tabTitle ->
            val tab = binding.tabLayout.newTab()
            // The tab view is inflated without a parent, so its layout is set by the tab that
            // hosts it.
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.item_map_controls_tabs, null)
            val txt = view.findViewById<TextView>(R.id.textViewTabName)!!
            txt.text = tabTitle
            tab.customView = view
            binding.tabLayout.addTab(tab)
            tabs.add(tab)
        }

        // Posted, so it runs after the listener below is attached. Selecting a stored tab of 2
        // then fires onTabSelected, which syncs the pager and the pill. For a stored 0 the first
        // tab is already selected, so only onTabReselected fires.
        binding.tabLayout.post {
            binding.tabLayout.getTabAt(viewModel.selectedTab)?.select()
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewModel.selectedTab = tab.position
                movePillToTab(tab.position)
                binding.viewPager.setCurrentItem(tab.position, false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Keep the header when opened from the map page outside print mode; otherwise hide it
        if (isMapPage && !requireArguments().getBoolean("isPrintMap", false)) return
        // Example: fromMapPage true and isPrintMap false returns above and keeps the header. Any
        // other combination hides it and pushes the pager down by 40sdp.
        binding.frameLayout.visibility = View.GONE
        binding.tabsBg.visibility = View.GONE

        val layoutParams = binding.viewPager.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(0, requireContext().resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._40sdp), 0, 0)
        binding.viewPager.layoutParams = layoutParams
    }


    fun movePillToTab(position: Int) {
        binding.tabLayout.post {
            // Posted so tab positions are measured. The tab views are read from the layout's first
            // child, by index.
            val tabStrip = binding.tabLayout.getChildAt(0) as ViewGroup
            val tabView = tabStrip.getChildAt(position)

            // translationX is set to the tab's left edge, not offset from it, so position 0 moves
            // the pill back to x = 0.
            val x = tabView.left.toFloat()

            val animator = ObjectAnimator.ofFloat(binding.tabBackground, "translationX", x)
            animator.duration = 300
            animator.interpolator = FastOutSlowInInterpolator()
            animator.start()
        }
    }


    override fun onStart() {
        super.onStart()
        val dialog = dialog as? BottomSheetDialog
        // If the sheet view is not found, bottomSheetBehavior stays null and the scroll callbacks
        // do nothing.
        val bottomSheet = dialog?.findViewById<View>(PdfR.id.design_bottom_sheet)

        if (bottomSheet != null) {
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            // Full height lets the expanded sheet fill the screen.
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onScrollUp() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onScrollDown() {
        // Two steps: a downward scroll from the expanded state collapses the sheet, and another
        // one while it is collapsed hides it.
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED){
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        } else
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter and listeners drops their references to the destroyed view.
        // Clearing the behavior makes later scroll callbacks do nothing.
        binding.viewPager.adapter = null
        binding.tabLayout.removeAllTabs()
        binding.tabLayout.clearOnTabSelectedListeners()
        binding.tabLayout.removeAllViews()
        bottomSheetBehavior = null
    }

}
