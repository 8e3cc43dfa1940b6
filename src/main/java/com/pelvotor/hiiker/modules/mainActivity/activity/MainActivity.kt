/*
 * Sets up the activity that hosts the bottom-navigation shell. onCreate first sets process-wide
 * state: the shared hApplication, the Mapbox tile store and the lifecycle callbacks. It then
 * inflates the layout, wires the nav bar to the top-level nav controller and dispatches the
 * launching intent. Every incoming intent passes through handleIntent, whether at launch or
 * through onNewIntent. Redirects carrying a code or oauth_verifier query parameter go to an
 * IntegrationsFragment, if one is the nav host's first child, and everything else goes to Router.
 * The public helper methods start their work in lifecycleScope, so it is cancelled when the
 * activity is destroyed.
 */
package com.pelvotor.hiiker.modules.mainActivity.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.mapbox.common.MapboxOptions
import com.mapbox.maps.TileStoreUsageMode
import com.mapbox.maps.mapsOptions
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.service.PreCacheService
import com.pelvotor.hiiker.common.service.RunAllSyncingService
import com.pelvotor.hiiker.databinding.ActivityMainBinding
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.helpers.ActivityListener
import com.pelvotor.hiiker.helpers.AppInitialisationHelper
import com.pelvotor.hiiker.helpers.GoogleFitHelper
import com.pelvotor.hiiker.helpers.NavigateToWelcomeHelper
import com.pelvotor.hiiker.helpers.ProAccessHelper
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.editProfile.viewmodel.EditProfileViewModel
import com.pelvotor.hiiker.modules.integrations.fragment.IntegrationsFragment
import com.pelvotor.hiiker.modules.mainActivity.viewmodel.MainActivityViewModel
import com.pelvotor.hiiker.modules.mapStyles.manager.OfflineMapsDownloadManager
import com.pelvotor.hiiker.router.Router
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {

    private val mainActivityViewModel: MainActivityViewModel by viewModels()

    lateinit var binding: ActivityMainBinding

    private lateinit var confirmDetailsViewModel: EditProfileViewModel

    lateinit var googleFitPermissionLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hApplication = application
        MapboxOptions.mapsOptions.tileStore = OfflineMapsDownloadManager.tileStore
        // Maps read tiles from the download manager's tile store, and READ_ONLY stops map views
        // from writing tiles into it themselves.
        MapboxOptions.mapsOptions.tileStoreUsageMode = TileStoreUsageMode.READ_ONLY
        hApplication.registerActivityLifecycleCallbacks(ActivityListener.getInstance())
        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why the launcher is created in onCreate.
        setGoogleFitPermissionsLauncher()
        supportActionBar?.hide()
        binding = ActivityMainBinding.inflate(layoutInflater)
        AppInitialisationHelper.initializeFirebaseAppIfNecessary(application)

        setContentView(binding.root)
        setNetworkRequestsCount()
        setNavigation()
        // The launch intent is passed with isNewIntent false, so it reaches Router even when it
        // carries no data.
        handleIntent(intent)
        setViewModels()
    }

    fun getKeysFromGraph() {
        mainActivityViewModel.getTokensFromGraph()
    }

    fun checkForFreeAccess() {
        // Runs on lifecycleScope's main dispatcher, and the WeakReference keeps the helper from
        // holding the activity alive.
        lifecycleScope.launch {
            ProAccessHelper.checkForFreeAccess(WeakReference(this@MainActivity))
        }
    }

    fun setPreCacheService() {
        lifecycleScope.launch(Dispatchers.IO) {
            PreCacheService.runAllCommonQueries()
        }
    }

    fun syncData() {
        lifecycleScope.launch(Dispatchers.IO) {
            RunAllSyncingService.uploadAllPendingDataToCloud()
        }
    }

    private fun setNetworkRequestsCount() {
        val isProduction = Environments.preference(hApplication) == Environments.Production
        // The request counter is only shown outside Production, and the observer is tied to this
        // activity's lifecycle.
        if (!isProduction) {
            Apollo.networkRequestsCount.observe(this) {
                binding.textViewStaging.text = "Staging Network requests: $it"
            }
        }
    }

    private fun setGoogleFitPermissionsLauncher() {
        googleFitPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // The result code is ignored, so sendDataToGoogleFit runs whatever the user chose
                // in the launched screen.
                GoogleFitHelper.sendDataToGoogleFit()
            }
    }

    private fun setViewModels() {
        // Scoped to this activity's ViewModelStore, so the instance survives configuration
        // changes.
        confirmDetailsViewModel = ViewModelProvider(this).get(EditProfileViewModel::class.java)
    }

    private fun setNavigation() {
        // setupWithNavController also adds a destination listener that keeps the checked item in
        // sync, while its item listener is replaced by the one set below.
        getTopLevelNavController()?.let { navController ->
            val navView: BottomNavigationView = binding.navView
            NavigationUI.setupWithNavController(navView, navController)
        }
        binding.navView.setOnItemSelectedListener { menuItem ->
            val currentDestinationId = this.getTopLevelNavController()
                ?.currentDestination?.parent

            // With no parent graph to navigate within, the tap is consumed (true marks the item
            // selected) without navigating.
            if (currentDestinationId == null) {
                return@setOnItemSelectedListener true
            }
            // Each handled item returns true so it shows as selected, while unknown ids return
            // false and leave the selection unchanged.
            when (menuItem.itemId) {
                R.id.exploreFragment -> {
                    this.getTopLevelNavController()
                        ?.navigate(R.id.exploreFragment)
                    true
                }
                R.id.homeParentV2 -> {
                    this.getTopLevelNavController()
                        ?.navigate(R.id.homeParentV2)
                    true
                }
                R.id.mapFragment -> {
                    this.getTopLevelNavController()
                        ?.navigate(R.id.mapFragment)
                    true
                }
                R.id.profileV1Fragment -> {
                    val user = FirebaseAuth.getInstance().currentUser
                    // A null user counts as not anonymous, so it still navigates to the profile,
                    // whereas anonymous users are sent to the welcome flow.
                    val isAnonymousUser = user?.isAnonymous ?: false
                    if (isAnonymousUser) {
                        NavigateToWelcomeHelper.navigateToWelcomeFromActivity(WeakReference(this))
                    } else {
                        this.getTopLevelNavController()
                            ?.navigate(R.id.profileV1Fragment)
                    }
                    true
                }
                R.id.recordFragment -> {
                    this.getTopLevelNavController()
                        ?.navigate(R.id.recordFragment)
                    true
                }
                else -> false
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // With isNewIntent true, a new intent without data is ignored rather than routed a second
        // time.
        handleIntent(intent, isNewIntent = true)
    }

    private fun handleIntent(intent: Intent, isNewIntent: Boolean = false) {
        when {
            intent.data != null -> {
                // For example, ?code=abc goes to processCodeFromIntent("abc"), and code wins if
                // oauth_verifier is also present.
                if (intent.data?.getQueryParameter("code") != null) {
                    processCodeFromIntent(intent.data?.getQueryParameter("code")!!)
                } else if (intent.data?.getQueryParameter("oauth_verifier") != null) {
                    processIntentFromGarmin(intent.data!!)
                } else if (intent.data != null) {
                    Router.route(intent,this)
                }
            }
            !isNewIntent -> Router.route(intent,this)
        }
    }

    private fun processCodeFromIntent(code: String) {
        val fragmentManager = supportFragmentManager
        val navHostFragment =
            fragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as? NavHostFragment
        val childFragment =
            navHostFragment?.childFragmentManager?.fragments?.firstOrNull()
        if (childFragment is IntegrationsFragment)
            childFragment.handleRedirectUri(code)
    }

    /**
     * The whole Uri is handed over, not a single parameter, so the fragment reads whatever query
     * values it needs.
     */
    private fun processIntentFromGarmin(data: Uri) {
        val fragmentManager = supportFragmentManager
        val navHostFragment =
            fragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as? NavHostFragment
        val childFragment =
            navHostFragment?.childFragmentManager?.fragments?.firstOrNull()
        if (childFragment is IntegrationsFragment)
            childFragment.handleRedirectUriFromGarmin(data)
    }

}
