package com.pelvotor.hiiker.modules.welcome.enums

// The different options that can be used for Login
enum class LoginOption {
    /**
     * Declaration order fixes each option's ordinal.
     */
    Google, Apple, Email
}
