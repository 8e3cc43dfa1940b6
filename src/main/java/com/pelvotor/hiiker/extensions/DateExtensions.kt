package com.pelvotor.hiiker.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The day a download was made, as the downloads list shows it: "Mar 05, 2024".
 */
fun Date.prettyDate(): String = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(this)
