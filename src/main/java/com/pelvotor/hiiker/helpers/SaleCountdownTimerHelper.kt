/*
 * Runs a once-per-second sale countdown for two banner layouts. Each public entry point gets the
 * signed-in Firebase user's id, queries that user through Apollo, and checks every emitted
 * response for an active app setting named by saleCountDownParameter. It passes that setting's
 * finishesAt text to a private loop, which parses it as UTC and rewrites the day, hour, minute and
 * second text views until no time is left. Bindings are held weakly, so a tick whose view is gone
 * writes nothing, but the loop keeps running. Flow collection is sequential, so a later response
 * is handled only after the current countdown ends.
 */
package com.pelvotor.hiiker.helpers

import android.util.Log
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.databinding.ItemSaleBannerHomeBinding
import com.pelvotor.hiiker.databinding.LayoutProPlusUpsellCardBinding
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SaleCountdownTimerHelper {
    companion object {

        suspend fun getSaleEndTime(binding : WeakReference<LayoutProPlusUpsellCardBinding>) {
            val firebaseAuth = FirebaseAuth.getInstance()
            // With no signed-in user the function returns quietly and nothing is queried.
            val user = firebaseAuth.currentUser ?: return
            val userId = user.uid ?: return

            try {
                // CacheAndNetwork can emit twice, a cached result and then a network result, and
                // each emission can start its own countdown.
                hApplication.let { Apollo.apolloClient(it).query(GetUserQuery(userId)).fetchPolicy(FetchPolicy.CacheAndNetwork).toFlow().collect() { collector ->
                    withContext(Dispatchers.Main) {
                        collector.data?.let {
                            val saleSetting = it.user.appSettings?.firstOrNull { appSetting -> appSetting.name == saleCountDownParameter }
                            // This return@let skips only the current emission; collection goes on.
                            if (saleSetting == null || saleSetting.active != true) return@let
                            setSaleCountDown(saleSetting.finishesAt.toString(), binding)
                        }
                    }
                }}
            } catch (ex : Throwable) {
                Log.e("Sale countdown helper", "getSaleEndTime: ", ex)
            }
        }

        private suspend fun setSaleCountDown(end: String, binding : WeakReference<LayoutProPlusUpsellCardBinding>) {
            // The pattern needs a literal trailing Z with no fractional seconds; text in any other
            // form makes parse throw.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            var endDate = sdf.parse(end)
            val currentDate = Date()
            val endInMilliseconds = endDate!!.time
            val currentDateMilliseconds = currentDate.time
            // Integer division drops partial seconds, so a 90,500 ms gap starts the count at 90.
            var diffInSeconds = (endInMilliseconds - currentDateMilliseconds) / 1000

            suspend fun calculateAndUpdateUI(diffInSeconds : Long, binding: WeakReference<LayoutProPlusUpsellCardBinding>) {
                // Each unit is the total in that unit minus what the larger units hold: 90061 s
                // gives 1 day, 25 - 24 = 1 hour, 1501 - 1500 = 1 minute and 90061 - 90060 = 1
                // second.
                val days = TimeUnit.SECONDS.toDays(diffInSeconds)
                val hours = TimeUnit.SECONDS.toHours(diffInSeconds) - TimeUnit.DAYS.toHours(days)
                val minutes = TimeUnit.SECONDS.toMinutes(diffInSeconds) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(diffInSeconds))
                val seconds = TimeUnit.SECONDS.toSeconds(diffInSeconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(diffInSeconds))
                withContext(Dispatchers.Main) {
                    binding.get()?.apply {
                        textViewDaysLeft.text = String.format(Locale.getDefault(), "%02d", days.toInt())
                        textViewHoursLeft.text = String.format(Locale.getDefault(), "%02d", hours.toInt())
                        textViewMinutesLeft.text = String.format(Locale.getDefault(), "%02d", minutes.toInt())
                        textViewSecondsLeft.text = String.format(Locale.getDefault(), "%02d", seconds.toInt())
                    }
                }
            }

            // If the end time has already passed, the loop never runs and the views keep their
            // earlier text.
            while (diffInSeconds > 0) {
                calculateAndUpdateUI(diffInSeconds, binding)
                delay(1000)
                // The clock is read once before the loop; after that, the remaining time is only
                // decremented once per tick.
                diffInSeconds--
            }
        }

        suspend fun getSaleEndTimeHome(binding : WeakReference<ItemSaleBannerHomeBinding>) {
            val firebaseAuth = FirebaseAuth.getInstance()
            val user = firebaseAuth.currentUser ?: return
            val userId = user.uid ?: return
            try {
                // Unlike getSaleEndTime, this path does not switch to Main, because
                // setSaleCountDownHome picks its own dispatchers.
                hApplication.let { Apollo.apolloClient(it).query(GetUserQuery(userId)).fetchPolicy(FetchPolicy.CacheAndNetwork).toFlow().collect() { collector ->
                    collector.data?.let {
                        val saleSetting = it.user.appSettings?.firstOrNull { appSetting -> appSetting.name == saleCountDownParameter }
                        if (saleSetting == null || saleSetting.active != true) return@let
                        setSaleCountDownHome(saleSetting.finishesAt.toString(), binding)
                    }
                }}

            } catch (ex : Throwable) {
                Log.e("HOME PAGE", "setSaleCountDownHome: ", ex)
            }
        }

        private suspend fun setSaleCountDownHome(end: String, binding : WeakReference<ItemSaleBannerHomeBinding>) {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            var endDate = sdf.parse(end)
            val currentDate = Date()
            val endInMilliseconds = endDate!!.time
            val currentDateMilliseconds = currentDate.time
            var diffInSeconds = (endInMilliseconds - currentDateMilliseconds) / 1000
            // Returns at once when the sale has ended, so no dispatcher switch takes place.
            if (diffInSeconds <= 0) return
            // The loop ticks on IO and moves to Main only for the view writes.
            withContext(Dispatchers.IO) {
                while (diffInSeconds > 0) {
                    val days = TimeUnit.SECONDS.toDays(diffInSeconds)
                    val hours = TimeUnit.SECONDS.toHours(diffInSeconds) - TimeUnit.DAYS.toHours(days)
                    val minutes = TimeUnit.SECONDS.toMinutes(diffInSeconds) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(diffInSeconds))
                    val seconds = TimeUnit.SECONDS.toSeconds(diffInSeconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(diffInSeconds))
                    withContext(Dispatchers.Main) {
                        binding.get()?.apply {
                            textViewDaysLeft.text = String.format(Locale.getDefault(), "%02d", days.toInt())
                            textViewHoursLeft.text = String.format(Locale.getDefault(), "%02d", hours.toInt())
                            textViewMinutesLeft.text = String.format(Locale.getDefault(), "%02d", minutes.toInt())
                            textViewSecondsLeft.text = String.format(Locale.getDefault(), "%02d", seconds.toInt())
                        }
                    }
                    delay(1000)
                    diffInSeconds--
                }
            }
        }

        /**
         * Matched exactly against each app setting's name.
         */
        const val saleCountDownParameter = "saleEndDate"
    }
}
