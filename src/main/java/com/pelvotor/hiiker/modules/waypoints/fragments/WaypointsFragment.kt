/*
 * Shows a waypoints menu whose buttons each send anonymous users to a welcome screen and otherwise
 * either forward the action to a delegate, start a GPX import or start a sync through the view
 * model. onViewCreated wires the view model observers, resolves the delegate, restores the
 * visibility toggle from the arguments and only then attaches the click listeners. The delegate is
 * the grandparent DialogFragmentWaypoints held through a weak reference, which onDestroyView
 * clears. A GPX import opens a system picker, parses and stores the file on the IO dispatcher,
 * then switches to the main thread to show the groups and zoom to the new one. Errors from the
 * view model and from the import appear as toasts, and the loading indicator is hidden whenever
 * one is shown.
 */
package com.pelvotor.hiiker.modules.waypoints.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentWaypointsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.helpers.GPXHelper
import com.pelvotor.hiiker.helpers.NavigateToWelcomeHelper
import com.pelvotor.hiiker.helpers.WaypointsGPXHelper
import com.pelvotor.hiiker.helpers.WelcomePages
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.waypoints.viewmodel.WaypointsViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WaypointsFragment:BaseFragment() {

    /**
     * Assigned in onCreateView, so touching it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentWaypointsBinding
    private val viewModel: WaypointsViewModel by viewModels()
    /**
     * Held weakly so this fragment does not keep the dialog alive; it is lateinit and set in
     * setDelegate, so every click handler and the import callback rely on onViewCreated having
     * run, and after onDestroyView calls clear() each get() returns null and the delegate calls do
     * nothing.
     */
    lateinit var delegate:WeakReference<FragmentWaypointsDelegate>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the passed one, and does not
        // attach to the container, which the framework does itself.
        binding = FragmentWaypointsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setDelegate runs before clickListeners so no handler can see an unset delegate.
        setObservers()
        setDelegate()
        setShowWaypoints()
        clickListeners()
    }

    private fun setObservers() {
        // LiveData delivers its last value again to a new observer, so each error is reset to null
        // after its toast; that reset calls this observer once more with null, which the early
        // return ignores.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            error ?: return@observe
            hideLoading()
            context?.let { handleAllErrorsToast(it, error.message) }
            viewModel.error.value = null
        }
        // Same show-once pattern as the error observer, for exceptions, which are passed to the
        // toast helper whole instead of as a message.
        viewModel.throwable.observe(viewLifecycleOwner) { exception ->
            exception ?: return@observe
            hideLoading()
            context?.let { handleAllErrorsToast(it, exception) }
            viewModel.throwable.value = null
        }
    }

    private fun setShowWaypoints() {
        // Falls back to false both when there are no arguments and when the "areWaypointsVisible"
        // key is absent.
        binding.toggleShowWaypoints.isChecked = if(arguments != null){
            arguments?.getBoolean("areWaypointsVisible", false) ?: false
        }else{
            false
        }
    }

    private fun clickListeners() {
        // Every listener below repeats one rule: an anonymous Firebase user is sent to the
        // Waypoint welcome page and nothing else happens, while a signed-in user, or no user at
        // all since null is not equal to true, gets the button's action.
        binding.textViewAddNewWaypoints.clickWithDebounce {
            //Check if user is anonymous
            if (FirebaseAuth.getInstance().currentUser?.isAnonymous == true) {
                //Anonymously
                NavigateToWelcomeHelper.navigateToWelcomeFromFragment(WeakReference(
                                this@WaypointsFragment
                            ),null, WelcomePages.Waypoint)
            } else {
                            delegate.get()
                                ?.fragmentWaypointsDelegateAddNewWaypoints()
                        }
        }
        binding.imageViewAddWaypoint.clickWithDebounce {
            //Check if user is anonymous
            if (FirebaseAuth.getInstance().currentUser?.isAnonymous == true) {
                //Anonymously
                NavigateToWelcomeHelper.navigateToWelcomeFromFragment(WeakReference(
                    this@WaypointsFragment
                ),null, WelcomePages.Waypoint)
            } else {
                delegate.get()
                    ?.fragmentWaypointsDelegateAddNewWaypoints()
            }
        }
        binding.textViewViewWaypoints.clickWithDebounce {
            //Check if user is anonymous
            if (FirebaseAuth.getInstance().currentUser?.isAnonymous == true) {
                //Anonymously
                NavigateToWelcomeHelper.navigateToWelcomeFromFragment(WeakReference(
                                this@WaypointsFragment
                            ),null, WelcomePages.Waypoint)
            } else {
                            delegate.get()
                                ?.fragmentWaypointsDelegateOpenWayPointsList()
                        }
        }
        binding.imageViewViewWaypoints.clickWithDebounce {
            //Check if user is anonymous
            if (FirebaseAuth.getInstance().currentUser?.isAnonymous == true) {
                //Anonymously
                NavigateToWelcomeHelper.navigateToWelcomeFromFragment(WeakReference(
                    this@WaypointsFragment
                ),null, WelcomePages.Waypoint)
            } else {
                        delegate.get()
                            ?.fragmentWaypointsDelegateOpenWayPointsList()
            }
        }
        // Passes the toggle's checked state to the delegate as read when the debounced click runs.
        binding.toggleShowWaypoints.clickWithDebounce {
            //Check if user is anonymous
            if (FirebaseAuth.getInstance().currentUser?.isAnonymous == true) {
                //Anonymously
                NavigateToWelcomeHelper.navigateToWelcomeFromFragment(WeakReference(
                                this@WaypointsFragment
                            ),null, WelcomePages.Waypoint)
            } else {
                        delegate.get()?.fragmentWaypointsDelegateToggleWaypoints(
                            binding.toggleShowWaypoints.isChecked
                        )
            }
        }
        binding.textViewViewGroups.clickWithDebounce {
            //Check if user is anonymous
            if (FirebaseAuth.getInstance().currentUser?.isAnonymous == true) {
                //Anonymously
                NavigateToWelcomeHelper.navigateToWelcomeFromFragment(WeakReference(
                                this@WaypointsFragment
                            ),null, WelcomePages.Waypoint)
            } else {
                            delegate.get()
                                ?.fragmentWaypointsDelegateShowGroups()
            }
        }
        binding.imageViewViewGroups.clickWithDebounce {
            //Check if user is anonymous
            if (FirebaseAuth.getInstance().currentUser?.isAnonymous == true) {
                //Anonymously
                NavigateToWelcomeHelper.navigateToWelcomeFromFragment(WeakReference(
                    this@WaypointsFragment
                ),null, WelcomePages.Waypoint)
            } else {
                delegate.get()
                    ?.fragmentWaypointsDelegateShowGroups()
            }
        }
        binding.textViewImportWaypoint.clickWithDebounce {
            //Check if user is anonymous
            if (FirebaseAuth.getInstance().currentUser?.isAnonymous == true) {
                //Anonymously
                NavigateToWelcomeHelper.navigateToWelcomeFromFragment(WeakReference(
                                this@WaypointsFragment
                            ),null, WelcomePages.Waypoint)
            } else {
                            importWaypoints()
            }
        }
        binding.imageViewImportWaypoints.clickWithDebounce {
            //Check if user is anonymous
            if (FirebaseAuth.getInstance().currentUser?.isAnonymous == true) {
                //Anonymously
                NavigateToWelcomeHelper.navigateToWelcomeFromFragment(WeakReference(
                    this@WaypointsFragment
                ),null, WelcomePages.Waypoint)
            } else {
                importWaypoints()
            }
        }
        binding.textViewForceSync.clickWithDebounce {
            //Check if user is anonymous
            if (FirebaseAuth.getInstance().currentUser?.isAnonymous == true) {
                //Anonymously
                NavigateToWelcomeHelper.navigateToWelcomeFromFragment(WeakReference(
                                this@WaypointsFragment
                            ),null, WelcomePages.Waypoint)
            } else {
                        // The indicator shown here is hidden by the error and throwable observers
                        // or by onDestroyView.
                        showLoading()
                        viewModel.syncWaypointsDataToServer(
                            WeakReference(this)
                        )
            }
        }
        binding.imageViewForceSync.clickWithDebounce {
            //Check if user is anonymous
            if (FirebaseAuth.getInstance().currentUser?.isAnonymous == true) {
                //Anonymously
                NavigateToWelcomeHelper.navigateToWelcomeFromFragment(WeakReference(
                    this@WaypointsFragment
                ),null, WelcomePages.Waypoint)
            } else {
                showLoading()
                viewModel.syncWaypointsDataToServer(
                    WeakReference(this)
                )
            }
        }
    }

    /**
     * Registered as a property initializer so the registration happens while the fragment is being
     * created, before it can be started, which the Activity Result API requires.
     */
    private val gpxResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A cancelled pick or a result without data does nothing.
                result.data?.let { data ->
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        // Parsing and saving run on Dispatchers.IO inside the view lifecycle
                        // scope, so leaving the view cancels the import.
                        try {
                            val gpx = GPXHelper.parseGpx(data)
                            // A file with no waypoints creates no group and gets an error toast
                            // instead.
                            if (gpx.wayPoints.isNotEmpty()) {
                                val groupId = WaypointsGPXHelper.createWaypointGroupFromGPX(gpx)
                                // Delegate calls and toasts touch views, so they are switched back
                                // to the main thread.
                                withContext(Dispatchers.Main) {
                                    //Show waypoints in group
                                    delegate.get()?.fragmentWaypointsDelegateShowGroups()
                                    // Groups are shown first so the zoom applies to the group
                                    // list; groupId is the id returned when the group was stored.
                                    delegate.get()?.zoomToGroup(groupId)
                                }
                            } else {
                                withContext(Dispatchers.Main) {
                                    context?.let {
                                        handleAllErrorsToast(it,getString(R.string.gpx_file_does_not_contain_any_waypoints))
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            /** Any exceptions thrown while importing are shown as a toast */
                            withContext(Dispatchers.Main) {
                                // context is null once the fragment is detached, in which case the
                                // error is dropped silently.
                                context?.let {
                                    handleAllErrorsToast(it,e)
                                }
                            }
                        }
                    }
                }
            }
        }

    private fun importWaypoints() {
        // Any MIME type can be picked, so the picker does not filter to GPX; whether a chosen file
        // is accepted is decided by parseGpx in the result callback.
        val intent = Intent().setType("*/*").setAction(Intent.ACTION_GET_CONTENT)
        //Check that there are apps that can handle the intent
        if(activity?.packageManager?.let { intent.resolveActivity(it) } != null ){
            gpxResult.launch(intent)
        }else{
            context?.let {
                handleAllErrorsToast(it,getString(R.string.no_activity_found_to_handle_this_file_system))
            }
        }
    }

    private fun setDelegate() {
        // Goes two levels up: requireParentFragment throws IllegalStateException if there is no
        // parent, and the cast fails if the grandparent is missing or is not a
        // DialogFragmentWaypoints.
        delegate = WeakReference(this@WaypointsFragment.requireParentFragment().parentFragment as DialogFragmentWaypoints)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference so a callback that arrives after the view is gone cannot reach the
        // dialog.
        delegate.clear()
        // Hides an indicator left showing by a sync that had not finished.
        hideLoading()
    }


}
