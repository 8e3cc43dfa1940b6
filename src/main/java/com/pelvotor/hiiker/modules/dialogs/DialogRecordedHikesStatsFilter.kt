/*
 * A full-screen dialog lets the user choose one stats filter for recorded hikes: this week, this
 * month, this year, all time, or a custom number of days. onCreate ticks the checkbox for the
 * incoming option and then attaches listeners that keep the five checkboxes mutually exclusive
 * while tracking the choice in checkedOption. Typing a day count or focusing the day field selects
 * the custom option and writes the day count as a preference at once. Continue saves the choice
 * and passes it to the weakly held delegate. Cancel saves it without notifying anyone, and a
 * completed pull closes the dialog without doing either.
 */
package com.pelvotor.hiiker.modules.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast

import com.layout.pulldown.PullDownLayout
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.DialogFilterRecordedHikesStatsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.base.fragment.BaseDialog
import com.pelvotor.hiiker.modules.home.enums.RecordedHikesFilterType
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

import io.github.muddz.styleabletoast.StyleableToast

import java.lang.ref.WeakReference

/**
 * The delegate is held through a WeakReference, so if its target has been collected by the time
 * Continue is pressed, the choice is still saved but no callback runs.
 */
class DialogRecordedHikesStatsFilter(context: Context,
                                     private var checkedOption : RecordedHikesFilterType,
                                     var delegate: WeakReference<DialogRecordedHikesStatsDelegate>): BaseDialog(context), PullDownLayout.Callback {

    private lateinit var binding: DialogFilterRecordedHikesStatsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogFilterRecordedHikesStatsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // setCheck must run before the listeners are attached, so ticking the initial box and
        // filling the day field trigger neither the exclusivity logic nor the text watcher's
        // preference write.
        setCheck()
        setCheckListeners()
        setClickListeners()
    }

    private fun setClickListeners() {
        binding.buttonCancel.clickWithDebounce {
            savePreference()
            dismiss()
        }
        binding.buttonContinue.clickWithDebounce {
            if (checkedOption != null) {
                savePreference()
            }
            // The delegate gets checkedOption after savePreference, so a custom choice with an
            // empty day field arrives as AllTime.
            delegate.get()?.filterChanged(checkedOption)
            dismiss()
        }
    }

    /**
     * Both buttons call this, which means Cancel also persists whatever option is currently
     * ticked.
     */
    private fun savePreference() {
        // An empty custom day count falls back to all time
        if (checkedOption == RecordedHikesFilterType.CustomDays) {
            if (binding.editTextDays.text.toString().isEmpty()) {
                checkedOption = RecordedHikesFilterType.AllTime
            }
        }
        RecordedHikesFilterType.setPreference(checkedOption, hApplication)
    }

    private fun setCheck() {
        when(checkedOption) {
            RecordedHikesFilterType.ThisWeek -> {
                binding.checkboxThisWeek.isChecked = true
            }
            RecordedHikesFilterType.ThisMonth -> {
                binding.checkboxThisMonth.isChecked = true
            }
            RecordedHikesFilterType.ThisYear -> {
                binding.checkboxThisYear.isChecked = true
            }
            RecordedHikesFilterType.AllTime -> {
                binding.checkboxAllTime.isChecked = true
            }
            RecordedHikesFilterType.CustomDays -> {
                binding.checkboxDays.isChecked = true
                // The day count is taken from the option's display string. If the string has at
                // least two space-separated words, the first one goes into the field, and a
                // one-word string leaves the field empty.
                val value = checkedOption.toPrettyString(hApplication).split(" ")
                if (value.size > 1) {
                    binding.editTextDays.setText(value[0])
                }
            }
        }
    }

    /**
     * Each checkbox listener acts only when its box becomes checked. Unchecking the other four
     * fires their listeners with false, which do nothing, so there is no recursion. If the user
     * unticks the current box, checkedOption keeps its last value.
     */
    private fun setCheckListeners() {
        binding.checkboxThisWeek.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.checkboxThisMonth.isChecked = false
                binding.checkboxThisYear.isChecked = false
                binding.checkboxDays.isChecked = false
                binding.checkboxAllTime.isChecked = false
                checkedOption = RecordedHikesFilterType.ThisWeek
            }
        }
        binding.checkboxThisMonth.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.checkboxThisWeek.isChecked = false
                binding.checkboxThisYear.isChecked = false
                binding.checkboxDays.isChecked = false
                binding.checkboxAllTime.isChecked = false
                checkedOption = RecordedHikesFilterType.ThisMonth
            }
        }
        binding.checkboxThisYear.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.checkboxThisMonth.isChecked = false
                binding.checkboxThisWeek.isChecked = false
                binding.checkboxDays.isChecked = false
                binding.checkboxAllTime.isChecked = false
                checkedOption = RecordedHikesFilterType.ThisYear
            }
        }
        binding.checkboxAllTime.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.checkboxThisYear.isChecked = false
                binding.checkboxDays.isChecked = false
                binding.checkboxThisMonth.isChecked = false
                binding.checkboxThisWeek.isChecked = false
                checkedOption = RecordedHikesFilterType.AllTime
            }
        }
        binding.checkboxDays.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.checkboxThisYear.isChecked = false
                binding.checkboxAllTime.isChecked = false
                binding.checkboxThisMonth.isChecked = false
                binding.checkboxThisWeek.isChecked = false
                // toInt throws for empty, non-numeric or out-of-range text. In that case a toast
                // is shown, the box stays ticked, and checkedOption keeps its previous value. For
                // example, focusing an empty day field ticks this box, "" fails to parse, and the
                // toast appears.
                try {
                    RecordedHikesFilterType.setPreferenceDays(
                        binding.editTextDays.text.toString().toInt(),
                        hApplication
                    )
                    checkedOption = RecordedHikesFilterType.CustomDays
                } catch (e: Exception) {
                    StyleableToast.makeText(context, context.getString(R.string.invalid_number_of_days_added), Toast.LENGTH_SHORT, R.style.toastStyle).show()
                }
            }
        }
        // Tapping a label ticks its checkbox, which then runs the exclusivity listener above.
        binding.textViewThisWeek.clickWithDebounce {
            binding.checkboxThisWeek.isChecked = true
        }
        binding.textViewThisMonth.clickWithDebounce {
            binding.checkboxThisMonth.isChecked = true
        }
        binding.textViewThisYear.clickWithDebounce {
            binding.checkboxThisYear.isChecked = true
        }
        // Gaining focus selects the custom option even before any digits are typed.
        binding.editTextDays.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.checkboxDays.isChecked = true
            }
        }
        binding.editTextDays.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                // If the box was unticked, setting it fires its listener, which saves the same day
                // count, so the preference is written twice. If it was already ticked, no change
                // event fires and only the block below saves.
                if (binding.editTextDays.text.toString().isNotEmpty()) {
                    binding.checkboxDays.isChecked = true
                    try {
                        RecordedHikesFilterType.setPreferenceDays(
                            binding.editTextDays.text.toString().toInt(),
                            hApplication
                        )
                        checkedOption = RecordedHikesFilterType.CustomDays
                    } catch (e: Exception) {
                        StyleableToast.makeText(context,  context.getString(R.string.invalid_number_of_days_added), Toast.LENGTH_SHORT, R.style.toastStyle).show()
                    }
                }
            }
        })
        // Tapping anywhere in the days row selects the custom option, just as focusing the field
        // does.
        binding.daysLayout.clickWithDebounce {
            binding.checkboxDays.isChecked = true
        }
        binding.textViewAllTime.clickWithDebounce {
            binding.checkboxAllTime.isChecked = true
        }
    }

    /**
     * Partial and cancelled pulls need no handling; only a completed pull matters.
     */
    override fun onPull(progress: Float) {
    }
    override fun onPullCancel() {
    }

    /**
     * A completed pull closes the dialog without calling savePreference or the delegate, unlike
     * the two buttons.
     */
    override fun onPullComplete() {
        dismiss()
    }


    override fun onPullStart() {
    }
}
