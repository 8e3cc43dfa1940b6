/*
 * Shows a bottom sheet for one map point of interest. In onStart it fills the header, website,
 * phone, location and photos from the Feature's own properties, then asks POIsViewModel for place
 * details. When those details arrive, the observer overwrites the title, address, rating, photos
 * and reviews. The dialog must be built through newInstance so that feature and the delegates are
 * set before onStart; without a feature, setView does nothing. Action buttons go through the
 * recording delegate when one was supplied, and otherwise navigate with the top-level nav
 * controller.
 */
package com.pelvotor.hiiker.modules.poiDetail.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.mapbox.geojson.Feature
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.HiikerActivityAction
import com.pelvotor.hiiker.common.enums.HiikerActivityItem
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.databinding.DialogFragmentAmenitiesBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getHasPhone
import com.pelvotor.hiiker.extensions.getHasPhotos
import com.pelvotor.hiiker.extensions.getHasWebsite
import com.pelvotor.hiiker.extensions.getMarkerType
import com.pelvotor.hiiker.extensions.getName
import com.pelvotor.hiiker.extensions.getPhoneNumber
import com.pelvotor.hiiker.extensions.getPhotos
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.getTrackableId
import com.pelvotor.hiiker.extensions.getWebsite
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.location
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.openLocationOnMap
import com.pelvotor.hiiker.extensions.pointGeometryPoint
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.extensions.toWKT
import com.pelvotor.hiiker.extensions.toWaypoint
import com.pelvotor.hiiker.helpers.FullScreenImageViewerHelper
import com.pelvotor.hiiker.helpers.HiikerActivityHelper
import com.pelvotor.hiiker.modules.base.fragment.BaseDialogBottomSheet
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.poiDetail.adapter.FeatureImagesAdapter
import com.pelvotor.hiiker.modules.poiDetail.adapter.FeatureImagesAdapterDelegate
import com.pelvotor.hiiker.modules.poiDetail.adapter.FeatureReviewsAdapter
import com.pelvotor.hiiker.modules.poiDetail.models.Image
import com.pelvotor.hiiker.modules.poiDetail.models.PlaceResults
import com.pelvotor.hiiker.modules.poiDetail.models.UserReviews
import com.pelvotor.hiiker.modules.poiDetail.viewmodel.POIsViewModel
import com.pelvotor.hiiker.modules.recording.delegates.RecordingNavigationDelegate
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.WaypointsRepository
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.Locale

class DialogFragmentAmenities : BaseDialogBottomSheet(), FeatureImagesAdapterDelegate {

    private lateinit var binding: DialogFragmentAmenitiesBinding
    /**
     * When null, setView skips everything and no click listeners are installed, so the feature!!
     * calls inside those listeners only run once a feature exists.
     */
    var feature: Feature? = null
    /**
     * Assigned in newInstance in the same branch as feature, so the phone listener, which setView
     * installs only when feature is set, finds it initialized.
     */
    lateinit var delegate: WeakReference<AmenitiesDialogFragmentDelegate>
    /**
     * Null means in-app navigation and web view are used; non-null sends street view, route
     * planning and website opens to the recording screen.
     */
    var recordingDelegate: WeakReference<RecordingNavigationDelegate>? = null
    private val viewModel: POIsViewModel by viewModels()
    private lateinit var imagesAdapter: FeatureImagesAdapter
    private lateinit var reviewsAdapter: FeatureReviewsAdapter
    lateinit var waypointsRepository: WaypointsRepository
    /**
     * Holds the URLs currently given to imagesAdapter, taken from either the Feature's photos or
     * the API thumbnails; onImageClick reads it, and it is assigned only in the same steps that
     * fill the adapter.
     */
    private lateinit var photosList: List<String>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogFragmentAmenitiesBinding.inflate(
            inflater,
            container,
            false
        )

        isAnalytical = true

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the repository and adapters must exist before the observers push data
        // into them and before onStart calls setView.
        setRepository()
        setAdapter()
        setObservers()
    }

    private fun setObservers() {
        // Bound to viewLifecycleOwner, so observation stops when the view is destroyed and a
        // recreated view receives the latest value again.
        viewModel.throwable.observe(viewLifecycleOwner) { throwable ->
            throwable?.let {
                context?.handleAllErrorsToast(it)
            }
        }

        viewModel.error.observe(viewLifecycleOwner) { error ->
            error?.let {
                // A null message reaches the toast as the text "null".
                context?.handleAllErrorsToast(error.message.toString())
            }
        }

        // Fires after the request made in setView, so these values replace those setView took from
        // the Feature.
        viewModel.placesDetail.observe(viewLifecycleOwner) { resultObservable ->
            resultObservable?.let { item ->
                setDetails(item)
                setPhotos(item.images)
                setReviews(item.userReviews)
            }
        }
    }

    private fun setDetails(poi: PlaceResults) {
        binding.textViewAmenity.text = poi.title
        binding.textViewAddress.text = poi.address
        // A missing rating shows zero stars; for example, rating 4.5 with 120 reviews gives "4.5
        // (120 reviews)", while both null gives "0.0 (0 reviews)".
        binding.ratingBar.rating = poi.rating?.toFloat() ?: 0f
        binding.textViewRating.text =
            (poi.rating?.toFloat() ?: 0f).toString() + " (${poi.reviews ?: 0} reviews)"
        binding.textViewAddress.isVisible = true
        binding.ratingBar.isVisible = true
        binding.textViewRating.isVisible = true

        // Only overwrites when present; a null website or phone keeps whatever setView showed from
        // the Feature.
        if (poi.website != null) {
            binding.textViewWebsite.text = poi.website
            binding.textViewWebsite.isVisible = true
        }
        if (poi.phone != null) {
            binding.textViewPhone.text = poi.phone
            binding.textViewPhone.isVisible = true
        }
    }

    private fun setReviews(reviews: UserReviews?) {
        // A null or empty review list hides the recycler instead of showing an empty panel.
        if (reviews?.mostRelevant != null && reviews.mostRelevant.isNotEmpty()) {
            reviewsAdapter.data = reviews.mostRelevant
            reviewsAdapter.notifyDataSetChanged()
            binding.recyclerViewReviews.isVisible = true
        } else {
            binding.recyclerViewReviews.isVisible = false
        }
    }

    private fun setPhotos(photos: List<Image>?) {
        if (photos != null && photos.isNotEmpty()) {
            // A null thumbnail becomes the string "null" in the list.
            photosList = photos.map { it.thumbnail.toString() }
            imagesAdapter.data = photosList
            imagesAdapter.notifyDataSetChanged()
            binding.recyclerViewImages.isVisible = true
        } else {
            // With no API images, the recycler stays visible only if the Feature itself has
            // photos, keeping the images setView loaded.
            binding.recyclerViewImages.isVisible = feature?.getHasPhotos() == true
        }
    }

    private fun setAdapter() {
        // Both adapters start empty and get their data replaced later; the weak reference to this
        // routes image taps to onImageClick.
        imagesAdapter = FeatureImagesAdapter(
            requireContext(),
            emptyList(),
            delegate = WeakReference(this)
        )
        binding.recyclerViewImages.adapter = imagesAdapter

        reviewsAdapter = FeatureReviewsAdapter(
            requireContext(),
            emptyList()
        )
        binding.recyclerViewReviews.adapter = reviewsAdapter
    }

    private fun setRepository() {
        waypointsRepository = WaypointsRepository(getHApplication())
    }

    /**
     * Because setView runs on every start, returning to the dialog repeats the API request and
     * installs the click listeners again.
     */
    override fun onStart() {
        super.onStart()
        setView()
    }

    private fun setView() {
        feature?.let {
            addMarkerType(it.getMarkerType())
            // The response arrives through the placesDetail observer, which may run after the
            // lines below have set the Feature values.
            viewModel.makeSerpApiCall(it)

            if (it.getHasWebsite()) {
                binding.textViewWebsite.isVisible = true
                binding.textViewWebsite.text = it.getWebsite()
            } else {
                binding.textViewWebsite.isVisible = false
            }

            if (it.getHasPhone()) {
                binding.textViewPhone.isVisible = true
                binding.textViewPhone.text = it.getPhoneNumber()
            } else {
                binding.textViewPhone.isVisible = false
            }

            // Address and rating stay hidden until setDetails shows them with API data.
            binding.textViewAddress.isVisible = false
            binding.ratingBar.isVisible = false
            binding.textViewRating.isVisible = false
            binding.textViewLocation.text = it.location()

            if (it.getHasPhotos()) {
                val thumbnails = it.getPhotos()
                // The check only guards a null photo string; for example, "a.jpg,b.jpg" gives two
                // URLs.
                if (thumbnails?.split(",") != null) {
                    photosList = thumbnails.split(",")
                    imagesAdapter.data = photosList
                    imagesAdapter.notifyDataSetChanged()
                }
            } else {
                binding.recyclerViewImages.isVisible = false
            }
            clickListeners()
        }
    }

    private fun clickListeners() {
        // With no recording delegate at all, the in-app web view opens instead.
        binding.textViewWebsite.clickWithDebounce {
            recordingDelegate?.get()?.openBlogOnRecordingPage(binding.textViewWebsite.text.toString())
            if (recordingDelegate == null) {
                showWebView(binding.textViewWebsite.text.toString())
            }
        }

        binding.textViewPhone.clickWithDebounce {
            // Only forwards the number while the phone row is shown.
            if (binding.textViewPhone.isVisible) {
                delegate.get()?.dialogFragmentAmenitiesPhone(binding.textViewPhone.text.toString())
            }
        }

        binding.cardViewSaveToWaypoints.clickWithDebounce {
            // Saves the feature as a waypoint, confirms with a toast, then closes the sheet.
            waypointsRepository.insertNewWaypoint(feature!!.toWaypoint())
            this.makeToast(getString(R.string.added_to_waypoints))
            dismiss()
        }

        binding.cardViewStreetView.clickWithDebounce {
            if (recordingDelegate == null) {
                // Latitude and longitude are passed as bundle extras; either can be null when the
                // feature has no point geometry.
                getTopLevelNavController()?.navigate(
                    R.id.streetViewFragment,
                    bundleOf(
                        "lat" to feature!!.pointGeometryPoint()?.latitude(),
                        "lon" to feature!!.pointGeometryPoint()?.longitude()
                    )
                )
            } else {
                feature!!.pointGeometryPoint()?.let { point ->
                    recordingDelegate?.get()?.openStreetView(
                        point.latitude(),
                        point.longitude()
                    )
                }
            }
        }

        binding.cardViewPlanRoute.clickWithDebounce {
            // A feature without point geometry makes this button do nothing.
            val pointGeometry = feature!!.pointGeometryPoint() ?: return@clickWithDebounce
            if (recordingDelegate == null) {
                // Pops the current top-level destination before opening the planner with the
                // coordinates.
                getTopLevelNavController()?.popBackStack()
                getTopLevelNavController()?.navigate(
                    R.id.plannerFragment,
                    bundleOf(
                        "lat" to pointGeometry.latitude(),
                        "lon" to pointGeometry.longitude()
                    )
                )
            } else {
                recordingDelegate?.get()?.planRoute(pointGeometry)
            }
        }

        binding.cardViewDirections.clickWithDebounce {
            openLocationOnMap(feature!!.toWKT())
        }
    }

    /**
     * A null marker type skips header styling and activity logging entirely.
     */
    private fun addMarkerType(type: MarkerType?) {
        type?.let { markerType ->

            binding.textViewAmenity.text = feature!!.getName()?.replaceFirstChar { char ->
                if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
            } ?: markerType.prettyDescription
            binding.textViewAmenity.setTextColor(markerType.getTextColor())
            val bgTopRoundedDrawable = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_amenities_top_round
            )!!
            // The wrapped copy is what gets tinted with the marker colour and used as the top bar
            // background.
            val wrappedDrawable = DrawableCompat.wrap(bgTopRoundedDrawable)
            DrawableCompat.setTint(wrappedDrawable, markerType.getColor())
            binding.topBar.background = wrappedDrawable
            Glide.with(requireContext())
                .load(markerType.markerIcon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(binding.imageViewIcon)

            createHiikerActivity(markerType)
        }
    }

    private fun createHiikerActivity(markerType: MarkerType) {
        // The seven lodging types are logged as accommodations; every other marker type is logged
        // as an amenity.
        val item = when (markerType) {
            MarkerType.hotel,
            MarkerType.hostel,
            MarkerType.bnb,
            MarkerType.campground,
            MarkerType.motel,
            MarkerType.shelter,
            MarkerType.osmCampsite -> HiikerActivityItem.accomodations

            else -> HiikerActivityItem.amenity
        }
        // Only features with a trackable id are logged, and the coroutine is tied to the view
        // lifecycle, so it is cancelled if the view is destroyed.
        feature!!.getTrackableId()?.let {
            viewLifecycleOwner.lifecycleScope.launch {
                HiikerActivityHelper.createHiikerActivity(
                    trackableId = it,
                    activityAction = HiikerActivityAction.viewed,
                    activityItem = item
                )
            }
        }
    }

    /**
     * Rotates the list so the tapped image comes first, for example [a, b, c, d] with position 2
     * becomes [c, d, a, b].
     */
    override fun onImageClick(image: String, position: Int) {
        val originalList = ArrayList(photosList)
        val sortedList = mutableListOf<String>()

        // Take the images from the clicked image position to the end
        for (i in position until originalList.size) {
            sortedList.add(originalList[i])
        }

        // Append the remaining images from the beginning up to the clicked position
        for (i in 0 until position) {
            sortedList.add(originalList[i])
        }
        displayImageFullScreen(sortedList)
    }

    private fun displayImageFullScreen(sortedUrls: List<String>) {
        FullScreenImageViewerHelper.showFullScreenImages(WeakReference(this), sortedUrls)
    }

    companion object {
        /**
         * The feature and recording delegate are set only when delegate is non-null; a null
         * delegate yields a dialog whose setView does nothing.
         */
        fun newInstance(
            feature: Feature,
            delegate: WeakReference<AmenitiesDialogFragmentDelegate>?,
            recordingDelegate: WeakReference<RecordingNavigationDelegate>?
        ): DialogFragmentAmenities {
            val fragment = DialogFragmentAmenities()
            delegate?.let { that ->
                fragment.delegate = that
                fragment.feature = feature
                fragment.recordingDelegate = recordingDelegate
            }
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the adapters and empties their data when the view is torn down.
        binding.recyclerViewImages.adapter = null
        binding.recyclerViewReviews.adapter = null
        imagesAdapter.data = listOf()
        reviewsAdapter.data = listOf()

        // Because newInstance stores the caller's own WeakReference object, clear() also empties
        // it for the caller.
        if (::delegate.isInitialized) {
            delegate.clear()
        }
    }
}
