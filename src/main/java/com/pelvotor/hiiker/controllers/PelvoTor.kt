/*
 * Hosts a tabbed screen with Search, Profile and Settings tabs and responds to changes in sign-in
 * state. onCreate builds the pager and its custom tab views, then reads profile arguments from the
 * launching intent. When a trail name is present and the view model has metadata for it, onCreate
 * opens that trail on top of this screen; otherwise it shows a toast and clears the trail fields.
 * onCreate also registers a local receiver for "trailNameBroadcast" and this activity as an auth
 * listener, and onDestroy removes both. onResume and the permission callback reach into the
 * adapter's profile page and map fragment.
 */
package com.pelvotor.hiiker.controllers

import android.app.TaskStackBuilder
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import app.hiking.core.adapters.TabsPagerAdapter
import app.hiking.core.listeners.LoginRequestListener
import app.hiking.core.navigation.ProfileArgsReader
import app.hiking.core.ui.TrailNameReceiver
import com.google.android.material.tabs.TabLayout
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.model.HiikerLaunchData
import com.pelvotor.hiiker.model.ViewModels.PelvoTorViewModel

class PelvoTor : AppCompatActivity(), LoginRequestListener, FirebaseAuth.AuthStateListener {

    lateinit var viewPagerAdapter: TabsPagerAdapter
    lateinit var viewPager: ViewPager
    var trailName: String? = null
    var snippet: String? = null
    var stageName: String? = null

    lateinit var pelvoTorViewModel: PelvoTorViewModel

    lateinit var localBroadcastManager: LocalBroadcastManager
    lateinit var broadcastReceiver: BroadcastReceiver

    /**
     * Runs on the auth listener added in onCreate. With no current user, it builds a fresh stack
     * with LaunchActivity beneath LoginSignUp, so pressing back from login lands on the launch
     * screen. finish() then closes this activity.
     */
    override fun onAuthStateChanged(authState: FirebaseAuth) {

        /**
        If the user drops to null, force a logout*/
        if (authState.currentUser == null){
            val launchData = HiikerLaunchData.empty()
            val profileToHomeScreenIntent = Intent(this, LaunchActivity::class.java)
            // startFlow is set to null before the launch data is attached as an extra, so the
            // launch screen receives no start flow.
            launchData.startFlow = null
            profileToHomeScreenIntent.putExtra("894o3hrf3q9ogkvebfjnv", launchData)

            val homeScreenToLoginSignUpScreenIntent = Intent(this, LoginSignUp::class.java)
            val builder = TaskStackBuilder.create(this)
            builder.addNextIntent(profileToHomeScreenIntent)
            builder.addNextIntent(homeScreenToLoginSignUpScreenIntent)
            builder.startActivities()
            finish()
        }

        /*This removes the auth state listener once the activity has been destroyed. */
        if(isDestroyed) {
            FirebaseAuth.getInstance().removeAuthStateListener(this)
        }

    }

    /**
     * Opens LoginSignUp with a boolean extra set to true. NEW_TASK combined with MULTIPLE_TASK
     * starts it in a new task rather than on top of this activity.
     */
    override fun onLoginRequired() {
        val intent = Intent(
            this,
            LoginSignUp::class.java
        )
        intent.putExtra("abcdweefg", true)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        startActivity(intent)
    }

    /**
     * Inflates custom_tab_layout without a parent and fills in its icon and title. onCreate sets
     * the returned view as a tab's customView.
     */
    fun createTabView(iconResId: Int, name: String): View {
        val tabView = layoutInflater.inflate(R.layout.custom_tab_layout, null)
        val tabIcon = tabView.findViewById<ImageView>(R.id.icon)
        tabIcon.setImageResource(iconResId)

        val tabTitle = tabView.findViewById<TextView>(R.id.iconTitle)
        tabTitle.text = name
        return tabView
    }

    /**
     * Back on any tab other than the first returns to tab 0 instead of leaving. Only on the first
     * tab does the default back behaviour run.
     */
    override fun onBackPressed() {
        if(viewPager.currentItem != 0) {
            viewPager.currentItem = 0
        }else{
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_waymarked_trails_version2)

        viewPager = findViewById(R.id.wmtViewPager)
        viewPagerAdapter = TabsPagerAdapter(supportFragmentManager)
        viewPager.adapter = viewPagerAdapter
        viewPager.saveFromParentEnabled = true
        // Keeps pages up to three positions away from the current one alive, rather than
        // recreating them when switching tabs.
        viewPager.offscreenPageLimit = 3

        val tabLayout = findViewById<TabLayout>(R.id.wmtTabBar)
        // setupWithViewPager creates the tabs from the adapter. getTabAt below returns null for
        // any index the adapter does not supply, and the let block then skips that tab.
        tabLayout.setupWithViewPager(viewPager)

        tabLayout.getTabAt(0)?.let {
            val tabIconName = createTabView(R.drawable.wmt_pin_graphic_small_icon, "Search")
            it.customView = tabIconName
        }

        tabLayout.getTabAt(1)?.let {
            val tabIconName = createTabView(R.drawable.user_profile, "Profile")
            it.customView = tabIconName
        }

        tabLayout.getTabAt(2)?.let {
            val tabIconName = createTabView(R.drawable.settings, "Settings")
            it.customView = tabIconName
        }

        pelvoTorViewModel =
            ViewModelProvider(this).get(PelvoTorViewModel::class.java)
        // readArgs is called again on the same intent for each field that is read.
        trailName =
            ProfileArgsReader.readArgs(intent).trailName
        snippet = ProfileArgsReader.readArgs(intent).snippet
        stageName = ProfileArgsReader.readArgs(intent).stageName

        // Only a non-null, non-empty trail name triggers the lookup. An empty string is handled
        // the same as no trail.
        if(trailName != null && trailName != "")
        {
            // If metadata exists, the intent from ProfileArgsReader.createIntent is started and
            // this activity stays beneath it. For a name with no metadata, the else branch shows
            // the could_not_find text, a space, then the name.
            if (pelvoTorViewModel.checkIfMetaDataExistsFor(trailName!!)) {
                startActivity(
                    ProfileArgsReader.createIntent(
                        this,
                        trailName,
                        snippet,
                        stageName
                    )
                )
            } else {
                /**
                Toast is to let the user know we didn't find a trail matching the requested name.*/

                Toast.makeText(
                    this, getString(R.string.could_not_find) + " " + trailName,
                    Toast.LENGTH_LONG
                ).show()
                // Clearing all three fields leaves the activity in the same state as a launch
                // without a trail.
                trailName = null
                snippet = null
                stageName = null
                ProfileArgsReader.readArgs(intent).userID
            }
        }else{
            ProfileArgsReader.readArgs(intent).userID
        }

        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        // The receiver is given this activity and is registered only for the "trailNameBroadcast"
        // action. onDestroy unregisters it, which relies on onCreate having reached this point.
        broadcastReceiver = TrailNameReceiver(this)
        localBroadcastManager.registerReceiver(broadcastReceiver, IntentFilter("trailNameBroadcast"))

        val auth = FirebaseAuth.getInstance()
        // The listener is removed in onDestroy. onAuthStateChanged also removes it if a callback
        // arrives after destruction.
        auth.addAuthStateListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        FirebaseAuth.getInstance().removeAuthStateListener(this)
        localBroadcastManager.unregisterReceiver(broadcastReceiver)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // For request code 89, every granted entry in grantResults calls
        // onLocationPermissionGranted, so two granted permissions call it twice. Denied entries
        // are ignored.
        when (requestCode) {
            89 -> {
                for (result in grantResults) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        viewPagerAdapter.mapFragment.onLocationPermissionGranted()
                    }
                }
            }
        }
    }

    /**
     * On each resume, if the profile page is attached and both a cached user and an observer
     * exist, the observer is called with that user before loadProfile runs. A page that is not yet
     * added is skipped entirely.
     */
    override fun onResume() {
        super.onResume()
        val profilePage = this.viewPagerAdapter.profilePage
        if(profilePage.isAdded){
            if(profilePage.profileViewModel.user != null
                && profilePage.profileViewModel.observer != null){
                profilePage.profileViewModel.observer!!.f(
                    profilePage.profileViewModel.user!!)
            }
            profilePage.loadProfile()
        }
    }
}
