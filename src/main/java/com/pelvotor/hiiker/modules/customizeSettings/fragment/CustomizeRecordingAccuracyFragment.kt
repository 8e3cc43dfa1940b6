/*
 * Shows the recording accuracy options as a list and marks the one stored in RecordingAccuracyPref
 * as selected. Tapping a row or pressing reset saves a new value. onCreateView wires the handlers,
 * builds the adapter and styles the warning label, and each of these reads binding. After every
 * change the whole cell list is rebuilt from the stored preference rather than patched, so the
 * selected flag is re-derived from what was saved. The system back gesture and the on-screen back
 * text both pop the top-level navigation stack.
 */
package com.pelvotor.hiiker.modules.customizeSettings.fragment

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentCustomizeRecordingAccuracyBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.models.UnitsAdapterCellData
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.RecordingAccuracyPref
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.settings.adapter.UnitsAdapter
import com.pelvotor.hiiker.modules.settings.adapter.UnitsAdapterDelegate
import java.lang.ref.WeakReference

class CustomizeRecordingAccuracyFragment : BaseFragment(),UnitsAdapterDelegate {

    /**
     * Enabled from construction; registered in onCreate with this fragment as lifecycle owner, so
     * system back pops the top-level stack.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            getTopLevelNavController(this@CustomizeRecordingAccuracyFragment)?.popBackStack()
        }
    }
    /**
     * Assigned in onCreateView; it is lateinit, so reading it earlier throws, and it is not
     * cleared in onDestroyView.
     */
    lateinit var binding: FragmentCustomizeRecordingAccuracyBinding
    private lateinit var unitsAdapter: UnitsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCustomizeRecordingAccuracyBinding.inflate(inflater,container,false)
        // The reset handler reads unitsAdapter only when clicked, and setAdapter has assigned it
        // by then.
        clickListeners()
        setAdapter()
        setSpan()
        return binding.root
    }

    /**
     * Colors red and underlines the first occurrence of the warning_colon string in the warning
     * text. For example, a label at index 3 that is 9 characters long gets both spans over 3 to
     * 12, so the label must occur in the text for the range to be valid.
     */
    private fun setSpan() {
        val spanBuilder = SpannableStringBuilder(binding.textViewWarning.text)
        val colorSpan =
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.red))
        val warningColon = getString(R.string.warning_colon)
        val startIndex = binding.textViewWarning.text.indexOf(warningColon)
        val endIndex = startIndex + warningColon.length
        spanBuilder.setSpan(
            colorSpan,
            startIndex,
            endIndex,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        val underlineSpan = UnderlineSpan()
        spanBuilder.setSpan(
            underlineSpan,
            startIndex,
            endIndex,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // The spans show only once the builder, a copy of the original text, replaces the view's
        // text.
        binding.textViewWarning.text = spanBuilder
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            getTopLevelNavController(this)?.popBackStack()
        }
        binding.buttonResetToDefault.clickWithDebounce {
            // Stores TwentyMeters, then rebuilds every cell so the selected flag moves to that
            // entry.
            RecordingAccuracyPref.setPreference(
                getHApplication(),
                RecordingAccuracyPref.TwentyMeters
            )
            unitsAdapter.setData(createCells())
            unitsAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        // Stops the callback from intercepting back presses once the view is gone.
        onBackPressedCallback.remove()
        super.onDestroyView()
        binding.recyclerViewAccuracy.adapter = null
    }

    /**
     * Makes one cell per RecordingAccuracyPref entry, in entries order. Each cell is labelled by
     * toPrettyString and flagged true only if it equals the stored preference, which is read again
     * for each entry.
     */
    private fun createCells(): ArrayList<UnitsAdapterCellData> {
        val cells = ArrayList<UnitsAdapterCellData>()
        RecordingAccuracyPref.entries.forEach {
            val cellData = UnitsAdapterCellData(
                it.toPrettyString(),
                it == RecordingAccuracyPref.preference(getHApplication())
            )
            cells.add(cellData)
        }
        return cells
    }

    private fun setAdapter() {
        // The delegate goes through a WeakReference, so the adapter alone does not keep this
        // fragment reachable.
        unitsAdapter = UnitsAdapter(
            data = createCells(),
            delegate = WeakReference(this))
        binding.recyclerViewAccuracy.adapter = unitsAdapter
    }

    override fun unitsAdapter(
        itemClicked: String,
        position: Int
    ) {
        // Position indexes entries directly, so position 1 selects the second entry; this matches
        // because createCells emits cells in the same order. itemClicked is unused, and the list
        // is then rebuilt and fully redrawn.
        val selectedPref = RecordingAccuracyPref.entries[position]
        RecordingAccuracyPref.setPreference(getHApplication(), selectedPref)
        val cells = createCells()
        unitsAdapter.setData(cells)
        unitsAdapter.notifyDataSetChanged()
    }
}
