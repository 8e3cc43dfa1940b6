/*
 * Shows a profile in a RecyclerView driven by ProfileAdapter, and acts as that adapter's listener
 * for taps. onViewCreated builds the adapter and gives it a weak reference back to this fragment.
 * onResume then calls loadProfile, which fills userId from FirebaseAuth when it is unset, observes
 * ProfileViewModel.getProfile through a ProfileViewObserver, and puts placeholder profile data
 * into the adapter. The adapter callbacks open other screens with intents that carry userId or the
 * tapped data, show a verified-account dialog, or open a full-screen viewer for a single storage
 * image.
 */
package com.pelvotor.hiiker.Fragments

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.core.adapters.ProfileAdapter
import app.common.core.data.ProfileViewModel
import app.common.core.databinding.ActivityProfileBinding
import app.common.core.fragments.ImageViewerListener
import app.common.core.fragments.ProfilePhotoListener
import app.common.core.fragments.ProfileViewObserver
import app.common.core.navigation.TrailOverviewLauncher
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.StorageReference
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.controllers.MapSearch
import com.pelvotor.hiiker.controllers.ProfileEditActivity
import com.pelvotor.hiiker.controllers.ShowWebPage
import com.pelvotor.hiiker.controllers.TrophiesCollectionView
import com.pelvotor.hiiker.model.ProfilePageData
import com.pelvotor.hiiker.model.TrailCollectionItem
import com.pelvotor.hiiker.model.trail.Trail
import java.lang.ref.WeakReference

class ProfilePage : Fragment(), ProfileAdapter.Listener {
    companion object {
        // empty
    }

    override fun onFollowersClick() {

    }

    override fun onFollowingClick() {
    }

    override fun onSettingsClick() {
    }

    override fun onShareProfileClick() {
    }

    override fun onStatsClick() {
    }

    override fun onPhotosClick() {
    }

    override fun onReviewsClick() {
    }


    // Variables
    private lateinit var mAdaptar: ProfileAdapter
    /**
     * Null until loadProfile fills it from FirebaseAuth, and never reset afterwards; it is sent as
     * an extra to the edit and trophies screens, and is still null there if no lookup has
     * succeeded.
     */
    private var userId: String? = null

    // View models
    private var profileViewModel: ProfileViewModel = ProfileViewModel()

    // Create view
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_profile, container, false)
        // The last two arguments ensure LayoutParams are inflated properly.
    }

    /**
     * Runs after onViewCreated in the fragment lifecycle, so mAdaptar is already set when
     * loadProfile uses it. Because it runs on every resume, the profile is requested again each
     * time the user comes back, for example after returning from ProfileEditActivity.
     */
    override fun onResume() {
        super.onResume()
        loadProfile()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding: ActivityProfileBinding = ActivityProfileBinding.bind(view)

        // Lets setup the recycler view
        binding.recyclerview.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerview.itemAnimator = DefaultItemAnimator()
        // Rows may change size, and up to 20 off-screen rows are kept ready without rebinding.
        binding.recyclerview.setHasFixedSize(false)
        binding.recyclerview.setItemViewCacheSize(20)
        mAdaptar = ProfileAdapter(requireActivity().application)
        binding.recyclerview.adapter = mAdaptar
        // The weak reference means the adapter's handle on this fragment does not by itself keep
        // the fragment alive.
        mAdaptar.setCallback(WeakReference<ProfilePage>(this))
    }

    // Open the edit profile page
    override fun onEditProfileClick() {
        // Anonymous users don't get the edit profile page
        val currentUser = FirebaseAuth.getInstance().f
        // When FirebaseAuth reports a current user and w1() on it is true, h() is called on
        // FirebaseAuth and the method returns without opening ProfileEditActivity; a null user
        // falls through to the edit screen.
        if (currentUser != null && currentUser.w1()) {
            FirebaseAuth.getInstance().h()
            return
        }

        val intent = Intent(requireActivity(), ProfileEditActivity::class.java)
        intent.putExtra("userID", userId)
        this.startActivity(intent)
    }

    // Open trophy list
    override fun openTrophies() {
        val intent = Intent(requireContext(), TrophiesCollectionView::class.java)
        // Sent under "USER_ID", a different key from the "userID" used for the edit screen.
        intent.putExtra("USER_ID", userId)
        this.startActivity(intent)
    }

    // Open trail collection
    override fun openTrailCollection(trailCollectionItem: TrailCollectionItem) {
        val intent = Intent(requireContext(), MapSearch::class.java)
        // Copies the collection's trails into a new ArrayList before attaching them, so the extra
        // is an ArrayList whatever list type trails holds.
        intent.putExtra("this_is_my_trails_extra", ArrayList(trailCollectionItem.trails))
        this.startActivity(intent)
    }

    // Open trail details
    override fun openTrailDetails(trailName: String, item: TrailCollectionItem) {
        val intent = TrailOverviewLauncher.newIntent(requireContext(), trailName, null)
        this.startActivity(intent)

    }

    // Open the link in web browser
    override fun openProfileLink(cellData: ProfilePageData) {
        // Setup intent
        val intent = Intent(activity, ShowWebPage::class.java)
        intent.putExtra("oaisdoih38hfiushdfhksdhfkshfsdhhh", cellData.publicProfile.link)
        intent.putExtra("khn7kh2fh3ddd", "Could not open link on profile.")
        startActivity(intent)
    }

    // Try open the image in full screen mode
    override fun showPhotoViewer(ref: StorageReference, imgView: ImageView) {
        val list = ArrayList<StorageReference>()
        list.add(ref)

        val context = requireContext()
        val listener = ImageViewerListener(this)
        val builderData = i.w.a.e.b.a<StorageReference>(list, listener)
        // open the viewer from the tapped image
        builderData.g = imgView
        val viewer = i.w.a.e.c.a<StorageReference>(context, builderData)

        // show the viewer, or only log when there is nothing to show
        if (builderData.h.isNotEmpty()) {
            viewer.c = true
            viewer.a.show()
        } else {
            Log.w(context.getString(R.string.library_name), "Images list cannot be empty! Viewer ignored.")
        }

    }

    // Profile photo viewer
    override fun showProfilePhotoViewer(ref: StorageReference, imgView: ImageView) {
        // Same steps as showPhotoViewer, differing only in the listener: ProfilePhotoListener
        // instead of ImageViewerListener.
        val list = ArrayList<StorageReference>()
        list.add(ref)

        val context = requireContext()
        val listener = ProfilePhotoListener(this)
        val builderData = i.w.a.e.b.a<StorageReference>(list, listener)
        // open the viewer from the tapped image
        builderData.g = imgView
        val viewer = i.w.a.e.c.a<StorageReference>(context, builderData)

        // show the viewer, or only log when there is nothing to show
        if (builderData.h.isNotEmpty()) {
            viewer.c = true
            viewer.a.show()
        } else {
            Log.w(context.getString(R.string.library_name), "Images list cannot be empty! Viewer ignored.")
        }

    }

    override fun showVerifiedDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Account is verified")
        builder.setMessage("A tick here indicates that an account is verified. Please contact support@company.example to get verified.")
        builder.setPositiveButton("Ok", null)
        builder.show()
    }

    /**
     * Reads the lateinit adapter, so calling it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    fun getAdapter(): ProfileAdapter {
        return mAdaptar
    }

    /**
     * Example: with userId null and FirebaseAuth giving a user whose v1() is "abc", userId becomes
     * "abc", getProfile("abc", application) is observed for this fragment, and the adapter gets
     * ProfilePageData.toEmpty(true, "abc"). With no current user, userId stays null, getProfile
     * still receives null, and no placeholder is set.
     */
    fun loadProfile() {
        if (userId == null) {
            val currentUser = FirebaseAuth.getInstance().f
            userId = currentUser?.v1()
        }

        activity?.application?.let {
            profileViewModel.getProfile(userId, it).observe(this,
                ProfileViewObserver(this, it))
        }
        userId?.let{
            // Inside this let userId is non-null, so the first argument to toEmpty is always true.
            mAdaptar.setProfileData(ProfilePageData.toEmpty(userId != null, it))
        }
    }


    override fun onTrailSelected(trail: Trail) {
        TODO("Not yet implemented")
    }
}
