/*
 * Shows a list of recording minimum-interval choices, one row per RecordingMinIntervalPref entry,
 * with the stored choice flagged as selected. Tapping a row or the reset button writes the
 * preference first, then rebuilds every row from the stored value and redraws the list. Back
 * presses, whether from the system or the on-screen back text, pop the top-level nav controller.
 * The adapter calls back into this fragment through UnitsAdapterDelegate and is handed it wrapped
 * in a WeakReference.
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
import com.pelvotor.hiiker.databinding.FragmentCustomizeRecordingMinIntervalBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.models.UnitsAdapterCellData
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.RecordingMinIntervalPref
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.settings.adapter.UnitsAdapter
import com.pelvotor.hiiker.modules.settings.adapter.UnitsAdapterDelegate
import java.lang.ref.WeakReference

class CustomizeRecordingMinIntervalFragment : BaseFragment(), UnitsAdapterDelegate {
    lateinit var binding: FragmentCustomizeRecordingMinIntervalBinding

    /**
     * Registered in onCreate and removed in onDestroyView, so it only intercepts back while this
     * fragment's view exists.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            getTopLevelNavController()?.popBackStack()
        }
    }
    /**
     * Assigned in setAdapter during onCreateView; the click lambdas read it only when tapped, so
     * it is set by then.
     */
    private lateinit var unitsAdapter: UnitsAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCustomizeRecordingMinIntervalBinding.inflate(inflater, container, false)

        // Runs before setAdapter, which is fine because the listeners only touch unitsAdapter at
        // click time.
        clickListeners()
        setAdapter()
        setSpan()
        
        return binding.root
    }

    private fun setSpan() {
        // Colour and underline the warning prefix
        val spannable = SpannableStringBuilder(binding.textViewWarning.text)

        val fontColor = ContextCompat.getColor(requireContext(), R.color.red)
        val stringToColor = getString(R.string.warning_colon)
        // The warning text must contain the warning_colon string. The span runs from its first
        // occurrence to start plus its length, so a prefix of length 8 at index 0 styles
        // characters 0 to 8.
        val start = binding.textViewWarning.text.indexOf(stringToColor)
        val end = start + stringToColor.length
        val colorSpan = ForegroundColorSpan(fontColor)
        // INCLUSIVE_INCLUSIVE means text later inserted at either edge of the prefix also takes
        // the colour.
        spannable.setSpan(colorSpan, start, end,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannable.setSpan(UnderlineSpan(), start, end,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        binding.textViewWarning.text = spannable
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            getTopLevelNavController()?.popBackStack()
        }
        binding.buttonResetToDefault.clickWithDebounce {
            // Half is treated as the default; rebuilding the cells afterwards makes the Half row
            // show as selected.
            RecordingMinIntervalPref.setPreference(hApplication, RecordingMinIntervalPref.Half)
            unitsAdapter.setData(createCells())
            // A full refresh is used because the selected flag can move between any two rows.
            unitsAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this fragment as the lifecycle owner ties the callback's activity to the
        // fragment's lifecycle.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        onBackPressedCallback.remove()
        super.onDestroyView()
        // Detaches the adapter so the RecyclerView drops its reference to it once the view is
        // gone.
        binding.recyclerViewInterval.adapter = null
    }

    private fun createCells(): ArrayList<UnitsAdapterCellData> {
        // Rows follow entries order, so row position equals enum ordinal; unitsAdapter depends on
        // this to map a tapped position back to a preference.
        val cells = RecordingMinIntervalPref.entries.map {
            val currentPreference = it
            val isSelected = it == RecordingMinIntervalPref.preference(hApplication)
            UnitsAdapterCellData(currentPreference.toPrettyString(), isSelected)
        }
        return ArrayList(cells)
    }

    private fun setAdapter() {
        unitsAdapter = UnitsAdapter(createCells(), WeakReference(this))
        binding.recyclerViewInterval.adapter = unitsAdapter
    }

    override fun unitsAdapter(itemClicked: String, position: Int) {
        // The position indexes entries directly and the itemClicked label is not used.
        val preference = RecordingMinIntervalPref.entries[position]
        RecordingMinIntervalPref.setPreference(hApplication, preference)
        unitsAdapter.setData(createCells())
        unitsAdapter.notifyDataSetChanged()
    }
}
