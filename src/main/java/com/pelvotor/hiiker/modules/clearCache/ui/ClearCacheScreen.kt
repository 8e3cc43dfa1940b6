/*
 * Draws a static screen offering to clear cached data, with a back row, a title, an explanation, a
 * divider and one action button. The screen holds no state and deletes nothing itself: the caller
 * supplies both callbacks, and Compose invokes them on tap. The back row triggers onBack and the
 * button triggers onClear, so the caller decides what happens next. All spacing and text sizes
 * come from scaled dimension resources rather than fixed numbers, except the two one-pixel-wide
 * strokes.
 */
package com.pelvotor.hiiker.modules.clearCache.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelvotor.hiiker.R

/**
 * Both lambdas are passed straight through to click handlers. Tapping the back row calls onBack
 * and tapping the button calls onClear; neither is called during composition.
 */
@Composable
fun ClearCacheScreen(
    onBack: () -> Unit,
    onClear: () -> Unit
) {
    // Font families are built from bundled font files and are shared by every Text below, so a
    // different typeface only has to be swapped here.
    val montserratRegular = FontFamily(Font(R.font.montserrat_regular))
    // The file is registered as FontWeight.Bold, so text using this family renders that file
    // instead of a synthesized bold.
    val montserratBold = FontFamily(Font(R.font.montserrat_bold, weight = FontWeight.Bold))

    // Children stack from the top-left; items that must span the screen, the divider and the
    // button, set fillMaxWidth themselves.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.background_base_dark)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header
        Row(
            modifier = Modifier
                .clickable(onClick = { onBack() })
                .padding(dimensionResource(com.intuit.sdp.R.dimen._15sdp)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The null description keeps screen readers from announcing the arrow separately; the
            // Text beside it, inside the same clickable row, supplies the spoken label.
            Image(
                painter = painterResource(R.drawable.icon_back),
                contentDescription = null
            )
            // This horizontal gap separates the icon from its label. Because clickable is applied
            // before padding, the padding around the row is also part of the tap target.
            Spacer(modifier = Modifier.width(dimensionResource(com.intuit.sdp.R.dimen._15sdp)))
            // The font size takes the numeric value of a dimension resource and reuses it as sp.
            // For example, a resource resolving to 11 dp would give 11.sp.
            Text(
                text = stringResource(R.string.back),
                style = TextStyle(
                    color = colorResource(R.color.white),
                    fontSize = dimensionResource(com.intuit.ssp.R.dimen._11ssp).value.sp,
                    fontFamily = montserratBold
                )
            )
        }

        // Title
        Text(
            text = stringResource(R.string.clear_cached_data),
            modifier = Modifier.padding(
                start = dimensionResource(com.intuit.sdp.R.dimen._15sdp),
                top = dimensionResource(com.intuit.sdp.R.dimen._15sdp)
            ),
            style = TextStyle(
                color = colorResource(R.color.white),
                fontSize = dimensionResource(com.intuit.ssp.R.dimen._15ssp).value.sp,
                fontFamily = montserratBold
            )
        )

        // Description
        Text(
            text = stringResource(R.string.clearing_cached_data_will_remove_all_the_cached_trail_and_other_information_and_may_cause_some_screens_to_take_longer_to_load_the_first_time_you_access_them),
            modifier = Modifier
                .padding(horizontal = dimensionResource(com.intuit.sdp.R.dimen._15sdp))
                .padding(top = dimensionResource(com.intuit.sdp.R.dimen._20sdp)),
            style = TextStyle(
                color = colorResource(R.color.white),
                fontSize = dimensionResource(com.intuit.ssp.R.dimen._11ssp).value.sp,
                fontFamily = montserratRegular
            )
        )

        // This gap and the one after the divider are different sizes, so the divider sits closer
        // to the button than to the description.
        Spacer(modifier = Modifier.height(dimensionResource(com.intuit.sdp.R.dimen._25sdp)))

        // Divider Line
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(colorResource(R.color.grey_tab_underline))
        )

        // The spacer's height comes from the same 20sdp resource used above the description.
        Spacer(modifier = Modifier.height(dimensionResource(com.intuit.sdp.R.dimen._20sdp)))

        // Clear Cache Button
        Button(
            onClick = onClear,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(com.intuit.sdp.R.dimen._15sdp))
                .height(dimensionResource(com.intuit.sdp.R.dimen._40sdp)),
            shape = RoundedCornerShape(dimensionResource(com.intuit.sdp.R.dimen._5sdp)),
            border = BorderStroke(
                width = 1.dp,
                color = colorResource(R.color.grey_stroke)
            ),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(R.color.background_card_grey)
            )
        ) {
            // The button reuses the title string, and Kotlin's uppercase() converts it
            // locale-independently.
            Text(
                text = stringResource(R.string.clear_cached_data).uppercase(),
                style = TextStyle(
                    color = colorResource(R.color.white),
                    fontSize = dimensionResource(com.intuit.ssp.R.dimen._10ssp).value.sp,
                    fontFamily = montserratBold
                )
            )
        }
    }
}
