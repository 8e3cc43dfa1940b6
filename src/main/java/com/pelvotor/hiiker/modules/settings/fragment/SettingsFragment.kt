/*
 * Builds the settings screen: a list of labelled rows, copyable user and channel identifiers, a
 * waypoint sync control, and the logout and account-deletion flows. The adapter reports a tapped
 * row's label through settingSelected, which compares it with the same string resources used to
 * build the list. It then navigates, opens a web view, or opens the preference or chat screens.
 * Logout first checks for pending waypoint uploads, then either offers to sync first or asks for a
 * plain confirmation. Deletion runs a dialog, a subscription check, and a GraphQL mutation on a
 * background dispatcher before it logs out on the main thread.
 */
package com.pelvotor.hiiker.modules.settings.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.google.firebase.auth.FirebaseAuth
import com.revenuecat.purchases.Purchases
import com.urbanairship.UAirship
import com.urbanairship.preferencecenter.PreferenceCenter
import com.pelvotor.hiiker.DeleteUserMutation
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.sharedPrefs.AuthTokenPref
import com.pelvotor.hiiker.databinding.FragmentSettingsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.getSlideInScreenNavOptions
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.helpers.FreshChatHelper
import com.pelvotor.hiiker.helpers.LogoutHelper
import com.pelvotor.hiiker.helpers.NavigateToWelcomeHelper
import com.pelvotor.hiiker.helpers.WelcomePages
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsDelegate
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsYellow
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.dialogs.DialogDeleteAccount
import com.pelvotor.hiiker.modules.dialogs.DialogDeleteAccountDelegate
import com.pelvotor.hiiker.modules.dialogs.DialogDiscard
import com.pelvotor.hiiker.modules.dialogs.DialogDiscardDelegate
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.settings.adapter.SettingsAdapter
import com.pelvotor.hiiker.modules.settings.adapter.SettingsDelegate
import com.pelvotor.hiiker.modules.waypoints.helper.WaypointsSyncTimeStamp
import com.pelvotor.hiiker.modules.waypoints.service.WaypointsSyncService
import com.pelvotor.hiiker.type.DestroyUserInput
import io.github.muddz.styleabletoast.StyleableToast
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsFragment : BaseFragment(), DialogDiscardDelegate, SettingsDelegate, DialogDeleteAccountDelegate {

    /**
     * The view binding stays nullable so it can be released in onDestroyView; the binding getter
     * throws if it is read before onCreateView or after the view is destroyed.
     */
    private var _binding: FragmentSettingsBinding? = null
    private val binding get() = _binding!!
    private lateinit var dialogLogout: DialogDiscard
    private lateinit var settingsAdapter: SettingsAdapter
    private lateinit var dialogDeleteAccount: DialogDeleteAccount
    /**
     * A separate delegate lets the second, subscription-warning confirmation go straight to
     * deleteAccount. The fragment's own onDiscardClicked would log out instead.
     */
    private val subscriptionDeleteDelegate = object : DialogDiscardDelegate {
        override fun onDiscardClicked() {
            deleteAccount()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation, the adapter and the sync label are set only when no binding is held;
        // onDestroyView clears it, so each new view gets them again. Listeners are attached on
        // every call.
        if (_binding == null) {
            _binding = FragmentSettingsBinding.inflate(inflater, container, false)
            setAdapter()
            setSyncTime()
        }
        clickListeners()
        return binding.root
    }

    private fun setSyncTime() {
        // A stored value of 0 is skipped, so the label keeps its layout text. Otherwise the date,
        // as day-month-year with 24-hour time, is appended directly after the last_sync string
        // with no separator added here.
        if (WaypointsSyncTimeStamp.getTimeStampOfSync() != 0L) {
            val date =
                SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault())
                    .format(Date(WaypointsSyncTimeStamp.getTimeStampOfSync()))
            binding.textViewLastSync.text = "${getString(R.string.last_sync)}$date"
        }
    }

    override fun onResume() {
        super.onResume()
        // The fragment is passed as lifecycle owner, so the dispatcher enables the callback only
        // while this fragment is started.
        this.activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    /**
     * The callback is enabled from creation, so back presses pop the top-level nav controller
     * instead of using the activity's default handling.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            getTopLevelNavController(this@SettingsFragment)?.popBackStack()
        }
    }

    override fun onDestroyView() {
        // The callback is detached before the view is torn down, so back presses stop reaching
        // this handler once the view is gone.
        onBackPressedCallback.remove()
        super.onDestroyView()
        // Clearing the adapter drops the RecyclerView's hold on the adapter, which itself holds
        // the fragment only through a WeakReference.
        binding.recyclerViewSettings.adapter = null
        _binding = null
    }

    /**
     * The insertion order is the display order. settingSelected matches these exact strings, so a
     * new row also needs a matching branch there.
     */
    private fun setAdapter() {
        val settings = arrayListOf<String>()
        settings.add(getString(R.string.customize))
        settings.add(getString(R.string.purchases))
        settings.add(getString(R.string.contact_preferences))
        settings.add(getString(R.string.connect_with_other_apps))
        settings.add(getString(R.string.clear_cached_data))
        settings.add(getString(R.string.manage_downloads))
        settings.add(getString(R.string.data))
        settings.add(getString(R.string.help))
        settings.add(getString(R.string.terms_of_service))
        settings.add(getString(R.string.privacy_policy))
        settings.add(getString(R.string.quick_guides_and_support))
        settingsAdapter = SettingsAdapter(settings, WeakReference(this))
        binding.recyclerViewSettings.adapter = settingsAdapter
        // "no-uid" is shown when no Firebase user is signed in.
        binding.userIdTextView.text = "User ID: ${FirebaseAuth.getInstance().currentUser?.uid ?: "no-uid"}"
        binding.textViewAirshipChannelId.text = "Channel ID: ${UAirship.shared().channel.id}"
        val fragment = this
        // A long press copies the whole label, including the "User ID: " prefix. Returning true
        // consumes the press so no click follows.
        binding.userIdTextView.setOnLongClickListener {
            val clipboard =
                hApplication.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("user ID", fragment.binding.userIdTextView.text)
            clipboard.setPrimaryClip(clip)
            StyleableToast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.user_id_copied_to_clipboard),
                Toast.LENGTH_LONG,
                R.style.toastStyle
            ).show()
            true
        }

        // A debounced single tap copies the channel label, prefix included.
        binding.textViewAirshipChannelId.clickWithDebounce {
            val clipboard =
                hApplication.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Channel ID", fragment.binding.textViewAirshipChannelId.text)
            clipboard.setPrimaryClip(clip)
            makeToast(
                fragment,
                fragment.getString(R.string.airship_channel_id_copied_to_clipboard)
            )
        }

        // The version label ends with the name of the environment currently stored in preferences.
        binding.textViewVersion.text = "Telegram @ExampleChannel ❤️ 25.9.3-869 ${Environments.preference(hApplication).name}"
    }

    /**
     * Runs on every onCreateView, so the listeners always belong to the current binding.
     */
    private fun clickListeners() {
        val fragment = this
        binding.textViewBack.clickWithDebounce {
            getTopLevelNavController(fragment)?.popBackStack()
        }

        binding.buttonLogout.clickWithDebounce {
        fragment.checkForPendingWaypointsUpload()
    }

        binding.textViewDeleteAccount.clickWithDebounce {
            val currentUser = FirebaseAuth.getInstance().currentUser
            // Only anonymous users are blocked here. With no signed-in user, isAnonymous evaluates
            // to null, which is not true, so the dialog still opens.
            if (currentUser?.isAnonymous != true) {
                dialogDeleteAccount =
                    DialogDeleteAccount(fragment.requireContext(), WeakReference(fragment))
                if (!dialogDeleteAccount.isShowing) {
                    dialogDeleteAccount.show()
                }
            }
        }

        // The sync layout, the "sync again" text, the last-sync label and the sync icon all start
        // the same sync.
        binding.syncLayout.clickWithDebounce {
            fragment.startSync()
        }

        binding.textViewSyncAgain.clickWithDebounce { fragment.startSync() }
        binding.textViewLastSync.clickWithDebounce { fragment.startSync() }
        binding.imageViewSync.clickWithDebounce { fragment.startSync() }

        // Long-pressing the title forces the stored auth token to expire
        binding.textViewTitle.setOnLongClickListener {
            AuthTokenPref.setExpiredToken()
            true
        }

    }

    /**
     * The sync runs in the activity's lifecycleScope, so it outlives this fragment's view and is
     * cancelled only with the activity. The toast and the spinning icon start at once and do not
     * wait for the result.
     */
    private fun startSync() {
        (activity as MainActivity).lifecycleScope.launch {
            WaypointsSyncService.singleTimeSyncWaypoints()
        }
        makeToast(this, getString(R.string.sync_started))
        setAnimation()
    }

    /**
     * Each turn lasts 1400 ms with linear speed and repeats indefinitely; nothing in this class
     * stops the animation.
     */
    private fun setAnimation() {
        val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.circle_rotation)
        animation.interpolator = LinearInterpolator()
        animation.repeatCount = Animation.INFINITE
        animation.duration = 1400
        binding.imageViewSync.startAnimation(animation)
    }

    /**
     * This callback comes from the logout confirmation dialog built in
     * checkForPendingWaypointsUpload.
     */
    override fun onDiscardClicked() {
        showLoading()
        syncAndLogout()
    }

    private fun checkForPendingWaypointsUpload(){
        // With uploads pending, the positive choice uploads them with the true flag and a weak
        // reference to this fragment on the Default dispatcher. What happens after the upload is
        // left to WaypointsSyncService. The negative choice logs out directly.
        if (WaypointsSyncService.hasPendingUploads()) {
            DialogAlertOptionsYellow(requireContext(),
                getString(R.string.you_have_unsynced_data_this_data_will_be_deleted_if_you_logout_would_you_like_to_sync),
                getString(R.string.sync_logout),
                getString(R.string.logout),
                object : DialogAlertOptionsDelegate {
                    override fun positiveClicked() {
                        this@SettingsFragment.showLoading()
                        this@SettingsFragment.viewLifecycleOwner.lifecycleScope.launch(
                            Dispatchers.Default) {
                            WaypointsSyncService.syncWaypointsDataToServer(true,
                                WeakReference(this@SettingsFragment)
                            )
                        }
                    }


                    override fun negativeClicked() {
                        this@SettingsFragment.showLoading()
                        syncAndLogout()
                    }

                }).show()
        } else {
            // With nothing pending, a plain confirmation is shown. Its delete callback lands in
            // onDiscardClicked.
            dialogLogout =
                DialogDiscard(
                    requireContext(),
                    getString(R.string.are_you_sure_logout),
                    getString(R.string.logout),
                    WeakReference(this)
                )
            if (!dialogLogout.isShowing) {
                dialogLogout.show()
            }
        }
    }

    private fun syncAndLogout() {
        // viewLifecycleOwner throws when no view exists, so the check must come before it.
        if (view == null) return
        this.viewLifecycleOwner.lifecycleScope.launch {
            LogoutHelper.logout(WeakReference(this@SettingsFragment))
        }
    }

    /**
     * Matching compares localized strings at runtime. If two of these resources resolve to the
     * same text, every tap on either row goes to the first branch. Anonymous users who pick
     * purchases, app connections or downloads are sent to the welcome flow at the AccessSettings
     * page.
     */
    override fun settingSelected(setting: String) {
        when (setting) {
            getString(R.string.customize) -> {
                val fragment = this
                getTopLevelNavController(fragment)?.navigate(
                    R.id.customizeFragment,
                    null,
                    getSlideInScreenNavOptions(fragment)
                )
            }
            getString(R.string.purchases) -> {
                val currentUser = FirebaseAuth.getInstance().currentUser
                if (currentUser?.isAnonymous == true) {
                    NavigateToWelcomeHelper.navigateToWelcomeFromFragment(WeakReference(this),
                        null, WelcomePages.AccessSettings)
                } else {
                    val fragment = this
                    getTopLevelNavController(fragment)?.navigate(
                        R.id.purchasesFragment,
                        null,
                        getSlideInScreenNavOptions(fragment)
                    )
                }
            }
            getString(R.string.contact_preferences) -> {
                // Opens the Airship preference center registered under this identifier.
                PreferenceCenter.shared().open("app_messaging_preferences")
            }
            getString(R.string.connect_with_other_apps) -> {
                val currentUser = FirebaseAuth.getInstance().currentUser
                if (currentUser?.isAnonymous == true) {
                    NavigateToWelcomeHelper.navigateToWelcomeFromFragment(WeakReference(this),
                        null, WelcomePages.AccessSettings)
                } else {
                    val fragment = this
                    getTopLevelNavController(fragment)?.navigate(
                        R.id.integrationsFragment,
                        bundleOf("fromProfile" to true),
                        getSlideInScreenNavOptions(fragment)
                    )
                }
            }
            getString(R.string.clear_cached_data) -> {
                val fragment = this
                getTopLevelNavController(fragment)?.navigate(
                    R.id.clearCacheFragment,
                    null,
                    getSlideInScreenNavOptions(fragment)
                )
            }
            getString(R.string.manage_downloads) -> {
                val currentUser = FirebaseAuth.getInstance().currentUser
                if (currentUser?.isAnonymous == true) {
                    NavigateToWelcomeHelper.navigateToWelcomeFromFragment(WeakReference(this),
                        null, WelcomePages.AccessSettings)
                } else {
                    val fragment = this
                    getTopLevelNavController(fragment)?.navigate(
                        R.id.manageDownloadsFragment,
                        null,
                        getSlideInScreenNavOptions(fragment)
                    )
                }
            }

            getString(R.string.data) -> {
                val fragment = this
                getTopLevelNavController(fragment)?.navigate(
                    R.id.pendingDataFragment,
                    null,
                    getSlideInScreenNavOptions(fragment)
                )
            }
            getString(R.string.help) -> {
                showWebView("https://support.trailapp.example/")
            }
            getString(R.string.terms_of_service) -> {
                showWebView("https://trailapp.example/terms-of-service")
            }

            getString(R.string.privacy_policy) -> {
                showWebView("https://trailapp.example/privacy")
            }
            getString(R.string.quick_guides_and_support) -> {
                FreshChatHelper.openFreshChat(hApplication)
            }
        }

    }

    /**
     * RevenueCat customer info decides the path: with no active subscriptions deletion starts at
     * once. Otherwise a warning that the subscription will not be cancelled is shown, and its
     * confirmation reaches deleteAccount through subscriptionDeleteDelegate.
     */
    override fun onDeleteClicked() {
      Purchases.sharedInstance.getConfiguredCustomerInfo  { customerInfo ->
          if (customerInfo.activeSubscriptions.isEmpty()) {
              deleteAccount()
          } else {
              DialogDiscard(requireContext(),
                  getString(R.string.you_have_an_active_subscription_deleting_your_account_will_not_cancel_your_subscription_would_you_like_to_proceed_to_delete),
                  getString(R.string.delete),
                  WeakReference(subscriptionDeleteDelegate)).show()
          }
      }
    }

    /**
     * The loading indicator is shown before the view check, and the request then runs on the
     * Default dispatcher.
     */
    private fun deleteAccount() {
        showLoading()
        if (view == null) return
        this.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            try {
                val apolloClient = Apollo.apolloClient(requireContext())
                // The uid non-null assertion throws when no user is signed in; the catch below
                // turns that into an error toast.
                val destroyUserInput = DestroyUserInput(Optional.Absent, FirebaseAuth.getInstance().uid!!)
                // doNotStore keeps this mutation's response out of Apollo's normalized cache.
                val response = apolloClient.mutation(DeleteUserMutation(destroyUserInput)
                ).doNotStore(true).execute()
                this@SettingsFragment.hideLoading()
                if (view == null) return@launch
                // On success the user is logged out and told the account is queued for deletion.
                // On GraphQL errors only the first error's message is shown.
                if (!response.hasErrors()) {
                    withContext(Dispatchers.Main) {
                        this@SettingsFragment.hideLoading()
                        LogoutHelper.logout(WeakReference(this@SettingsFragment))
                        makeToast(
                            this@SettingsFragment,
                            getString(R.string.account_queued_for_deletion)
                        )
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        this@SettingsFragment.hideLoading()
                        context?.handleAllErrorsToast(response.errors?.first()?.message)
                    }
                }
            } catch (err: Exception) {
                // The view check keeps the code from touching context after the view is gone; in
                // that case the exception produces no toast.
                if (view == null) return@launch
                withContext(Dispatchers.Main) {
                    this@SettingsFragment.hideLoading()
                    context?.handleAllErrorsToast(err)
                }
            }
        }
    }
    /**
     * The bottom navigation is hidden while this screen is started; nothing in this class shows it
     * again.
     */
    override fun onStart() {
        super.onStart()
        getTopLevelBottomNavigationView(this)?.visibility = View.GONE
    }
}
