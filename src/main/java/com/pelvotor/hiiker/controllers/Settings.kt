/*
 * Lets the user view and change unit systems, hourly distance and elevation rates, and a few
 * switches, reading and writing them through UserDefaultsRepository. onCreate loads the stored
 * values into the views and wires every listener. Tapping a units row builds a RadioGroup inside a
 * dialog. The selection comes back to onCheckedChanged, which routes on the group's id to
 * SettingsViewModel, hides the dialog and refreshes AppServices. The rate fields are saved only
 * when the keyboard's Done action fires. On leaving, the current measurement system is compared
 * with the one captured at creation to decide the activity result.
 */
package com.pelvotor.hiiker.controllers

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ActivitySettingsBinding
import com.pelvotor.hiiker.model.ViewModels.SettingsViewModel
import com.pelvotor.hiiker.repository.AppServices
import com.pelvotor.hiiker.repository.UserDefaultsRepository
import com.pelvotor.hiiker.utils.ActivityUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Settings : AppCompatActivity(), RadioGroup.OnCheckedChangeListener {

    /**
     * Reassigned each time a picker opens; onCheckedChanged hides whichever dialog was stored
     * last, so reading it before any picker has opened throws
     * UninitializedPropertyAccessException.
     */
    lateinit var radioDialogue : Dialog

    lateinit var binding: ActivitySettingsBinding

    lateinit var settingsViewModel : SettingsViewModel

    /**
     * Each option's list index becomes its radio button id, so Imperial gets 0 and Metric gets 1;
     * the text is later compared with "Metric".
     */
    val measurementUnitOptions: ArrayList<String> = arrayListOf("Imperial",  "Metric")

    val climateUnitOptions: ArrayList<String> = arrayListOf("Imperial",  "Metric")

    /**
     * Measurement system as stored when onCreate ran; both exit paths compare against it.
     */
    var initialSetting: Boolean = false

    override fun onBackPressed() {
        // Read fresh from the repository, so changes the view model made through the picker are
        // included.
        val currentSetting: Boolean = UserDefaultsRepository(application).isMeasurementImperial()

        if (currentSetting != initialSetting) {
            // Only a change to the measurement system sets the result; for example, starting
            // Imperial (true) and switching to Metric (false) differs, so the code is set, while
            // climate changes never set it.
            setResult(987234)
        }
        super.onBackPressed()
    }

    val pendingIds = ArrayList<Int>()

    /**
     * The group id set in changeMeasurementUnit or changeClimateUnit picks the branch. The
     * AppServices refresh below runs even when the id matches neither branch.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup?, i: Int) {
        if (radioGroup == null) {
            return
        }
        when(radioGroup.id) {
            1234433 -> { //measurement units
                // A null return or any text other than "Metric" falls through to Imperial.
                val selectedOption: String? = ActivityUtils.setRadioGroupOpening(this, radioGroup, i)
                if (selectedOption != null && selectedOption.equals("Metric")) {
                    settingsViewModel.setMeasurementMetric()
                } else {
                    settingsViewModel.setMeasurementImperial()
                }
                ActivityUtils.hideKeyboard(this)
                radioDialogue.hide()
            }
            7234823 -> { //climate units
                val selectedOption: String? = ActivityUtils.setRadioGroupOpening(this, radioGroup, i)
                if (selectedOption != null && selectedOption.equals("Metric")) {
                    settingsViewModel.setClimateMetric()
                } else {
                    settingsViewModel.setClimateImperial()

                }
                ActivityUtils.hideKeyboard(this)
                radioDialogue.hide()
            }
        }
        // lifecycleScope ties the refresh to this activity, so it is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            AppServices.getInstance(application).refresh(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Captured before any control can change it, so it records the value the activity opened
        // with.
        initialSetting = UserDefaultsRepository(application).isMeasurementImperial()

        binding = ActivitySettingsBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // ViewModelProvider(this) scopes the view model to this activity, so it survives
        // configuration changes.
        settingsViewModel = ViewModelProvider(this).get(SettingsViewModel::class.java)

        //Button kall backs
        binding.settingsContentView.measurementUnitsTitle2.setOnClickListener(::backPressed)
        // Both buttons skip onBackPressed; backPressed sets the changed-setting result code
        // itself before finishing.
        binding.backFab.setOnClickListener(::backPressed)

        //Clickable TableColumns
        binding.settingsContentView.measurementUnits.isClickable = true
        binding.settingsContentView.measurementUnits.setOnClickListener(::changeMeasurementUnit)
        binding.settingsContentView.climateMeasurement.isClickable = true
        binding.settingsContentView.climateMeasurement.setOnClickListener(::changeClimateUnit)

        binding.settingsContentView.resetToDefaultsButton.isClickable = true
        binding.settingsContentView.resetToDefaultsButton.setOnClickListener(::resetSettingsToDefault)

        //elevation gain, disanceIn1Hour, db update
        binding.settingsContentView.elevationGainIn1HourEditText.setText(UserDefaultsRepository(application).getElevationGainPerHour().toString())

        // Returning true consumes the Done action; any other action returns false and gets the
        // default editor handling.
        binding.settingsContentView.elevationGainIn1HourEditText.setOnEditorActionListener { _, actionId, _ ->

            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    setUserElevationGainPerHour(binding.settingsContentView.elevationGainIn1HourEditText.text)
                    ActivityUtils.hideKeyboard(this)
                    true
                }
                else -> false
            }
        }

        // Same commit-on-Done pattern as the elevation field, writing the distance rate instead.
        binding.settingsContentView.disanceIn1HourEditText.setText(UserDefaultsRepository(application).getDistancePerHour().toString())

        binding.settingsContentView.disanceIn1HourEditText.setOnEditorActionListener { _, actionId, _ ->

            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    setUserDistanceGainPerHour(binding.settingsContentView.disanceIn1HourEditText.text)
                    ActivityUtils.hideKeyboard(this)
                    true
                }
                else -> false
            }
        }

        binding.settingsContentView.elevationYouCanInfoButton.setOnClickListener(::openElevationGainInfoDialogue)
        binding.settingsContentView.distanceYouCanInfoButton.setOnClickListener(::openDistanceGainInfoDialogue)
        binding.settingsContentView.databaseUpdateTitle.setOnClickListener(::openDbUpdateInfoDialogue)

        //FOR TESTERS ONLY
        binding.settingsContentView.adminOnlyTableRow.visibility = View.GONE

        // show the stored units
        lifecycleScope.launch(Dispatchers.IO) {
            // The preferences are read on the IO dispatcher, and the labels are set back on Main
            // because views may only be touched from the UI thread.
            val userDefaults = UserDefaultsRepository(application)
            val measurementText = if (userDefaults.isMeasurementImperial()) "Imperial" else "Metric"
            val climateText = if (userDefaults.isClimateImperial()) "Imperial" else "Metric"
            withContext(Dispatchers.Main) {
                binding.settingsContentView.measurementUnits.text = measurementText
                binding.settingsContentView.climateMeasurement.text = climateText
            }
        }


        // The switch reflects a boolean kept in the shared preferences file named after the
        // package, defaulting to false when absent.
        binding.settingsContentView.disablePurchasesSwitch.setChecked(application.getSharedPreferences(application.packageName, MODE_PRIVATE).getBoolean("jwojelksdjvhgwefkjbqjgf", false))

        binding.settingsContentView.disablePurchasesSwitch.setOnCheckedChangeListener { _, isChecked ->
            val sharedPrefs = this.getSharedPreferences(application.packageName, MODE_PRIVATE)
            val sharedPrefsEditor = sharedPrefs.edit()
            sharedPrefsEditor.putBoolean("jwojelksdjvhgwefkjbqjgf", isChecked)
            // apply() writes the preference asynchronously without blocking the UI thread.
            sharedPrefsEditor.apply()
        }

        // The initial state comes from the repository exposed by the view model.
        binding.settingsContentView.databaseUpdateSwitch.setChecked(settingsViewModel.getUserDefaultsRepositry().isDatabaseUpdateEnabled())

        binding.settingsContentView.databaseUpdateSwitch.setOnCheckedChangeListener { _, isChecked ->

        }

        ActivityUtils.requestStoragePermission(this)

        ActivityUtils.hideKeyboard(this)
    }

    /**
     * After the repository reset, both unit systems and both rates are written again explicitly,
     * and the labels and edit texts are updated so the screen matches the stored values.
     */
    private fun resetSettingsToDefault(view : View) {
        UserDefaultsRepository(application).resetToDefaults()
        setMeasurementImperial()
        setClimateImperial()
        // The defaults go through the same float parsing as typed input, becoming 5.0f and 600.0f.
        setUserDistanceGainPerHour("5")
        setUserElevationGainPerHour("600")
        binding.settingsContentView.elevationGainIn1HourEditText.setText("600")
        binding.settingsContentView.disanceIn1HourEditText.setText("5")
    }

    /**
     * The positive button has an empty handler, so tapping OK only dismisses the dialog.
     */
    private fun openDbUpdateInfoDialogue(view : View) {
        var builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.dbUpdateInfoTitle)
            .setMessage(R.string.dbUpdateInfoMessage)
            .setIcon(R.drawable.ic_info)
            .setPositiveButton("OK") { _, _ -> }
        builder.show()
    }

    private fun openElevationGainInfoDialogue(view : View) {
        var builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.elevationGainAlertTitle)
            .setMessage(R.string.elevationGainAlertMessage)
            .setIcon(R.drawable.ic_chevron_down)
            .setPositiveButton("OK") { _, _ -> }
        builder.show()
    }

    private fun openDistanceGainInfoDialogue(view : View) {
        var builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.distanceGainAlertTitle)
            .setMessage(R.string.distanceGainAlertMessage)
            .setIcon(R.drawable.ic_chevron_down)
            .setPositiveButton("OK") { _, _ -> }
        builder.show()
    }

    /**
     * Empty text is ignored; non-numeric text such as "." is ignored as well.
     */
    private fun setUserDistanceGainPerHour(text : CharSequence) {
        // For example, "12.5" is stored as 12.5f, while "abc" parses to null and nothing is
        // written.
        if (!text.isEmpty()) {
            text.toString().toFloatOrNull()?.let { UserDefaultsRepository(application).setDistancePerHour(it) }
        }
    }

    /**
     * Same rule as the distance field: empty and unparseable text are skipped.
     */
    private fun setUserElevationGainPerHour(text : CharSequence) {
        if (!text.isEmpty()) {
            text.toString().toFloatOrNull()?.let { UserDefaultsRepository(application).setElevationGainPerHour(it) }
        }
    }

    private fun backPressed(view: View) {
        // Same comparison as onBackPressed, made here because finish() does not pass through that
        // method.
        if (UserDefaultsRepository(application).isMeasurementImperial() != initialSetting) {
            setResult(987234)
        }
        finish()
    }

    /**
     * A new RadioGroup and set of buttons is built on every tap, so no state carries over from an
     * earlier dialog.
     */
    private fun changeClimateUnit(view: View) {
        val radioGroup =
            RadioGroup(this)
        for (pairs in this.climateUnitOptions) {
            val radioButton = RadioButton(this)
            radioButton.text = pairs
            radioButton.isChecked = true
            radioButton.setOnClickListener(null)
            radioButton.id = this.climateUnitOptions.indexOf(pairs)
            radioButton.isClickable = false
            //disable this button
            radioButton.isEnabled = false
            radioGroup.addView(radioButton)
        }

        radioGroup.setOnCheckedChangeListener(this)
        // This id must match the climate branch in onCheckedChanged, or the selection is not
        // applied.
        radioGroup.id = 7234823
        radioGroup.gravity = Gravity.CENTER

         // The returned Dialog is kept in radioDialogue so onCheckedChanged can hide it once a
         // choice is made.
         radioDialogue = ActivityUtils.showRadioDialogue(
            radioGroup, this
            , "Pick units for climate viewing"
        )
        radioDialogue.show()
    }

    private fun changeMeasurementUnit(view: View) {
        val radioGroup =
            RadioGroup(this)
        for (pairs in this.measurementUnitOptions) {
            val radioButton = RadioButton(this)
            radioButton.text = pairs
            radioButton.isChecked = true
            radioButton.setOnClickListener(null)
            radioButton.id = this.measurementUnitOptions.indexOf(pairs)
            radioButton.isClickable = false
            //disable this button
            radioButton.isEnabled = false
            radioGroup.addView(radioButton)
        }

        radioGroup.setOnCheckedChangeListener(this)
        // This id must match the measurement branch in onCheckedChanged.
        radioGroup.id = 1234433
        radioGroup.gravity = Gravity.CENTER

         radioDialogue = ActivityUtils.showRadioDialogue(
            radioGroup, this
            , "Pick units for measurements"
        )
        radioDialogue.show()
    }

    /**
     * These four helpers write to the repository directly and update the matching label, bypassing
     * SettingsViewModel; resetSettingsToDefault uses the Imperial pair.
     */
    private fun setMeasurementImperial() {

        UserDefaultsRepository(application).setMeasurementImperial(true)

        binding.settingsContentView.measurementUnits.text =
            "Imperial"


    }

    private fun setMeasurementMetric() {

        UserDefaultsRepository(application).setMeasurementImperial(false)

        binding.settingsContentView.measurementUnits.text =
            "Metric"

    }

    private fun setClimateMetric() {

        UserDefaultsRepository(application).setClimateImperial(false)

        binding.settingsContentView.climateMeasurement.text =
            "Metric"

    }

    private fun setClimateImperial() {

        UserDefaultsRepository(application).setClimateImperial(true)

        binding.settingsContentView.climateMeasurement.text =
            "Imperial"
    }
}
