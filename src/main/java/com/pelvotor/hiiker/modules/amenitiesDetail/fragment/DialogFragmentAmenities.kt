/*
 * Shows a bottom sheet with the details of one map Feature: a coloured header and icon from its
 * marker type, a list of info cells, website, email and phone cards, an expandable description and
 * a photo strip. newInstance stores the feature and a weak delegate before the dialog is shown.
 * onViewCreated builds the waypoint repository and an empty photo adapter, then onStart fills
 * every view from the feature, records a "viewed" activity and wires the click handlers. Contact
 * taps go to the delegate, info-cell taps copy text to the clipboard, and photo taps open a
 * full-screen viewer that starts at the tapped image.
 */
package com.pelvotor.hiiker.modules.amenitiesDetail.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.mapbox.geojson.Feature
import com.stfalcon.imageviewer.StfalconImageViewer
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.HiikerActivityAction
import com.pelvotor.hiiker.common.enums.HiikerActivityItem
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.databinding.DialogFragmentAmenitiesBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.email
import com.pelvotor.hiiker.extensions.description
import com.pelvotor.hiiker.extensions.hasDescription
import com.pelvotor.hiiker.extensions.hasEmail
import com.pelvotor.hiiker.extensions.hasPhone
import com.pelvotor.hiiker.extensions.hasPhotos
import com.pelvotor.hiiker.extensions.hasWebsite
import com.pelvotor.hiiker.extensions.infoCells
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.markerType
import com.pelvotor.hiiker.extensions.name
import com.pelvotor.hiiker.extensions.phoneNumber
import com.pelvotor.hiiker.extensions.photos
import com.pelvotor.hiiker.extensions.toWaypoint
import com.pelvotor.hiiker.extensions.trackableId
import com.pelvotor.hiiker.extensions.website
import com.pelvotor.hiiker.helpers.HiikerActivityHelper
import com.pelvotor.hiiker.modules.amenitiesDetail.adapter.AmenitiesDetailsAdapter
import com.pelvotor.hiiker.modules.amenitiesDetail.adapter.AmenitiesDetailsDelegate
import com.pelvotor.hiiker.modules.amenitiesDetail.adapter.FeatureImagesAdapter
import com.pelvotor.hiiker.modules.amenitiesDetail.adapter.FeatureImagesAdapterDelegate
import com.pelvotor.hiiker.modules.base.BaseDialogBottomSheet
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.WaypointsRepository
import io.github.muddz.styleabletoast.StyleableToast
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Acts as the delegate for both of its adapters, which are given WeakReference(this), so cell and
 * image taps come back to amenitiesDetailsInfoCellTapped and onImageClick.
 */
class DialogFragmentAmenities : BaseDialogBottomSheet(), AmenitiesDetailsDelegate, FeatureImagesAdapterDelegate {

    private lateinit var binding: DialogFragmentAmenitiesBinding
    /**
     * Assigned only by newInstance, and only when a non-null delegate is passed.
     */
    lateinit var delegate: WeakReference<AmenitiesDialogFragmentDelegate>
    lateinit var waypointsRepository: WaypointsRepository
    /**
     * Nullable, but every handler and helper below uses feature!!, because they are only reached
     * from inside setView's non-null branch.
     */
    var feature: Feature? = null

    private lateinit var imagesAdapter: FeatureImagesAdapter

    companion object {
        fun newInstance(
            feature: Feature, delegate: WeakReference<AmenitiesDialogFragmentDelegate>?
        ): DialogFragmentAmenities {
            val amenities = DialogFragmentAmenities()
            // The feature is stored only together with a delegate; with a null delegate, feature
            // stays null and setView fills nothing.
            delegate?.let {
                amenities.delegate = it
                amenities.feature = feature
            }

            return amenities
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is kept in a field because setView and the click handlers reach the views
        // through it after this method returns.
        binding = DialogFragmentAmenitiesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The repository is built here, before any click handler that inserts a waypoint can be
        // registered in onStart.
        setRepository()
        setAdapter()
    }

    private fun setAdapter() {
        // The adapter starts empty so that setView, which runs later in onStart, can hand it the
        // real photo list.
        val photos = emptyList<String>()
        imagesAdapter = FeatureImagesAdapter(requireContext(), photos, WeakReference(this))
        binding.recyclerViewImages.adapter = imagesAdapter
    }

    private fun setRepository() {
        waypointsRepository = WaypointsRepository(hApplication)
    }

    override fun onStart() {
        super.onStart()
        // onStart comes after onViewCreated, so the binding and imagesAdapter already exist when
        // setView runs; it runs again on each start, which refreshes the views and records another
        // view activity.
        setView()
    }

    private fun setView() {
        feature?.let {
            val cells = it.infoCells
            val adapter = AmenitiesDetailsAdapter(cells, WeakReference(this))
            binding.recyclerViewDetails.adapter = adapter

            addMarkerType(it.markerType)

            if (it.hasWebsite) {
                binding.cardViewWebsite.visibility = View.VISIBLE
                binding.textViewWebsite.visibility = View.VISIBLE
            } else {
                binding.cardViewWebsite.visibility = View.GONE
                binding.textViewWebsite.visibility = View.GONE
            }

            if (it.hasEmail) {
                binding.cardViewEmail.visibility = View.VISIBLE
                binding.textViewEmail.visibility = View.VISIBLE
            } else {
                binding.cardViewEmail.visibility = View.GONE
                binding.textViewEmail.visibility = View.GONE
            }

            if (it.hasPhone) {
                binding.cardViewPhone.visibility = View.VISIBLE
                binding.textViewPhone.visibility = View.VISIBLE
            } else {
                binding.textViewPhone.visibility = View.GONE
                binding.cardViewPhone.visibility = View.GONE
            }

            if (it.hasDescription) {
                binding.textViewDescription.text = it.description
                binding.textViewDescription.visibility = View.VISIBLE
                binding.textViewShow.visibility = View.VISIBLE
                // The expanded flag is local to this setView call and is captured by the click
                // lambda below, so it starts collapsed each time setView runs.
                var isDescriptionExpanded = false
                binding.textViewShow.clickWithDebounce {
                    if (!isDescriptionExpanded) {
                        isDescriptionExpanded = true
                        // MAX_VALUE lifts the line limit; collapsing sets it back to three lines.
                        binding.textViewDescription.maxLines = Integer.MAX_VALUE
                        binding.textViewShow.text = requireContext().getString(R.string.show_less)
                    } else {
                        isDescriptionExpanded = false
                        binding.textViewDescription.maxLines = 3
                        binding.textViewShow.text = requireContext().getString(R.string.show_more)
                    }
                }
            } else {
                binding.textViewDescription.visibility = View.GONE
                binding.textViewShow.visibility = View.GONE
            }

            if (it.hasPhotos) {
                // Photos are one comma-separated string, so "a.jpg,b.jpg" becomes two URLs for the
                // strip.
                it.photos?.split(",")?.let { images ->
                    imagesAdapter.setData(images)
                    // The adapter's setData does not refresh the list by itself here, so the full
                    // refresh is requested explicitly.
                    imagesAdapter.notifyDataSetChanged()
                }
            }

            // Listeners are attached only after the views above are set up, and only when a
            // feature is present.
            clickListeners()
        }
    }

    private fun clickListeners() {
        binding.cardViewWebsite.clickWithDebounce {
            feature!!.let {
                if (it.hasWebsite) {
                    delegate.get()?.dialogFragmentAmenitiesWebsite(
                        it.website!!,
                        it
                    )
                    // Only the website action closes the sheet; the email and phone actions leave
                    // it open.
                    dismiss()
                }
            }
        }

        binding.cardViewEmail.clickWithDebounce {
            feature!!.let {
                if (it.hasEmail) {
                    delegate.get()?.dialogFragmentAmenitiesEmail(
                        it.email!!,
                        it
                    )
                }
            }
        }

        binding.cardViewPhone.clickWithDebounce {
            feature!!.let {
                if (it.hasPhone) {
                    delegate.get()?.dialogFragmentAmenitiesPhone(
                        it.phoneNumber!!,
                        it
                    )
                }
            }
        }

        binding.cardViewShare.clickWithDebounce {

        }

        binding.imageViewNotUseful.clickWithDebounce {
            makeToast(getString(R.string.thanks_for_your_feedback))
        }

        binding.imageViewUseful.clickWithDebounce {
            makeToast(getString(R.string.thanks_for_your_feedback))
        }

        binding.textViewAddToWaypoints.clickWithDebounce {
            // The feature is converted to a waypoint and saved, and the sheet is then closed.
            waypointsRepository.insertNewWaypoint(feature!!.toWaypoint())

            makeToast(getString(R.string.added_to_waypoints))

            dismiss()
        }
    }

    private fun addMarkerType(markerType: MarkerType?) {
        markerType?.let {
            // With no name, the marker type's description is used; otherwise the first character
            // is title-cased with the default locale, e.g. "cafe hut" becomes "Cafe hut". An empty
            // name stays empty.
            val label = if (feature!!.name == null) {
                it.prettyDescription
            } else {
                var name = feature!!.name!!
                if (name.isNotEmpty()) {
                    val char = name[0]
                    name = if (char.isLowerCase()) {
                        char.titlecase(Locale.getDefault()) + name.substring(1)
                    } else {
                        char.toString() + name.substring(1)
                    }
                }
                name
            }
            binding.textViewAmenity.text = label
            binding.textViewAmenity.setTextColor(it.textColor)
            // The header colours come from the marker type, so each category gets its own text
            // colour and bar colour.
            binding.topBar.setBackgroundColor(it.color)

            // RESOURCE caching stores the decoded icon, so reopening the sheet for the same type
            // can skip decoding it again.
            Glide.with(requireContext())
                .load(it.iconImage)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(binding.imageViewIcon)

            // The activity is recorded only when the feature has a marker type, because it is
            // called inside this let.
            createHiikerActivity(it)
        }
    }

    private fun createHiikerActivity(markerType: MarkerType) {
        // The seven lodging and camping types are logged as accommodation; any other marker type
        // is logged as an amenity.
        val type = when (markerType) {
            MarkerType.hotel,
            MarkerType.hostel,
            MarkerType.bnb,
            MarkerType.campground,
            MarkerType.motel,
            MarkerType.shelter,
            MarkerType.osmCampsite -> HiikerActivityItem.accomodations

            else -> HiikerActivityItem.amenity
        }

        // Nothing is recorded without a trackable id. The coroutine runs in the view's lifecycle
        // scope, so it is cancelled if the view is destroyed first.
        feature!!.trackableId?.let {
            viewLifecycleOwner.lifecycleScope.launch {
                HiikerActivityHelper.createHiikerActivity(it, HiikerActivityAction.viewed, type)
            }
        }
    }

    /**
     * The first part of the pair is the clip label and the toast prefix, and the second part is
     * the text that is copied.
     */
    override fun amenitiesDetailsInfoCellTapped(pair: Pair<String, String>) {
        // copy to clipboard
        hApplication.getSystemService(Context.CLIPBOARD_SERVICE).let {
            val mClipboard = it as ClipboardManager

            val label = pair.first
            val value = pair.second
            mClipboard.setPrimaryClip(ClipData.newPlainText(label, value))

            StyleableToast.makeText(
                requireContext(), "$label copy to clipboard.", R.style.toastStyle
            ).show()
        }
    }

    override fun onImageClick(image: String, position: Int) {
        // The list is split again from the feature instead of being taken from the adapter, so
        // both must use the same comma format.
        val photosList = feature!!.photos?.split(",") ?: emptyList()

        // Rotate the list so the tapped image is shown first
        val initialImages = ArrayList<String>()

        // Rotating puts the tapped image first while keeping the order, e.g. [a,b,c,d] with
        // position 2 becomes [c,d,a,b].
        for (index in position..<photosList.size) {
            initialImages.add(photosList[index])
        }

        for (index in 0..<position) {
            initialImages.add(photosList[index])
        }

        displayImageFullScreen(initialImages)
    }

    private fun displayImageFullScreen(sortedUrls: List<String>) {
        // Inflate the overlay view
        val overlayView = layoutInflater.inflate(R.layout.images_overlay, binding.root, false)

        // The loader runs once per page shown; if the fragment has been detached and has no
        // context, it returns without loading anything.
        val imageViewer =
            StfalconImageViewer.Builder(requireContext(), sortedUrls) { view, imageUrl ->
                val context = context ?: return@Builder

                // A placeholder is shown while each full-size image loads.
                Glide.with(context).load(imageUrl).placeholder(R.drawable.ic_placeholder_image)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(view)

            }.withOverlayView(overlayView).show()

        // Add close button functionality
        val closeButton = overlayView.findViewById<ImageView>(R.id.imageViewClose)
        // The close button is part of the overlay, which the viewer does not wire itself, so it is
        // hooked up here to close the viewer returned by show().
        closeButton.clickWithDebounce {
            imageViewer.close()
        }
    }
}
