/*
 * Presents the map overlay choices in three lists (data, my trails and weather) and carries each
 * toggle from the list rows to the map through the shared activity-scoped MapStylesViewModel and
 * the weakly held delegate it exposes. Row taps come back through MapOverlaysAdapterDelegate, flip
 * the stored overlay state, and then either call the delegate directly or, for my-trails overlays,
 * go through the view model. Weather overlays and their settings are gated on a Pro Plus
 * entitlement read from RevenueCat. When the view model carries a recording delegate, help pages
 * and weather settings open through it instead of through this fragment's own navigation.
 */
package com.pelvotor.hiiker.modules.mapStyles.fragment

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentMapStylesOverlaysBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mapStyles.adapter.MapOverlaysAdapter
import com.pelvotor.hiiker.modules.mapStyles.adapter.MapOverlaysAdapterDelegate
import com.pelvotor.hiiker.modules.mapStyles.enums.ForecastTimes
import com.pelvotor.hiiker.modules.mapStyles.enums.OverlaysEnum
import com.pelvotor.hiiker.modules.mapStyles.viewmodel.MapStylesViewModel
import java.lang.ref.WeakReference

class FragmentMapStylesOverlays : BaseFragment(), MapOverlaysAdapterDelegate {
    private val parentViewModel: MapStylesViewModel by activityViewModels()
    lateinit var dataOverlaysAdapter: MapOverlaysAdapter
    lateinit var myTrailsOverlaysAdapter: MapOverlaysAdapter
    lateinit var weatherOverlaysAdapter: MapOverlaysAdapter
    lateinit var binding: FragmentMapStylesOverlaysBinding
    var scrollDirectionListener: OnScrollDirectionListener? = null
    /**
     * Read from the view model on every access, so it always follows whatever delegate the view
     * model currently holds; the weak reference means any call may find no target and do nothing.
     */
    private val delegate: WeakReference<DialogFragmentMapStylesDelegate>?
        get() = parentViewModel.delegate
    /**
     * Holds the last direction seen during the current touch gesture and goes back to NONE when
     * the gesture ends, so each gesture reports at most once.
     */
    private var lastScrollDirection: ScrollDirection = ScrollDirection.NONE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMapStylesOverlaysBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The binding must already exist from onCreateView, because every setup step below reads views
     * from it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObservers()
        setAdapters()
        setClickListeners()
        setScrollListener()
    }

    // Tracks the scroll direction during a gesture and reports it once the touch ends
    private fun setScrollListener() {
        val gestureDetector =
            GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    // GestureDetector gives distanceY as the previous y minus the current y, so a
                    // finger moving up by 12 px gives 12 and sets UP. Moves within 10 px either
                    // way keep the earlier value.
                    if (distanceY > 10) {
                        lastScrollDirection = ScrollDirection.UP
                    } else if (distanceY < -10) {
                        lastScrollDirection = ScrollDirection.DOWN
                    }
                    return true
                }
            })

        // Every touch event is fed to the detector first, so onScroll can update the direction
        // before ACTION_UP is handled here.
        binding.nestedScrollView.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                when (lastScrollDirection) {
                    ScrollDirection.UP -> {
                        scrollDirectionListener?.onScrollUp()
                    }
                    ScrollDirection.DOWN -> {
                        scrollDirectionListener?.onScrollDown()
                    }
                    else -> {
                    }
                }
                lastScrollDirection = ScrollDirection.NONE
            }
            // Returning false leaves the event unconsumed, so the NestedScrollView still scrolls
            // normally.
            false
        }
    }

    private fun setClickListeners() {
        binding.imageViewInfoData.clickWithDebounce {
            // With no recording delegate the help page opens here in a web view; otherwise the
            // recording screen is asked to open it.
            if (parentViewModel.recordingDelegate == null) {
                showWebView("https://support.mapsapp.example/article/map-overlays-data/")
            } else {
                parentViewModel.recordingDelegate?.get()
                    ?.openBlogOnRecordingPage("https://support.mapsapp.example/article/map-overlays-data/")
            }

        }
        binding.imageViewInfoTrails.clickWithDebounce {
            if (parentViewModel.recordingDelegate == null) {
                showWebView("https://support.mapsapp.example/article/map-overlays-my-trails/")
            } else {
                parentViewModel.recordingDelegate?.get()
                    ?.openBlogOnRecordingPage("https://support.mapsapp.example/article/map-overlays-my-trails/")
            }
        }
        binding.imageViewInfoWeather.clickWithDebounce {
            if (parentViewModel.recordingDelegate == null) {
                showWebView("https://support.mapsapp.example/article/map-overlays-weather/")
            } else {
                parentViewModel.recordingDelegate?.get()
                    ?.openBlogOnRecordingPage("https://support.mapsapp.example/article/map-overlays-weather/")
            }
        }
        binding.buttonResetToDefault.clickWithDebounce {
            // The stored overlay state is reset first, so the rebuilt adapters draw every row in
            // its default state. Every overlay is then told to leave the map, whether or not it
            // was shown.
            OverlaysEnum.resetAllOverlays(hApplication)
            setAdapters()
            for (overlays in OverlaysEnum.entries) {
                removeOverlays(overlays)
            }
        }
    }

    private fun removeOverlays(overlay: OverlaysEnum) {
        if (overlay.isDataOverlay()) {
            delegate?.get()?.mapStylesDataOverlaysSelected(
                overlayUrl = OverlaysEnum.getDataOverLayUrls(overlay),
                shouldAdd = false,
                overlay = overlay
            )
        } else if (overlay.isMyTrailsOverlay()) {
            // My-trails overlays are added and removed through the view model rather than through
            // the delegate.
            parentViewModel.getUser(overlay, false)
        } else if (overlay.isWeatherOverlay()) {
            // The weather URL depends on the forecast date stored for that overlay, so the date is
            // looked up again here.
            val date = ForecastTimes.getDate(overlay, hApplication)
            delegate?.get()?.mapStylesWeatherOverlaySelected(
                overlayUrl = OverlaysEnum.getWeatherOverlayUrl(overlay, date), shouldAdd = false
            )
        }
    }

    private fun setObservers() {
        // Both observers are tied to the view lifecycle, so toasts stop once the view is
        // destroyed. Null values are skipped.
        parentViewModel.error.observe(viewLifecycleOwner) {
            it?.let {
                makeToast(it.message)
            }
        }
        parentViewModel.throwable.observe(viewLifecycleOwner) {
            it?.let {
                makeToast(it.message.toString())
            }
        }
    }

    /**
     * Each call builds new adapters from the current enum lists and replaces the old ones. Reset
     * relies on this to redraw the rows.
     */
    private fun setAdapters() {
        dataOverlaysAdapter = MapOverlaysAdapter(
            requireContext(), OverlaysEnum.dataOverlaysList, WeakReference(this)
        )
        myTrailsOverlaysAdapter = MapOverlaysAdapter(
            requireContext(), OverlaysEnum.myTrailsOverlaysList, WeakReference(this)
        )
        weatherOverlaysAdapter = MapOverlaysAdapter(
            requireContext(), OverlaysEnum.weatherOverlaysList, WeakReference(this)
        )
        binding.recyclerViewDataOverlays.adapter = dataOverlaysAdapter
        binding.recyclerViewWeather.adapter = weatherOverlaysAdapter
        binding.recyclerViewMyTrails.adapter = myTrailsOverlaysAdapter
    }

    override fun onOverlayClicked(overlay: OverlaysEnum) {
        // The toggle result decides the direction: true means the overlay was just switched on and
        // should be added.
        val shouldAddOverlay = OverlaysEnum.toggleOverlay(hApplication, overlay)
        addOrRemoveOverlay(overlay, shouldAddOverlay)
    }

    private fun addOrRemoveOverlay(overlay: OverlaysEnum, shouldAdd: Boolean) {
        if (overlay.isWeatherOverlay()) {
            // The entitlement check runs asynchronously, so the map update and row refresh happen
            // inside the callback. Without Pro Plus the purchase page opens instead.
            Purchases.sharedInstance.getConfiguredCustomerInfo { customerInfo ->
                if (customerInfo.isProPlus()) {
                    val date = ForecastTimes.getDate(overlay, hApplication)
                    delegate?.get()?.mapStylesWeatherOverlaySelected(
                        OverlaysEnum.getWeatherOverlayUrl(overlay, date), shouldAdd
                    )
                    // Redraws the weather rows so they show the toggled state.
                    weatherOverlaysAdapter.notifyDataSetChanged()
                } else {
                    this.delegate?.get()?.mapStylesOpenPurchasePage()
                }
            }
        } else {
            if (overlay.isDataOverlay()) {
                delegate?.get()?.mapStylesDataOverlaysSelected(
                    OverlaysEnum.getDataOverLayUrls(overlay), shouldAdd, overlay
                )
                // Only the adapter of the list the overlay belongs to is refreshed.
                dataOverlaysAdapter.notifyDataSetChanged()
            } else if (overlay.isMyTrailsOverlay()) {
                parentViewModel.getUser(overlay, shouldAdd)
                myTrailsOverlaysAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onOverlayInfoClicked(overlay: OverlaysEnum) {
        // Weather settings open only for Pro Plus customers. The overlay travels by its enum name
        // under the "overlay" key.
        Purchases.sharedInstance.getConfiguredCustomerInfo { customerInfo ->
            if (customerInfo.isProPlus()) {
                if (parentViewModel.recordingDelegate == null){
                    // Outside recording, the top-level nav controller is used. If it is null,
                    // nothing opens.
                    val navigation = getTopLevelNavController()
                    navigation?.navigate(
                        R.id.mapStylesWeatherSettingsFragment,
                        bundleOf("overlay" to overlay.name)
                    )
                } else {
                    parentViewModel.recordingDelegate?.get()?.openWeatherSettingsPage(overlay)
                }
            } else {
                delegate?.get()?.mapStylesOpenPurchasePage()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapters lets the RecyclerViews drop the adapters built with this
        // fragment's context when the view goes away. Clearing the listener stops reports to an
        // outside listener after the view is gone.
        binding.recyclerViewDataOverlays.adapter = null
        binding.recyclerViewWeather.adapter = null
        binding.recyclerViewMyTrails.adapter = null
        scrollDirectionListener = null
    }
}
