/*
 * Models a bought product and builds it from either a flat purchase map or a database snapshot of
 * purchase records. Both builders skip records that lack required fields, but the snapshot path
 * throws when a field has an unexpected type. Instances can also load a matching trail image,
 * report whether the product is a fixed-term kind, and convert the stored millisecond times to
 * Date.
 */
package com.pelvotor.hiiker.model

import android.app.Application
import android.widget.ImageView
import com.google.firebase.database.DataSnapshot
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.model.trail.Trail
import app.hiking.common.extensions.requestManager
import app.hiking.common.store.TrailStore
import java.util.Date

data class HiikerPurchase(
    var purchase_date_ms: Long,
    var transaction_id: String,
    var productID: String,
    var expirationDate: Long? = null,
    var trailNamePurchasedOn: String? = null,
)
{
    companion object {
        /**
         * Needs productID and token as strings and purchaseTime as a Long; if any is missing or
         * has another type, the result is null. The token is stored as transaction_id.
         */
        fun Builder(purchase: Map<String, Any?>): HiikerPurchase? {
            val productID = purchase["productID"] as? String ?: return null
            val purchaseTime = purchase["purchaseTime"] as? Long ?: return null
            val token = purchase["token"] as? String ?: return null
            // Optional fields become null when they are absent or have another type.
            val expirationDate = purchase["expirationDate"] as? Long?
            val trailNamePurchasedOn = purchase["trailNamePurchasedOn"] as? String?
            return HiikerPurchase(purchaseTime, token, productID, expirationDate, trailNamePurchasedOn)
        }

        fun fromPurchaseV2(snapshot: DataSnapshot): List<HiikerPurchase> {
            // Each child entry is parsed on its own; the entry keys are ignored and only the
            // values are read.
            val purchases: List<HiikerPurchase?> =
                (snapshot.value as Map<String, Any>).entries.map {
                         val purchase = it.value as Map<String, Any?>
                            var parsedPurchase: HiikerPurchase? = null

                            // Records that lack purchaseDate, receiptID or productID yield null
                            // and are dropped at the end.
                            if (
                                purchase["purchaseDate"] != null &&
                                purchase["receiptID"] != null &&
                                purchase["productID"] != null
                            ) {
                                // Accepts a Long or a numeric string, so "1700" becomes 1700L; a
                                // non-numeric string or any other type throws.
                                val purchaseDate = purchase["purchaseDate"].let { date ->
                                    when (date) {
                                        is Long -> date
                                        is String -> date.toLong()
                                        else -> date as Long
                                    }
                                }
                                // receiptID fills transaction_id; a non-string value throws here.
                                val receiptID = purchase["receiptID"] as String
                                val productID = purchase["productID"] as String

                                parsedPurchase = HiikerPurchase(purchaseDate, receiptID, productID).also { hp ->
                                    purchase["expirationDate"]?.let { expirationDate ->
                                        hp.expirationDate = when (expirationDate) {
                                            is Long -> expirationDate
                                            is String -> expirationDate.toLong()
                                            else -> expirationDate as Long
                                        }
                                    }

                                    // Any hkr_src value is kept through toString, whatever its
                                    // type.
                                    purchase["hkr_src"]?.let { trailName ->
                                        hp.trailNamePurchasedOn = trailName.toString()
                                    }
                                }

                            }
                    parsedPurchase
                }
            return purchases.filterNotNull()
        }
    }
    suspend fun addImage(view: ImageView, application: Application): Trail? {
        // Looks the trail up by productID; without a match the app icon is shown instead, and the
        // method returns the trail or null.
        val trail = TrailStore.database(application).findTrail(this.productID)
        if (trail == null) {
            application.applicationContext.requestManager.asDrawable().load(R.drawable.app_icon).into(view)
        } else {
            application.applicationContext.requestManager.load(trail.to400x300ImgRef()).into(view)
        }
        return trail
    }

    /**
     * Only these four product IDs count as expiring; any other ID returns false.
     */
    fun isExpiringType(): Boolean {
        return this.productID == "com.hiiker.hiiker._3_year_special_offer" ||
                this.productID == "com.hiiker.hiiker.3_year_subscription_non_renewing" ||
                this.productID == "com.hiiker.hiiker.annual_subscription" ||
                this.productID == "com.hiiker.hiiker.annual_subscription_special_offer"
    }

    fun toExpiryDate(): Date? {
        // Null when no expiration time is set; stored values are epoch milliseconds.
        return this.expirationDate?.let { Date(it) }
    }

    fun toPurchaseDate(): Date {
        return Date(this.purchase_date_ms)
    }
}
