/*
 * Lets the user pick the app language from a list and, after a confirmation, saves the choice,
 * sends the new locale to the server and restarts the activity. setAdapter builds one row per
 * LanguagePreference value, and the adapter reports taps back through unitsAdapter with the row's
 * display text. That text is turned back into a preference and offered in a yes/cancel dialog. On
 * yes, the preference is saved locally before syncLanguageToServer runs, and the app locale is
 * switched only once the mutation returns without throwing.
 */
package com.pelvotor.hiiker.modules.customizeSettings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.UpdateUserMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.databinding.FragmentTemperatureBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsDelegate
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsYellow
import com.pelvotor.hiiker.modules.base.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.models.UnitsAdapterCellData
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.LanguagePreference
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.settings.adapter.UnitsAdapter
import com.pelvotor.hiiker.modules.settings.adapter.UnitsAdapterDelegate
import com.pelvotor.hiiker.type.UpdateUserInput
import com.yariksoffice.lingver.Lingver
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomizeLanguageFragment : BaseFragment(), UnitsAdapterDelegate {

    /**
     * Assigned in onCreateView and read until onDestroyView, so it must not be touched before the
     * view exists.
     */
    private lateinit var binding : FragmentTemperatureBinding
    private lateinit var unitsAdapter : UnitsAdapter

    //*********************************************
    //region Lifecycle
    //*********************************************

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = FragmentTemperatureBinding.inflate(inflater)
        return this.binding.root
    }

    //*********************************************
    //endregion
    //*********************************************

    //*********************************************
    //region OnViewCreated
    //*********************************************

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setting adapter
        this.setAdapter()

        // Setting texts
        binding.textViewTitle.text = getString(R.string.set_language)

        // Action listeners
        binding.textViewBack.clickWithDebounce {
            topLevelNavController?.popBackStack()
        }

    }

    //*********************************************
    //endregion
    //*********************************************

    //*********************************************
    //region Adapter section
    //*********************************************

    private fun setAdapter() {
        // Rows follow the order of LanguagePreference.values(), and a row is marked selected only
        // when its value equals the stored preference.
        val cellData = ArrayList(LanguagePreference.values().map {
            UnitsAdapterCellData(
                preference = it.prettyString(hApplication),
                isSelected = LanguagePreference.preference(hApplication) == it
            )
        })

        // The fragment is handed over as the adapter's delegate through a WeakReference, so the
        // adapter does not keep it alive.
        this.unitsAdapter = UnitsAdapter(requireContext(), cellData, WeakReference(this))
        this.binding.recyclerViewUnits.adapter = this.unitsAdapter
    }

    override fun unitsAdapter(itemClicked: String, position: Int) {
        // itemClicked is the prettyString text that setAdapter put in the row, so fromString has
        // to map that display text back to a preference.
        val pref = LanguagePreference.fromString(itemClicked, hApplication)

        DialogAlertOptionsYellow(
            context = requireContext(),
            message = "${getString(R.string.are_you_sure_you_want_to_change_app_language_to)}${pref.prettyString(hApplication)}?",
            positiveText = getString(R.string.yes),
            negativeText = getString(R.string.cancel),
            delegate = object : DialogAlertOptionsDelegate {
                override fun positiveClicked() {
                    // Saving must come first, because syncLanguageToServer reads the locale code
                    // from the stored preference rather than from its argument.
                    LanguagePreference.setPreference(pref, hApplication)
                    syncLanguageToServer(pref)
                }
                // Cancel leaves the stored preference and the app locale unchanged.
                override fun negativeClicked() { }
            }
        ).show()
    }


    //*********************************************
    //endregion
    //*********************************************

    //*********************************************
    //region Apollo mutation
    //*********************************************

    fun syncLanguageToServer(language: LanguagePreference) {
        // The coroutine is tied to the view lifecycle, so if the view is destroyed while the
        // mutation is pending, setLocale and recreate never run.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // If getLanguageCode returns null, presentIfNotNull leaves the locale field absent
                // from the input.
                val userInput = UpdateUserInput(
                    locale = Optional.presentIfNotNull(LanguagePreference.getLanguageCode(hApplication))
                )
                // doNotStore keeps the mutation response out of the normalized cache.
                Apollo.apolloClient(hApplication).mutation(UpdateUserMutation(userInput)).doNotStore(true).execute()
                // The locale is applied only after execute returns without throwing. Recreating
                // the activity reloads its resources in the new language.
                withContext(Dispatchers.Main) {
                    Lingver.getInstance().setLocale(requireContext(), language.locale)
                    requireActivity().recreate()
                }
            } catch (e: Throwable) {
                // On any failure the message is only printed. The preference stays saved locally,
                // but Lingver's locale is not changed and the activity is not recreated.
                print(e.message)
            }
        }
    }

    //*********************************************
    //endregion
    //*********************************************

    //*********************************************
    //region Cleanup
    //*********************************************

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the RecyclerView release it when the view is torn down, while
        // the fragment itself may live on.
        binding.recyclerViewUnits.adapter = null
    }

    //*********************************************
    //endregion
    //*********************************************

}
