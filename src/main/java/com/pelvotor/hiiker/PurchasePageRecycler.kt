/*
 * Runs the subscription purchase screen as a RecyclerView whose rows populateModels rebuilds from
 * specialOfferActive and purchaseOptions. onCreate reads launch extras, draws the list once, then
 * starts asynchronous offer and purchase checks. Their weak-reference callbacks may switch on the
 * offer and redraw, or finish the screen when a purchase is already valid. Row taps come back
 * through the PurchasePageCallbacks methods, which open dialogs, web pages, chat, trail search or
 * a billing flow. Billing observers follow this activity's lifecycle, and onDestroy closes the
 * billing connection.
 */
package com.pelvotor.hiiker

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.SkuDetails
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.controllers.ShowWebPage
import com.pelvotor.hiiker.controllers.TextSearch
import com.pelvotor.hiiker.model.HiikerLaunchData
import com.pelvotor.hiiker.model.PurchaseOptionsModel
import com.pelvotor.hiiker.model.PurchasePageFeatures
import com.pelvotor.hiiker.model.PurchasePageModel
import com.pelvotor.hiiker.model.PurchasePageType
import com.pelvotor.hiiker.model.ViewModels.PurchasePageOptDataSource
import i.j.a.b
import trail.app.core.PromoDismissListener
import trail.app.core.RestoreDismissListener
import trail.app.core.PurchasePageAdapter
import trail.app.core.PurchasePageCallbacks
import trail.app.core.PurchaseStateObserver
import trail.app.core.PurchaseOptionsObserver
import trail.app.core.TrailPurchaseObserver
import trail.app.core.databinding.PurchaseRecyclerBinding
import trail.app.core.repository.AppServices
import trail.app.core.repository.PurchaseRepository
import trail.app.core.services.SlackNotifier
import trail.app.core.analytics.AnalyticsTracker
import trail.app.core.utils.ActivityUtils
import java.lang.ref.WeakReference

class PurchasePageRecycler : AppCompatActivity(), PurchasePageCallbacks {

    lateinit var adapter: PurchasePageAdapter
    lateinit var purchaseRepository: PurchaseRepository
    /**
     * Chooses between the SpecialOffer row and the PurchaseButton row. Launch extras set it, the
     * offer checkers only ever raise it to true, and a promo code result sets it either way.
     */
    var specialOfferActive = false
    /**
     * Trail being sold, or null; passed to every launchPurchase call and copied into the adapter.
     */
    var trailName = null as String?
    val selectTrail = 234234

    /**
     * Hides the keyboard, posts a message naming the code through SlackNotifier, then asks the
     * repository to check it; the answer arrives later in PromoCodeCallback.
     */
    override fun onPromoCodeEntered(code: String) {
        ActivityUtils.hideKeyboard(this)
        val message = "Promo code ${code} entered by user."

        SlackNotifier.post(message, "https://hooks.slack.com/services/YOUR/WEBHOOK/URL")

        class PromoCodeCallback() : (Boolean) -> Unit {
            override fun invoke(isPromoCodeValid: Boolean) {
                val builder = AlertDialog.Builder(this@PurchasePageRecycler)

                if (isPromoCodeValid) {
                    builder.setTitle("Success. Valid Promo code")
                    builder.setMessage("Discount Pro subscription prices unlocked.")
                }
                else {
                    builder.setTitle("Valid Promo code is not valid")
                    builder.setMessage("Please check your code is correct.")
                }

                builder.setPositiveButton("Ok", PromoDismissListener)
                builder.show()

                // Unlike the offer checkers, an invalid code sets the flag back to false, which
                // returns the list to the PurchaseButton row. The flag must change before
                // populateModels runs, or the rebuilt list would show the old state.
                this@PurchasePageRecycler.specialOfferActive = isPromoCodeValid
                populateModels()
            }
        }

        purchaseRepository.checkPromoCode(code, PromoCodeCallback())
    }

    override fun onChatClicked() {
        val convOptions = ConversationOptions()
        convOptions.filterByTags(listOf("PurchasePageChat"), "Trailguide Chat")
        Freshchat.showConversations(this, convOptions)
    }

    lateinit var binding: PurchaseRecyclerBinding
    /**
     * Subscribe, product and special-offer taps all start the same billing flow for the tapped
     * product, passing the current trailName, which is null if no trail has been chosen.
     */
    override fun onSubscribeClicked(product: SkuDetails) {
        purchaseRepository.launchPurchase(this, product, trailName)
    }

    override fun onRestoreClicked() {
        val purchases = purchaseRepository.billingManager.purchasedTrails
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Restoring Purchases")
        builder.setMessage("Restoring purchases. If there is any purchases relevant for this content, they will restore now.")
        builder.setPositiveButton("Ok", RestoreDismissListener)
        builder.show()
    }

    override fun onProductClicked(product: SkuDetails) {
        purchaseRepository.launchPurchase(this, product, trailName)
    }

    override fun onCloseClicked() {
       finish()
    }

    /**
     * Opens TextSearch in selection mode and waits for its answer under the selectTrail request
     * code, which onActivityResult checks.
     */
    override fun onSelectTrailClicked() {
        val intent = Intent(this, TextSearch::class.java)
        intent.putExtra("select_trail", true)
        startActivityForResult(intent, selectTrail)
    }

    /**
     * Terms and privacy both open ShowWebPage, with the page address under the same extra key.
     */
    override fun onTermsClicked() {
        val intent = Intent(this, ShowWebPage::class.java)
        intent.putExtra("oaisdoih38hfiushdfhksdhfkshfsdhhh", "https://trailguide.example/terms-of-service")

        startActivity(intent)
    }

    override fun onSpecialOfferClicked(product: SkuDetails) {
        purchaseRepository.launchPurchase(this, product, trailName)
    }

    override fun onPrivacyClicked() {
        val intent = Intent(this, ShowWebPage::class.java)
        intent.putExtra("oaisdoih38hfiushdfhksdhfkshfsdhhh", "https://trailguide.example/privacy")
        startActivity(intent)
    }

    override fun onFeaturesInfoClicked(purchasePageFeatures: PurchasePageFeatures) {
        b(this, 0).apply {
            this.k(purchasePageFeatures.title)
            // sets the dialog message on its alert controller
            val additionalInfo = purchasePageFeatures.additionalInfo
            this.i.f = additionalInfo
            this.i.F?.setText(additionalInfo)
            this.j("Ok")
        }.show()
    }
    var purchaseOptions = null as PurchaseOptionsModel?

    fun populateModels() {
        val models = ArrayList<PurchasePageModel>()
        models.add(PurchasePageModel(PurchasePageType.ImageHeader, null))
        models.add(PurchasePageModel(PurchasePageType.FeaturesTitle, null))

        models.addAll(ArrayList(PurchasePageFeatures.toViewModels()))

        // Exactly one of the two price rows is added, and both carry purchaseOptions, which may be
        // null.
        if (specialOfferActive) {
            models.add(PurchasePageModel(PurchasePageType.SpecialOffer, purchaseOptions))
        }
        else {
            models.add(PurchasePageModel(PurchasePageType.PurchaseButton, purchaseOptions))
        }

        // The trail purchase row is added only when purchaseOptions exists and holds a
        // trailPurchase.
        if (purchaseOptions?.trailPurchase != null) {
            models.add(PurchasePageModel(PurchasePageType.TrailPurhcaseButton, purchaseOptions))
        }

        models.add(PurchasePageModel(PurchasePageType.SelectTrail))
        models.add(PurchasePageModel(PurchasePageType.Promo))
        models.add(PurchasePageModel(PurchasePageType.Restore, null))
        models.add(PurchasePageModel(PurchasePageType.TermsConditions, null))
        models.add(PurchasePageModel(PurchasePageType.Chat, null))
        models.add(PurchasePageModel(PurchasePageType.Empty, null))
        adapter.submitModels(models)
    }

    /**
     * Only a successful result for the trail search request changes the trail; a cancelled result
     * or another request code is ignored. A missing trailName extra sets the trail to null. The
     * model list is not rebuilt, so the adapter is told to rebind every row with the new name.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (this.selectTrail == requestCode) {
            if (RESULT_OK == resultCode) {
                this.trailName = data?.getStringExtra("trailName")
                adapter.trailName = this.trailName
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PurchaseRecyclerBinding.inflate(layoutInflater)

        val purchaseViewModel = ViewModelProvider(this).get(PurchasePageOptDataSource::class.java)

        setContentView(binding.root)

        // A HiikerLaunchData extra takes precedence, and the offer is on exactly when it carries a
        // productID. Otherwise a boolean extra (default false) and a string extra supply the same
        // two values, and an absent string leaves trailName null.
        if (intent.hasExtra("894o3hrf3q9ogkvebfjnv")) {
            val data = intent.getSerializableExtra("894o3hrf3q9ogkvebfjnv") as HiikerLaunchData

            specialOfferActive = data.productID != null
            trailName = data.trailName
        }
        else {
            specialOfferActive = intent.getBooleanExtra("asdkuhwekr2398wefbnbfr4", false)
            val extras = intent.extras
            trailName = extras?.getString("234234234234ljshdfou34rpokegv")
        }

        // Created before the adapter and the async checks, since the callbacks and tap handlers
        // all reach it.
        purchaseRepository = PurchaseRepository(application)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.itemAnimator = androidx.recyclerview.widget.DefaultItemAnimator()
        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.setItemViewCacheSize(20)

        // This first populateModels draws the page from launch-time state; the checks below may
        // redraw it later.
        adapter = PurchasePageAdapter(this, trailName, WeakReference(this))
        binding.recyclerView.adapter = adapter
        populateModels()

        // The callbacks hold the activity only weakly, so once it is collected they find null and
        // do nothing.
        val weakSelf = WeakReference(this)

        purchaseRepository.checkSpecialOffer(SpecialOfferChecker(weakSelf))

        val user = FirebaseAuth.getInstance().currentUser?.uid

        purchaseRepository.checkUserSpecialOffer(user, UserSpecialOfferChecker(weakSelf))

        purchaseRepository.verifyPurchase(user, PurchaseVerifier(weakSelf))

        // These observers are bound to this activity's lifecycle and stop delivering once it is
        // destroyed.
        purchaseRepository.billingManager.subscriptionActive.observe(this, PurchaseStateObserver(this))
        purchaseRepository.billingManager.subscriptionSKUs.observe(this, PurchaseOptionsObserver(this))
        purchaseRepository.billingManager.purchasedTrails.observe(this, TrailPurchaseObserver(this))

        if (isDestroyed == false) {
            purchaseRepository.queryPurchases()
        }

        // Analytics are logged only when a trail matching trailName is found.
        AppServices.getInstance(application).findTrail(trailName)?.let {
            AnalyticsTracker.logTrailEvent(application, it, "PurchasePageVC")
        }
    }

    /**
     * Ends the billing connection when the page is destroyed; a null billingClient means nothing
     * is closed.
     */
    override fun onDestroy() {
        super.onDestroy()
        val billingManager = purchaseRepository.billingManager
        billingManager.billingClient?.endConnection()
        billingManager.subscriptionActive.j(ArrayList())
    }
}
