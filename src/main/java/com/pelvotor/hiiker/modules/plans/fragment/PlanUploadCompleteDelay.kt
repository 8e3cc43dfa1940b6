package com.pelvotor.hiiker.modules.plans.fragment

import kotlinx.coroutines.delay

suspend fun PlansFragment.waitAndClearAndGetPlans() {
    // delay 10 seconds before reloading the plans
    delay(10*1000)
    clearAndGetPlans()
}
