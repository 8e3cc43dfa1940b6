/*
 * Shows a plan's print map for download, or asks the server to generate one and polls until it is
 * ready. If a map already exists, the download button passes the given URL to the delegate and
 * closes the dialog. Otherwise a spinner runs while startPrintMapsOnTimer calls createPrintMap
 * repeatedly, pausing between calls for the delay PrintPlanMapsHelper gives. Each response is
 * handled by its status on the main thread. Available stores printMap, which ends the polling and
 * shows the download view; Error, or Processing once retries run out, shows a toast and dismisses.
 */
package com.pelvotor.hiiker.modules.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.pelvotor.hiiker.PrintPtv2PlannedTrailMapsMutation
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.databinding.DialogPrintMapsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.helpers.PrintMapsStatus
import com.pelvotor.hiiker.helpers.PrintPlanMapsHelper
import com.pelvotor.hiiker.modules.base.BaseDialog
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.type.CreatePrintMapForPtv2PlannedTrailInput
import io.github.muddz.styleabletoast.StyleableToast
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The fragment and delegate are held weakly. A null or cleared fragment means no coroutine is
 * launched and no response reaches the UI.
 */
class DialogPrintMapsForPlans(
    var fragment: WeakReference<Fragment>? = null,
    context: Context,
    var planId: String,
    private var isPrintMapAvailable: Boolean,
    private var printMapsUrl: String?,
    var delegate: WeakReference<DialogPrintMapsForPlansDelegate>,
) : BaseDialog(context) {

    private lateinit var binding: DialogPrintMapsBinding
    /**
     * Non-null only after a response reports Available. A non-null value stops the polling loop,
     * and Regenerate sets it back to null.
     */
    private var printMap: PrintPtv2PlannedTrailMapsMutation.DefaultPrintMap? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogPrintMapsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Stretches the dialog window to full screen, and the transparent background removes the
        // default dialog backdrop.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setViews(isPrintMapAvailable)
        clickListeners()
    }

    /**
     * Also called by Regenerate with false. In the download branch, a null printMapsUrl makes the
     * button do nothing.
     */
    private fun setViews(isPrintMapAvailable: Boolean) {

        if (isPrintMapAvailable) {
            binding.downloadedMapsLayout.visibility = View.VISIBLE
            binding.buttonRegenerate.visibility     = View.VISIBLE
            binding.loadingMapsLayout.visibility    = View.GONE
            binding.buttonDownload.clickWithDebounce {
                printMapsUrl?.let {
                    printMaps(it)
                }
            }
        } else {
            binding.downloadedMapsLayout.visibility = View.GONE
            binding.buttonRegenerate.visibility     = View.GONE
            binding.loadingMapsLayout.visibility    = View.VISIBLE
            setAnimation()
            // Resets the helper's delay state so that each new polling run, including one started
            // by Regenerate, begins afresh.
            PrintPlanMapsHelper.resetTimeDelay()
            startPrintMapsOnTimer()
        }
    }

    // Keeps requesting the print map until it is available or no more retries are allowed
    private fun startPrintMapsOnTimer() {
        // Each pass launches createPrintMap as its own coroutine without waiting for its response.
        // It then waits the helper's delay and recurses only if retries remain and no Available
        // map has arrived. The check after the delay therefore sees a map only if the response
        // came back within that delay.
        fragment?.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.IO) {
            if (PrintPlanMapsHelper.shouldCallPrint() && printMap == null) {
                createPrintMap()
                delay(PrintPlanMapsHelper.getTimeDelayForPrint())
                if (PrintPlanMapsHelper.shouldCallPrint() && printMap == null) {
                    startPrintMapsOnTimer()
                }
            }
        }
    }

    private fun setAnimation() {
        var animation = AnimationUtils.loadAnimation(context, R.anim.circle_rotation)
        animation.interpolator = LinearInterpolator()
        animation.repeatCount = Animation.INFINITE
        // One full turn takes 1400 ms, repeated forever at constant speed.
        animation.duration = 1400
        binding.imageViewLoading.startAnimation(animation)
    }

    private fun clickListeners() {
        binding.buttonCancel.clickWithDebounce {
            dismiss()
        }
        binding.textViewCancelDownloaded.clickWithDebounce {
            dismiss()
        }
        // printMap must be cleared before setViews, or the polling loop would stop at once.
        binding.buttonRegenerate.clickWithDebounce {
            printMap = null
            setViews(false)
        }
    }

    private fun printMaps(printMapsUrl: String) {
        // The delegate may already be gone. The dialog is dismissed either way.
        delegate.get()?.onDownloadPrintMapsForPlans(printMapsUrl)
        dismiss()
    }

    private fun createPrintMap() {
        fragment?.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.IO) {
            try {
                // doNotStore(true) keeps this mutation's response out of Apollo's normalized
                // cache.
                val result = Apollo.apolloClient(hApplication)
                        .mutation(
                                PrintPtv2PlannedTrailMapsMutation(
                                    CreatePrintMapForPtv2PlannedTrailInput(
                                        planId = this@DialogPrintMapsForPlans.planId
                                    )
                                )
                        )
                        .fetchPolicy(FetchPolicy.CacheAndNetwork)
                        .doNotStore(true)
                        .execute()

                // Only the first error's message is shown. printMap stays null, so polling goes on
                // if the helper allows it.
                if (result.hasErrors()) {
                    context.handleAllErrorsToast(result.errors?.first()?.message)
                    return@launch
                }
                if (fragment == null) return@launch

                // View updates are switched to the main thread.
                fragment?.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.Main) {

                    result.data?.createPrintMapForPtv2PlannedTrail?.defaultPrintMap?.let {
                        Log.e("printMaps", "createPrintMap: received response" )
                        val status = result.data?.createPrintMapForPtv2PlannedTrail?.defaultPrintMap?.status!!
                        when (PrintMapsStatus.fromString(status)) {
                            PrintMapsStatus.Processing -> {
                                // While retries remain, a Processing status needs no action
                                // because the next poll asks again.
                                if (PrintPlanMapsHelper.shouldCallPrint().not()) {
                                    addErrorMessage()
                                }
                            }
                            PrintMapsStatus.Error -> {
                                addErrorMessage()
                            }
                            PrintMapsStatus.Available -> {
                                // Storing the map here makes startPrintMapsOnTimer stop at its
                                // next check.
                                printMap = result.data?.createPrintMapForPtv2PlannedTrail?.defaultPrintMap
                                binding.downloadedMapsLayout.visibility = View.VISIBLE
                                binding.buttonRegenerate.visibility = View.VISIBLE
                                binding.loadingMapsLayout.visibility = View.GONE

                                // Replaces the handler set in setViews, so the button downloads
                                // the newly generated map's URL. A null url does nothing.
                                binding.buttonDownload.clickWithDebounce {
                                    printMap!!.url?.let {
                                        printMaps(it)
                                    }
                                }
                            }
                            // Ignored, so polling continues while retries remain.
                            PrintMapsStatus.NotRequested -> {}
                        }
                    }
                }
            } catch (e: Throwable) {
                // Thrown failures, such as network errors, are reported on the main thread only
                // while the fragment is still referenced.
                if (fragment == null) return@launch
                fragment?.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.Main) {
                    context.handleAllErrorsToast(e)

                }
            }
        }
    }

    private fun addErrorMessage() {
        StyleableToast.makeText(
                context,
                context.getString(R.string.something_went_wrong_please_try_again_the_development_team_has_been_informed),
                Toast.LENGTH_SHORT,
                R.style.toastStyle
        ).show()
        // Closing after the error also ends the loading view.
        dismiss()
    }


    /**
     * Clearing the fragment makes every later fragment?.get() return null. Pending polls then
     * launch nothing, and responses already on their way skip their UI updates.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        fragment = null
    }



}
