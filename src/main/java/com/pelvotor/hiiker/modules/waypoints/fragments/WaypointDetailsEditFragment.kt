/*
 * Edits one waypoint's name, description, type, visibility, group and photos, working as a child
 * screen of a DialogFragmentWaypointDetails two levels up. onViewCreated links this fragment and
 * that parent to each other, builds the photo adapter over imagesToDisplay, then loads the
 * waypoint named by the "waypointId" argument and fills the views. Photos from the camera or
 * gallery are compressed and inserted at index 1, and a matching WaypointImages record is queued
 * in imagesToUpload. Saving sends the form fields and queued photos to the repository, then hands
 * the updated waypoint to the parent and closes.
 */
package com.pelvotor.hiiker.modules.waypoints.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.github.dhaval2404.imagepicker.ImagePicker
import com.pelvotor.hiiker.common.adapters.AddImagesAdapter
import com.pelvotor.hiiker.common.adapters.AddImagesAdapterDelegate
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.common.enums.TrailVisibility
import com.pelvotor.hiiker.databinding.FragmentWaypointDetailsEditBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.helpers.CompressImagesHelper
import com.pelvotor.hiiker.helpers.ImageSelectionDelegate
import com.pelvotor.hiiker.helpers.ImageSelectionHelper
import com.pelvotor.hiiker.helpers.RandomStringGenerator
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.dialogs.DialogSelectImages
import com.pelvotor.hiiker.modules.dialogs.DialogSelectImagesDelegate
import com.pelvotor.hiiker.modules.dialogs.DialogSetVisibility
import com.pelvotor.hiiker.modules.dialogs.DialogSetVisibilityDelegate
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.WaypointsRepository
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointImages.WaypointImages
import java.lang.ref.WeakReference
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WaypointDetailsEditFragment : BaseFragment(), AddImagesAdapterDelegate, DialogSelectImagesDelegate, ImageSelectionDelegate, DialogSetVisibilityDelegate, WaypointDetailDialogFragmentDelegateForSubFragments {

    //All Views and Properties
    private lateinit var binding: FragmentWaypointDetailsEditBinding
    /**
     * Assigned in setDelegate during onViewCreated and held weakly, so every use goes through
     * get() with a null check.
     */
    lateinit var delegate: WeakReference<WaypointDetailsEditFragmentDelegate>
    var waypoint: Waypoint? = null
    /**
     * Shared by reference with AddImagesAdapter, so each change here needs a matching notify call.
     * The empty string at index 0 is the placeholder entry, and new photos are inserted after it.
     */
    private val imagesToDisplay = arrayListOf("")
    /**
     * Holds only photos added in this session. They are passed to updateWaypointDetails on save
     * and dropped again if removed from the grid first.
     */
    private val imagesToUpload = ArrayList<WaypointImages>()
    /**
     * Holds images already stored for the waypoint. They fill imagesToDisplay and are looked up
     * when an image is removed.
     */
    var waypointImages = ArrayList<WaypointImages>()
    lateinit var waypointsRepository: WaypointsRepository
    private lateinit var addedImagesAdapter: AddImagesAdapter
    /**
     * Set by waypointTypeSelected. When it is non-null, setData shows it instead of the stored
     * type.
     */
    var type: String? = null
    /**
     * Set by visibilityChanged. When it is non-null, setData shows it instead of the waypoint's
     * isPublic value.
     */
    private var visibility: String? = null

    private val startCameraActivity: ActivityResultLauncher<Intent> = ImageSelectionHelper.getImageFromCamera(this, WeakReference(this))
    /**
     * Allows up to 5 images per pick, and each Uri gets its own coroutine. Every result is
     * inserted at index 1, so the image that finishes last ends up first after the placeholder.
     */
    val pickMultipleVisualMedia = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(5)) { uris ->
        uris.map {
            viewLifecycleOwner.lifecycleScope.launch {
                val compressedImages = CompressImagesHelper.compressImage(it)
                if (compressedImages.isSuccess) {//Insert right after the placeholder entry at index 0
                    imagesToDisplay.add(1, compressedImages.getOrNull().toString())
                } else if (compressedImages.isFailure) {
                    //Insert right after the placeholder entry at index 0
                    imagesToDisplay.add(1, it.toString())
                }
                addedImagesAdapter.notifyItemInserted(1)
                // Reading index 1 right after the insert makes the record's filePath equal to the
                // shown string, which is what removeImageAddedImagesAdapter matches on.
                imagesToUpload.add(WaypointImages(RandomStringGenerator.generateKey(), waypoint!!.id, imagesToDisplay[1], Date().getTime()))
            }
        }
        // Runs once after the coroutines are launched, so it may run before the compressed images
        // are inserted.
        binding.recyclerViewPhotos.scrollToPosition(0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWaypointDetailsEditBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setImagesAdapter must run before getWaypointData, because setData calls
        // notifyDataSetChanged on the lateinit adapter.
        setDelegate()
        setImagesAdapter()
        getWaypointData()
    }

    private fun getWaypointData() {
        waypointsRepository = WaypointsRepository(getHApplication())
        // A missing argument skips the lookup entirely. The repository is queried directly on this
        // thread.
        waypoint = arguments?.getString("waypointId")?.let { waypointsRepository.getWaypointByClientId(it) }
        // A missing waypointId or an unknown id gives null here, which leaves an empty image list.
        waypointImages = waypoint?.let { waypointsRepository.getImagesForWaypoint(it.id) as ArrayList<WaypointImages> } ?: ArrayList()
        waypoint?.let { setData(it) }
        // Listeners are attached only when a waypoint was found, so otherwise none of the buttons
        // respond.
        if(waypoint != null) clickListeners()
    }

    private fun setData(waypoint: Waypoint){
        if(type == null){
            // Without a chosen type, the stored type string is mapped to its pretty description,
            // and the label is left empty if it maps to no MarkerType.
            binding.textViewWaypointType.text = MarkerType.fromString(waypoint.type)?.prettyDescription
        } else{
            binding.textViewWaypointType.text = type
        }
        binding.editTextWaypointName.setText(waypoint.title)
        binding.editTextWaypointDescription.setText(waypoint.description)
        if(visibility != null){
            binding.textViewVisibility.text = visibility
        } else if(waypoint.isPublic){
            binding.textViewVisibility.text = TrailVisibility.Everyone.toPrettyString()
        } else {
            binding.textViewVisibility.text = TrailVisibility.OnlyYou.toPrettyString()
        }
        binding.textViewWaypointGroup.text = waypointsRepository.getGroupName(waypoint.id)
        //Set images
        waypointImages.forEach {
            // Skips images already present by either path. imagesToDisplay is a fragment field
            // that outlives the view, so without this check a recreated view would show
            // duplicates.
            if(!imagesToDisplay.contains(it.databaseReference) && !imagesToDisplay.contains(it.filePath)){
                // Synced images (serverId set) show databaseReference, falling back to filePath
                // when it is null. Unsynced images show their local filePath.
                if(it.serverId != null){
                    imagesToDisplay.add(it.databaseReference ?: it.filePath)
                } else {
                    imagesToDisplay.add(it.filePath)
                }
            }
        }
        addedImagesAdapter.notifyDataSetChanged()
    }

    private fun clickListeners(){
        binding.textViewCancel.clickWithDebounce {
            delegate.get()?.onBackPressed()
        }

        binding.textViewVisibility.clickWithDebounce {
            // The dialog receives the current label, and the choice comes back through
            // visibilityChanged.
            DialogSetVisibility(requireContext(), binding.textViewVisibility.text.toString(), WeakReference(this)).show()
        }

        binding.textViewWaypointGroup.clickWithDebounce {
            // Group and type selection are handled by the parent, and a chosen type returns
            // through waypointTypeSelected.
            delegate.get()?.selectGroup(waypoint!!)
        }

        binding.textViewWaypointType.clickWithDebounce {
            delegate.get()?.selectWaypointType(waypoint!!)
        }

        binding.textViewSave.clickWithDebounce {
            saveWaypoint()
        }
    }

    private fun saveWaypoint() {
        if(waypoint != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                // The type label is mapped back to a MarkerType name, so it must match a localized
                // MarkerType string. Visibility is public only when the label equals Everyone's
                // pretty string. The repository's returned waypoint replaces the field.
                waypoint = waypointsRepository.updateWaypointDetails(waypoint!!.id, binding.editTextWaypointName.text.toString(),
                    binding.editTextWaypointDescription.text.toString(), imagesToUpload, MarkerType.fromLocalizedString(binding.textViewWaypointType.text.toString())!!.name,
                    binding.textViewVisibility.text.toString() == TrailVisibility.Everyone.toPrettyString())
                // Switches to the main thread before calling the parent.
                withContext(Dispatchers.Main) {
                    waypoint?.let { delegate.get()?.waypointUpdated(it) }
                    delegate.get()?.onBackPressed()
                }
            }
        }
    }

    private fun setDelegate() {
        // Requires this fragment to be nested inside a child of DialogFragmentWaypointDetails,
        // otherwise the cast throws. The parent also gets a weak reference back to this fragment
        // as its subFragmentDelegate.
        val parent = (requireParentFragment().parentFragment as DialogFragmentWaypointDetails)
        delegate = WeakReference(parent)
        parent.subFragmentDelegate = WeakReference(this)
    }

    private fun showImagePicker() {
        context?.let { DialogSelectImages(it, WeakReference(this)).show() }
    }

    private fun setImagesAdapter() {
        addedImagesAdapter = AddImagesAdapter(requireContext(), imagesToDisplay, WeakReference(this), true)
        binding.recyclerViewPhotos.adapter = addedImagesAdapter
    }

    /**
     * Removes by position from the grid, then by path from both lists. A queued photo is just
     * dropped, while a stored image is deleted through the repository at once, not at save time.
     */
    override fun removeImageAddedImagesAdapter(pathOfImageRemoved: String, position: Int) {
        imagesToDisplay.removeAt(position)
        addedImagesAdapter.notifyItemRemoved(position)
        imagesToUpload.find{ it.filePath == pathOfImageRemoved }?.let { imagesToUpload.remove(it) }
        waypointImages.find{ it.filePath == pathOfImageRemoved || it.databaseReference == pathOfImageRemoved }?.let { waypointsRepository.deleteImage(it) }
    }

    override fun addImageAddedImagesAdapter() {
        showImagePicker()
    }

    override fun openCamera() {
        // The camera intent is built by ImagePicker and launched through startCameraActivity.
        ImagePicker.with(this).cameraOnly().createIntent { intent -> startCameraActivity.launch(intent) }
    }

    override fun openGallery() {
        pickMultipleVisualMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /**
     * Uses the same insertion at index 1 as the gallery path. Here the scroll runs inside the
     * coroutine, after the insert.
     */
    override fun cameraImageCapture(uri: Uri) {
        viewLifecycleOwner.lifecycleScope.launch {
            val compressedImages = CompressImagesHelper.compressImage(uri)
            if (compressedImages.isSuccess) {//Insert right after the placeholder entry at index 0
                imagesToDisplay.add(1, compressedImages.getOrNull().toString())
            } else if (compressedImages.isFailure) {
                //Insert right after the placeholder entry at index 0
                imagesToDisplay.add(1, uri.toString())
            }
            addedImagesAdapter.notifyItemInserted(1)
            binding.recyclerViewPhotos.scrollToPosition(0)
            imagesToUpload.add(WaypointImages(RandomStringGenerator.generateKey(), waypoint!!.id, imagesToDisplay[1], Date().getTime()))
        }
    }

    override fun visibilityChanged(visibility: String) {
        // Stored so that a later setData keeps the chosen visibility instead of the waypoint's own
        // value.
        this.visibility = visibility
        binding.textViewVisibility.text = visibility
    }

    override fun waypointTypeSelected(type: String) {
        // Only stores the value. The type label itself is not updated here.
        this.type = type
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the weak link to the parent and detaches the adapter once the view is gone.
        delegate.clear()
        binding.recyclerViewPhotos.adapter = null
    }
}
