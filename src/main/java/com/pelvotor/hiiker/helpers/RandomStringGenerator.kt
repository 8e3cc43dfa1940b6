/*
 * Produces random identifiers: a random UUID string, or a 13-character key drawn from digits and
 * ASCII letters using SecureRandom.
 */
package com.pelvotor.hiiker.helpers

import java.security.SecureRandom
import java.util.UUID

class RandomStringGenerator {
    companion object {
        private const val ALPHANUMERIC = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
        private val RANDOM = SecureRandom()

        fun generateRandomString(): String {
            return UUID.randomUUID().toString()
        }

        fun generateKey(): String {
            val sb = StringBuilder(13)
            for (i in 0 until 13) {
                // Each character is picked uniformly from the 62 symbols.
                sb.append(ALPHANUMERIC[RANDOM.nextInt(ALPHANUMERIC.length)])
            }
            return sb.toString()
        }
    }
}
