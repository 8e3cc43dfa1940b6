/*
 * Lets the user edit an existing trail review in a bottom sheet. It reads the trailId and the
 * review JSON from its bundle, then fills the rating bar, the text field and the photo strip.
 * Photos can be added from the camera or gallery and removed again. All image state lives in
 * EditReviewViewModel: imagesToDisplay backs the adapter, imagesToUpload holds new local URIs, and
 * imagesToDelete collects ids of the review's existing photos that were removed. Submit hands the
 * rating and trimmed text to uploadImages, and a true updateSuccess dismisses the sheet and
 * notifies the delegate.
 */
package com.pelvotor.hiiker.modules.addReview.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.github.dhaval2404.imagepicker.ImagePicker
import com.pelvotor.hiiker.GetParkBySlugQuery
import com.pelvotor.hiiker.common.adapters.AddImagesAdapter
import com.pelvotor.hiiker.common.adapters.AddImagesAdapterDelegate
import com.pelvotor.hiiker.databinding.DialogFragmentAddReviewBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.gson
import com.pelvotor.hiiker.extensions.getSupportActionBar
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.showNoConnectionAlert
import com.pelvotor.hiiker.helpers.CompressImagesHelper
import com.pelvotor.hiiker.helpers.ImageSelectionDelegate
import com.pelvotor.hiiker.helpers.ImageSelectionHelper
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.modules.addReview.viewmodel.EditReviewViewModel
import com.pelvotor.hiiker.modules.base.fragment.BaseDialogBottomSheet
import com.pelvotor.hiiker.modules.dialogs.DialogSelectImages
import com.pelvotor.hiiker.modules.dialogs.DialogSelectImagesDelegate
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil
import java.lang.ref.WeakReference

class DialogFragmentEditReviewFromParks : BaseDialogBottomSheet(), AddImagesAdapterDelegate,
    DialogSelectImagesDelegate, ImageSelectionDelegate {
    companion object {
        /**
         * The bundle goes into arguments so it survives recreation, but the delegate is kept only
         * in its field and is not stored in arguments.
         */
        fun newInstance(
            bundle: Bundle?,
            delegate: WeakReference<DialogFragmentEditReviewsFromParksDelegate>,
        ): DialogFragmentEditReviewFromParks {
            val dialogFragment = DialogFragmentEditReviewFromParks()
            dialogFragment.bundle = bundle
            dialogFragment.arguments = bundle
            dialogFragment.delegate = delegate
            return dialogFragment
        }
    }

    private lateinit var binding: DialogFragmentAddReviewBinding
    /**
     * Held weakly so the sheet does not keep its caller alive; reviewEdited runs only if the
     * referent still exists.
     */
    var delegate: WeakReference<DialogFragmentEditReviewsFromParksDelegate>? = null
    var bundle: Bundle? = null

    /**
     * Assigned in init because activity result launchers must be registered while the fragment is
     * being constructed, before it is created.
     */
    private val startCameraActivity: ActivityResultLauncher<Intent>
    val viewModel: EditReviewViewModel by viewModels()
    lateinit var addedImagesAdapter: AddImagesAdapter


    init {
        // This fragment is also passed as the ImageSelectionDelegate for the camera result.
        startCameraActivity = ImageSelectionHelper.getImageFromCamera(this, WeakReference(this))
    }

    /**
     * Allows at most 5 images per pick. Each URI is compressed in its own coroutine; if
     * compression fails, the original URI is shown and uploaded instead.
     */
    val pickMultipleVisualMedia =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(maxItems = 5)) { uris ->
            uris.map {
                lifecycleScope.launch {
                    val fileResult = CompressImagesHelper.compressImage(uri = it)
                    if (fileResult.isSuccess) {
                        // Inserting at index 0 puts new images ahead of the review's existing
                        // photos.
                        viewModel.imagesToDisplay.add(0, fileResult.getOrNull().toString())
                        // The unwrap follows an isSuccess check, so getOrNull is non-null here.
                        viewModel.imagesToUpload.add(fileResult.getOrNull()!!)
                    } else if (fileResult.isFailure) {
                        viewModel.imagesToDisplay.add(0, it.toString())
                        viewModel.imagesToUpload.add(it)
                    }
                    addedImagesAdapter.notifyItemInserted(0)
                }
            }
            binding.recyclerViewPhotos.scrollToPosition(0)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogFragmentAddReviewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // newInstance also stores the bundle as arguments, so after the fragment is recreated
        // trailId and the review to edit are read back from there.
        if (bundle == null) bundle = arguments
        // Falls back to arguments when the field is null, so trailId is read back after
        // recreation.
        viewModel.trailId = bundle?.getString("trailId")
        setObservers()
        setImagesAdapter()
        setReviewToEdit()
        clickListeners()
    }

    private fun setObservers() {
        // Only a true value closes the sheet; false is ignored and leaves the loading state as it
        // is.
        viewModel.updateSuccess.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess) {
                hideLoading()
                dismiss()
                delegate?.get()?.reviewEdited()
            }
        }

        // Both failure paths hide the loading indicator that was shown on submit before showing a
        // toast.
        viewModel.error.observe(viewLifecycleOwner) { errorModel ->
            hideLoading()
            context?.handleAllErrorsToast(errorModel.message)
        }

        viewModel.throwable.observe(viewLifecycleOwner) { throwable ->
            hideLoading()
            context?.handleAllErrorsToast(throwable)
        }
    }

    /**
     * With no "review" key nothing is loaded, nor when the view model already holds it (the view
     * is recreated). If it is present, the JSON must carry a non-null rating, or the forced unwrap
     * throws.
     */
    private fun setReviewToEdit() {
        bundle?.getString("review")?.takeIf { viewModel.reviewToEdit == null }?.let {
            viewModel.reviewToEdit =
                gson.fromJson(it, GetParkBySlugQuery.TrailReview::class.java)

            // Existing photo URLs go only into imagesToDisplay, not imagesToUpload, so only newly
            // added images are uploaded.
            viewModel.reviewId = viewModel.reviewToEdit!!.id.toString()
            binding.ratingBar.rating = viewModel.reviewToEdit!!.rating!!.toFloat()
            binding.editTextReview.setText(viewModel.reviewToEdit!!.body)

            if (!viewModel.reviewToEdit!!.photos.isNullOrEmpty()) {
                for (i in viewModel.reviewToEdit!!.photos!!.indices) {
                    viewModel.imagesToDisplay.add(viewModel.reviewToEdit!!.photos?.get(i)?.url.toString())
                }
            }
            // Requires setImagesAdapter to have run first, which is why onViewCreated calls it
            // before this method.
            addedImagesAdapter.notifyDataSetChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        val parentBottomNavigationFromBase = getTopLevelBottomNavigationView()
        // Hides the bottom navigation while the sheet is shown; nothing in this class makes it
        // visible again.
        parentBottomNavigationFromBase?.visibility = View.GONE
    }

    private fun clickListeners() {
        binding.textViewPhotos.clickWithDebounce {
            showImagePicker()
        }

        binding.buttonSubmit.clickWithDebounce {
            // When context is null, the else branch's safe call does nothing, so the tap has no
            // effect.
            if (context != null && PermissionHelper.checkNetworkAvailable()) {
                showLoading()
                viewModel.uploadImages(
                    rating = binding.ratingBar.rating.toDouble(),
                    review = binding.editTextReview.text.toString().trim(),
                )
            } else {
                context?.showNoConnectionAlert()
            }
        }
    }

    private fun showImagePicker() {
        // The keyboard is hidden first so it does not cover the source-selection dialog.
        UIUtil.hideKeyboard(requireActivity())
        context?.let { DialogSelectImages(it, WeakReference(this)).show() }
    }

    private fun setImagesAdapter() {
        // The adapter receives the same list instance the view model mutates, so callers only need
        // to send notify calls.
        addedImagesAdapter = AddImagesAdapter(
            requireContext(),
            viewModel.imagesToDisplay,
            WeakReference(this),
            true
        )
        binding.recyclerViewPhotos.adapter = addedImagesAdapter
    }

    override fun onResume() {
        super.onResume()
        getSupportActionBar()?.hide()
    }

    override fun removeImageAddedImagesAdapter(pathOfImageRemoved: String, position: Int) {
        // Position must be a valid index into imagesToDisplay.
        viewModel.imagesToDisplay.removeAt(position)
        // For an image added in this session, its display string is the URI's toString, so toUri
        // finds the matching upload entry. Existing review photos have no upload entry, so nothing
        // is removed here.
        viewModel.imagesToUpload.remove(pathOfImageRemoved.toUri())
        addedImagesAdapter.notifyItemRemoved(position)
        // Removed photos that came from the review are matched by URL and their ids queued for
        // deletion. For example, removing an existing photo with id 7 adds 7 to imagesToDelete.
        viewModel.reviewToEdit?.photos?.find { it.url == pathOfImageRemoved }?.let { photo ->
            viewModel.imagesToDelete.add(photo.id)
        }
    }

    override fun addImageAddedImagesAdapter() {
        showImagePicker()
    }

    //DialogSelectImagesDelegate
    override fun openCamera() {
        // ImagePicker only builds the camera intent here; the capture result returns through the
        // launcher registered in init.
        ImagePicker.with(this)
            .cameraOnly()
            .createIntent { intent ->
                startCameraActivity.launch(intent)
            }
    }

    override fun openGallery() {
        // ImageOnly restricts the system picker to images.
        pickMultipleVisualMedia.launch(
            PickVisualMediaRequest(
                mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
            )
        )
    }

    override fun cameraImageCapture(uri: Uri) {
        // Uses the same compress-or-fallback path as a gallery pick, but for a single URI.
        lifecycleScope.launch {
            val fileResult = CompressImagesHelper.compressImage(uri = uri)
            if (fileResult.isSuccess) {
                viewModel.imagesToDisplay.add(0, fileResult.getOrNull().toString())
                viewModel.imagesToUpload.add(fileResult.getOrNull()!!)
            } else if (fileResult.isFailure) {
                viewModel.imagesToDisplay.add(0, uri.toString())
                viewModel.imagesToUpload.add(uri)
            }

            addedImagesAdapter.notifyItemInserted(0)
        }

        // Runs right after the coroutine is launched, not after the insertion inside it.
        binding.recyclerViewPhotos.scrollToPosition(0)
    }
}
