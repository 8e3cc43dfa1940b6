/*
 * Shows a waypoint shared by someone else, loaded by the id in the fragment arguments and shown
 * inside a DialogFragmentWaypointDetails two fragment levels up. onViewCreated first sets up the
 * parent delegate, then the adapter with placeholder cells, then the observers, and only then
 * requests the waypoint, so setData always finds the adapter ready. Each non-null waypoint from
 * the view model goes through setData, which fills the header views and edits the adapter's cells
 * in place. List buttons plan a trail through the parent, open Google Maps for directions, or ask
 * to copy the waypoint, and a save reported by waypointSaved dismisses the parent dialog.
 */
package com.pelvotor.hiiker.modules.waypoints.fragments

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.pelvotor.hiiker.GetWaypointByClientIdQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.databinding.FragmentWaypointsSharedDetailsBinding
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.helpers.FullScreenImageViewerHelper
import com.pelvotor.hiiker.helpers.WKTParser
import com.pelvotor.hiiker.helpers.parseDate
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsDelegate
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsYellow
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.GridRef
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.waypoints.adapter.WaypointButtons
import com.pelvotor.hiiker.modules.waypoints.adapter.WaypointDetails
import com.pelvotor.hiiker.modules.waypoints.adapter.WaypointsDetailsButtonAdapterDelegate
import com.pelvotor.hiiker.modules.waypoints.adapter.WaypointsDetailsCellModel
import com.pelvotor.hiiker.modules.waypoints.adapter.WaypointsDetailsImagesAdapterDelegate
import com.pelvotor.hiiker.modules.waypoints.adapter.WaypointsDetailsListAdapter
import com.pelvotor.hiiker.modules.waypoints.cellType.WaypointDetailsCellType
import com.pelvotor.hiiker.modules.waypoints.viewmodel.WaypointsSharedDetailViewModel
import java.lang.ref.WeakReference
import java.net.URLEncoder
import kotlinx.coroutines.launch

class WaypointsSharedDetailsFragment : BaseFragment() , WaypointsDetailsButtonAdapterDelegate,WaypointsDetailsImagesAdapterDelegate,
    DialogAlertOptionsDelegate {
    /**
     * Set in setDelegate before any observer or click can use it; get() may return null once the
     * dialog is gone, and every call through it is then skipped.
     */
    lateinit var delegate: WeakReference<WaypointSharedDetailsFragmentDelegate>

    private lateinit var binding: FragmentWaypointsSharedDetailsBinding
    private lateinit var waypointsDetailsListAdapter: WaypointsDetailsListAdapter
    /**
     * Replaced in setAdapter and handed to the adapter; later edits go through
     * waypointsDetailsListAdapter.data.
     */
    var data: ArrayList<WaypointsDetailsCellModel> = arrayListOf()
    /**
     * Given to the Images cell in setAdapter and refilled in setData; the full screen viewer reads
     * it by click position.
     */
    var imagesList = arrayListOf<String>()

    private val waypointsSharedDetailViewModel: WaypointsSharedDetailViewModel by viewModels()
    /**
     * Stays null until setData runs, so the plan, maps and save actions check it first.
     */
    var waypoint: GetWaypointByClientIdQuery.WaypointByIdOrClientIdPublic? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no container; the fragment manager
        // attaches the returned root.
        binding = FragmentWaypointsSharedDetailsBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because the observers and the button clicks call delegate.
        setDelegate()
        setAdapter()
        setObservers()
        // Runs last, so the waypointFlow collector and the LiveData observers are already
        // registered when the result arrives.
        getWaypointIfFromArgs()
    }

    private fun setObservers(){
        //wait for the wayointFlow
        viewLifecycleOwner.lifecycleScope.launch {

            // Collection lasts until the view lifecycle scope is cancelled; every non-null
            // emission reruns setData, and null values are ignored.
            waypointsSharedDetailViewModel.waypointFlow.collect { waypoint ->
                if (waypoint != null) {
                    setData(waypoint)
                }

            }
        }

        //subscribe to the throwable livedata
        waypointsSharedDetailViewModel.throwable.observe(viewLifecycleOwner){ throwable ->

            throwable.message?.let {
                // Shows nothing when the throwable has no message or the fragment has no context.
                context?.let { ctx ->
                    ctx.handleAllErrorsToast(it)
                }
            }
        }

        //subscribe to the waypointSaved livedata
        waypointsSharedDetailViewModel.waypointSaved.observe(viewLifecycleOwner){ waypointSaved ->
            if (waypointSaved){
                // The parent dialog closes only when the saved flag is true.
                delegate.get()?.dismissDialog()
            }
        }
    }

    private fun getWaypointIfFromArgs() {
        // With no "waypointId" argument nothing is requested and the cells keep their placeholder
        // content.
        val waypointId = arguments?.getString("waypointId")
        waypointId?.let {
            getWaypointId(it)
        }
    }

    private fun setDelegate(){
        // Throws if there is no parent fragment or if the grandparent is missing or of another
        // type.
        val dialogFragmentWaypointDetails = this.requireParentFragment().parentFragment as DialogFragmentWaypointDetails
        delegate = WeakReference(dialogFragmentWaypointDetails)

    }

    private fun setAdapter(){
        //delete the current data
        imagesList.clear()

        // These titles and icons must match the ones rebuilt in waypointButtonClicked, or the
        // tapped button matches no branch.
        var listButtons = arrayListOf(
            WaypointButtons(getString(R.string.plan_trail_to_waypoint), R.drawable.icon_plan_hike),
            WaypointButtons(getString(R.string.save_to_my_waypoints), R.drawable.ic_add_waypoint),
            WaypointButtons(getString(R.string.driving_directions), R.drawable.ic_directions)
        )
        // Cell order matters: setData calls notifyItemChanged(0) on the assumption that Images is
        // the first cell.
        this.data = arrayListOf(
            WaypointsDetailsCellModel(type = WaypointDetailsCellType.Images, waypointImages = imagesList),
            WaypointsDetailsCellModel(type = WaypointDetailsCellType.Description, description = ""),
            WaypointsDetailsCellModel(type = WaypointDetailsCellType.Buttons,waypointsButtons = listButtons),
            WaypointsDetailsCellModel(type = WaypointDetailsCellType.Title, title = getString(R.string.details)),
            WaypointsDetailsCellModel(type = WaypointDetailsCellType.Details,waypointDetails = arrayListOf()),
        )

        // The same fragment is passed three times, as the button, image and general delegate the
        // adapter expects.
        this.waypointsDetailsListAdapter = WaypointsDetailsListAdapter(context = requireContext(), data = data,
            WeakReference(this),
            WeakReference(this),
            WeakReference(this),
        )
        binding.recyclerViewDetails.adapter = waypointsDetailsListAdapter
    }


    //handle the clicks on the waypoint buttons
    override fun waypointButtonClicked(waypointButton: WaypointButtons) {
        // Each branch compares against a button rebuilt from the same string and drawable as in
        // setAdapter.
        if(waypointButton ==  WaypointButtons(getString(R.string.plan_trail_to_waypoint), R.drawable.icon_plan_hike) ){
            // Does nothing if tapped before the waypoint has loaded, since waypoint is only set in
            // setData.
            waypoint?.let { delegate.get()?.openPlanTrailToWaypointFragment(waypoint = it) }
        } else if (waypointButton == WaypointButtons(getString(R.string.save_to_my_waypoints) ,R.drawable.ic_add_waypoint)){
            saveToMyWaypoints()
        } else if(waypointButton == WaypointButtons(getString(R.string.driving_directions), R.drawable.ic_directions)){
            openOnMaps()
        }
    }


    private fun openOnMaps(){

         // Returns early if the waypoint has not loaded yet.
         val point = WKTParser.parse((waypoint ?: return).lonlat)

         // URL-encoding turns the spaces in the label into plus signs so it fits in the query
         // string.
         val label = URLEncoder.encode("Hiiker Custom Waypoint", "UTF-8")
         // Latitude comes before longitude here, so a parsed point at latitude 54.5 and longitude
         // -3.2 gives "q=loc:54.5,-3.2" followed by the label in parentheses.
         val uri = "http://maps.google.com/maps?q=loc:".plus(point.latitude()).plus(",")
             .plus(point.longitude()).plus("(" + label + ")")
         val intent= Intent(Intent.ACTION_VIEW, Uri.parse(uri))
         // Limits the intent to the Google Maps app, so the check below fails when that app is not
         // installed.
         intent.setPackage("com.google.android.apps.maps")


         // Holds the resolved component, not a count; it is null when no activity matches or no
         // activity is attached, which sends the user to the toast instead of startActivity.
         val activitiesCount = activity?.packageManager?.let { intent.resolveActivity(it) }
         if (activitiesCount != null){
             startActivity(intent)
         } else{
             context?.let {
                 it.handleAllErrorsToast(getString(R.string.no_activity_found_to_handle_this_file_system))
             }
         }
     }

    private fun saveToMyWaypoints(){
        // The dialog calls back positiveClicked or negativeClicked on this fragment.
        var dialog = DialogAlertOptionsYellow(context = requireContext(),
            message = getString(R.string.are_you_sure_you_want_to_save_this_waypoint),
            positiveText = getString(R.string.save),
            negativeText = getString(R.string.cancel),
            delegate = this)
        dialog.show()
    }

    override fun waypointsDetailsImagesAdapterAddPhotosClicked() {
        //don't need it here
    }

    //open the full screen viewer starting at the clicked image
    override fun waypointsDetailsImagesAdapterImageClicked(position: Int) {
        //Get the images from index to the end of the list
        val sortedUrls = mutableListOf<String>()

        // Rotates the list so the viewer starts at the tapped image and wraps around: with four
        // images and position 2 the order is 2, 3, 0, 1.
        for (index in position until imagesList.size) {
            sortedUrls.add(imagesList[index])
        }
        for (index in 0 until position) {
            sortedUrls.add(imagesList[index])
        }

        displayImageFullScreen(sortedUrls)
    }

    //show the full screen image viewer
    private fun displayImageFullScreen(sortedUrls: MutableList<String>) {
        FullScreenImageViewerHelper.showFullScreenImages(WeakReference(this), sortedUrls)
    }

    private fun getWaypointId(waypointId: String) {
        //Call the viewModel to get the waypoint details
        waypointsSharedDetailViewModel.getWaypoint(waypointId)
    }

    /**
     * Can run more than once, once per non-null emission, so every step overwrites what an earlier
     * call set.
     */
    private fun setData(waypoint: GetWaypointByClientIdQuery.WaypointByIdOrClientIdPublic){
        this.waypoint = waypoint
        binding.textViewWaypointName.text = waypoint.title

        //set the image marker
        Glide.with(requireContext())
            .load(MarkerType.fromString(waypoint.type)?.markerIcon)
            .into(binding.imageViewWaypointMarker)

        // An unknown type makes fromString return null, so the card image is set to no drawable.
        binding.imageViewTopCard.setImageDrawable(MarkerType.fromString(waypoint.type)?.colorHex?.let {
            ColorDrawable(
                Color.parseColor(it))
        })

        binding.imageViewTopCard.clipToOutline = true // clip the color drawable to the card outline and paddings
        binding.imageViewTopCard.cropToPadding = true

        binding.textViewCreatedAt.text = parseDate(waypoint.createdAt.toString(), "dd MMM yyyy")


        //set the waypoint details
        val point = WKTParser.parse(waypoint.lonlat)

        // Formats the parsed point as a string in whatever grid reference style the user chose in
        // the GridRef preference.
        val latlng = GridRef.preference(hApplication).convert(Location("").apply {
            latitude = point.latitude()
            longitude = point.longitude()
        })

        //Set the details
        val listOfDetails: ArrayList<WaypointDetails> = arrayListOf(
            WaypointDetails("Coords:", latlng),
            WaypointDetails(getString(R.string.type), MarkerType.fromString(waypoint.type).toString()),
            WaypointDetails(getString(R.string.created_by_colon), waypoint.user?.displayName ?: "HiiKER User")
        )


        //check if we have images for this waypoint, If so, reload the images recycler view
        if (waypoint.waypointPhotos.isNullOrEmpty()) {
            // With no photos the Images cell is hidden rather than removed, which keeps the cell
            // positions stable.
            val indexOfImages = waypointsDetailsListAdapter.data.indexOfFirst {
                it.type == WaypointDetailsCellType.Images
            }
            waypointsDetailsListAdapter.data[indexOfImages].showView = false

        } else {
            // Clearing first stops a repeated emission from adding the same photos twice.
            imagesList.clear()
            for (photo in waypoint.waypointPhotos){
                imagesList.add(photo.firebaseImageReference.toString())
            }
            // Position 0 is the Images cell, given the order built in setAdapter.
            waypointsDetailsListAdapter.notifyItemChanged(0)
        }

        // Hides the Description cell only when the description is null; an empty description still
        // shows the cell.
        waypointsDetailsListAdapter.data.firstOrNull {
            it.type == WaypointDetailsCellType.Description && waypoint.description == null
        }?.let {
            it.showView = false
        }

        //set the details and the description on their cells
        waypointsDetailsListAdapter.data.forEach {
            if (it.type == WaypointDetailsCellType.Details){
                it.waypointDetails = listOfDetails
            }
            if (it.type == WaypointDetailsCellType.Description){
                it.description = waypoint.description
            }
        }

        // Redraws every cell, so the details, description and visibility changes made above all
        // appear.
        waypointsDetailsListAdapter.notifyDataSetChanged()

    }

   /**
    * A successful copy comes back through the waypointSaved observer, which dismisses the parent
    * dialog.
    */
   override fun positiveClicked() {
       // Only reachable from the confirmation dialog. It does nothing if the waypoint hasn't
       // loaded yet.
       waypoint?.let { waypointsSharedDetailViewModel.copyWaypointToMyWaypoints(it) }
    }

    override fun negativeClicked() {
        //nothing to do here
    }

     override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter from the RecyclerView when the view is destroyed; setAdapter builds
        // a new one if the view is created again.
        binding.recyclerViewDetails.adapter = null
    }
}
