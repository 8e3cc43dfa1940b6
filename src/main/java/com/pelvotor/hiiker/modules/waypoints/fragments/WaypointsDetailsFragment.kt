/*
 * Shows one waypoint's details screen and acts on its buttons: reads a clientId from the
 * arguments, loads the waypoint and its images from WaypointsRepository, then fills the header
 * views and a RecyclerView of cells. Loading runs in a fixed order. setDelegate comes first, then
 * setData, which builds the adapter, then setImages, which refreshes it. imagesList is shared
 * between the image picker callback, the Images cell and the full-screen viewer, and each new
 * photo is saved and queued for upload. Navigation actions go to the grandparent dialog fragment
 * through a weak delegate.
 */
package com.pelvotor.hiiker.modules.waypoints.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.github.dhaval2404.imagepicker.ImagePicker
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.databinding.FragmentWaypointsDetailsBinding
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.shareLink
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.helpers.CompressImagesHelper
import com.pelvotor.hiiker.helpers.FullScreenImageViewerHelper
import com.pelvotor.hiiker.helpers.GPXHelper
import com.pelvotor.hiiker.helpers.RandomStringGenerator
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.GridRef
import com.pelvotor.hiiker.modules.dialogs.DialogDiscard
import com.pelvotor.hiiker.modules.dialogs.DialogDiscardDelegate
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.waypoints.adapter.WaypointButtons
import com.pelvotor.hiiker.modules.waypoints.adapter.WaypointDetails
import com.pelvotor.hiiker.modules.waypoints.adapter.WaypointsDetailsButtonAdapterDelegate
import com.pelvotor.hiiker.modules.waypoints.adapter.WaypointsDetailsCellModel
import com.pelvotor.hiiker.modules.waypoints.adapter.WaypointsDetailsImagesAdapterDelegate
import com.pelvotor.hiiker.modules.waypoints.adapter.WaypointsDetailsListAdapter
import com.pelvotor.hiiker.modules.waypoints.cellType.WaypointDetailsCellType
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.WaypointsRepository
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointImages.WaypointImages
import com.pelvotor.hiiker.modules.waypoints.service.WaypointPhotosSyncService
import com.pelvotor.hiiker.modules.waypoints.service.WaypointsSyncService
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WaypointsDetailsFragment: BaseFragment(), WaypointsDetailsButtonAdapterDelegate, WaypointsDetailsImagesAdapterDelegate, DialogDiscardDelegate {

    private lateinit var binding: FragmentWaypointsDetailsBinding
    /**
     * Stays null until setData runs; every action below either skips on null or force-unwraps it.
     */
    var waypoint: Waypoint? = null
    private lateinit var waypointsDetailsListAdapter: WaypointsDetailsListAdapter
    lateinit var waypointsRepository: WaypointsRepository
    /**
     * Paths or references shown in the Images cell, index 0 first; setAdapter resets it to a
     * single empty string before any real images are loaded.
     */
    var imagesList = arrayListOf<String>()
    var data = arrayListOf<WaypointsDetailsCellModel>()
    /**
     * Set in onViewCreated before loading starts and cleared in onDestroyView, so callbacks after
     * that find get() returning null and do nothing.
     */
    lateinit var delegate: WeakReference<WaypointDetailsFragmentDelegate>

    /**
     * Registered as a property initializer so it exists before the fragment starts, which
     * registerForActivityResult requires; showImagePicker launches it.
     */
    private val startForWaypointsImageResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultCode = result.resultCode
            // This is the returned Intent, which shadows the cell-list field of the same name
            // inside this lambda.
            val data = result.data
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // Image Uri will not be null for RESULT_OK
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Throws if the picker returned no Intent or no Uri.
                        val fileUri = data?.data!!

                        // On failure the original picked Uri is stored instead, so a photo is
                        // still added either way.
                        val compressedImage = CompressImagesHelper.compressImage(fileUri)

                        // Drops the entry at index 0 (setAdapter seeds that slot with an empty
                        // string) before the new path is appended at the end.
                        imagesList.removeAt(0)
                        if (compressedImage.isSuccess) {
                            imagesList.add(compressedImage.getOrNull().toString())
                        } else if (compressedImage.isFailure) {
                            imagesList.add(data.data.toString())
                        }
                        // Reassigns the Images cell's list and redraws only row 0, the Images row
                        // built first in setAdapter.
                        waypointsDetailsListAdapter.data[0].waypointImages = imagesList
                        waypointsDetailsListAdapter.notifyItemChanged(0)

                        val waypointImage = WaypointImages(
                            clientId = RandomStringGenerator.generateKey(),
                            waypointId = waypoint!!.id,
                            filePath = imagesList.last(),
                            createdAt = Date().time
                        )
                        // filePath is imagesList.last(), the entry just appended above, so the
                        // saved record matches what the cell now shows.
                        waypointsRepository.insertNewImageForWaypoint(waypointImage)
                        // Runs after the local insert so the new row is already stored when the
                        // upload pass runs.
                        WaypointPhotosSyncService.uploadAllPhotosAsync()
                    }
                }

                ImagePicker.RESULT_ERROR -> {
                    makeToast(ImagePicker.getError(data))
                }

                else -> {
                    makeToast(getString(R.string.cancelled))
                }
            }
        }

    /**
     * The user picks the save location; a null Uri (cancelled) writes nothing, otherwise a
     * one-element waypoint list is written as GPX there.
     */
    private val gpxDownloadResult = registerForActivityResult(
        ActivityResultContracts.CreateDocument("gpx/*")
    ) { uri: Uri? ->
        uri?.let { originalUri ->

            GPXHelper.writeGPXToFile(
                waypoint?.title!!,
                originalUri,
                arrayListOf(waypoint!!),
                WeakReference(this)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWaypointsDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before loading, because button and discard callbacks reach the delegate.
        setDelegate()
        getWaypointIdFromArgs()
    }

    private fun getWaypointIdFromArgs() {
        // Check if arguments are provided
        arguments?.let {
            // Retrieve the String value from intent
            val value = it.getString("waypointId")
            // Without a "waypointId" string argument nothing is loaded and the adapter is never
            // created.
            value?.let { getWaypointByClientId(value) }
        }
    }

    private fun setDelegate() {
        // Walks two levels up, parent then grandparent, and casts to the dialog; throws if this
        // fragment has no parent or the grandparent is not that dialog.
        delegate = WeakReference(requireParentFragment().parentFragment as DialogFragmentWaypointDetails)
    }

    /**
     * Rebuilds the cell list and a fresh adapter on every call, in a fixed row order of Images,
     * Description, Buttons, Title and Details. Index-based code elsewhere depends on that order,
     * such as row 0 being Images.
     */
    private fun setAdapter() {
        imagesList.clear()
        imagesList.add("")

        val planTrail = getString(R.string.plan_trail_to_waypoint)
        val editDetails = getString(R.string.edit_details)
        val shareWaypoint = getString(R.string.share_waypoint)
        val exportWaypoint = getString(R.string.export_waypoint)
        val printMap = getString(R.string.print_map_of_waypoint)
        val viewOnStreetView = getString(R.string.view_on_street_view)
        val drivingDirections = getString(R.string.driving_directions)
        val deleteWaypoint = getString(R.string.delete_waypoint)
        data = arrayListOf(
            WaypointsDetailsCellModel(
                type = WaypointDetailsCellType.Images,
                waypointImages = imagesList
            ),
            WaypointsDetailsCellModel(
                type = WaypointDetailsCellType.Description,
                description = ""
            ),
            WaypointsDetailsCellModel(
                type = WaypointDetailsCellType.Buttons,
                waypointsButtons = arrayListOf(
                    WaypointButtons(planTrail, R.drawable.icon_plan_hike),
                    WaypointButtons(editDetails, R.drawable.ic_edit),
                    WaypointButtons(shareWaypoint, R.drawable.icon_share),
                    WaypointButtons(exportWaypoint, R.drawable.ic_file),
                    WaypointButtons(printMap, R.drawable.ic_print),
                    WaypointButtons(viewOnStreetView, R.drawable.ic_street_view),
                    WaypointButtons(drivingDirections, R.drawable.ic_directions),
                    WaypointButtons(deleteWaypoint, R.drawable.ic_delete)
                )
            ),
            WaypointsDetailsCellModel(type = WaypointDetailsCellType.Title, title = getString(R.string.details)),
            WaypointsDetailsCellModel(type = WaypointDetailsCellType.Details, waypointDetails = arrayListOf())
        )

        // The fragment is passed three times as weak references, once for each delegate role it
        // implements.
        waypointsDetailsListAdapter =
            WaypointsDetailsListAdapter(
                requireContext(),
                data,
                WeakReference(this),
                WeakReference(this),
                WeakReference(this)
        )
        binding.recyclerViewDetails.adapter = waypointsDetailsListAdapter
    }

    private fun showImagePicker() {
        // Gallery picks are limited to PNG and JPEG types; the built Intent goes to
        // startForWaypointsImageResult, so results return to that callback.
        ImagePicker.with(this)
            .galleryMimeTypes(
                arrayOf(
                    "image/png",
                    "image/jpeg",
                    "image/jpg",
                )
            )
            .createIntent { intent ->
                startForWaypointsImageResult.launch(intent)
            }
    }

    /**
     * Finds the clicked button with == against a WaypointButtons built from the same label string
     * and icon that setAdapter used. A button whose pair matches no branch does nothing.
     */
    override fun waypointButtonClicked(waypointButton: WaypointButtons) {
        if (waypointButton == WaypointButtons(getString(R.string.plan_trail_to_waypoint), R.drawable.icon_plan_hike)) {
            waypoint?.let { delegate.get()?.openPlanTrailToWaypointFragment(it) }
        } else if (waypointButton == WaypointButtons(getString(R.string.edit_details), R.drawable.ic_edit)) {
            waypoint?.let { delegate.get()?.openEditWaypointDetailsFragment(it) }
        } else if (waypointButton == WaypointButtons(getString(R.string.share_waypoint), R.drawable.icon_share)) {
            // Marks the waypoint public locally before syncing, so the shared link points at a
            // waypoint the sync can publish.
            waypoint?.let { waypoint ->
                waypointsRepository.setWaypointPublic(waypoint.id, true)
            }
            (activity as MainActivity).lifecycleScope.launch {
                WaypointsSyncService.singleTimeSyncWaypoints()
            }
            shareLink(generateWaypointLink())
        } else if (waypointButton == WaypointButtons(getString(R.string.print_map_of_waypoint), R.drawable.ic_print)) {
            // print map
            waypoint?.let {
                delegate.get()?.openPrintMapFragment(it)
            }
        } else if (waypointButton == WaypointButtons(getString(R.string.driving_directions), R.drawable.ic_directions)) {
            // open on maps
            openOnMaps()
        } else if (waypointButton == WaypointButtons(getString(R.string.delete_waypoint), R.drawable.ic_delete)) {
            deleteWaypoint()
        } else if (waypointButton == WaypointButtons(getString(R.string.export_waypoint), R.drawable.ic_file)) {
            val intent = Intent()
                .setType("*/*")
                .setAction(Intent.ACTION_CREATE_DOCUMENT)

            // Launches the save dialog only if some app resolves ACTION_CREATE_DOCUMENT; the
            // suggested name is the title plus ".gpx", e.g. "Summit" becomes "Summit.gpx".
            activity?.packageManager?.let { intent.resolveActivity(it) }?.let {
                gpxDownloadResult.launch("${waypoint?.title}.gpx")
            }
        } else if (waypointButton == WaypointButtons(getString(R.string.view_on_street_view), R.drawable.ic_street_view)) {
            waypoint?.let { delegate.get()?.openStreetView(it) }
        }
    }

    /**
     * Joins the environment's base URL, the /map path and the waypoint's clientId as the query
     * value; throws if no waypoint is loaded.
     */
    private fun generateWaypointLink(): String {
        val appUrl = Environments.getBaseUrl(hApplication)
        return "$appUrl/map?waypoint=${waypoint!!.clientId}"
    }

    private fun openOnMaps() {
        // fromLngLat takes longitude first, and the values are read back as latitude() then
        // longitude(). For lat 53.0 and lng -6.0 the query becomes "loc:53.0,-6.0(" followed by
        // the encoded label and ")".
        val point = Point.fromLngLat(waypoint!!.longitude, waypoint!!.latitude)
        val name = URLEncoder.encode("Hiiker Custom Waypoint", "UTF-8")
        val uri =
            "http://maps.google.com/maps?q=loc:" + point.latitude() + "," + point.longitude() + "($name)"
        val intentMaps = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // Pins the Intent to the Google Maps package; if that app cannot resolve it, the elvis
        // branch shows an error toast instead of starting anything.
        intentMaps.setPackage("com.google.android.apps.maps")
        activity?.packageManager?.let { intentMaps.resolveActivity(it) }?.let {
            startActivity(intentMaps)
        } ?: context?.let {
            handleAllErrorsToast(
                it,
                getString(R.string.no_activity_found_to_handle_this_file_system)
            )
        }
    }

    /**
     * Only asks for confirmation; the actual delete happens in onDiscardClicked when the dialog
     * reports back through this fragment as its delegate.
     */
    private fun deleteWaypoint() {
        val dialogDiscard = DialogDiscard(
            requireContext(),
            getString(R.string.are_you_sure_you_want_to_delete_this_waypoint),
            getString(R.string.delete),
            WeakReference(this)
        )

        dialogDiscard.show()
    }

    override fun waypointsDetailsImagesAdapterAddPhotosClicked() {
        showImagePicker()
    }

    /**
     * Rotates the list so the tapped image comes first while the cyclic order is kept. For [a, b,
     * c] and position 1 the viewer gets [b, c, a].
     */
    override fun waypointsDetailsImagesAdapterImageClicked(position: Int) {
        // Create a new list of URLs based on the clicked position
        val reorderedUrls = mutableListOf<String>()

        // Add URLs from the clicked position to the end of the list
        for (i in position until imagesList.size) {
            reorderedUrls.add(imagesList[i])
        }

        // Add URLs from the beginning of the list to the clicked position
        for (i in 0 until position) {
            reorderedUrls.add(imagesList[i])
        }

        // Pass the reordered list to the photo viewer
        displayImageFullScreen(reorderedUrls)
    }

    private fun displayImageFullScreen(sortedUrls: List<String>) {
        FullScreenImageViewerHelper.showFullScreenImages(WeakReference(this), sortedUrls)
    }

    private fun getWaypointByClientId(clientId: String) {
        // Created here, so repository calls elsewhere depend on this load having run first.
        waypointsRepository = WaypointsRepository(hApplication)
        val waypoint = waypointsRepository.getWaypointByClientId(clientId)
        // setData must precede setImages, because setData creates waypointsDetailsListAdapter,
        // which setImages notifies.
        waypoint?.let { setData(it) }
        waypoint?.let {
            val images = waypointsRepository.getImagesForWaypoint(it.id)
            setImages(images)
        }
    }

    /**
     * An empty result leaves the single empty-string entry that setAdapter put in place. Otherwise
     * the list is replaced, and an image with a serverId prefers its databaseReference, falling
     * back to filePath when that is null.
     */
    private fun setImages(waypointImages: List<WaypointImages>) {
        if (waypointImages.isNotEmpty()) {
            imagesList.clear()
            waypointImages.map { image ->
                if (image.serverId != null) {
                    imagesList.add(image.databaseReference ?: image.filePath)
                } else {
                    imagesList.add(image.filePath)
                }
            }.also {
                // Only row 0 is redrawn, the Images cell that setAdapter built from imagesList.
                waypointsDetailsListAdapter.notifyItemChanged(0)
            }
        }
    }

    private fun setData(waypoint: Waypoint) {
        this.waypoint = waypoint

        binding.textViewWaypointName.text = this.waypoint?.title
        // An unknown type gives a null MarkerType, so Glide gets a null model and the top card
        // gets a null drawable. Color.parseColor throws on a colorHex it cannot parse.
        Glide.with(requireContext()).load(MarkerType.fromString(waypoint.type)?.markerIcon).into(binding.imageViewWaypointMarker)
        binding.imageViewTopCard.setImageDrawable(
            MarkerType.fromString(
                waypoint.type
            )?.colorHex?.let {
                ColorDrawable(
                    Color.parseColor(it)
                )
            }
        )
        binding.imageViewTopCard.clipToOutline = true
        binding.imageViewTopCard.cropToPadding = true

        // Day as two digits, short month name in the device locale, four-digit year.
        val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        binding.textViewCreatedAt.text = dateFormat.format(Date(waypoint.createdAt))

        // Grid reference of the waypoint's location
        val coords = GridRef.preference(hApplication).convert(
            Location("").apply {
                latitude = waypoint.latitude
                longitude = waypoint.longitude
            }
        )
        val list = arrayListOf(
            WaypointDetails("Coords:", coords),
            WaypointDetails(getString(R.string.type), MarkerType.fromString(waypoint.type).toString()),
            WaypointDetails(getString(R.string.created_by), waypoint.userName ?: "HiiKER User"),
            WaypointDetails(getString(R.string.visibility), getString(if (waypoint.isPublic) R.string._public else R.string._private))
        )

        // Resets the cells and imagesList before the Details and Description values below are
        // filled in.
        setAdapter()

        // Matches cells by type rather than index, then one full refresh draws the new values.
        waypointsDetailsListAdapter.data.forEach { model ->
            if (model.type == WaypointDetailsCellType.Details) {
                model.waypointDetails = list
            }

            if (model.type == WaypointDetailsCellType.Description) {
                model.description = waypoint.description
            }
        }

        waypointsDetailsListAdapter.notifyDataSetChanged()
    }

    /**
     * Runs when the user confirms in DialogDiscard. The waypoint is removed from the repository
     * before the delegate is told, so the receiver sees it already deleted.
     */
    override fun onDiscardClicked() {
        showLoading()

        // delete it
        waypoint?.let { waypointsRepository.deleteWaypoint(it) }

        waypoint?.let { delegate.get()?.waypointDeleted(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the weak reference so later callbacks reach no delegate. Detaching the adapter
        // lets the RecyclerView release it along with the view.
        delegate.clear()
        binding.recyclerViewDetails.adapter = null
    }
}
