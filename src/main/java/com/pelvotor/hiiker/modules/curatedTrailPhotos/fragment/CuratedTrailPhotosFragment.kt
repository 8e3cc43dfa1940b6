/*
 * Shows a trail's photos in a two-column grid and lets the user add photos from the camera or the
 * gallery by uploading them through AddReviewViewModel. The "url" and "id" arguments feed the
 * photos view model's trailUrl, whose observer fetches photos, and the review view model's
 * trailId. Fetched photos become a list of large-image URLs led by an empty entry for the adapter.
 * Tapping an image rotates the photo list and hands it to the enclosing
 * CuratedTrailOverviewFragment through a weak delegate. Picked or captured images are compressed,
 * queued in imagesToUpload and uploaded, and a successful upload adds to the ReviewAppPref score
 * and refetches the photos.
 */
package com.pelvotor.hiiker.modules.curatedTrailPhotos.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.github.dhaval2404.imagepicker.ImagePicker
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.common.sharedPrefs.ReviewAppPref
import com.pelvotor.hiiker.databinding.FragmentCuratedTrailPhotosBinding
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.hideKeyboard
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.helpers.CompressImagesHelper
import com.pelvotor.hiiker.helpers.ImageSelectionDelegate
import com.pelvotor.hiiker.helpers.ImageSelectionHelper
import com.pelvotor.hiiker.modules.addReview.viewmodel.AddReviewViewModel
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.curatedTrailOverview.fragment.CuratedTrailOverviewFragment
import com.pelvotor.hiiker.modules.curatedTrailPhotos.adapter.TrailPhotosAdapter
import com.pelvotor.hiiker.modules.curatedTrailPhotos.adapter.TrailPhotosAdapterDelegate
import com.pelvotor.hiiker.modules.curatedTrailPhotos.viewmodel.CuratedTrailPhotosViewModel
import com.pelvotor.hiiker.modules.dialogs.DialogSelectImages
import com.pelvotor.hiiker.modules.dialogs.DialogSelectImagesDelegate
import com.pelvotor.hiiker.router.RestorePagePref

import java.lang.ref.WeakReference

import kotlinx.coroutines.launch

class CuratedTrailPhotosFragment : BaseFragment(),
    TrailPhotosAdapterDelegate,
    ImageSelectionDelegate,
    DialogSelectImagesDelegate {

    private lateinit var binding: FragmentCuratedTrailPhotosBinding
    private val curatedTrailPhotosViewModel: CuratedTrailPhotosViewModel by viewModels()
    private lateinit var photosAdapter: TrailPhotosAdapter
    /**
     * Assigned in setDelegate during onViewCreated and cleared in onDestroyView, so reading it
     * before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var delegate: WeakReference<CuratedTrailPhotosDelegate>

    val viewModel: AddReviewViewModel by viewModels()

    /**
     * Built as a property so it exists before openCamera launches it, and it is given a weak
     * reference to this fragment as the ImageSelectionDelegate.
     */
    private val startCameraActivity =
        ImageSelectionHelper.getImageFromCamera(this, WeakReference(this))

    private val onBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Clears the stored page to restore before popping the top-level back stack.
                RestorePagePref.removePageToRestore()
                getTopLevelNavController()?.popBackStack()
            }
        }

    /**
     * The gallery picker allows at most 5 images, and it is registered as a property initializer
     * because registerForActivityResult has to be called before the fragment is created.
     */
    val pickMultipleVisualMedia =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(5)) { uris ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Each URI is compressed in turn, and the original URI is queued if compression
                // fails. The upload starts only after every selected image has been queued.
                uris
                    .map { uri ->
                        val result = CompressImagesHelper.compressImage(uri!!)
                        if (result.isSuccess) viewModel.imagesToUpload.add(result.getOrNull()!!) else viewModel.imagesToUpload.add(uri)
                    }
                showLoading()
                viewModel.uploadImages(5.0, "")
            }
        }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCuratedTrailPhotosBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isAnalytical = true

        // setTrailId runs last so the trailUrl observer is already attached when the URL is set.
        setDelegate()

        setObservers()

        setTrailId()
    }

    private fun setDelegate() {
        // Requires this fragment to sit two levels below a CuratedTrailOverviewFragment.
        // requireParentFragment throws if there is no parent, and the cast throws if the
        // grandparent is another type.
        val parentFragment =
            this.requireParentFragment().parentFragment as CuratedTrailOverviewFragment
        delegate = WeakReference(parentFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        // Removed here and added again in onResume, so back handling is only active while the view
        // is shown.
        onBackPressedCallback.remove()
        super.onDestroyView()
        // Clears the adapter so the RecyclerView no longer holds the adapter, which keeps a
        // reference to this fragment.
        binding.recyclerViewImages.adapter = null
        delegate.clear()

    }

    override fun onResume() {
        super.onResume()

        getTopLevelBottomNavigationView()?.visibility = View.GONE

        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)

    }

    private fun showImagePicker() {
        hideKeyboard()
        context?.let {
            DialogSelectImages(it, WeakReference(this)).show()
        }
    }

    override fun openCamera() {
        ImagePicker.with(this)
            .cameraOnly()
            .createIntent { intent ->
                startCameraActivity.launch(intent)
            }
    }

    override fun openGallery() {
        pickMultipleVisualMedia.launch(
            PickVisualMediaRequest(
                mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
            )
        )
    }

    override fun cameraImageCapture(uri: Uri) {
        viewLifecycleOwner.lifecycleScope.launch {
            val result = CompressImagesHelper.compressImage(uri)
            // Queues the compressed URI on success and the original capture URI on failure, then
            // starts the upload.
            if (result.isSuccess) viewModel.imagesToUpload.add(result.getOrNull()!!) else if (result.isFailure) viewModel.imagesToUpload.add(
                uri
            )
            showLoading()
            viewModel.uploadImages(5.0, "")
        }
    }

    private fun setObservers() {
        curatedTrailPhotosViewModel.trailUrl.observe(viewLifecycleOwner) {
            curatedTrailPhotosViewModel.callTrailPhotos()
        }

        curatedTrailPhotosViewModel.photos.observe(viewLifecycleOwner) { photos ->
            val list : MutableList<String> = mutableListOf()

            // Index 0 holds an empty string, so photo i is shown at adapter position i+1, which
            // trailPhotosAdapterImageTapped reverses. A null lgUrl throws, and each emission
            // builds a new adapter and layout manager.
            photos?.let {
                list.add("")
                for (item in photos){
                    list.add(item.lgUrl!!)
                }

                photosAdapter = TrailPhotosAdapter(requireContext(), list, WeakReference(this))
                val gridLayoutManager =
                    GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
                binding.recyclerViewImages.layoutManager = gridLayoutManager
                binding.recyclerViewImages.adapter = photosAdapter
            }
        }

        curatedTrailPhotosViewModel.error.observe(viewLifecycleOwner) { msg ->
            context?.handleAllErrorsToast(msg.message)
        }

        curatedTrailPhotosViewModel.throwable.observe(viewLifecycleOwner) { throwable ->
            context?.handleAllErrorsToast(throwable)
        }

        viewModel.newReviewSuccess.observe(viewLifecycleOwner){isSuccess ->
            hideLoading()
            if(isSuccess){
                ReviewAppPref().incrementScore(5, activity)
                curatedTrailPhotosViewModel.callTrailPhotos()
            }
        }
    }

    private fun setTrailId() {
        // A missing key leaves the corresponding value unchanged.
        requireArguments().getString("url")?.let {
            curatedTrailPhotosViewModel.trailUrl.value = it
        }
        requireArguments().getString("id")?.let {
            viewModel.trailId = it
        }
    }

    override fun trailPhotosAdapterImageTapped(photo: String, position: Int) {
        val newList = mutableListOf<GetTrailQuery.Photo>()
        // With 4 photos and a tap at position 3, fromIndex is 2 and the new order is photos 2, 3,
        // 0, 1. A tap on position 0 gives fromIndex -1, so an empty list is passed on.
        val photoList = curatedTrailPhotosViewModel.photos.value ?: emptyList()

        // The adapter's first cell is not a photo, so shift the position by one
        val fromIndex = position - 1

        // Rotate the list so the tapped photo comes first
        if (fromIndex >= 0) {
            for (i in fromIndex until photoList.size) {
                newList.add(photoList[i])
            }

            for (i in 0 until fromIndex) {
                newList.add(photoList[i])
            }
        }

        delegate.get()?.openFullViewPhotos(newList)
    }

    override fun addPhoto() {
        // Called by the adapter's non-photo cell, and the dialog it opens calls back into
        // openCamera or openGallery.
        showImagePicker()
    }
}
