/*
 * Shows the splash layout and hides the action bar and top-level bottom navigation each time the
 * fragment starts. A private helper shows or hides a staging overlay by comparing the stored
 * environment preference with the staging value.
 */
package com.pelvotor.hiiker.modules.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvotor.hiiker.databinding.FragmentSplashBinding
import com.pelvotor.hiiker.extensions.stagingOverLay
import com.pelvotor.hiiker.extensions.supportActionBar
import com.pelvotor.hiiker.extensions.topLevelBottomNavigationView
import com.pelvotor.hiiker.modules.base.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

class SplashFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so reading it any earlier throws.
     */
    private lateinit var binding: FragmentSplashBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and does not attach the view to the
        // container.
        binding = FragmentSplashBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Both lookups are nullable, so a missing action bar or navigation view is skipped without
        // error.
        supportActionBar?.hide()
        topLevelBottomNavigationView?.visibility = View.GONE
    }

    private fun checkEnvironment() {
        if (Environments.preference(hApplication) == Environments.Staging) {
            stagingOverLay?.visibility = View.VISIBLE
        } else {
            stagingOverLay?.visibility = View.GONE
        }
    }
}
