/*
 * Holds two composable lambdas, each a single instance kept by the object, so every use gets the
 * same lambda.
 */
package com.pelvotor.hiiker.modules.home.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import com.intuit.sdp.R

object HomeV2CommunityHikesScreenSingletons {
    /**
     * Ignores the index and renders the same placeholder for each item.
     */
    val plannedHikeItemLambda: @Composable LazyItemScope.(Int) -> Unit = {
        PlaceholderPlannedHikeItem()
    }
    /**
     * The spacer height comes from an sdp dimension resource and is resolved at composition.
     */
    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(dimensionResource(R.dimen._80sdp)))
    }
}
