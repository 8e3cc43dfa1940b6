package com.pelvotor.hiiker.modules.purchase.fragment

import java.util.Locale

/**
 * Display the countdown information in the purchase page.
 *
 * @param days The number of days left until the sale ends.
 * @param hours The number of hours left until the sale ends.
 * @param minutes The number of minutes left until the sale ends.
 * @param seconds The number of seconds left until the sale ends.
 */
internal fun DialogFragmentPurchasePage.showCountDown(days: Long, hours: Long, minutes: Long, seconds: Long) {

    // "%02d" pads to at least two digits, so 7 shows as "07" and 120 stays "120"; digits follow
    // the default locale.
    binding.textViewDaysLeft.text = "%02d".format(Locale.getDefault(), days.toInt())
    binding.textViewHoursLeft.text = "%02d".format(Locale.getDefault(), hours.toInt())
    binding.textViewMinutesLeft.text = "%02d".format(Locale.getDefault(), minutes.toInt())
    binding.textViewSecondsLeft.text = "%02d".format(Locale.getDefault(), seconds.toInt())

}
