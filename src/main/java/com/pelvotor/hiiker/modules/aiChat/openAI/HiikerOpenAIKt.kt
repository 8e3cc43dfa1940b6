/*
 * Prices a completion's usage at separate prompt and completion token rates, so 1000 of each gives
 * 0.005 + 0.015 = 0.02; it throws if either count is null.
 */
package com.pelvotor.hiiker.modules.aiChat.openAI

import com.aallam.openai.api.core.Usage

fun Usage.toTotalCost() = promptTokens!! * 0.000005 + completionTokens!! * 0.000015
