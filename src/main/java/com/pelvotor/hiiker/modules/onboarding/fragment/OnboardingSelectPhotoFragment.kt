/*
 * Lets the user pick a profile photo during onboarding from a three-column grid of gallery images,
 * the system photo picker, or the camera. The chosen Uri lives on the activity-scoped parent view
 * model, and the adapter's selectedIndex marks which grid cell is highlighted. Picker and camera
 * results are compressed in the view's lifecycle scope, and the uncompressed Uri is used if
 * compression fails. The result then replaces grid slot 0. The Next button passes the stored Uri
 * to the grandparent fragment through a weak delegate, and the view model's files are deleted when
 * the view is destroyed.
 */
package com.pelvotor.hiiker.modules.onboarding.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.dhaval2404.imagepicker.ImagePicker
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentOnboardingPhotoBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.helpers.CompressImagesHelper
import com.pelvotor.hiiker.helpers.ImageSelectionDelegate
import com.pelvotor.hiiker.helpers.ImageSelectionHelper
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.dialogs.DialogSelectImages
import com.pelvotor.hiiker.modules.dialogs.DialogSelectImagesDelegate
import com.pelvotor.hiiker.modules.onboarding.adapter.SelectPhotoAdapter
import com.pelvotor.hiiker.modules.onboarding.adapter.SelectPhotosAdapterDelegate
import com.pelvotor.hiiker.modules.onboarding.viewmodel.OnboardingParentViewModel
import com.pelvotor.hiiker.modules.onboarding.viewmodel.OnboardingSelectPhotoViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class OnboardingSelectPhotoFragment : BaseFragment(), SelectPhotosAdapterDelegate, DialogSelectImagesDelegate, ImageSelectionDelegate {

    /**
     * Scoped to the activity, so imageUri and currentPage outlive this fragment's view and are
     * read again when the view is recreated.
     */
    private val onboardingParentViewModel: OnboardingParentViewModel by activityViewModels()

    lateinit var adapter: SelectPhotoAdapter
    lateinit var delegate: WeakReference<OnboardingPhotoFragmentDelegate>
    lateinit var binding: FragmentOnboardingPhotoBinding

    private val viewModel by viewModels<OnboardingSelectPhotoViewModel>()

    /**
     * Registered during construction, as result launchers must be, before the fragment starts.
     * PickVisualMedia yields at most one Uri, or null when the user cancels, in which case nothing
     * happens.
     */
    val pickMultipleVisualMedia: ActivityResultLauncher<PickVisualMediaRequest> = registerForActivityResult(PickVisualMedia()) { uri ->
        uri?.let {
            // Compression runs in the view's lifecycle scope, so it is cancelled if the view is
            // destroyed before it finishes.
            viewLifecycleOwner.lifecycleScope.launch {
                CompressImagesHelper.compressImage(it)
                    .onSuccess {
                        setImage(it)
                    }
                    .onFailure {
                        // The original picker Uri is used when compression fails, so a pick is
                        // never lost.
                        setImage(uri)
                    }
            }
        }
    }

    /**
     * Created at construction for the same registration-timing reason as the picker launcher, and
     * launched from openCamera.
     */
    private val startCameraActivity = ImageSelectionHelper.getImageFromCamera(this, WeakReference(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = FragmentOnboardingPhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set Delegate
        setDelegate()

        // Tells the shared parent view model that the onboarding step now showing is page 1.
        onboardingParentViewModel.currentPage.value = 1

        // Set Adapter
        setAdapter()

        clickListeners()

        // Must run after setAdapter, because it writes into adapter.data and selectedIndex.
        setExistingUri()
    }

    private fun setExistingUri() {
        if (onboardingParentViewModel.imageUri != null) {
            // The gallery list is fetched again here. If the stored Uri matches the image at index
            // 4, selectedIndex becomes 4. If it matches none, that Uri replaces image 0 and index
            // 0 is selected. With an empty gallery nothing is highlighted, although imageUri stays
            // set.
            val images = viewModel.getImages(requireContext())
            var uriFound = false
            images.forEachIndexed { index, uri ->
                if (uri == onboardingParentViewModel.imageUri) {
                    adapter.selectedIndex = index
                    adapter.notifyDataSetChanged()
                    uriFound = true
                }
            }

            /* If URI not found in gallery images,
            put uri in the first slot and mark it as selected */
            if (!uriFound && images.isNotEmpty()) {
                adapter.data[0] = onboardingParentViewModel.imageUri!!
                adapter.selectedIndex = 0
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun clickListeners() {
        // Proceeds only when a Uri is stored. If the weakly held delegate has been collected, the
        // tap does nothing.
        binding.buttonNext.clickWithDebounce {
            if (onboardingParentViewModel.imageUri != null) {
                delegate.get()?.onPhotoSelected(onboardingParentViewModel.imageUri!!)
            } else {
                makeToast(getString(R.string.please_select_a_profile_photo))
            }
        }
    }

    private fun setDelegate() {
        // The delegate is the parent of this fragment's parent. The cast throws if that fragment
        // is not an OnboardingParentFragment.
        val parentFragment = requireParentFragment().parentFragment as OnboardingParentFragment
        delegate = WeakReference(parentFragment)
    }

    private fun setAdapter() {
        val images = viewModel.getImages(requireContext())
        adapter = SelectPhotoAdapter(images, WeakReference(this))
        // Three columns, scrolling vertically.
        binding.recyclerViewImages.layoutManager = GridLayoutManager(requireContext(), 3, LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewImages.adapter = adapter
    }

    /**
     * Stores the Uri in the shared view model, so the Next button and setExistingUri can see the
     * selection.
     */
    override fun onPhotoSelected(photo: Uri, index: Int) {
        onboardingParentViewModel.imageUri = photo
        adapter.selectedIndex = index
        adapter.notifyDataSetChanged()
    }

    /**
     * Sets image from gallery or camera
     * @param uri contains complete path of an image
     */
    private fun setImage(uri: Uri) {
        onboardingParentViewModel.imageUri = uri
        // Slot 0 is reused for every camera or picker image, so a later pick replaces the earlier
        // one. The whole grid is refreshed because both the old and the new selected cells change.
        adapter.data[0] = uri
        adapter.selectedIndex = 0
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Delete image files
        viewModel.deleteFiles()
    }

    // Open image selection dialog
    override fun onSelectPhoto() {
        val dialogSelectImages = DialogSelectImages(requireContext(), WeakReference(this))
        dialogSelectImages.show()
    }

    // Open camera activity
    override fun openCamera() {
        // Without a view the camera is not launched.
        if (view == null) return
        ImagePicker.with(this)
            .cameraOnly()
            .createIntent { intent ->
                startCameraActivity.launch(intent)
            }
    }

    // Open gallery
    override fun openGallery() {
        // The picker offers images only. Its result arrives in the pickMultipleVisualMedia
        // callback.
        pickMultipleVisualMedia.launch(PickVisualMediaRequest(ImageOnly))
    }

    // Compress and set the image captured by the camera activity
    override fun cameraImageCapture(uri: Uri) {
        // Uses the same compress-then-fallback path as gallery picks.
        viewLifecycleOwner.lifecycleScope.launch {
            CompressImagesHelper.compressImage(uri)
                .onSuccess {
                    setImage(it)
                }
                .onFailure {
                    setImage(uri)
                }
        }
    }
}
