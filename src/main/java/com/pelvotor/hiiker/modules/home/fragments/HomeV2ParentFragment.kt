/*
 * Runs the home screen: a header with greeting, avatar, date and weather, a horizontal tab strip,
 * and a nested NavHost that swaps the child screen for each tab. Tab changes go in a loop: the
 * adapter callback writes the activity-scoped homeTab value and navigates, and an observer on
 * homeTab moves the strip highlight. Weather depends on fine location permission: once granted,
 * the last known location goes to the view model, and its temperature and outlook flows rewrite
 * the header. onViewCreated runs setup in a fixed order, and onDestroyView detaches every listener
 * and reference tied to the view.
 */
package com.pelvotor.hiiker.modules.home.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.location.LocationServices
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.service.LocationImpressionsService
import com.pelvotor.hiiker.databinding.FragmentHomeV2ParentBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.getDayNumberSuffix
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.getSupportActionBar
import com.pelvotor.hiiker.extensions.isAppEligibleForForegroundService
import com.pelvotor.hiiker.extensions.isFragmentInBackStack
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.showPurchasePage
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.helpers.FreshChatHelper
import com.pelvotor.hiiker.helpers.NavigateToWelcomeHelper
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.helpers.PermissionResultCallback
import com.pelvotor.hiiker.helpers.PurchasesConfiguredHelper
import com.pelvotor.hiiker.helpers.WelcomePages
import com.pelvotor.hiiker.modules.airship.AirshipHelper
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.home.adapters.HomeTabsAdapter
import com.pelvotor.hiiker.modules.home.adapters.HomeTabsAdapterDelegate
import com.pelvotor.hiiker.modules.home.enums.HomeTabs
import com.pelvotor.hiiker.modules.home.viewModels.HomeV2ParentTabViewModel
import com.pelvotor.hiiker.modules.home.viewModels.HomeV2ParentViewModel
import com.pelvotor.hiiker.modules.liveLocator.managers.LiveLocatorDataManager
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mixpanel.MixpanelHelper
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import com.pelvotor.hiiker.modules.userStats.viewmodel.UserDataViewModel
import com.pelvotor.hiiker.router.RestorePagePref
import com.pelvotor.hiiker.router.RouterPages
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeV2ParentFragment : BaseFragment(), HomeTabsAdapterDelegate, DialogPurchasePackageDelegate {
    private lateinit var binding: FragmentHomeV2ParentBinding
    /**
     * Obtained from the activity's ViewModelProvider in onCreateView, so the tab value and
     * permission flag are shared with any other code that asks the same activity for this view
     * model.
     */
    lateinit var homeV2ParentTabViewModel: HomeV2ParentTabViewModel
    /**
     * The nested home graph's controller, found in setupHomePageNav and nulled in onDestroyView;
     * every call uses ?. so navigation after the view is gone does nothing.
     */
    var homeNavController: NavController? = null
    private val userDataViewModel: UserDataViewModel by viewModels()
    internal val homeV2ParentViewModel: HomeV2ParentViewModel by viewModels()
    private lateinit var requestLocationPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Read from arguments once per view creation and consumed by openFreeTrialPage.
     */
    private var showTrial = false
    private var homeTabsAdapter: HomeTabsAdapter? = null
    private var firebaseErrorsRef: DatabaseReference? = null
    private var firebaseErrorsListener: ValueEventListener? = null

    /**
     * Enabled from construction. On the Activity tab, back closes the whole activity; on any other
     * tab it pops one entry off the nested home stack.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {

            if (homeV2ParentTabViewModel.homeTab.value == HomeTabs.Activity) {
                activity?.finish()
            } else {
                homeNavController?.popBackStack()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        isAnalytical = false
        binding = FragmentHomeV2ParentBinding.inflate(layoutInflater)
        // The == true comparison turns missing arguments or a missing key into false.
        showTrial = arguments?.getBoolean("showTrial") == true
        homeV2ParentTabViewModel =
            ViewModelProvider(requireActivity())[HomeV2ParentTabViewModel::class.java]
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Using the fragment as lifecycle owner lets the dispatcher drop the callback when the
        // fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onBackPressedCallback.remove()
        homeNavController = null
        // Clears the adapter's weak reference back to this fragment before the adapter is dropped.
        homeTabsAdapter?.delegate?.clear()
        homeTabsAdapter = null
        // Detaches the Realtime Database listener so changes under errors/<uid> stop producing
        // toasts once the view is gone.
        firebaseErrorsListener?.let { firebaseErrorsRef?.removeEventListener(it) }
        firebaseErrorsListener = null
        firebaseErrorsRef = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before getWeather, which can launch this launcher through
        // checkLocationPermissions.
        setLocationPermissionLauncher()
        RestorePagePref.addPageToRestore(RouterPages.HOME)

        PurchasesConfiguredHelper.ensurePurchasesConfigured()
        // Must precede checkForMoveToCommunityFeed, which navigates through homeNavController.
        setupHomePageNav()
        // Added before setTabs creates the adapter. LiveData delivers the current tab only once
        // the view lifecycle is started, and by then the adapter exists.
        setTabsObserver()
        setWeatherObserver()
        setIcons()
        getWeather()
        // Writes the plain date at once; when a temperature arrives later, the weather collector
        // calls setDate again before appending it.
        setDate()
        setTabs()
        setFadeAnimations()
        setFirebaseErrorsListener()
        openProfile()
        checkForMoveToCommunityFeed()
        loadUser()
        openFreshChat()
        // POST_NOTIFICATIONS is a runtime permission only from API 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkNotificationPermissions()
        }
    }

    private fun setLocationPermissionLauncher() {
        // The result is mirrored into the shared view model. A grant fetches weather, starts
        // location updates and sets up the live locator. A denial leaves the header showing the
        // date only.
        requestLocationPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->

            homeV2ParentTabViewModel.weatherPermissionsGranted.value = isGranted
            if (isGranted) {
                getWeather()
                LocationImpressionsService.getLocationUpdates(
                    requireActivity(),
                    (activity as MainActivity).lifecycleScope
                )
                setLiveLocator()
            } else {
                setDate()
            }
        }
    }

    private fun setLiveLocator() {
        // The helper requests the full set of location permissions. Its callback checks again that
        // location is granted, then fetches the current live locator session only if the activity
        // may run a foreground service, and shows a toast otherwise.
        PermissionHelper.checkAndRequestAllLocationPermissions(requireActivity(),
            WeakReference(PermissionResultCallback {
                if (PermissionHelper.locationPermissionGranted(WeakReference(requireActivity()))) {
                    if (activity?.isAppEligibleForForegroundService() == true) {
                        viewLifecycleOwner.lifecycleScope.launch {
                            LiveLocatorDataManager.getInstance().getCurrentLiveLocatorSession(viewLifecycleOwner.lifecycleScope)
                        }
                    } else {
                        makeToast(getString(R.string.please_enable_location_permissions_to_start_sharing_your_location))
                    }
                }
            }))
    }

    private fun openFreshChat() {
        if (arguments?.getBoolean("openFreshChat") == true) {
            FreshChatHelper.openFreshChat(hApplication)
            // Arguments survive view recreation, so clearing the flag stops the chat from opening
            // again when the view is rebuilt.
            arguments?.putBoolean("openFreshChat", false)
        }
    }

    private fun checkForMoveToCommunityFeed() {
        // This argument is not cleared, so each view creation with the same arguments switches to
        // the community tab again.
        if (arguments?.getBoolean("showCommunityFeed") == true) {
            homeV2ParentTabViewModel.homeTab.value = HomeTabs.CommunityHikes
            homeNavController?.navigate(R.id.homeCommunityFragment)
        }
    }

    private fun openProfile() {
        // Anonymous Firebase users are sent to the welcome flow on its Profile page with
        // showSettings set. A signed-in user, or no user at all, goes to the profile screen in the
        // top-level graph.
        binding.imageViewProfile.clickWithDebounce {
            val user = FirebaseAuth.getInstance().currentUser
            if (user != null && user.isAnonymous) {
                NavigateToWelcomeHelper.navigateToWelcomeFromFragment(
                    WeakReference(this),
                    bundleOf("showSettings" to true),
                    WelcomePages.Profile
                )
            } else {
                getTopLevelNavController()?.navigate(R.id.profileV1Fragment)
            }
        }
    }

    private fun openFreeTrialPage() {
        if (showTrial) {
            Purchases.sharedInstance.getConfiguredCustomerInfo {
                if (!it.isProPlus()) {
                    showPurchasePage(WeakReference(this))
                }
            }
            // Cleared synchronously, before the customer info callback returns, so a later
            // onResume cannot trigger the purchase page a second time.
            showTrial = false
        }
    }

    private fun setIcons() {
        // Pro Plus customers with a live view get the badge icon. Every other case shows the
        // upgrade button, which opens the purchase page. This runs again after a successful
        // purchase.
        Purchases.sharedInstance.getConfiguredCustomerInfo {
            if (it.isProPlus() && view != null) {
                binding.imageViewIcon.visibility = View.VISIBLE
                binding.imageViewUpgrade.visibility = View.GONE
            } else {
                binding.imageViewIcon.visibility = View.GONE
                binding.imageViewUpgrade.visibility = View.VISIBLE
                binding.imageViewUpgrade.clickWithDebounce {
                    showPurchasePage(WeakReference(this))
                }
            }
        }
    }

    private fun setTabsObserver() {
        // Keeps the strip highlight in step with the shared tab value, including changes made from
        // outside the strip, such as checkForMoveToCommunityFeed.
        homeV2ParentTabViewModel.homeTab.observe(viewLifecycleOwner) { tab ->
            changeRecyclerViewSelection(tab)
        }
    }

    private fun setupHomePageNav() {
        val navHostFragment: NavHostFragment? =
            childFragmentManager.findFragmentById(R.id.navHostFragmentHome) as? NavHostFragment

        // The NavHostFragment is a child of this fragment. The !! means the layout must contain
        // navHostFragmentHome.
        homeNavController = navHostFragment!!.navController
    }

    private fun setWeatherObserver() {

        // Both collectors are tied to the view lifecycle, so they stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            homeV2ParentViewModel.temperatureFlow.collect { temperature ->
                if (temperature.isNotEmpty()) {
                    // Resets the text to the bare date first, so repeated temperature values
                    // replace the old one instead of stacking. Example: a date of 5th Mar with a
                    // temperature of 12° becomes "5th Mar  •  12°".
                    setDate()
                    binding.textViewDetails.text =
                        binding.textViewDetails.text.toString() + "  •  " + temperature
                    val txt: String = binding.textViewDetails.text.toString()
                    // Underline the trailing temperature text
                    val ss = SpannableString(txt)
                    // The span runs from length minus temperature.length to the end, so only the
                    // appended temperature is underlined.
                    ss.setSpan(
                        UnderlineSpan(),
                        (ss.length - temperature.length),
                        ss.length,
                        0
                    )
                    binding.textViewDetails.text = ss
                    // Empty values are skipped above. After a value is handled, clearWeatherFlow
                    // is called, and both collectors use this same method.
                    homeV2ParentViewModel.clearWeatherFlow()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            homeV2ParentViewModel.outlookFlow.collect { forecastUrl ->
                if (forecastUrl.isNotEmpty()) {
                    Glide.with(hApplication).load(forecastUrl)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(binding.imageViewOutlook)
                    homeV2ParentViewModel.clearWeatherFlow()
                }
            }
        }
    }

    /**
     * The day comes from the "dd" format, for example "05", which toInt turns into 5 for the
     * suffix lookup. The suffix is placed in quotes inside the pattern so SimpleDateFormat prints
     * it literally after the unpadded day.
     */
    internal fun setDate() {
        val sdf = SimpleDateFormat("dd", Locale.getDefault())
        val currentDate = sdf.format(Calendar.getInstance().time)
        val daySuffix = getDayNumberSuffix(currentDate.toInt())
        val dayMonthFormat = SimpleDateFormat("d'$daySuffix' MMM", Locale.getDefault())

        binding.textViewDetails.text = dayMonthFormat.format(Date())
    }

    private fun getWeather() {
        // When permission is missing, this call also launches the permission request, and a grant
        // calls getWeather again from the launcher callback.
        if (checkLocationPermissions()) {
            activity?.let {
                LocationImpressionsService.getLocationUpdates(
                    it,
                    (activity as MainActivity).lifecycleScope
                )
            }
            val fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())

            val task = fusedLocationClient.lastLocation
            // lastLocation can deliver null when no fix is cached; in that case no weather is
            // requested.
            task.addOnSuccessListener { location: Location? ->
                if (location != null) {
                    // Launched on the fragment's own lifecycleScope, not the view's, and run on
                    // the IO dispatcher.
                    lifecycleScope.launch(Dispatchers.IO) {
                        homeV2ParentViewModel.getWeatherData(
                            location.latitude.toString(),
                            location.longitude.toString()
                        )
                    }
                }
            }
        }
    }

    private fun setFadeAnimations() {
        // verticalOffset runs from 0 down to minus totalScrollRange. For example, an offset of
        // -150 with a range of 300 gives -0.5, so alpha is 0.5; a fully collapsed bar gives alpha
        // 0.
        binding.collapsableAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val seekPosition =
                verticalOffset / appBarLayout.totalScrollRange.toFloat()
            binding.collapsableLayout.alpha = 1 - abs(seekPosition)
        })
    }

    /**
     * Only the four tabs shown in the strip move the highlight. notifyDataSetChanged redraws every
     * item so the old tab loses its selected state.
     */
    private fun changeRecyclerViewSelection(tab: HomeTabs) {
        when (tab) {
            HomeTabs.Activity -> {
                homeTabsAdapter?.selectItem = HomeTabs.Activity
            }
            HomeTabs.SuggestedTrails -> {
                homeTabsAdapter?.selectItem = HomeTabs.SuggestedTrails
            }
            HomeTabs.CommunityHikes -> {
                homeTabsAdapter?.selectItem = HomeTabs.CommunityHikes
            }
            HomeTabs.Articles -> {
                homeTabsAdapter?.selectItem = HomeTabs.Articles
            }
            // Podcasts has no tab in the strip.
            else -> {}
        }
        homeTabsAdapter?.notifyDataSetChanged()
    }

    private fun setTabs() {
        // List order is the order shown in the strip. The adapter reports taps back to this
        // fragment through the weak reference.
        homeTabsAdapter = HomeTabsAdapter(
            arrayListOf(
                HomeTabs.Activity,
                HomeTabs.SuggestedTrails,
                HomeTabs.CommunityHikes,
                HomeTabs.Articles
            ),
            WeakReference(this)
        )
        // Starts on Activity; the homeTab observer corrects this if the shared value already holds
        // another tab.
        homeTabsAdapter?.selectItem = HomeTabs.Activity
        binding.recyclerViewTabs.adapter = homeTabsAdapter
    }

    /**
     * Writing the shared tab triggers the highlight observer, and the when block then moves the
     * nested navigation.
     */
    override fun homeTabsAdapterTabSelected(tab: HomeTabs, position: Int) {
        homeV2ParentTabViewModel.homeTab.value = tab

        when(tab) {
            HomeTabs.Activity -> {
                navigateToFragment(R.id.homeActivityFragment)
            }
            HomeTabs.SuggestedTrails -> {
                navigateToFragment(R.id.homeSuggestedTrailsFragment)
            }
            HomeTabs.CommunityHikes -> {
                navigateToFragment(R.id.homeCommunityFragment)
            }
            HomeTabs.Articles -> {
                navigateToFragment(R.id.homeArticlesFragment)
            }
            else -> {}
        }
    }

    private fun navigateToFragment(destinationId: Int) {
        // If the destination is already on the nested stack, popping back to it (kept, not
        // inclusive) avoids pushing a duplicate copy. Otherwise it is pushed.
        if(isFragmentInBackStack(destinationId)) {
            homeNavController?.popBackStack(destinationId, false)
        } else {
            homeNavController?.navigate(destinationId)
        }
    }

    private fun loadUser() {
        // CacheAndNetwork can yield a cached user and then a network one; the observer redraws the
        // header for each.
        userDataViewModel.getUser(FetchPolicy.CacheAndNetwork)
        userDataViewModel.user.observe(viewLifecycleOwner) { res ->
            setUserInformation(res)
        }
    }

    private fun setUserInformation(data: GetUserQuery.User?) {
        // A null user or a null avatar URL falls back to the placeholder image, and the name falls
        // back to "APP USER".
        Glide.with(requireContext()).load(data?.avatar?.url)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .placeholder(R.drawable.ic_placeholder_image).into(binding.imageViewProfile)
        binding.textViewName.text = "Hey, ${data?.displayName ?: "APP USER"}!"
    }

    private fun openPurchasePage() {
        // This flag is not cleared, so every onResume with these arguments opens the purchase page
        // again.
        if (arguments?.getBoolean("purchaseNotification") == true) {
            showPurchasePage(WeakReference(this))
        }
    }

    private fun setFirebaseErrorsListener() {
        val user = FirebaseAuth.getInstance().currentUser
        if (user != null) {
            // Listens on errors/<uid>, and only when a user is signed in.
            firebaseErrorsRef = Firebase.database.reference.child("errors").child(user.uid)
            firebaseErrorsListener = firebaseErrorsRef?.addValueEventListener(object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        // Shows any non-null value as a toast, but only when the configured
                        // environment is not Production.
                        if (Environments.preference(hApplication) != Environments.Production && dataSnapshot.value != null)
                            makeToast(dataSnapshot.value.toString())
                    }

                    override fun onCancelled(databaseError: DatabaseError) {

                    }
                })
        }

    }

    /**
     * Returns whether fine location is granted and mirrors the answer into the shared view model.
     * When permission is missing, it also starts the request, whose result arrives in the launcher
     * from setLocationPermissionLauncher.
     */
    private fun checkLocationPermissions(): Boolean {
        return if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestLocationPermissions()
            homeV2ParentTabViewModel.weatherPermissionsGranted.value = false
            false
        } else {
            homeV2ParentTabViewModel.weatherPermissionsGranted.value = true
            true
        }
    }

    private fun requestLocationPermissions() {
        requestLocationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun dialogPurchasePackagePurchaseSuccess() {
        setIcons()
    }

    override fun dialogPurchasePackageShowPrivacy() {
        showWebView("https://app.example/privacy")
    }

    override fun dialogPurchasePackageShowTerms() {
        showWebView("https://app.example/terms-of-service")
    }

    /**
     * Reopens the purchase page with the extra arguments used after a promo code is redeemed.
     */
    override fun dialogPurchasePromoCodeRedeemed() {
        showPurchasePage(WeakReference(this), false, null, true)
    }

    override fun onResume() {
        super.onResume()
        openPurchasePage()
        openFreeTrialPage()

        // onDestroyView removes the callback, so it is added again here for a recreated view.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
        // Each resume shows the top-level bottom navigation and hides the action bar for the home
        // screen.
        getTopLevelBottomNavigationView()?.visibility = View.VISIBLE
        getSupportActionBar()?.hide()
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is created. A grant
     * is tracked in Mixpanel and enables Airship notifications; a denial does nothing.
     */
    private val requestNotificationsPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if(isGranted) {
            MixpanelHelper.trackNotificationPermissionGranted()
            AirshipHelper.enableNotifications()
        }
    }

    @RequiresApi(33)
    private fun checkNotificationPermissions() {
        // Requests the permission only while it is not yet granted.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            requestNotificationsPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

}
