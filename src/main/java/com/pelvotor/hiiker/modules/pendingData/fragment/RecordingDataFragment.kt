/*
 * Shows the locally stored hike recordings as a list and lets the user sync, force a resync of, or
 * delete each one. The list adapter calls back into this fragment through LocalRecordingsDelegate.
 * Syncing starts an upload on the view model, and the view model's success and error LiveData
 * drive a toast and a rebuild of the list. The list is rebuilt from a synchronous read each time
 * and not updated in place. Back navigation pops the top-level nav controller, through both the
 * dispatcher callback and the on-screen back text.
 */
package com.pelvotor.hiiker.modules.pendingData.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentRecordingDataBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.helpers.RandomStringGenerator
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.dialogs.DialogDiscard
import com.pelvotor.hiiker.modules.dialogs.DialogDiscardDelegate
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.pendingData.adapter.LocalRecordingsAdapter
import com.pelvotor.hiiker.modules.pendingData.adapter.LocalRecordingsDelegate
import com.pelvotor.hiiker.modules.pendingData.viewmodel.RecordingPendingDataViewModel
import com.pelvotor.hiiker.modules.recordingParent.service.RecordingService
import com.pelvotor.hiiker.modules.recordings.db.record.HikeRecording
import com.pelvotor.hiiker.modules.recordings.db.record.RecordingsRepository
import com.pelvotor.hiiker.modules.recordings.service.RecordingSyncService
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecordingDataFragment : BaseFragment(), LocalRecordingsDelegate {

    /**
     * Replaced by a new instance on every setAdapter call, so it only ever reflects the latest
     * synchronous read.
     */
    private lateinit var localRecordingsAdapter: LocalRecordingsAdapter

    private lateinit var binding : FragmentRecordingDataBinding

    private val recordingPendingDataViewModel : RecordingPendingDataViewModel by viewModels()

    // The dialog holds its delegate weakly, so the fragment keeps it while the dialog is up.
    private var deleteDelegate: DialogDiscardDelegate? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecordingDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view : View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setAdapter()
        setObservers()
        clickListeners()
    }

    private fun setObservers() {
        // Null values are ignored; a false value still rebuilds the list without the toast, so a
        // failed upload also refreshes the rows.
        recordingPendingDataViewModel.success.observe(viewLifecycleOwner) { success ->
            success?.let {
                if (success) {
                    makeToast(getString(R.string.synced))
                }
                setAdapter()
            }
        }

        recordingPendingDataViewModel.error.observe(viewLifecycleOwner) { error ->
            error?.let {
                context?.handleAllErrorsToast(it)
            }
        }
    }

    /**
     * Runs on the calling thread, from onViewCreated, the success observer and the delete
     * confirmation, and reverses whatever order getAllRecordingsSync returns. The adapter gets a
     * WeakReference to this fragment as its delegate.
     */
    fun setAdapter() {
        val context = requireContext()

        val getAllRecordings = RecordingSyncService.getAllRecordingsSync().reversed()

        localRecordingsAdapter = LocalRecordingsAdapter(context, getAllRecordings, WeakReference(this))
        binding.recyclerViewLocalRecordings.setAdapter(localRecordingsAdapter)
    }

    /**
     * Created enabled, so once registered it takes every back press until it is removed in
     * onDestroyView.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setBack()
        }
    }

    private fun setBack() {
        getTopLevelNavController()?.popBackStack()
    }

    override fun onResume() {
        super.onResume()
        // Hides the bottom navigation while this screen is shown.
        getTopLevelBottomNavigationView()?.visibility = View.GONE
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            setBack()
        }
    }

    override fun syncLocalRecording(hikeRecording: HikeRecording) {
        // A null serverId marks a recording the server has not stored yet; any other value only
        // gives a toast and uploads nothing.
        if (hikeRecording.serverId == null) {
            syncData(hikeRecording)
        } else makeToast(getString(R.string.already_synced))
    }

    /**
     * Resets the row so the server treats it as new: clears serverId, gives it a fresh client id
     * and drops the curated trail review. The DAO calls run synchronously on the calling thread.
     * The row is then read back so syncData uploads the updated copy rather than the stale
     * argument. If the row is gone by then, nothing is uploaded.
     */
    override fun forceResyncRecording(hikeRecording: HikeRecording) {
        val recordingsRepository = RecordingsRepository(hApplication)
        recordingsRepository.recordingsDAO.updateServerId(null, hikeRecording.id)
        recordingsRepository.recordingsDAO.updateRecordingClientId(
            RandomStringGenerator.generateRandomString(),
            hikeRecording.id
        )
        recordingsRepository.recordingsDAO.updateCuratedTrailReview(hikeRecording.id, null)
        recordingsRepository.recordingsDAO.getRecordingByIdSync(hikeRecording.id)?.let {
            syncData(it)
        }
    }

    override fun deleteRecording(hikeRecording: HikeRecording) {
        // Asks for confirmation first; the row is removed only when the discard button is clicked.
        DialogDiscard(
            requireContext(),
            getString(R.string.are_you_sure_you_want_to_delete_this_recording),
            getString(R.string.delete),
            WeakReference(object : DialogDiscardDelegate {
                override fun onDiscardClicked() {
                    // Stops the recording service before the row is removed when the service works
                    // on it (the last unsaved recording), so it does not keep working on a deleted
                    // recording; a hike being recorded meanwhile goes on.
                    val intent = Intent(hApplication, RecordingService::class.java)
                    val recordingsDAO = RecordingsRepository(hApplication).recordingsDAO
                    // Matches by id against the newest unsaved recording. For example, deleting id
                    // 7 while the last unsaved recording is id 7 stops the service, while deleting
                    // id 5 leaves it running.
                    if (recordingsDAO.getLastUnSavedRecording()?.id == hikeRecording.id)
                        hApplication.stopService(intent)

                    recordingsDAO.deleteRecording(hikeRecording.id)
                    // Rebuilds the list so the deleted row disappears.
                    setAdapter()
                }
            }.also { deleteDelegate = it })).show()

    }

    private fun syncData(hikeRecording: HikeRecording) {
        makeToast(getString(R.string.syncing))

        // Runs in the view lifecycle scope, so the upload is cancelled if the view is destroyed.
        // Dispatchers.Default keeps it off the main thread. The outcome returns only through the
        // success and error LiveData.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            recordingPendingDataViewModel.uploadRecordingToServer(hikeRecording)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter so the RecyclerView does not keep it once the view is gone.
        binding.recyclerViewLocalRecordings.adapter = null
        // Unregisters the back callback along with the view.
        onBackPressedCallback.remove()
    }
}
