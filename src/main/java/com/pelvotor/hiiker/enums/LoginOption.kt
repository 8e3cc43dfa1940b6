/*
 * Lists the sign-in methods a user can choose: Google, Apple or email.
 */
package com.pelvotor.hiiker.enums

enum class LoginOption {
    Google, Apple, Email
}
