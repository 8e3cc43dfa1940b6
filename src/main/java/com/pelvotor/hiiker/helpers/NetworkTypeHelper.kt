package com.pelvotor.hiiker.helpers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

/**
 * The kind of connection the device is on now: Wi-Fi, a mobile network, or none.
 */
enum class NetworkType {
    WIFI, CELLULAR, NONE
}

object NetworkTypeHelper {

    /** The kind of the active network; any other transport than Wi-Fi counts as mobile data. */
    @get:JvmName("networkType")
    val networkType: NetworkType
        get() = getNetworkType()

    fun getNetworkType(): NetworkType {
        val connectivityManager =
            hApplication.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the capabilities are null, giving NONE.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?: return NetworkType.NONE
        return if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            NetworkType.WIFI
        } else {
            NetworkType.CELLULAR
        }
    }
}
