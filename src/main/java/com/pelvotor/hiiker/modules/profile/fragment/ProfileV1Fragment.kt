/*
 * Shows the signed-in user's profile screen and routes taps from it to other screens. Anonymous
 * users are sent to the welcome flow at once; everyone else first sees name and email from
 * Firebase auth, and the screen then subscribes to the view model's user data, recent-activity
 * flow and privacy flag before asking for the user with a cache-then-network fetch. Each user
 * emission redraws the name and avatar, the recently viewed trails row, the pro badge, the update
 * card and the list counts. Adapters and dialogs get a WeakReference to this fragment and call
 * back through the delegate methods at the bottom, which navigate or call the view model.
 */
package com.pelvotor.hiiker.modules.profile.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.revenuecat.purchases.Purchases
import com.urbanairship.messagecenter.MessageCenter
import com.pelvotor.hiiker.GetRecentActivityQuery
import com.pelvotor.hiiker.GetTrailListsQuery
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.adapters.PopupMenuCustomAdapter
import com.pelvotor.hiiker.common.models.PopupMenuItems
import com.pelvotor.hiiker.databinding.FragmentProfileBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.generateProfileLink
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.gson
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.openCuratedTrailPage
import com.pelvotor.hiiker.extensions.shareLink
import com.pelvotor.hiiker.extensions.showPurchasePage
import com.pelvotor.hiiker.extensions.showTrailsList
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.extensions.slideInScreenNavOptions
import com.pelvotor.hiiker.extensions.supportActionBar
import com.pelvotor.hiiker.extensions.topLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.helpers.FreshChatHelper
import com.pelvotor.hiiker.helpers.FullScreenImageViewerHelper
import com.pelvotor.hiiker.helpers.NavigateToWelcomeHelper
import com.pelvotor.hiiker.helpers.RecentActivityNavigatorHelper
import com.pelvotor.hiiker.helpers.UpdateAvailableHelper
import com.pelvotor.hiiker.helpers.WelcomePages
import com.pelvotor.hiiker.modules.addToTrailLists.fragment.FavTrailsDialogFragmentDelegate
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.dialogs.DialogShareDelegate
import com.pelvotor.hiiker.modules.dialogs.DialogSharePlanRecording
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.profile.adapters.ProfileListsAdapter
import com.pelvotor.hiiker.modules.profile.adapters.ProfileListsDelegate
import com.pelvotor.hiiker.modules.profile.adapters.RecentlyViewedTrailsAdapter
import com.pelvotor.hiiker.modules.profile.adapters.TrailsListAdapterDelegate
import com.pelvotor.hiiker.modules.profile.models.ProfileLists
import com.pelvotor.hiiker.modules.profile.viewModel.ProfileViewModel
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import com.pelvotor.hiiker.modules.recentActivity.adapter.RecentActivityAdapter
import com.pelvotor.hiiker.modules.recentActivity.adapter.RecentActivityDelegate
import com.pelvotor.hiiker.router.RestorePagePref
import com.pelvotor.hiiker.router.RouterPages
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class ProfileV1Fragment : BaseFragment(), TrailsListAdapterDelegate, ProfileListsDelegate,
    FavTrailsDialogFragmentDelegate, DialogPurchasePackageDelegate, RecentActivityDelegate,
    DialogShareDelegate {
    // region PROPERTIES
    lateinit var binding: FragmentProfileBinding
    /**
     * Created in setAdapter during onCreateView; setRecentlyViewTrails writes to it, so it must
     * exist before the first user emission arrives.
     */
    private lateinit var mainTrailsAdapter: RecentlyViewedTrailsAdapter
    /**
     * After setRecentlyViewTrails runs this holds exactly one entry, the recently viewed list,
     * which the adapter shows as row 0.
     */
    private val trailsList = ArrayList<GetTrailListsQuery.TrailList>()
    private val profileViewModel: ProfileViewModel by viewModels()
    /**
     * Rebuilt from scratch on every setProfileLists call, then handed to a new adapter.
     */
    private val profileList = ArrayList<ProfileLists>()
    private lateinit var myTrailsAdapter: ProfileListsAdapter
    /**
     * Avatar URL from the latest user emission; stays null until the user loads, so tapping the
     * avatar before that does nothing.
     */
    var image: String? = null
    // endregion

    // region CLASS PROPERTIES
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        // Back first closes the message center overlay if it is open, restoring the bottom bar and
        // refreshing the unread badge because messages may have been read. Only when the overlay
        // is closed does back leave the screen.
        override fun handleOnBackPressed() {
            if (binding.messageCenter.isVisible) {
                binding.messageCenter.visibility = View.GONE
                topLevelBottomNavigationView?.visibility = View.VISIBLE
                setNotificationView()
            } else {
                topLevelNavController?.popBackStack()
                // Leaving the screen clears the saved restore page set in onViewCreated.
                RestorePagePref.removePageToRestore()
            }
        }
    }
    // endregion

    // region INHERITED FUNCTIONS
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The list rows are built with zero counts before any data arrives, so the list is visible
        // while the user query is still loading.
        binding = FragmentProfileBinding.inflate(layoutInflater)
        setProfileLists(null)
        setAdapter()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Registering with the fragment as lifecycle owner lets the dispatcher enable the callback
        // only while the fragment is started and drop it when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
        topLevelBottomNavigationView?.visibility = View.VISIBLE
        // While this screen is resumed the bottom bar is shown and the activity's action bar is
        // hidden.
        supportActionBar?.hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nullable: null when there is no current user, so only a user who is explicitly anonymous
        // is redirected.
        val isAnonymous = FirebaseAuth.getInstance().currentUser?.isAnonymous

        if (isAnonymous == true) {
            // Pops this screen before opening the welcome flow on its Profile page; the return
            // below skips all observers, requests and the restore-page entry.
            topLevelNavController?.popBackStack()
            NavigateToWelcomeHelper.navigateToWelcomeFromFragment(
                WeakReference(this),
                pageToShow = WelcomePages.Profile,
                isUserAnonymous = true
            )
            return
        }

        isAnalytical = true

        // Shows auth values at once; setNameAndImage overwrites them when the server user arrives.
        setDataFromFirebase()

        // Observers are attached before the requests below are made, so the first results land in
        // the views.
        setObserver()

        getUserData()

        profileViewModel.getRecentActivity()

        setNotificationView()

        clickListeners()
        // Marks Profile as the page to restore; the back handler and onDestroyView clear it again.
        RestorePagePref.addPageToRestore(RouterPages.PROFILE)
    }

    private fun setNotificationView() {
        // Badge shows the inbox's unread count and is hidden at zero.
        val count = MessageCenter.shared().inbox.unreadCount
        if (count > 0) {
            binding.textViewCount.text = MessageCenter.shared().inbox.unreadCount.toString()
            binding.textViewCount.visibility = View.VISIBLE
        } else {
            binding.textViewCount.visibility = View.GONE
        }

    }

    private fun setDataFromFirebase() {
        binding.textViewName.text = FirebaseAuth.getInstance().currentUser?.displayName ?: "Trekker User"
        binding.textViewEmail.text = FirebaseAuth.getInstance().currentUser?.email
    }

    private fun setObserver() {
        // Every user emission redraws all user-dependent sections through setUser.
        profileViewModel.user.observe(viewLifecycleOwner) {
            setUser(it!!)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view lifecycle scope, so collection stops when the view is
            // destroyed.
            profileViewModel.recentActivityFlow.collect {
                // A null or empty list hides the whole recent-activity card instead of showing an
                // empty one.
                if (!it.isNullOrEmpty()) {
                    binding.recentActivity.root.visibility = View.VISIBLE
                    binding.recentActivity.shimmerLayoutRecentActivity.visibility = View.GONE
                    //as of now show only 3 items
                    var recentlyViewedList: List<GetRecentActivityQuery.ActivityItem> = it
                    // Caps the card at three items: a list of 5 becomes a new ArrayList of items 0
                    // to 2, while a list of 3 or fewer is used as it is.
                    if (recentlyViewedList.size > 3) {
                        recentlyViewedList = ArrayList(recentlyViewedList.subList(0, 3))
                    }
                    // The adapter is null when the fragment has no context, which leaves the list
                    // empty.
                    val adapter = context?.let { context ->
                        RecentActivityAdapter(
                            context,
                            recentlyViewedList as ArrayList<GetRecentActivityQuery.ActivityItem>,
                            WeakReference(this@ProfileV1Fragment)
                        )
                    }
                    binding.recentActivity.recyclerViewRecentActivity.adapter = adapter
                } else binding.recentActivity.root.visibility = View.GONE
            }
        }
        // Becomes true after the privacy update requested from the share dialog, and then the
        // profile link is shared.
        profileViewModel.privacyUpdated.observe(viewLifecycleOwner) {
            if (it == true) {
                shareLink(generateProfileLink(Firebase.auth.currentUser?.uid.toString()))
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    /**
     * Detaching the adapters lets the RecyclerViews release them with the view. The privacy flag
     * is reset so a new view observing it does not share the link again.
     */
    override fun onDestroyView() {
        onBackPressedCallback.remove()
        binding.recyclerViewTrails.adapter = null
        binding.recyclerViewMyTrails.adapter = null
        profileViewModel.clearPrivacyUpdate()
        RestorePagePref.removePageToRestore()
        super.onDestroyView()
    }

    // endregion

    // region SETUP ADAPTER
    private fun setAdapter() {
        // Passes a WeakReference so the adapter can call back into the trail delegate methods
        // without holding the fragment.
        mainTrailsAdapter = RecentlyViewedTrailsAdapter(requireContext(),WeakReference(this))
        binding.recyclerViewTrails.adapter = mainTrailsAdapter
    }
    // endregion

    // region TRAIL LIST ADAPTER DELEGATE
    override fun trailListAdapterRowClicked(trail: GetTrailListsQuery.Trail) {
        // Opens the curated trail page by id alone, with null for the first argument.
        openCuratedTrailPage(null, trail.id)
    }

    override fun trailListAdapterFavClicked(trail: GetTrailListsQuery.Trail) {
        // Opens the add-to-list sheet for this trail; this fragment receives its callbacks as
        // FavTrailsDialogFragmentDelegate.
        showTrailsList(trail.id, WeakReference(this))
    }

    override fun itemRemovedFromList(position: Int) {
        // Currently not in use
    }
    // endregion

    // region PROFILE LISTS ADAPTER DELEGATE
    override fun profileListsAdapterOnOptionSelected(currentItem: ProfileLists) {
        // Matches on the localized row title; setProfileLists reads the same string resources, so
        // the two stay in step. A new row needs a branch here, since an unmatched title does
        // nothing.
        when (currentItem.title) {
            getString(R.string.planned_hikes) -> {
                topLevelNavController?.navigate(
                    R.id.plannedHikesFragment,
                    null,
                    slideInScreenNavOptions
                )
            }

            getString(R.string.recorded_hikes) -> {
                topLevelNavController?.navigate(
                    R.id.recordedHikesFragment,
                    null,
                    slideInScreenNavOptions
                )
            }

            // Passes the current uid as "id", which is null if no user is signed in.
            getString(R.string.my_lists) -> {
                topLevelNavController?.navigate(
                    R.id.myListsFragment,
                    bundleOf("id" to FirebaseAuth.getInstance().currentUser?.uid),
                    slideInScreenNavOptions
                )
            }

            getString(R.string.hillwalk_tours) -> {
                topLevelNavController?.navigate(
                    R.id.userToursFragment,
                    null,
                    slideInScreenNavOptions
                )
            }

            getString(R.string.completed_trails) -> {
                // Same uid argument as the lists screen, so the completed trails shown are the
                // user's own.
                topLevelNavController?.navigate(
                    R.id.publicCompletedTrailsFragment,
                    bundleOf("id" to FirebaseAuth.getInstance().currentUser?.uid),
                    slideInScreenNavOptions
                )
            }

            getString(R.string.print_maps) -> {
                topLevelNavController?.navigate(
                    R.id.printMapsListFragment,
                    null,
                    slideInScreenNavOptions
                )
            }
        }
    }
    // endregion

    // region GRAPH QL
    private fun getUserData() {
        // CacheAndNetwork can emit a cached user first and then the network result, so setUser may
        // run twice for one request.
        profileViewModel.getUser(FetchPolicy.CacheAndNetwork)
    }

    /**
     * Needs mainTrailsAdapter from setAdapter and the binding from onCreateView, both of which
     * exist before any emission.
     */
    private fun setUser(user: GetUserQuery.User) {

        setNameAndImage(user)

        setRecentlyViewTrails(user)

        checkPurchaseStatus()

        setUpdateCard(user)

        // Rebuilds the list rows with real counts in place of the zero counts shown at start.
        user.let { setProfileLists(it) }

        setViewMapClickListener()
    }

    private fun setUpdateCard(user: GetUserQuery.User) {
        // Treated as no update when the fragment has no activity.
        val updateAvailable = activity?.let { UpdateAvailableHelper.checkForUpdate(user, it) } == true
        if (updateAvailable) {
            binding.cardViewUpdate.visibility = View.VISIBLE
        } else {
            binding.cardViewUpdate.visibility = View.GONE
        }
    }

    private fun setRecentlyViewTrails(user: GetUserQuery.User) {
        trailsList.clear()
        // Each viewed trail is turned into JSON and back to convert it into the trail-list query's
        // type; this works only while the field names of the two generated types match.
        val trails =
            user.viewedTrails?.map {
                gson.fromJson(
                    gson.toJson(it.trail!!),
                    GetTrailListsQuery.Trail::class.java
                )
            }
        // Wraps the trails in a single list with id "1" and the title "Recently Viewed".
        trailsList.add(
            GetTrailListsQuery.TrailList(
                "1",
                "Recently Viewed",
                null,
                trails
            )
        )

        mainTrailsAdapter.data = trailsList
        // Only row 0 is refreshed, because trailsList always holds one entry here.
        mainTrailsAdapter.notifyItemChanged(0)
    }


    private fun setNameAndImage(user: GetUserQuery.User) {
        binding.textViewName.text = user.displayName ?: "Trekker User"
        binding.textViewEmail.text = user.email
        Glide.with(hApplication).load(user.avatar?.url)
            .placeholder(R.drawable.ic_placeholder_image)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(binding.imageViewProfile)
        // Stored so the avatar tap can open this URL full screen.
        image = user.avatar?.url
    }


    private fun checkPurchaseStatus() {
        // The result arrives in a callback that can come after the view is gone, so a null view
        // ends it before the binding is touched.
        Purchases.sharedInstance.getConfiguredCustomerInfo { customerInfo ->
            if (view == null) return@getConfiguredCustomerInfo
            // Pro Plus users get the badge and no purchase prompt; everyone else gets the prompt
            // and no badge.
            if (customerInfo.isProPlus) {
                binding.imageViewPro.visibility = View.VISIBLE
                binding.imageViewPro.setImageResource(R.drawable.ic_pro_plus)
                binding.layoutPurchase.visibility = View.GONE
            } else {
                binding.imageViewPro.visibility = View.GONE
                binding.layoutPurchase.visibility = View.VISIBLE

            }
        }
    }
    // endregion

    // region CLICK LISTENERS
    private fun clickListeners() {
        // All buttons use clickWithDebounce so rapid repeat taps do not open a screen twice.
        binding.imageViewSettings.clickWithDebounce {
            topLevelNavController?.navigate(R.id.settingsFragment, null, slideInScreenNavOptions)
        }

        binding.buttonPurchases.clickWithDebounce {
            showPurchasePage(WeakReference(this))
        }

        binding.imageViewProfile.clickWithDebounce {
            // No-op until a user with an avatar has loaded.
            image?.let {
                FullScreenImageViewerHelper.showFullScreenImages(WeakReference(this), listOf(it))
            }
        }

        binding.buttonUpdate.clickWithDebounce {
            try {
                // Opens the store listing for this app's own package name; if no activity can
                // handle the link, a toast asks the user to update by hand.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=" + context?.packageName
                        )
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                makeToast(getString(R.string.could_not_open_play_store_please_go_to_the_play_store_manually_to_get_the_update))
            }
        }
        binding.recentActivity.textViewSeeAllRecentActivity.clickWithDebounce {
            topLevelNavController?.navigate(R.id.recentActivityFragment, null, slideInScreenNavOptions)
        }

        // A fresh popup and adapter are built on each tap, anchored to the menu icon and aligned
        // to its end.
        binding.imageViewMenu.clickWithDebounce {
            val popupWindow = ListPopupWindow(requireContext())
            val adapter = PopupMenuCustomAdapter(
                requireContext(), listOf(
                    PopupMenuItems(
                        getString(R.string.edit_profile),
                        R.drawable.ic_edit
                    ),
                    PopupMenuItems(
                        getString(R.string.view_all_my_stats),
                        R.drawable.ic_stats
                    ),
                    PopupMenuItems(
                        getString(R.string.connect_with_other_apps),
                        R.drawable.ic_connect_watches
                    ),
                    PopupMenuItems(
                        getString(R.string.share_link_to_my_profile),
                        R.drawable.icon_share
                    ),PopupMenuItems(
                        getString(R.string.chat_with_support),
                        R.drawable.ic_support_chat
                    )

                )
            )
            popupWindow.setAdapter(adapter)
            popupWindow.isModal = false
            popupWindow.setDropDownGravity(GravityCompat.END)
            popupWindow.setBackgroundDrawable(
                resources.getDrawable(
                    R.drawable.background_card_gray_rounded_corners,
                    null
                )
            )
            popupWindow.anchorView =
                binding.imageViewMenu
            // Content width is given in pixels, so the menu is 600 px wide whatever the screen
            // density.
            popupWindow.setContentWidth(600)

            // Positions follow the order of items in the adapter list above, so reordering the
            // items means reordering these branches. The popup is dismissed after any choice.
            popupWindow.setOnItemClickListener { _, _, i, _ ->
                when (i) {
                    0 -> {
                        goToEdit()
                    }

                    1 -> {
                        goToStats()
                    }

                    2 -> {
                        goToIntegrations()
                    }

                    3 -> {
                        shareProfileLink()
                    }

                    4 -> {
                        FreshChatHelper.openFreshChat(hApplication)
                    }
                }
                popupWindow.dismiss()
            }
            popupWindow.show()
        }

        // Opens the message center as an overlay on this screen and hides the bottom bar; back or
        // the back text closes it again.
        binding.imageViewNotifications.clickWithDebounce {
            binding.messageCenter.visibility = View.VISIBLE
            topLevelBottomNavigationView?.visibility = View.GONE
        }

        binding.textViewBack.clickWithDebounce {
            binding.messageCenter.visibility = View.GONE
            topLevelBottomNavigationView?.visibility = View.VISIBLE
            setNotificationView()
        }
    }

    private fun setViewMapClickListener() {}

    @Suppress("DEPRECATION")
    private fun goToEdit() {
        navigateToEdit()
    }

    private fun navigateToEdit() {
        // Pops this screen first, so the edit screen takes its place on the back stack; the bundle
        // carries the current auth user and an isProfile flag.
        topLevelNavController?.popBackStack()
        val bundle = bundleOf("user" to Firebase.auth.currentUser, "isProfile" to true)
        topLevelNavController?.navigate(R.id.editProfileFragment, bundle, slideInScreenNavOptions)
    }

    private fun goToStats() {
        topLevelNavController?.navigate(R.id.userStatsFragment, null, slideInScreenNavOptions)
    }

    private fun goToIntegrations() {
        val bundle = Bundle().apply {
            // Tells the integrations screen it was opened from the profile.
            putBoolean("fromProfile", true)
        }
        topLevelNavController?.navigate(R.id.integrationsFragment, bundle, slideInScreenNavOptions)
    }

    private fun shareProfileLink() {
        // Uses the last user emission. A public profile shares its link at once; a private or
        // not-yet-loaded profile shows a dialog, and accepting it leads through updatePrivacy and
        // privacyUpdated to the same share.
        val user =  profileViewModel.user.value
        if (user?.isPublic == true) {
            shareLink(generateProfileLink(Firebase.auth.currentUser?.uid.toString()))
        } else {
            DialogSharePlanRecording(
                requireContext(),
                WeakReference(this),
                hApplication.getString(R.string.update_profile_privacy)
            ).show()
        }
    }


    /**
     * Row order is fixed: planned, recorded, completed, optional tours, lists, print maps. With a
     * null user every count is 0 and no tours row appears; the tours row shows only when the user
     * has at least one tour.
     */
    private fun setProfileLists(user: GetUserQuery.User?) {
        profileList.clear()
        profileList.add(
            ProfileLists(
                R.drawable.ic_compass,
                getString(R.string.planned_hikes),
                user?.plannedTrailsCount ?: 0
            )
        )
        profileList.add(
            ProfileLists(
                R.drawable.ic_recorded,
                getString(R.string.recorded_hikes),
                user?.recordingsCount ?: 0
            )
        )
        val completedTrailCount = user?.completedTrails?.size ?: 0
        profileList.add(
            ProfileLists(
                R.drawable.ic_check_red,
                getString(R.string.completed_trails),
                completedTrailCount
            )
        )
        if (!user?.tours.isNullOrEmpty()) {
            profileList.add(
                ProfileLists(
                    R.drawable.ic_tours,
                    getString(R.string.hillwalk_tours),
                    user?.tours?.size ?: 0
                )
            )
        }
        profileList.add(
            ProfileLists(
                R.drawable.icon_liked,
                getString(R.string.my_lists),
                user?.trailListsCount ?: 0
            )
        )
        val printMapCount = user?.printMaps?.size ?: 0
        profileList.add(
            ProfileLists(
                R.drawable.map_icon,
                getString(R.string.print_maps),
                printMapCount
            )
        )
        // A new adapter is attached on each call instead of the old one being updated.
        myTrailsAdapter = ProfileListsAdapter(profileList, WeakReference(this))
        binding.recyclerViewMyTrails.adapter = myTrailsAdapter
    }
    // endregion

    // region PURCHASE MODAL DELEGATE
    override fun dialogPurchasePackagePurchaseSuccess() {
        // A successful purchase checks the purchase status again so the badge and purchase prompt
        // update without a reload.
        checkPurchaseStatus()
    }

    override fun dialogPurchasePackageShowPrivacy() {
        // Shows the privacy page in a web view.
        showWebView("https://trailapp.example/privacy")
    }

    override fun dialogPurchasePackageShowTerms() {
        showWebView("https://trailapp.example/terms-of-service")
    }

    override fun dialogPurchasePromoCodeRedeemed() {
        // Reopens the purchase page with the promo-code flag set.
        showPurchasePage(WeakReference(this), promoCodeRedeemed = true)
    }

    override fun seeAllRecentActivityTapped() {
        // Unlike the "see all" text in the card, this navigates without the slide-in options.
        topLevelNavController?.navigate(R.id.recentActivityFragment)
    }


    override fun recentActivityClicked(recentActivity: GetRecentActivityQuery.ActivityItem) {
        // The helper picks the target screen for the tapped activity item.
        RecentActivityNavigatorHelper.navigateToRecentActivityFragments(
            recentActivity,
            this@ProfileV1Fragment
        )
    }


    // endregion

    // region Dialog Share plan recording delegate
    override fun updatePrivacy() {
        // Called by the share dialog; the view model's privacyUpdated result drives the share in
        // setObserver.
        profileViewModel.updateProfilePrivacy()
    }
    // endregion

}
