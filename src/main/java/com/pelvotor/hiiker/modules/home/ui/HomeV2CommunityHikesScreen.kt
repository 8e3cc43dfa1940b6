/*
 * Renders a community hikes tab from a nullable list of nearby shareable public resources and a
 * loading flag. The top-level composable picks one of three states: shimmering placeholder rows
 * while loading, a header plus one image card per resource when the list has entries, or an empty
 * view with a record button. Two font families are built at the top and passed down to every child
 * that draws text, so all rows share them. Card taps, author taps and the record button are only
 * forwarded through callbacks, so the caller handles what they do.
 */
package com.pelvotor.hiiker.modules.home.ui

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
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
import coil3.compose.AsyncImage
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import com.pelvotor.hiiker.GetCommunityHikesQuery.NearbyShareablePublicResource
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.formattedTimeFromMinutes
import com.pelvotor.hiiker.extensions.getTime
import com.pelvotor.hiiker.helpers.TrailTimeHelper
import com.pelvotor.hiiker.helpers.parseDate
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.home.enums.CommunityHikesType
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication

/**
 * Community hikes (recorded and planned hikes) list, with a loading placeholder
 * and an empty state.
 */
@Composable
fun HomeV2CommunityHikesScreen(
    list: List<NearbyShareablePublicResource>?,
    isLoading: Boolean,
    onRecord: () -> Unit,
    onCommunityHikeTapped: (NearbyShareablePublicResource) -> Unit,
    onPublicUserTapped: (String) -> Unit,
) {
    // Built here and passed down as parameters, so the header, each card and the empty view use
    // the same regular and bold families without building their own.
    val montserrat = FontFamily(Font(R.font.montserrat_regular))
    val montserratBold = FontFamily(Font(R.font.montserrat_bold, FontWeight.Bold))
    Box(
        modifier = Modifier.fillMaxSize().background(colorResource(R.color.background_base_dark)),
        contentAlignment = Alignment.TopStart
    ) {
        // The branch order matters: loading wins even when a list is already present, so a refresh
        // shows placeholders instead of stale cards. A null list and an empty list both reach the
        // empty view, but only once loading is false.
        when {
            isLoading -> {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // A fixed count of four skeleton rows, whatever the size of the list that will
                    // arrive.
                    items(4) { PlaceholderPlannedHikeItem() }
                }
            }

            // isNullOrEmpty carries a Kotlin contract, so inside this branch list is smart-cast to
            // non-null and list.size and list[index] need no null handling.
            !list.isNullOrEmpty() -> {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // The header is the first lazy item, so it scrolls away with the cards instead
                    // of staying pinned above them.
                    item { TitleHeader(montserratBold, montserrat) }
                    // Items are keyed only by position, so each card is matched to list[index] at
                    // the time it is composed.
                    items(list.size) { index ->
                        CommunityHikeItem(
                            resource = list[index],
                            onCommunityHikeTapped = onCommunityHikeTapped,
                            onPublicUserTapped = onPublicUserTapped,
                            montserrat = montserrat,
                            montserratBold = montserratBold
                        )
                    }
                    // A trailing spacer after the last card adds 20sdp of space at the bottom of
                    // the scrolled content.
                    item { Spacer(modifier = Modifier.height(dimensionResource(id = com.intuit.sdp.R.dimen._20sdp))) }
                }
            }

            else -> {
                NoDataView(onRecord = onRecord, montserrat = montserrat, montserratBold = montserratBold)
            }
        }
    }
}

/**
 * Two-line heading above the cards. Its padding has start, top and end but no bottom, because each
 * card below brings its own 10sdp of vertical padding.
 */
@Composable
private fun TitleHeader(montserratBold: FontFamily, montserrat: FontFamily) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(
            start = dimensionResource(id = com.intuit.sdp.R.dimen._15sdp),
            top = dimensionResource(id = com.intuit.sdp.R.dimen._15sdp),
            end = dimensionResource(id = com.intuit.sdp.R.dimen._15sdp)
        )
    ) {
        Text(
            text = stringResource(R.string.recent_recorded_planned_hikes_near_you),
            style = TextStyle(
                color = colorResource(R.color.white),
                fontSize = dimensionResource(id = com.intuit.ssp.R.dimen._13ssp).value.sp,
                fontFamily = montserratBold
            )
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = com.intuit.sdp.R.dimen._10sdp)))
        Text(
            text = stringResource(R.string.created_by_hiiker_users),
            style = TextStyle(
                color = colorResource(R.color.white),
                fontSize = dimensionResource(id = com.intuit.ssp.R.dimen._10ssp).value.sp,
                fontFamily = montserrat
            )
        )
    }
}

/**
 * One tappable card for a single resource. Text and numbers are derived first, then drawn as a
 * photo, a gradient overlay and a text column stacked in a Box. The resource must have non-null
 * distanceMeters and type, because both are read with the non-null assertion and that throws when
 * either is null. A null elevation gain counts as zero.
 */
@Composable
internal fun CommunityHikeItem(
    resource: NearbyShareablePublicResource,
    onCommunityHikeTapped: (NearbyShareablePublicResource) -> Unit,
    onPublicUserTapped: (String) -> Unit,
    montserratBold: FontFamily,
    montserrat: FontFamily,
) {
    // Measurement preferences are read from the application object every time a card is composed.
    // The unit they give formats both distance and elevation.
    val prefs = MeasurementPref.preference(getHApplication())
    val meterUnit = prefs.meter()
    // The extra true argument is passed only for distance; elevation is formatted with the default
    // for that parameter.
    val distance = meterUnit.smallUnitFormatted(prefs, resource.distanceMeters!!.toDouble(), true)
    val elevation = prefs.meter().smallUnitFormatted(prefs, (resource.elevationGainMeters ?: 0).toDouble())
    val hikeType = CommunityHikesType.fromString(resource.type!!)
    // createdAt is turned into text before parsing and shown with the pattern "MMM, d yyyy".
    val date = parseDate(resource.createdAt.toString(), "MMM, d yyyy")
    // Recordings show their stored duration, and a null duration counts as zero. Any other hike
    // type shows an estimate, computed by TrailTimeHelper from distance and elevation gain and
    // prefixed "Est ". Both branches end in the same separator, so the stats row always reads
    // distance, then duration, then elevation with a dot between each.
    val duration = if (hikeType == CommunityHikesType.Recording) {
        (resource.durationSeconds ?: 0).toDouble().toInt().getTime() + "  •  "
    } else {
        "Est ${
            TrailTimeHelper.getHikeTimeFromDistanceAndElevation(
                resource.distanceMeters!!.toDouble(),
                (resource.elevationGainMeters ?: 0).toDouble()
            ).formattedTimeFromMinutes()
        }" + "  •  "
    }
    // Modifier order matters here. The 200sdp height includes the padding, so the visible card is
    // 200 − 2×10 = 180sdp tall. The clip comes after the padding, so the rounded corners apply to
    // the inset card. Clickable comes after the clip, so its touch area and ripple stay inside the
    // rounded shape.
    Box(
        modifier = Modifier.fillMaxWidth()
            .height(dimensionResource(id = com.intuit.sdp.R.dimen._200sdp))
            .padding(vertical = dimensionResource(id = com.intuit.sdp.R.dimen._10sdp))
            .padding(horizontal = dimensionResource(id = com.intuit.sdp.R.dimen._15sdp))
            .clip(RoundedCornerShape(dimensionResource(id = com.intuit.sdp.R.dimen._5sdp)))
            .clickable { onCommunityHikeTapped(resource) },
        contentAlignment = Alignment.TopStart
    ) {
        // Box draws later children on top, so this thumbnail is the bottom layer. The placeholder
        // drawable shows until the image loads, and ContentScale.Crop fills the card without
        // distorting the photo.
        AsyncImage(
            model = resource.thumbnailUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            placeholder = painterResource(id = R.drawable.ic_placeholder_image),
            contentScale = ContentScale.Crop
        )
        // A full-size vertical gradient drawn over the photo, between the two gradient colours, so
        // that the white text stacked above it stays readable against any image.
        Box(
            modifier = Modifier.fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            colorResource(R.color.images_gradient_start),
                            colorResource(R.color.images_gradient_end)
                        )
                    )
                )
        )
        Column(
            modifier = Modifier.fillMaxSize()
                .padding(horizontal = dimensionResource(id = com.intuit.sdp.R.dimen._15sdp))
        ) {
            Row(
                modifier = Modifier.padding(top = dimensionResource(id = com.intuit.sdp.R.dimen._15sdp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // No placeholder is set for the avatar, so a null avatar URL leaves an empty
                // circle of 35sdp.
                AsyncImage(
                    model = resource.user?.avatar?.url,
                    contentDescription = null,
                    modifier = Modifier.size(dimensionResource(id = com.intuit.sdp.R.dimen._35sdp))
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
                Spacer(Modifier.width(dimensionResource(id = com.intuit.sdp.R.dimen._10sdp)))
                Column {
                    // Falls back to "HiiKER User" when the user, the display name or its text is
                    // missing or empty.
                    Text(
                        text = resource.user?.displayName?.takeIf { it.isNotEmpty() } ?: "HiiKER User",
                        modifier = Modifier.clickable {
                            // The author callback fires only when the user exists, has a
                            // firebaseUserId and is public. Any other tap on the name does
                            // nothing.
                            resource.user
                                ?.let {
                                    it.firebaseUserId?.let { uid ->
                                        if (resource.user.isPublic) {
                                            onPublicUserTapped(uid)
                                        }
                                    }
                                }
                        },
                        style = TextStyle(
                            color = colorResource(R.color.white),
                            fontSize = dimensionResource(id = com.intuit.ssp.R.dimen._10ssp).value.sp,
                            fontFamily = montserratBold
                        )
                    )
                    Text(
                        text = date,
                        style = TextStyle(
                            color = colorResource(R.color.white),
                            fontSize = dimensionResource(id = com.intuit.ssp.R.dimen._8ssp).value.sp,
                            fontFamily = montserrat
                        )
                    )
                }
            }
            // The weighted spacer takes all the leftover height, which pushes the badge, the title
            // and the stats row to the bottom of the card, while the author row stays at the top.
            Spacer(Modifier.weight(1f))
            // The badge's label and background colour both come from the parsed hike type.
            // Background comes before padding in the chain, so the colour fills the padded area
            // behind the text.
            Text(
                text = hikeType.toLocalizedString(),
                modifier = Modifier.background(
                    colorResource(hikeType.toBackgroundColor()),
                    shape = RoundedCornerShape(dimensionResource(id = com.intuit.sdp.R.dimen._3sdp))
                ).padding(
                    horizontal = dimensionResource(id = com.intuit.sdp.R.dimen._13sdp),
                    vertical = dimensionResource(id = com.intuit.sdp.R.dimen._3sdp)
                ),
                style = TextStyle(
                    color = colorResource(R.color.black),
                    fontSize = dimensionResource(id = com.intuit.ssp.R.dimen._8ssp).value.sp,
                    fontFamily = montserratBold
                )
            )
            Spacer(Modifier.height(dimensionResource(id = com.intuit.sdp.R.dimen._5sdp)))
            // A missing title shows as empty text but still takes its place in the column, and a
            // long title is cut to two lines.
            Text(
                text = resource.title ?: "",
                maxLines = 2,
                style = TextStyle(
                    color = colorResource(R.color.white),
                    fontSize = dimensionResource(id = com.intuit.ssp.R.dimen._11ssp).value.sp,
                    fontFamily = montserratBold
                )
            )
            Spacer(Modifier.height(dimensionResource(id = com.intuit.sdp.R.dimen._5sdp)))
            // The three stats are separate Text calls in one row. They share one style, differing
            // only in content.
            Row(
                modifier = Modifier.padding(bottom = dimensionResource(id = com.intuit.sdp.R.dimen._15sdp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The separator is added here for distance, while duration already ends with its
                // own separator, and elevation has none because it comes last.
                Text(
                    text = "$distance  •  ",
                    style = TextStyle(
                        color = colorResource(R.color.block_yellow),
                        fontSize = dimensionResource(id = com.intuit.ssp.R.dimen._8ssp).value.sp,
                        fontFamily = montserrat
                    )
                )
                Text(
                    text = duration,
                    style = TextStyle(
                        color = colorResource(R.color.block_yellow),
                        fontSize = dimensionResource(id = com.intuit.ssp.R.dimen._8ssp).value.sp,
                        fontFamily = montserrat
                    )
                )
                Text(
                    text = elevation,
                    style = TextStyle(
                        color = colorResource(R.color.block_yellow),
                        fontSize = dimensionResource(id = com.intuit.ssp.R.dimen._8ssp).value.sp,
                        fontFamily = montserrat
                    )
                )
            }
        }
    }
}

/**
 * A loading row that copies the card's rough layout in grey blocks: a title bar, a shorter
 * subtitle bar, a large image block and a row of stat bars. The whole column shares one shimmer.
 */
@Composable
internal fun PlaceholderPlannedHikeItem() {
    // ShimmerBounds.View sizes the shimmer sweep to this composable's own bounds. Each placeholder
    // row remembers its own shimmer instance.
    val shimmer = rememberShimmer(ShimmerBounds.View)
    // One colour is read once and used for every block in the row.
    val placeholderColor = colorResource(R.color.loading_view_color)
    Column(
        modifier = Modifier.fillMaxWidth().padding(
            start = dimensionResource(id = com.intuit.sdp.R.dimen._15sdp),
            end = dimensionResource(id = com.intuit.sdp.R.dimen._15sdp),
            bottom = dimensionResource(id = com.intuit.sdp.R.dimen._20sdp)
        ).shimmer(shimmer)
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(id = com.intuit.sdp.R.dimen._15sdp)))
        Box(
            modifier = Modifier.fillMaxWidth()
                .height(dimensionResource(id = com.intuit.sdp.R.dimen._13sdp))
                .clip(RoundedCornerShape(4.dp))
                .background(placeholderColor)
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = com.intuit.sdp.R.dimen._3sdp)))
        Box(
            modifier = Modifier.width(dimensionResource(id = com.intuit.sdp.R.dimen._100sdp))
                .height(dimensionResource(id = com.intuit.sdp.R.dimen._10sdp))
                .clip(RoundedCornerShape(4.dp))
                .background(placeholderColor)
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = com.intuit.sdp.R.dimen._10sdp)))
        Box(
            modifier = Modifier.fillMaxWidth()
                .height(dimensionResource(id = com.intuit.sdp.R.dimen._110sdp))
                .clip(RoundedCornerShape(6.dp))
                .background(placeholderColor)
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = com.intuit.sdp.R.dimen._15sdp)))
        Row(
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = com.intuit.sdp.R.dimen._20sdp)),
            verticalAlignment = Alignment.Top
        ) {
            // Three short bars, one for each stat in a real card's bottom row, spaced 20sdp apart.
            repeat(3) {
                Box(
                    modifier = Modifier.width(dimensionResource(id = com.intuit.sdp.R.dimen._50sdp))
                        .height(dimensionResource(id = com.intuit.sdp.R.dimen._10sdp))
                        .clip(RoundedCornerShape(4.dp))
                        .background(placeholderColor)
                )
            }
        }
    }
}

/**
 * Centred empty state with a heading, an explanation and a yellow button. The caller passes the
 * fonts by name, so their order in this signature does not matter.
 */
@Composable
private fun NoDataView(onRecord: () -> Unit, montserratBold: FontFamily, montserrat: FontFamily) {
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = dimensionResource(id = com.intuit.sdp.R.dimen._40sdp)),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = stringResource(R.string.no_hikes_available),
            style = TextStyle(
                color = colorResource(R.color.white),
                fontSize = dimensionResource(id = com.intuit.ssp.R.dimen._15ssp).value.sp,
                fontFamily = montserratBold
            )
        )
        Spacer(Modifier.height(dimensionResource(id = com.intuit.sdp.R.dimen._10sdp)))
        Text(
            text = stringResource(R.string.no_hikes_available_text),
            style = TextStyle(
                color = colorResource(R.color.white),
                fontSize = dimensionResource(id = com.intuit.ssp.R.dimen._10ssp).value.sp,
                fontFamily = montserrat
            )
        )
        Spacer(Modifier.height(dimensionResource(id = com.intuit.sdp.R.dimen._20sdp)))
        // The button passes taps straight to onRecord and holds no state of its own.
        Button(
            onClick = onRecord,
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.block_yellow))
        ) {
            Text(
                text = stringResource(R.string.record_a_hike),
                style = TextStyle(
                    color = colorResource(R.color.black),
                    fontSize = dimensionResource(id = com.intuit.ssp.R.dimen._10ssp).value.sp,
                    fontFamily = montserratBold
                )
            )
        }
    }
}
