/*
 * Shows the recording service choices as a selectable list, one row per RecordingServicePref
 * entry, marking the currently stored service. A row tap or the reset button saves the new
 * service, then all rows are rebuilt from the stored value and the list is redrawn. Both the
 * system back button and the on-screen back text pop the top-level nav controller. The adapter
 * reports taps through UnitsAdapterDelegate and holds this fragment via a WeakReference.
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
import com.pelvotor.hiiker.databinding.FragmentCustomizeRecordingServiceBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.models.UnitsAdapterCellData
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.RecordingServicePref
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.settings.adapter.UnitsAdapter
import com.pelvotor.hiiker.modules.settings.adapter.UnitsAdapterDelegate
import java.lang.ref.WeakReference

class CustomizeRecordingServiceFragment : BaseFragment(), UnitsAdapterDelegate {
    lateinit var binding: FragmentCustomizeRecordingServiceBinding

    /**
     * Added in onCreate and removed in onDestroyView, limiting back interception to when the view
     * exists.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            getTopLevelNavController()?.popBackStack()
        }
    }
    /**
     * Set in setAdapter inside onCreateView; the click handlers read it only when a click happens.
     */
    private lateinit var unitsAdapter: UnitsAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCustomizeRecordingServiceBinding.inflate(inflater, container, false)

        // Safe to call before setAdapter since the listener bodies reference unitsAdapter lazily.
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
        // Requires the warning text to include the warning_colon string. For example, a
        // 9-character prefix found at index 0 gives the range 0 to 9 for both spans.
        val start = binding.textViewWarning.text.indexOf(stringToColor)
        val end = start + stringToColor.length
        val colorSpan = ForegroundColorSpan(fontColor)
        // INCLUSIVE_INCLUSIVE lets text inserted at either boundary inherit the red colour.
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
            // FusedLocationProvider is the reset value; the rebuilt cells then show that row as
            // selected.
            RecordingServicePref.setPreference(hApplication, RecordingServicePref.FusedLocationProvider)
            unitsAdapter.setData(createCells())
            // Every row is redrawn because the selection may shift from any row to any other.
            unitsAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment as owner scopes the callback to the fragment's lifecycle.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        onBackPressedCallback.remove()
        super.onDestroyView()
        // Clearing the adapter lets the RecyclerView release it after the view is destroyed.
        binding.recyclerViewService.adapter = null
    }

    private fun createCells(): ArrayList<UnitsAdapterCellData> {
        // Row order matches entries order, which unitsAdapter uses to turn a position back into a
        // preference. Labels come from toLocalizedString, so this needs an attached context via
        // requireContext.
        val cells = RecordingServicePref.entries.map {
            val currentPreference = it
            val isSelected = it == RecordingServicePref.preference(hApplication)
            UnitsAdapterCellData(currentPreference.toLocalizedString(requireContext()), isSelected)
        }
        return ArrayList(cells)
    }

    private fun setAdapter() {
        unitsAdapter = UnitsAdapter(createCells(), WeakReference(this))
        binding.recyclerViewService.adapter = unitsAdapter
    }

    override fun unitsAdapter(itemClicked: String, position: Int) {
        // The tapped position is used as an index into entries; the itemClicked text plays no
        // part.
        val preference = RecordingServicePref.entries[position]
        RecordingServicePref.setPreference(hApplication, preference)
        unitsAdapter.setData(createCells())
        unitsAdapter.notifyDataSetChanged()
    }
}
