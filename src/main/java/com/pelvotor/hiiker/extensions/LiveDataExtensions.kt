package com.pelvotor.hiiker.extensions

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Sets the current value again so that observers are notified with the same value
 */
fun <T> MutableLiveData<T>.notifyObserver() {
    value = value
}


/**
 * Writing back an equal value to a StateFlow emits nothing, because equal values are merged. This
 * function ends with the original value still in place.
 */
fun <T> MutableStateFlow<T>.forceReemit(){

    val tempValue = this.value
    try {
        this.value = this.value
    }catch (ex: IllegalArgumentException) {
        throw ex
    } finally {
        this.value = tempValue
    }

}
