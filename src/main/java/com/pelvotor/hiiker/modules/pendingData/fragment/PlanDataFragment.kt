/*
 * Lists the locally stored plans and lets the user sync, force-resync or delete each one, with the
 * adapter calling back into this fragment through LocalPlansDelegate via a weak reference. Uploads
 * run in the view model on a background coroutine, and its success LiveData shows a toast and
 * rebuilds the list from PlanSyncService.getAllPlans() in reversed order. Deletion goes through a
 * confirm dialog. Both the system back press and the on-screen back text pop the top-level nav
 * controller, and the back callback is removed when the view is destroyed.
 */
package com.pelvotor.hiiker.modules.pendingData.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentPlanDataBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.dialogs.DialogDiscard
import com.pelvotor.hiiker.modules.dialogs.DialogDiscardDelegate
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.pendingData.adapter.LocalPlansAdapter
import com.pelvotor.hiiker.modules.pendingData.adapter.LocalPlansDelegate
import com.pelvotor.hiiker.modules.pendingData.viewmodel.PlanPendingDataViewModel
import com.pelvotor.hiiker.modules.plans.db.plannerV2.PlannerV2Model
import com.pelvotor.hiiker.modules.plans.db.plannerV2.PlannerV2Repository
import com.pelvotor.hiiker.modules.plans.service.PlanSyncService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class PlanDataFragment : BaseFragment(), LocalPlansDelegate {
    private lateinit var binding: FragmentPlanDataBinding
    private val planPendingDataViewModel: PlanPendingDataViewModel by viewModels()
    private lateinit var localPlanAdapter: LocalPlansAdapter
    // The dialog holds its delegate weakly, so the fragment keeps it while the dialog is up.
    private var deleteDelegate: DialogDiscardDelegate? = null
    /**
     * Passing true makes the callback enabled from the start, so it takes every back press routed
     * to it once registered.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setBack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlanDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAdapter()
        setObservers()
        clickListeners()
    }

    private fun setObservers() {
        planPendingDataViewModel.success.observe(viewLifecycleOwner) { success ->
            if (success == null) return@observe
            if (success) {
                makeToast(getString(R.string.synced))
            }
            setAdapter()
        }

        planPendingDataViewModel.error.observe(viewLifecycleOwner) { error ->
            if (error == null) return@observe
            context?.handleAllErrorsToast(error)
        }
    }

    /**
     * Builds a brand-new adapter on each call rather than updating the old one, so any change to
     * stored plans shows only after this runs again.
     */
    private fun setAdapter() {
        localPlanAdapter = LocalPlansAdapter(
            requireContext(),
            PlanSyncService.getAllPlans().reversed(),
            WeakReference(this)
        )
        binding.recyclerViewLocalPlans.adapter = localPlanAdapter
    }

    private fun setBack() {
        getTopLevelNavController()?.popBackStack()
    }

    override fun onResume() {
        super.onResume()
        // Hidden on every resume, since this screen shows without the bottom navigation.
        getTopLevelBottomNavigationView()?.visibility = View.GONE
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so the dispatcher routes back presses
        // here only while the fragment is at least started.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            setBack()
        }
    }

    private fun syncData(plannerV2Model: PlannerV2Model) {
        makeToast(getString(R.string.syncing))
        // Scoped to the view lifecycle, so the upload is cancelled if the view is destroyed; the
        // outcome comes back only through the success and error observers.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            planPendingDataViewModel.uploadPlanToServer(
                plannerV2Model
            )
        }
    }

    override fun syncLocalPlan(plannerV2Model: PlannerV2Model) {
        // A null serverId is taken to mean the plan has never reached the server, so only those
        // are uploaded.
        if (plannerV2Model.serverId == null) {
            syncData(plannerV2Model)
        } else {
            makeToast(getString(R.string.already_synced))
        }
    }

    override fun forceResyncPlan(plannerV2Model: PlannerV2Model) {
        val repo = PlannerV2Repository(hApplication)
        // remove the old clientId
        repo.removeClientId(plannerV2Model.id)
        // re-fetch the updated plan (with removed clientId) and sync
        val updated = repo.getPlanByIdSync(plannerV2Model.id)!!
        syncData(updated)
    }

    override fun deletePlan(plannerV2Model: PlannerV2Model) {
        DialogDiscard(
            requireContext(),
            getString(R.string.are_you_sure_you_want_to_delete_this_plan),
            getString(R.string.delete),
            WeakReference(object : DialogDiscardDelegate {
                override fun onDiscardClicked() {
                    // Deletes straight through the repository, not the view model, so the list is
                    // rebuilt here by hand.
                    PlannerV2Repository(hApplication).deletePlanById(plannerV2Model.id)
                    setAdapter()
                }

            }.also { deleteDelegate = it })
        ).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onBackPressedCallback.remove()
        // Dropping the adapter stops the RecyclerView from keeping it after the view is gone.
        binding.recyclerViewLocalPlans.adapter = null
    }
}
