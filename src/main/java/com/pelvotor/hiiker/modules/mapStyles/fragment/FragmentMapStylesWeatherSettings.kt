/*
 * Shows and edits the weather settings for a single map overlay, chosen by the "overlay" string in
 * the fragment arguments. The settings are a forecast-time list and, for every overlay but clouds,
 * a units list. onViewCreated reads the argument first and then fills the text and builds both
 * adapters, so each builder relies on overlay already being set. When a row is tapped, the adapter
 * calls back into forecastTimeSelected or unitsAdapter. That callback stores the choice as the
 * preference for the current overlay and rebuilds the adapter, so the checked row is read again
 * from storage. Both the system back press and the back text pop the top-level navigation
 * controller.
 */
package com.pelvotor.hiiker.modules.mapStyles.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentMapStylesWeatherSettingsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.models.UnitsAdapterCellData
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mapStyles.adapter.MapStylesWeatherForecastTimeAdapter
import com.pelvotor.hiiker.modules.mapStyles.adapter.WeatherForecastTimesAdapterDelegate
import com.pelvotor.hiiker.modules.mapStyles.enums.ForecastTimes
import com.pelvotor.hiiker.modules.mapStyles.enums.OverlaysEnum
import com.pelvotor.hiiker.modules.mapStyles.enums.WeatherUnits
import com.pelvotor.hiiker.modules.settings.adapter.UnitsAdapter
import com.pelvotor.hiiker.modules.settings.adapter.UnitsAdapterDelegate
import java.lang.ref.WeakReference

class FragmentMapStylesWeatherSettings: BaseFragment(), WeatherForecastTimesAdapterDelegate, UnitsAdapterDelegate {
    lateinit var binding: FragmentMapStylesWeatherSettingsBinding
    lateinit var forecastTimesAdapter: MapStylesWeatherForecastTimeAdapter
    lateinit var unitsAdapter: UnitsAdapter
    /**
     * Stays null until getStateFromArgs runs. While it is null, or holds an overlay that no branch
     * matches, every when falls to its else branch: both lists are empty, ForecastTimes.Current is
     * the selected time and nothing is saved.
     */
    var overlay: OverlaysEnum? = null
    /**
     * The callback is enabled from the start, so while it is registered it takes the back press
     * and sends it to setBack instead of the default handling.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true /* enabled by default */) {
        override fun handleOnBackPressed() {
            setBack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMapStylesWeatherSettingsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getStateFromArgs()
        setViews()
        setForecastTimeAdapter()
        setUnitsAdapter()
        clickListeners()
    }

    private fun setUnitsAdapter() {
        val data = when (overlay) {
            // Each unit becomes a cell labelled with its localized text, and the cell is checked
            // where the unit equals the stored preference. Rainfall and snowfall share the
            // precipitation list but read and write separate preferences.
            OverlaysEnum.Temperature -> WeatherUnits.getTemperatureList().map { UnitsAdapterCellData(it.toPrettyString(requireContext()), (it == WeatherUnits.getTemperaturePreference(hApplication))) }
            OverlaysEnum.Rainfall -> WeatherUnits.getPrecipitationList().map { UnitsAdapterCellData(it.toPrettyString(requireContext()), (it == WeatherUnits.getRainfallPreference(hApplication))) }
            OverlaysEnum.Snowfall -> WeatherUnits.getPrecipitationList().map { UnitsAdapterCellData(it.toPrettyString(requireContext()), (it == WeatherUnits.getSnowfallPreference(hApplication))) }
            OverlaysEnum.Wind -> WeatherUnits.getWindSpeedList().map { UnitsAdapterCellData(it.toPrettyString(requireContext()), (it == WeatherUnits.getWindSpeedPreference(hApplication))) }
            else -> listOf()
        }

        // The adapter gets a new ArrayList and holds this fragment only through a weak reference.
        // Each rebuild replaces the adapter on the recycler instead of updating the old one.
        unitsAdapter = UnitsAdapter(ArrayList(data), WeakReference(this))
        binding.recyclerViewUnits.adapter = unitsAdapter
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce { setBack() }
    }

    private fun setBack() {
        getTopLevelNavController(this)?.popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is the lifecycle owner, so the dispatcher ties the callback to this
        // fragment's lifecycle.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        // The callback is taken off when the view is destroyed, and onResume adds it again. This
        // keeps back presses going to setBack whenever the fragment is shown again.
        onBackPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Hides the bottom navigation while this screen is resumed; nothing in this class shows it
        // again.
        getTopLevelBottomNavigationView(this)?.visibility = View.GONE
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    private fun setViews() {
        when (overlay) {
            OverlaysEnum.Temperature -> {
                binding.textViewTitle.text = getString(R.string.temperature)
                binding.textViewDescription.text = getString(R.string.choose_to_show_current_temperature_data_or_the_forecast_for_12_24_or_48_hours)
                binding.unitsLayout.visibility = View.VISIBLE
            }
            OverlaysEnum.Rainfall -> {
                binding.textViewTitle.text = getString(R.string.rainfall)
                binding.textViewDescription.text = getString(R.string.choose_to_show_current_rainfall_data_in_millimeters_per_hour_or_the_cumulative_forecast_rainfall_for_12_24_or_48_hours_in_the_future)
                binding.unitsLayout.visibility = View.VISIBLE
            }

            OverlaysEnum.Snowfall -> {
                binding.textViewTitle.text = getString(R.string.snowfall_)
                binding.textViewDescription.text = getString(R.string.choose_to_show_current_snowfall_data_in_millimeters_per_hour_or_the_cumulative_forecast_snowfall_for_12_24_or_48_hours_in_the_future)
                binding.unitsLayout.visibility = View.VISIBLE
            }

            OverlaysEnum.Wind -> {
                binding.textViewTitle.text = getString(R.string.wind)
                binding.textViewDescription.text = getString(R.string.choose_to_show_current_wind_speed_or_the_forecast_for_12_24_or_48_hours)
                binding.unitsLayout.visibility = View.VISIBLE
            }

            OverlaysEnum.Clouds -> {
                binding.textViewTitle.text = getString(R.string.cloud_cover)
                binding.textViewDescription.text = getString(R.string.choose_to_show_current_cloud_cover_or_the_forecast_for_12_24_or_48_hours)
                // Clouds has no units section, which matches the empty units list that
                // setUnitsAdapter builds for clouds.
                binding.unitsLayout.visibility = View.GONE
            }
            else -> {

            }
        }
    }

    private fun setForecastTimeAdapter() {
        // Every named overlay gets the same ForecastTimes.list, and only an unmatched overlay gets
        // an empty list. The selection below is still chosen per overlay.
        val data = when (overlay) {
            OverlaysEnum.Temperature -> ForecastTimes.list
            OverlaysEnum.Rainfall -> ForecastTimes.list
            OverlaysEnum.Snowfall -> ForecastTimes.list
            OverlaysEnum.Wind -> ForecastTimes.list
            OverlaysEnum.Clouds -> ForecastTimes.list
            else -> listOf()
        }

        forecastTimesAdapter = MapStylesWeatherForecastTimeAdapter(data, WeakReference(this))

        val selectedItem = when (overlay) {
            OverlaysEnum.Temperature -> ForecastTimes.getTemperaturePreference(requireActivity().application)
            OverlaysEnum.Rainfall -> ForecastTimes.getRainfallPreference(requireActivity().application)
            OverlaysEnum.Snowfall -> ForecastTimes.getSnowfallPreference(requireActivity().application)
            OverlaysEnum.Wind -> ForecastTimes.getWindPreference(requireActivity().application)
            OverlaysEnum.Clouds -> ForecastTimes.getCloudPreference(hApplication)
            else -> ForecastTimes.Current
        }

        // The stored time is marked as selected before the adapter is attached, so the first
        // layout already shows it.
        forecastTimesAdapter.setSelectItem(selectedItem)

        binding.recyclerViewForecastTime.adapter = forecastTimesAdapter
    }

    private fun getStateFromArgs() {
        // The "overlay" argument must be present: the !! throws a NullPointerException when it is
        // missing.
        overlay = OverlaysEnum.fromString(requireArguments().getString("overlay")!!)
    }

    /**
     * Writes only the preference for the current overlay. For example, picking a time on the Wind
     * screen changes the wind preference and leaves the temperature preference as it was. The
     * adapter is then rebuilt, so the check mark moves by reading the saved value back.
     */
    override fun forecastTimeSelected(tab: ForecastTimes, position: Int) {
        when (overlay) {
            OverlaysEnum.Temperature -> ForecastTimes.saveTemperaturePreference(requireActivity().application, tab)
            OverlaysEnum.Rainfall -> ForecastTimes.saveRainfallPreference(requireActivity().application, tab)
            OverlaysEnum.Snowfall -> ForecastTimes.saveSnowfallPreference(requireActivity().application, tab)
            OverlaysEnum.Wind -> ForecastTimes.saveWindPreference(requireActivity().application, tab)
            OverlaysEnum.Clouds -> ForecastTimes.saveCloudPreference(hApplication, tab)
            else -> { }
        }
        setForecastTimeAdapter()
    }

    /**
     * itemClicked is the displayed label, and WeatherUnits.fromString turns it back into a unit
     * with the same context that produced the label. Clouds is not handled, so nothing is saved
     * for it; its units section is hidden anyway.
     */
    override fun unitsAdapter(itemClicked: String, position: Int) {
        when (overlay) {
            OverlaysEnum.Temperature -> WeatherUnits.saveTemperaturePreference(hApplication, WeatherUnits.fromString(itemClicked, requireContext()))
            OverlaysEnum.Rainfall -> WeatherUnits.saveRainfallPreference(hApplication, WeatherUnits.fromString(itemClicked, requireContext()))
            OverlaysEnum.Snowfall -> WeatherUnits.saveSnowfallPreference(hApplication, WeatherUnits.fromString(itemClicked, requireContext()))
            OverlaysEnum.Wind -> WeatherUnits.saveWindSpeedPreference(hApplication, WeatherUnits.fromString(itemClicked, requireContext()))
            else -> { }
        }
        setUnitsAdapter()
    }
}
