/*
 * Lists the recording location interval choices, flags the one stored in
 * RecordingLocationInterval, and saves a new choice when a row is tapped or the reset button is
 * pressed. onCreateView sets _binding first, because clickListeners, setAdapter and setSpan all
 * read it through the binding getter. Every change writes the preference and then rebuilds all
 * cells from it, so the flagged row reflects the saved value. The binding exists only while the
 * view does and is released in onDestroyView.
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
import com.pelvotor.hiiker.databinding.FragmentCustomizeRecordingIntervalBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.models.UnitsAdapterCellData
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.RecordingLocationInterval
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.settings.adapter.UnitsAdapter
import com.pelvotor.hiiker.modules.settings.adapter.UnitsAdapterDelegate
import java.lang.ref.WeakReference

class CustomizeRecordingIntervalFragment : BaseFragment(),UnitsAdapterDelegate {

    /**
     * Non-null only from onCreateView until the end of onDestroyView; outside that window the
     * binding getter throws a NullPointerException.
     */
    private var _binding: FragmentCustomizeRecordingIntervalBinding? = null
    private val binding get() = _binding!!
    /**
     * Assigned in setAdapter, so the reset handler and unitsAdapter callbacks rely on onCreateView
     * having run.
     */
    private lateinit var unitsAdapter: UnitsAdapter

    /**
     * Added to the activity dispatcher in onCreate with this fragment as lifecycle owner; while
     * enabled it turns system back into a pop of the top-level stack.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            getTopLevelNavController(this@CustomizeRecordingIntervalFragment)?.popBackStack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCustomizeRecordingIntervalBinding.inflate(inflater,container,false)
        clickListeners()
        setAdapter()
        setSpan()
        return binding.root
    }

    /**
     * Finds the first occurrence of the warning_colon string in the warning text and applies a red
     * color span and an underline span to exactly that range. For a label starting at index 5 with
     * length 8, both spans cover 5 to 13. The label must be present in the text for the indices to
     * be valid.
     */
    private fun setSpan() {
        val spanBuilder = SpannableStringBuilder(binding.textViewWarning.text)
        val colorSpan =
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.red))
        val warningColon = getString(R.string.warning_colon)
        val startIndex = binding.textViewWarning.text.indexOf(warningColon)
        val endIndex = startIndex + warningColon.length
        // INCLUSIVE_INCLUSIVE lets each span widen if text is later inserted at either of its
        // edges.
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
        binding.textViewWarning.text = spanBuilder
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            getTopLevelNavController(this)?.popBackStack()
        }
        binding.buttonResetToDefault.clickWithDebounce {
            // Stores _tenSeconds, then rebuilds and redraws the list so the flag follows the new
            // stored value.
            RecordingLocationInterval.setPreference(
                getHApplication(),
                RecordingLocationInterval._tenSeconds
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
        // Removes the back callback so it no longer intercepts once this view is destroyed.
        onBackPressedCallback.remove()
        super.onDestroyView()
        // The adapter is detached before _binding is cleared, because the getter throws once
        // _binding is null.
        binding.recyclerViewInterval.adapter = null
        _binding = null
    }

    /**
     * Makes one cell per RecordingLocationInterval entry, in entries order, labelled by
     * toPrettyString. A cell is selected only when its entry equals the stored preference, which
     * is fetched again for each entry.
     */
    private fun createCells(): ArrayList<UnitsAdapterCellData> {
        val cells = ArrayList<UnitsAdapterCellData>()
        RecordingLocationInterval.entries.forEach {
            val cellData = UnitsAdapterCellData(
                it.toPrettyString(),
                it == RecordingLocationInterval.preference(getHApplication())
            )
            cells.add(cellData)
        }
        return cells
    }

    private fun setAdapter() {
        // The adapter receives this fragment through a WeakReference, so it does not by itself
        // keep the fragment reachable.
        unitsAdapter = UnitsAdapter(
            data = createCells(),
            delegate = WeakReference(this))
        binding.recyclerViewInterval.adapter = unitsAdapter
    }

    override fun unitsAdapter(itemClicked: String, position: Int) {
        // Position maps straight into entries, e.g. position 0 picks the first entry, which is
        // correct because createCells builds cells in that order. itemClicked is ignored.
        val selectedPref = RecordingLocationInterval.entries[position]
        RecordingLocationInterval.setPreference(getHApplication(), selectedPref)
        val cells = createCells()
        unitsAdapter.setData(cells)
        unitsAdapter.notifyDataSetChanged()
    }
}
