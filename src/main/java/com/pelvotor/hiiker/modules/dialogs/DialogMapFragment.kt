/*
 * A full-screen, transparent dialog that offers the map actions: plan a hike, print maps, import
 * GPX, location, measurement tool and a Pro Plus upgrade. onCreate inflates the layout, sizes the
 * window, asks the purchases service whether the customer has Pro Plus, and wires the click
 * handlers. Each option forwards to the weakly held delegate and then dismisses. Tapping the
 * background or the close button only dismisses.
 */
package com.pelvotor.hiiker.modules.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.databinding.DialogMapFragmentBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.isProPlus
import java.lang.ref.WeakReference

class DialogMapFragment(context: Context,
    var delegate: WeakReference<MapFragmentDialogDelegate>
): Dialog(context) {


    private lateinit var binding: DialogMapFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before setContentView, so this line
        // must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogMapFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Stretching the window to match its parent lets mainLayout cover the screen. Its
        // background click handler then works as tap-outside-to-close.
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // Removes the default dialog background so that only the layout's own drawing is visible.
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        checkProPlus()
        clickListeners()
    }

    private fun checkProPlus() {
        // The answer arrives in a callback. Until then, proPlusLayout keeps whatever visibility
        // the layout file gives it.
        Purchases.sharedInstance.getConfiguredCustomerInfo { customerInfo ->
            if (customerInfo.isProPlus) {
                binding.proPlusLayout.visibility = View.GONE
            } else {

                binding.proPlusLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun clickListeners() {
        // A tap on the background closes the dialog without telling the delegate anything.
        binding.mainLayout.clickWithDebounce { dismiss() }
        binding.buttonClose.clickWithDebounce { dismiss() }
        // Each action is bound to its title, its subtext and its enclosing row, so a tap anywhere
        // on the option behaves the same. The delegate is called before dismiss().
        binding.textViewPlanHikeSubText.clickWithDebounce { delegate.get()?.dialogMapFragmentPlanHike(); dismiss() }
        binding.textViewPlanHike.clickWithDebounce { delegate.get()?.dialogMapFragmentPlanHike(); dismiss() }
        binding.planHikeLayout.clickWithDebounce { delegate.get()?.dialogMapFragmentPlanHike(); dismiss() }
        binding.textViewPrintMap.clickWithDebounce { delegate.get()?.dialogMapFragmentPrintMap(); dismiss() }
        binding.textViewPrintMapSubText.clickWithDebounce { delegate.get()?.dialogMapFragmentPrintMap(); dismiss() }
        binding.printMapsLayout.clickWithDebounce { delegate.get()?.dialogMapFragmentPrintMap(); dismiss() }
        binding.textViewImport.clickWithDebounce { delegate.get()?.dialogMapFragmentImportGPX(); dismiss() }
        binding.textViewImportSubText.clickWithDebounce { delegate.get()?.dialogMapFragmentImportGPX(); dismiss() }
        binding.importLayout.clickWithDebounce { delegate.get()?.dialogMapFragmentImportGPX(); dismiss() }
        binding.textViewLocation.clickWithDebounce { delegate.get()?.dialogMapFragmentLocation(); dismiss() }
        binding.textViewLocationSubText.clickWithDebounce { delegate.get()?.dialogMapFragmentLocation(); dismiss() }
        binding.locationLayout.clickWithDebounce { delegate.get()?.dialogMapFragmentLocation(); dismiss() }
        // This option runs even while its row is hidden, because its title and subtext views still
        // have their own handlers.
        binding.proPlusLayout.clickWithDebounce { delegate.get()?.openPurchasePage(); dismiss() }
        binding.textViewProPlus.clickWithDebounce { delegate.get()?.openPurchasePage(); dismiss() }
        binding.textViewProPlusSubText.clickWithDebounce { delegate.get()?.openPurchasePage(); dismiss() }
        binding.measurementLayout.clickWithDebounce { delegate.get()?.dialogMapFragmentMeasurementTool(); dismiss() }
        binding.textViewMeasurement.clickWithDebounce { delegate.get()?.dialogMapFragmentMeasurementTool(); dismiss() }
        binding.textViewMeasurementSubText.clickWithDebounce { delegate.get()?.dialogMapFragmentMeasurementTool(); dismiss() }
    }
}
