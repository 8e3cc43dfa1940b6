/*
 * Shows a full-screen upgrade dialog that sells the annual pro_plus package, in either a
 * free-trial layout or a sale layout with a countdown. onViewCreated builds the feature carousel
 * and list, picks the layout, loads prices from RevenueCat into selectedPackage, and queries the
 * user over GraphQL to drive the countdown and promo-code row. Purchases start from the main
 * button, the sale card or DialogPackages, which calls back through purchasePackage. Restore,
 * promo-code, email and package results end in dismiss, and the caller is told through the weakly
 * held delegate.
 */
package com.pelvotor.hiiker.modules.purchase.fragment

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.auth.FirebaseAuth
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.restorePurchasesWith
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.databinding.DialogFragmentPurchasePageV2Binding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getConfiguredOfferings
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.hiikerPackage
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.helpers.NavigateToWelcomeHelper
import com.pelvotor.hiiker.helpers.WelcomePages
import com.pelvotor.hiiker.modules.alerts.DialogAlertDelegate
import com.pelvotor.hiiker.modules.base.fragment.BaseDialogFragment
import com.pelvotor.hiiker.modules.dialogs.DialogRestore
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.purchase.adapter.ProFeaturesAdapter
import com.pelvotor.hiiker.modules.purchase.builder.ProFeaturesBuilder
import com.pelvotor.hiiker.modules.purchase.enums.PurchasePlan
import com.pelvotor.hiiker.modules.purchase.enums.PurchasePlanDuration
import io.github.muddz.styleabletoast.StyleableToast
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.imaginativeworld.whynotimagecarousel.listener.CarouselOnScrollListener
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem

class DialogFragmentPurchasePage : BaseDialogFragment(), DialogPromoCodeDelegate, DialogPackages.DialogPackagesDelegate {

    companion object {
        /**
         * Builds the dialog by assigning fields on the new instance rather than through fragment
         * arguments. The delegate must be set here because promoCodeRedeemed and the restore flow
         * read it without an isInitialized check.
         */
        fun newInstance(
            isSale: Boolean,
            delegate: WeakReference<DialogPurchasePackageDelegate>,
            showFeaturesTabs: Boolean,
            bundle: Bundle?,
            salePercent: Int?,
        ): DialogFragmentPurchasePage {
            val fragment = DialogFragmentPurchasePage()
            fragment.delegate = delegate
            fragment.isSale = isSale
            fragment.showFeaturesTabs = showFeaturesTabs
            fragment.bundleFromRecord = bundle
            fragment.salePercent = salePercent
            return fragment
        }
    }

    internal lateinit var binding: DialogFragmentPurchasePageV2Binding
    /**
     * When non-null, closing the dialog rebuilds the record screen with this bundle (see setBack).
     */
    var bundleFromRecord: Bundle? = null

    lateinit var delegate: WeakReference<DialogPurchasePackageDelegate>
    var isSale: Boolean = false
    var salePercent: Int? = null

    /**
     * Filled asynchronously by getDataFromRevenueCat. While it is null, the sale-mode purchase
     * clicks do nothing.
     */
    private var selectedPackage: Package? = null
    private var showFeaturesTabs: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set both here and in onStart.
        isAnalytical = true
        binding = DialogFragmentPurchasePageV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        isAnalytical = true
        // The dialog window exists by onStart, so stretching it to MATCH_PARENT here makes the
        // dialog cover the whole screen.
        val window: Window? = dialog?.window
        if (window != null) {
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = params
        }
    }

    /**
     * setSaleLayout must run after setData, because it starts the RevenueCat price load and, in
     * sale mode, the countdown query, both of which write into the bound views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setImagesCarousel()
        setData()
        setSaleLayout()
        clickListeners()
        showHidePromoCode()
    }

    /**
     * Colours in block_blue the keyword for the given slide inside whatever text the caption
     * currently holds. The keyword is matched case-insensitively at its first occurrence. Only
     * positions 0 to 7 have keywords, so any other position leaves the text as it is.
     */
    private fun setSpannableText(position: Int) {
        val currentText = binding.textViewCarouselText.text
        val spannableString = SpannableStringBuilder(currentText)
        val highlightColor = ContextCompat.getColor(requireContext(), R.color.block_blue)
        val highlightWords =
            mapOf(
                0 to getString(R.string.digital_hiking_map_collections),
                1 to getString(R.string._3d_maps),
                2 to getString(R.string.detail_weather_maps),
                3 to getString(R.string.notified),
                4 to getString(R.string.live),
                5 to getString(R.string.print_purchase),
                6 to getString(R.string.measurement),
                7 to getString(R.string.stage_by_stage)
            )
        // For example, position 1 looks up the _3d_maps string in the 3D-maps caption and colours
        // just that span.
        highlightWords[position]?.let { highlightWord ->
            val startIndex = binding.textViewCarouselText.text.indexOf(highlightWord, 0, true)
            val endIndex = startIndex + highlightWord.length
            spannableString.setSpan(
                ForegroundColorSpan(highlightColor),
                startIndex,
                endIndex,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.textViewCarouselText.text = spannableString
        }
    }

    /**
     * Sets up eight slides whose order matches both the caption branches in onScrolled and the
     * keys of setSpannableText.
     */
    private fun setImagesCarousel() {
        val carouselItems = arrayListOf(
            CarouselItem(imageDrawable = R.drawable.purchase_carousel_maps),
            CarouselItem(imageDrawable = R.drawable.purchase_carousel_3d_maps),
            CarouselItem(imageDrawable = R.drawable.purchase_carousel_overlays),
            CarouselItem(imageDrawable = R.drawable.purchase_carousel_off_route),
            CarouselItem(imageDrawable = R.drawable.purchase_carousel_live_locator),
            CarouselItem(imageDrawable = R.drawable.purchase_carousel_print_maps),
            CarouselItem(imageDrawable = R.drawable.purchase_carousel_measurement_tool),
            CarouselItem(imageDrawable = R.drawable.purchase_carousel_stages),
        )
        binding.carousel.setData(carouselItems)
        binding.carousel.setIndicator(binding.customIndicator)
        binding.carousel.setCarouselListener(ImageCarouselListener())
        binding.carousel.setOnScrollListener(object : CarouselOnScrollListener {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int,
                position: Int,
                carouselItem: CarouselItem?
            ) {
                // Each scroll event first replaces the caption with plain text. This clears the
                // previous highlight before setSpannableText colours the keyword for the new
                // slide.
                when (position) {
                    0 -> binding.textViewCarouselText.text =
                        getString(R.string.unlimited_access_to_worlds_best_digital_hiking_maps)

                    1 -> binding.textViewCarouselText.text =
                        getString(R.string.see_the_challenge_ahead_with_3d_maps)

                    2 -> binding.textViewCarouselText.text =
                        getString(R.string.pack_for_the_conditions_with_detailed_weather_maps)

                    3 -> binding.textViewCarouselText.text =
                        getString(R.string.off_route_notifications)

                    4 -> binding.textViewCarouselText.text =
                        getString(R.string.share_your_live_hike_progress_with_family_and_friends)

                    5 -> binding.textViewCarouselText.text =
                        getString(R.string.high_quality_custom_print_ready_maps)

                    6 -> binding.textViewCarouselText.text =
                        getString(R.string.accurate_quick_measurement_tool)

                    7 -> binding.textViewCarouselText.text =
                        getString(R.string.stage_by_stage_breakdowns_of_multi_day_hikes)
                }
                setSpannableText(position)
            }

            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int,
                position: Int,
                carouselItem: CarouselItem?
            ) {

            }
        })
        // Highlights the first slide's keyword in the caption text present before any scroll has
        // happened.
        setSpannableText(0)
    }

    private fun setSaleLayout() {
        // Sale mode shows the sale card and a plain purchase button. The trial mode shows the
        // 7-day trial wording and card instead.
        if (isSale) {
            binding.buttonStartPurchase.text = getString(R.string.purchase)
            binding.textViewRenews.text = getString(R.string.renews_automatically_cancel_anytime)
            binding.saleCard.isVisible = true
            binding.freeTrialCard.isVisible = false

            if (salePercent == null) {
                binding.regularSale.isVisible = true
                binding.percentOffSale.isVisible = false
            } else {
                binding.regularSale.isVisible = false
                binding.percentOffSale.isVisible = true
                // With salePercent 30, this shows "30" followed by the off string.
                binding.textViewPercentOff.text = salePercent.toString() + getString(R.string.off)
            }
            setSaleCountDown()
        } else {
            binding.buttonStartPurchase.text =
                getString(R.string.start_your_7_day_free_trial)
            binding.textViewRenews.text =
                getString(R.string.renews_automatically_cancel_anytime_free_trial)
            binding.saleCard.isVisible = false
            binding.freeTrialCard.isVisible = true
        }
        // Prices load in both modes, because the sale card and the trial texts both read from the
        // fetched package.
        getDataFromRevenueCat()
    }

    private fun setSaleCountDown() {
        // Needs a signed-in user and a live view; otherwise no countdown is started.
        val userId = FirebaseAuth.getInstance().currentUser?.uid ?: return
        if (view == null) {
            return
        }
        // CacheAndNetwork can emit a cached result and then a network result, and every emission
        // is passed to SaleCountDownCollector with this fragment. Any failure is only logged, so
        // the sale card stays without a countdown.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            try {
                requireContext().let {
                    Apollo.apolloClient(it).query(GetUserQuery(userId)).fetchPolicy(
                        FetchPolicy.CacheAndNetwork
                    ).toFlow()
                }.collect(SaleCountDownCollector(this@DialogFragmentPurchasePage))
            } catch (e: Throwable) {
                Log.e("PURCHASE PAGE", "setSaleCountDown: ", e)
            }
        }
    }


    /**
     * Parses an ISO-8601 UTC timestamp such as 2000-01-01T00:00:00Z. endDate must be non-null and
     * parseable, or this throws.
     */
    internal fun setSaleCountDown(endDate: String?) {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")

        val endDateObj = dateFormat.parse(endDate!!)

        val now = Date()

        val diff = endDateObj!!.time - now.time
        // Integer division drops the sub-second part, so a 90,500 ms gap becomes 90 s and the
        // timer runs for 90,000 ms.
        val diffInSeconds = diff / 1000

        val totalMilliseconds = TimeUnit.SECONDS.toMillis(diffInSeconds)

        // Ticks once per second. Each unit subtracts the larger units already counted. For
        // example, 90,061,000 ms gives 1 day, 25 − 24 = 1 hour, 1501 − 1500 = 1 minute and 90061 −
        // 90060 = 1 second.
        val timer = object : CountDownTimer(totalMilliseconds, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
                val hours =
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(days)
                val minutes =
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                    )
                val seconds =
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                    )

                // Once the view is gone, reading viewLifecycleOwner would throw, so ticks after
                // that are ignored.
                view ?: return
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    showCountDown(
                        days,
                        hours,
                        minutes,
                        seconds
                    )
                }
            }

            override fun onFinish() {

            }
        }.start()
    }


    private fun getDataFromRevenueCat() {
        // Chooses the annual pro_plus package from the current offering. The sale or standard
        // offering is used only when there is no current one.
        Purchases.sharedInstance.getConfiguredOfferings(context) { offerings ->
            // Without a current offering, fall back to the sale or standard offering
            val currentPackage = if (offerings.current == null) if (isSale) {
                val saleOffering = offerings.get("sale")
                saleOffering?.hiikerPackage(
                    PurchasePlanDuration.annual,
                    PurchasePlan.pro_plus
                )
            } else {
                val standardOffering = offerings.get("standard")
                standardOffering?.hiikerPackage(
                    PurchasePlanDuration.annual,
                    PurchasePlan.pro_plus
                )
            } else offerings.current?.hiikerPackage(
                PurchasePlanDuration.annual,
                PurchasePlan.pro_plus
            )

            // Kept for the sale-mode purchase buttons; DialogPackages purchases arrive with their
            // own package.
            selectedPackage = currentPackage

            binding.textViewTryFreePrice.text = "${getHApplication().getString(R.string._7_day_trial)} ${
                currentPackage?.product?.price?.formatted
            }"

            // When the default option has an intro phase, its price is shown as the offer price,
            // and the full product price appears below as the struck-through old price.
            binding.textViewPrice.text =
                if (currentPackage?.product?.defaultOption?.introPhase != null) currentPackage.product?.defaultOption?.introPhase?.price?.formatted else currentPackage?.product?.price?.formatted

            binding.textViewOldPrice.text = currentPackage?.product?.price?.formatted
            binding.textViewOldPrice.paintFlags =
                binding.textViewOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    private fun setData() {
        // The view is needed here because the adapter and labels are written into the binding.
        if (view == null) {
            return
        }

        requireContext().let {
            // The feature list goes into recyclerViewFeatures; the four link rows reuse one layout
            // and get only an icon and a label each.
            val listOfFeatures = ProFeaturesBuilder().getProPlusFeaturesList()
            val adapter = ProFeaturesAdapter(it, listOfFeatures)
            binding.recyclerViewFeatures.adapter = adapter
        }

        binding.promoCodeLayout.imageViewIcon.setImageResource(R.drawable.ic_promo)
        binding.promoCodeLayout.textViewName.text = getString(R.string.enter_promo_code)

        binding.purchasesLayout.imageViewIcon.setImageResource(R.drawable.ic_restore)
        binding.purchasesLayout.textViewName.text = getString(R.string.restore_purchases)

        binding.termsLayout.imageViewIcon.setImageResource(R.drawable.ic_terms)
        binding.termsLayout.textViewName.text = getString(R.string.terms_of_service)

        binding.privacyPolicyLayout.imageViewIcon.setImageResource(R.drawable.ic_privacy_policy)
        binding.privacyPolicyLayout.textViewName.text = getString(R.string.privacy_policy)
    }

    private fun showHidePromoCode() {
        val userId = FirebaseAuth.getInstance().currentUser?.uid ?: return
        if (view == null) {
            return
        }

        // NetworkOnly skips the cache, so PromoCodeCollector receives fresh user data. Errors are
        // only logged.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            try {
                requireContext().let {
                    Apollo.apolloClient(it).query(GetUserQuery(userId)).fetchPolicy(
                        FetchPolicy.NetworkOnly
                    ).toFlow()
                }.collect(PromoCodeCollector(this@DialogFragmentPurchasePage))
            } catch (e: Throwable) {
                Log.e("PURCHASE PAGE", "showHidePromoCode: ", e)
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.FullScreenDialogStyle
    }

    /**
     * Enabled from creation, so system back runs setBack, the same path as the close button.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as the lifecycle owner, so the dispatcher drops it when
        // the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        // The callback is removed as soon as the view goes. The adapter is cleared so the
        // RecyclerView no longer holds the feature list.
        onBackPressedCallback.remove()
        super.onDestroyView()
        binding.recyclerViewFeatures.adapter = null
    }

    private fun clickListeners() {
        // Every click handler is debounced, so repeated taps do not open several dialogs or start
        // several purchases.
        binding.textViewClose.clickWithDebounce {
            setBack()
        }

        binding.textViewSeeOtherOffers.clickWithDebounce {
            // DialogPackages holds this fragment weakly as its delegate and reports the chosen
            // package through purchasePackage.
            val dialog = DialogPackages(requireContext(), WeakReference(this), isSale)
            dialog.show()
        }

        binding.purchasesLayout.root.clickWithDebounce {
            // The restore runs when the restore dialog is dismissed. Loading is shown until
            // RevenueCat answers.
            val dialog = DialogRestore(requireContext(), object : DialogAlertDelegate {
                override fun onDismiss() {
                    this@DialogFragmentPurchasePage.showLoading()
                    Purchases.sharedInstance.restorePurchasesWith {
                        this@DialogFragmentPurchasePage.hideLoading()
                        // Only a pro_plus result counts as restored. That case notifies the
                        // delegate and closes the dialog, while any other result shows a toast and
                        // leaves the page open.
                        if (it.isProPlus()) {
                            StyleableToast.makeText(
                                getHApplication(),
                                getString(R.string.purchase_restored),
                                R.style.toastStyle
                            ).show()
                            delegate.get().let {
                                it?.dialogPurchasePackagePurchaseSuccess()
                            }
                            dismiss()
                        } else {
                            StyleableToast.makeText(
                                getHApplication(),
                                getString(R.string.nothing_to_restore_found),
                                R.style.toastStyle
                            ).show()
                        }
                    }
                }
            })
            dialog.show()
        }

        binding.promoCodeLayout.root.clickWithDebounce {
            val dialog =
                DialogPromoCode(requireContext(), requireActivity(), WeakReference(this))
            dialog.show()
        }

        // In sale mode the button buys the already fetched package directly. Otherwise it opens
        // the package chooser. The sale card below follows the same rule.
        binding.buttonStartPurchase.clickWithDebounce {
            if (isSale) selectedPackage?.let {
                startPurchase(it)
            } else {
                val dialog =
                    DialogPackages(requireContext(), WeakReference(this), isSale)
                dialog.show()
            }
        }

        binding.termsLayout.mainLayout.clickWithDebounce {
            // These two links check isInitialized, so a dialog without a delegate ignores the taps
            // instead of throwing.
            if (::delegate.isInitialized) delegate.get()?.dialogPurchasePackageShowTerms()
        }

        binding.privacyPolicyLayout.mainLayout.clickWithDebounce {
            if (::delegate.isInitialized) delegate.get()?.dialogPurchasePackageShowPrivacy()
        }

        binding.saleCard.clickWithDebounce {
            if (isSale) selectedPackage?.let {
                startPurchase(it)
            } else {
                val dialog =
                    DialogPackages(requireContext(), WeakReference(this), isSale)
                dialog.show()
            }
        }
    }

    private fun setBack() {
        // Popping recordFragment inclusively and navigating to it again rebuilds the record screen
        // with the saved bundle. The dialog is dismissed in every case.
        if (bundleFromRecord != null) {
            getTopLevelNavController()?.popBackStack(R.id.recordFragment, true)
            getTopLevelNavController()?.navigate(R.id.recordFragment, bundleFromRecord)
        }
        dismiss()
    }

    /**
     * Reports a successful purchase to the delegate, if one was set, and then closes the dialog.
     */
    internal fun dismissDialogOnSuccess() {
        if (::delegate.isInitialized) delegate.get()?.dialogPurchasePackagePurchaseSuccess()
        dismiss()
    }

    /**
     * Notifies the delegate if it is still alive, confirms with a toast and closes the page.
     */
    override fun promoCodeRedeemed() {
        val delegate = this.delegate.get()
        if (delegate != null) delegate.dialogPurchasePromoCodeRedeemed()
        val toastText = getString(R.string.promo_code_applied)
        makeToast(toastText)
        dismiss()
    }

    override fun sendEmail(email: String) {
        val mailto = "mailto:"
        // The SENDTO mailto: selector limits the chooser to email apps, while the SEND intent
        // carries the recipient in EXTRA_EMAIL.
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse(mailto)
        }

        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            selector = emailIntent
        }

        startActivity(Intent.createChooser(intent, "Send email"))
    }

    /**
     * DialogPackages delegate entry point; it takes the same path as the in-page purchase buttons.
     */
    override fun purchasePackage(selectedPackage: Package) {
        startPurchase(selectedPackage)
    }

    private fun startPurchase(selectedPackage: Package) {
        // Anonymous users are sent to the welcome flow's Purchases page and no purchase starts. A
        // null user still goes on to the purchase.
        val user = FirebaseAuth.getInstance().currentUser
        if (user != null) {
            val isAnonymous = user.isAnonymous
            if (isAnonymous) {
                NavigateToWelcomeHelper.navigateToWelcomeFromFragment(WeakReference(this), null, WelcomePages.Purchases)
                return
            }
        }

        // Loading stays visible until onError hides it or confirmPurchase takes over on success.
        showLoading()
        val params = PurchaseParams.Builder(requireActivity(), selectedPackage).build()
        Purchases.sharedInstance.purchase(
            params,
            object : PurchaseCallback {
                override fun onCompleted(
                    storeTransaction: StoreTransaction,
                    customerInfo: CustomerInfo
                ) {
                    // The billing callback can arrive after the view is gone. In that case
                    // confirmPurchase is skipped and the loading state is never cleared here.
                    if (view == null) {
                        return
                    }
                    // confirmPurchase runs on the main thread, scoped to the view lifecycle, using
                    // the package that was bought.
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        confirmPurchase(selectedPackage)
                    }
                }

                // Every error, including a user cancellation, hides loading and shows a toast with
                // the RevenueCat message.
                override fun onError(error: PurchasesError, userCancelled: Boolean) {
                    this@DialogFragmentPurchasePage.hideLoading()
                    context?.let {
                        it.handleAllErrorsToast(
                            Error(error.message)
                        )
                    }

                }
            }
        )
    }

    internal fun logFacebookPurchaseEvent(
        identifier: String,
        amountMicros: Long,
        currencyCode: String
    ) {
        val logger: AppEventsLogger = AppEventsLogger.newLogger(getHApplication())
        // Converts micros to currency units. For example, 4,990,000 micros becomes 4.99. The
        // double is turned into a string first so BigDecimal takes its printed value.
        val amount: BigDecimal = BigDecimal((amountMicros.toDouble() / 1000000).toString())
        // The currency code must be a valid ISO 4217 code, or Currency.getInstance throws.
        val currency: Currency = Currency.getInstance(currencyCode)
        val parameters = Bundle().apply {
            putString("content_id", identifier)
        }
        logger.logPurchase(amount, currency, parameters)
    }
}
