/*
 * Helpers for running a lambda on a weak reference's referent, turning a callback request that
 * returns a Cancelable into a cancellable coroutine, and scaling a number by the display density
 * while keeping its numeric type.
 */
package com.mapbox.maps

import android.content.Context
import android.util.TypedValue
import com.mapbox.bindgen.Expected
import com.mapbox.common.Cancelable
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlinx.coroutines.suspendCancellableCoroutine

inline fun <T, R> WeakReference<T>.call(method: T.() -> R): R {
  // If the referent has been collected, this throws IllegalStateException with no message and the
  // method is never run.
  val referent = this.get() ?: throw IllegalStateException()
  return method(referent)
}

/**
 * The block gets the continuation and must resume it with the Expected result; its Cancelable is
 * cancelled if the coroutine is cancelled.
 */
internal suspend inline fun <E, V, T : Expected<E, V>> suspendMapboxCancellableCoroutine(
  crossinline block: (Continuation<T>) -> Cancelable
) = suspendCancellableCoroutine<T> { continuation ->
  block(continuation).also { cancelable ->
    continuation.invokeOnCancellation { cancelable.cancel() }
  }
}

/**
 * Convert number to display-independent pixel value.
 * @param context a convenience context
 * @return display-independent pixel value
 */
@Suppress("UNCHECKED_CAST")
fun <T : Number> T.toDP(context: Context): T = TypedValue.applyDimension(
  TypedValue.COMPLEX_UNIT_DIP, this.toFloat(),
  context.resources.displayMetrics
).let { dp ->
  when (this) {
    is Int -> dp.toInt()
    is Long -> dp.toLong()
    is Double -> dp.toDouble()
    is Short -> dp.toInt().toShort()
    is Byte -> dp.toInt().toByte()
    else -> dp
  }
} as T
