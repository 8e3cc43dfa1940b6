/*
 * Shows a full-screen options sheet over a trail map, choosing which rows appear from the trail
 * type and filling three chip groups with filters for marker types and trail lines. User actions
 * are passed to a delegate held by weak reference, and most of them also dismiss the dialog. The
 * dialog's own state is the binding and an expand/collapse flag. onCreate must run first, because
 * it inflates the binding that every other method reads. Chips for types the trail has, or every
 * chip when there is no trail, are checkable and report taps. Chips for types the trail lacks come
 * from a non-checkable layout and get no listener.
 */
package com.pelvotor.hiiker.modules.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.DialogTrailMapOptionsCellType
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.common.enums.TrailLine
import com.pelvotor.hiiker.databinding.DialogTrailMapOptionsBinding
import com.pelvotor.hiiker.databinding.LayoutAccommodationsExpandedBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.modules.base.BaseDialog
import com.pelvotor.hiiker.modules.goneOffRouteNotifications.sharedPrefs.OffRouteNotificationsPref
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// The accommodation and amenity chip groups sit in the expanded layout below the alternate route's;
// the generated binding of that layout names only chipsGroupAlt, so these two are found by id.
private val LayoutAccommodationsExpandedBinding.chipsGroupAccommodation: ChipGroup get() = root.requireViewById(R.id.chipsGroupAccommodation)
private val LayoutAccommodationsExpandedBinding.chipsGroupAmenities: ChipGroup get() = root.requireViewById(R.id.chipsGroupAmenities)

/**
 * trailType decides which rows show and whether chips are built, and reversedTrail picks the
 * reverse-row label. The fragment reference is used only to get a coroutine scope for the delayed
 * collapse.
 */
class DialogTrailMapOptions(context: Context,
                            var fragment: WeakReference<Fragment>? = null,
                            var delegate: WeakReference<DialogTrailMapOptionsDelegate>?,
                            var trail: GetTrailQuery.TrailByUrl? = null,
                            private var reversedTrail: Boolean?,
                            private var trailType: DialogTrailMapOptionsTrailType? = null):
    BaseDialog(context) , View.OnClickListener {

    // Starts false, so the first tap on an expand control opens the chip area.
    private var isExpanded: Boolean = false
    // Assigned in onCreate. Any method that runs before that throws
    // UninitializedPropertyAccessException.
    private lateinit var binding : DialogTrailMapOptionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Android requires window features to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogTrailMapOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A shown Dialog has a window, so the !! holds here. Sizing it to MATCH_PARENT with a
        // transparent background lets mainLayout cover the screen, which makes its tap-to-dismiss
        // act like tapping outside.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // setViews may build chips that ask the delegate for their checked state, so the delegate
        // should already be set when the dialog is created.
        setViews()
        setReverseTrail()
        setOffRouteNotifications()
        clickListeners()
    }

    private fun setOffRouteNotifications() {
        // The toggle shows the stored preference. Tapping it only tells the delegate and does not
        // write the preference here.
        binding.toggleNotifications.isChecked = OffRouteNotificationsPref.getOffRouteNotifications()
        binding.offRouteNotificationsLayout.visibility = View.VISIBLE
    }

    private fun setReverseTrail() {
        // A null reversedTrail is treated as not reversed.
        if (reversedTrail == true) {
            binding.textViewReverse.text = context.getString(R.string.reverse_trail_reversed)
            binding.textViewReverseTrack.text = context.getString(R.string.reverse_trail_reversed)
        } else {
            binding.textViewReverse.text = context.getString(R.string.reverse_trail_direction)
            binding.textViewReverseTrack.text = context.getString(R.string.reverse_trail_direction)
        }
    }

    private fun setViews() {
        // A null trailType leaves every row as the layout defines it. Any type not listed falls to
        // else, which shows all rows. Chips are built only for CuratedRecording and the else
        // branch.
        when (trailType) {
            DialogTrailMapOptionsTrailType.CuratedRecording -> {
                binding.shareLayout.visibility = View.GONE
                binding.linearLayout.visibility = View.VISIBLE
                binding.reverseTrackLayout.visibility = View.GONE
                binding.accommodationsLayout.visibility = View.VISIBLE
                binding.printMapsLayout.visibility = View.GONE
                setChips()
            }
            DialogTrailMapOptionsTrailType.Recorded,
                DialogTrailMapOptionsTrailType.Planned -> {
                binding.shareLayout.visibility = View.GONE
                binding.linearLayout.visibility = View.GONE
                binding.reverseTrackLayout.visibility = View.VISIBLE
                binding.accommodationsLayout.visibility = View.GONE
                binding.printMapsLayout.visibility = View.VISIBLE
            }
            DialogTrailMapOptionsTrailType.Recording -> {
                binding.shareLayout.visibility = View.GONE
                binding.linearLayout.visibility = View.GONE
                binding.reverseTrackLayout.visibility = View.VISIBLE
                binding.accommodationsLayout.visibility = View.GONE
                binding.printMapsLayout.visibility = View.GONE
            }
            null -> {}
            else -> {
                binding.shareLayout.visibility = View.VISIBLE
                binding.linearLayout.visibility = View.VISIBLE
                binding.reverseTrackLayout.visibility = View.GONE
                binding.accommodationsLayout.visibility = View.VISIBLE
                binding.printMapsLayout.visibility = View.VISIBLE
                setChips()
            }
        }
    }

    // Order matters: addStagesChip clears chipsGroupAlt and addTrailLines only appends. Swapping
    // the two calls would wipe out the trail-line chips.
    private fun setChips() {
        setTrailLinesAndStages()
        setAccommodationsList()
        setAmenitiesList()
    }

    // Clearing the group first means a rebuild does not duplicate chips. Each amenity becomes
    // checkable when there is no trail or the trail has locations for that type.
    private fun setAmenitiesList() {
        val array = MarkerType.toAmenitiesList()
        binding.expandedLayout.chipsGroupAmenities.removeAllViews()

        (0 until array.size).forEach { i ->
            if (trail == null || array[i].hasLocationsForType(trail!!)) {
                val chip = layoutInflater.inflate(R.layout.item_checkable_chip, binding.expandedLayout.chipsGroupAmenities, false) as Chip
                chip.text = array[i].prettyDescription
                chip.id = ViewCompat.generateViewId()
                // The chip is checked only if a delegate is still reachable and answers true. If
                // the weak reference has been cleared, every chip starts unchecked.
                val selected = delegate?.get()?.dialogTrailMapOptionsHas(array[i]) == true
                chip.isChecked = selected
                binding.expandedLayout.chipsGroupAmenities.addView(chip)
                // onClick maps the chip's text back to a MarkerType through fromLocalizedString,
                // so prettyDescription has to round-trip through that lookup.
                chip.setOnClickListener(this)
            } else {
                val chip = layoutInflater.inflate(R.layout.item_uncheckable_chip, binding.expandedLayout.chipsGroupAmenities, false) as Chip
                chip.text = array[i].prettyDescription
                chip.id = ViewCompat.generateViewId()
                binding.expandedLayout.chipsGroupAmenities.addView(chip)
            }
        }
    }

    // Same rule as the amenities, applied to the accommodation group.
    private fun setAccommodationsList() {
        binding.expandedLayout.chipsGroupAccommodation.removeAllViews()
        val array = MarkerType.toAccommodationList()

        (0 until array.size).forEach { i ->
            if (trail == null || array[i].hasLocationsForType(trail!!)) {
                val chip = layoutInflater.inflate(R.layout.item_checkable_chip, binding.expandedLayout.chipsGroupAccommodation, false) as Chip
                chip.text = array[i].prettyDescription
                chip.id = ViewCompat.generateViewId()
                val selected = delegate?.get()?.dialogTrailMapOptionsHas(array[i]) == true
                chip.isChecked = selected
                binding.expandedLayout.chipsGroupAccommodation.addView(chip)
                chip.setOnClickListener(this)
            } else {
                val chip = layoutInflater.inflate(R.layout.item_uncheckable_chip, binding.expandedLayout.chipsGroupAccommodation, false) as Chip
                chip.text = array[i].prettyDescription
                chip.id = ViewCompat.generateViewId()
                binding.expandedLayout.chipsGroupAccommodation.addView(chip)
            }
        }
    }

    private fun setTrailLinesAndStages() {
        addStagesChip()
        addTrailLines()
    }

    // Trail lines are appended after the stages chip without clearing the group first. A line is
    // enabled when there is no trail or the trail has that line type.
    private fun addTrailLines() {
        val array = TrailLine.trailLines
        (0 until array.size).forEach { i ->
            if (trail == null || array[i].hasType(trail!!)) {
                val chip = layoutInflater.inflate(R.layout.item_checkable_chip, binding.expandedLayout.chipsGroupAlt, false) as Chip
                chip.text = array[i].prettyString
                chip.id = ViewCompat.generateViewId()
                val selected = delegate?.get()?.dialogTrailMapOptionsHas(array[i]) == true
                chip.isChecked = selected
                binding.expandedLayout.chipsGroupAlt.addView(chip)
                chip.setOnClickListener { view ->
                    val tappedChip = view as Chip
                    // If the text does not map back to a TrailLine, the tap does nothing.
                    TrailLine.fromString(tappedChip.text.toString())?.let { trailLine ->
                        delegate?.get()?.dialogTrailMapOptionsTapped(trailLine)
                    }
                }
            } else {
                val chip = layoutInflater.inflate(R.layout.item_uncheckable_chip, binding.expandedLayout.chipsGroupAlt, false) as Chip
                chip.text = array[i].prettyString
                chip.id = ViewCompat.generateViewId()
                binding.expandedLayout.chipsGroupAlt.addView(chip)
            }
        }
    }

    // The list holds only MarkerType.stages, so the when below picks the
    // item_checkable_chip_pro_plus layout.
    private fun addStagesChip() {
        val marker = arrayListOf<MarkerType>()
        marker.add(MarkerType.stages)
        binding.expandedLayout.chipsGroupAlt.removeAllViews()
        (0 until marker.size).forEach { i ->
            if (trail == null || marker[i].hasLocationsForType(trail!!)) {

                val chip: Chip = when {
                    marker[i] != MarkerType.stages -> {
                        layoutInflater.inflate(R.layout.item_checkable_chip, binding.expandedLayout.chipsGroupAlt, false) as Chip
                    } else -> {
                        layoutInflater.inflate(R.layout.item_checkable_chip_pro_plus, binding.expandedLayout.chipsGroupAlt, false) as Chip
                    }
                }

                chip.text = marker[i].prettyDescription
                chip.id = ViewCompat.generateViewId()
                val selected = delegate?.get()?.dialogTrailMapOptionsHas(marker[i]) == true
                chip.isChecked = selected
                binding.expandedLayout.chipsGroupAlt.addView(chip)

                // Only a chip whose text equals this literal gets the subscription-gated listener.
                // Any other chip falls back to the shared onClick.
                if (chip.text.toString() == "Trail Stages") {
                    setStagesClickListener(chip)
                } else {
                    chip.setOnClickListener(this)
                }
            } else {
                val chip = layoutInflater.inflate(R.layout.item_uncheckable_chip, binding.expandedLayout.chipsGroupAlt, false) as Chip
                chip.text = marker[i].prettyDescription
                chip.id = ViewCompat.generateViewId()
                binding.expandedLayout.chipsGroupAlt.addView(chip)
            }
        }
    }

    // Stages can only be toggled by Pro+ subscribers; others are sent to the purchase page
    private fun setStagesClickListener(chip: Chip) {
        // The listener is chosen inside the customer-info callback. The Pro+ path maps the chip
        // text with MarkerType.fromString, not the localized lookup that onClick uses.
        Purchases.sharedInstance.getConfiguredCustomerInfo { customerInfo ->
            if (customerInfo.isProPlus()) {
                chip.setOnClickListener { view ->
                    selectAmenity(MarkerType.fromString((view as Chip).text.toString()))
                }
            } else {
                // Making the chip non-checkable stops it showing as checked, so a tap only opens
                // the purchase page.
                chip.isCheckable = false
                chip.setOnClickListener {
                    delegate?.get()?.showPurchasePage()
                }
            }
        }
    }

    private fun clickListeners() {
        // mainLayout fills the window behind the content, so a tap on empty space closes the
        // dialog.
        binding.mainLayout.clickWithDebounce {dismiss()}
        binding.buttonClose.clickWithDebounce {dismiss()}

        binding.measurementLayout.clickWithDebounce {
            delegate?.get()?.dialogTrailMapOptionsCellTapped(DialogTrailMapOptionsCellType.measurementType)
            dismiss()
        }
        binding.shareLayout.clickWithDebounce {
            delegate?.get()?.dialogTrailMapOptionsCellTapped(DialogTrailMapOptionsCellType.shareTrail)
            dismiss()
        }
        binding.clearLayout.clickWithDebounce {
            delegate?.get()?.dialogTrailMapOptionsCellTapped(DialogTrailMapOptionsCellType.clearMap)
            dismiss()
        }
        // Both reverse rows send the same cell type. setViews shows one or the other depending on
        // the trail type.
        binding.reverseLayout.clickWithDebounce {
            delegate?.get()?.dialogTrailMapOptionsCellTapped(DialogTrailMapOptionsCellType.reverseTrail)
            dismiss()
        }
        binding.reverseTrackLayout.clickWithDebounce {
            delegate?.get()?.dialogTrailMapOptionsCellTapped(DialogTrailMapOptionsCellType.reverseTrail)
            dismiss()
        }
        // The expand controls leave the dialog open so the user can pick chips.
        binding.accommodationsLayoutClick.clickWithDebounce {
            expandLayout()
        }
        binding.imageViewExpand.clickWithDebounce {
            expandLayout()
        }
        // This sends the toggle's isChecked as it reads when the handler runs. The dialog stays
        // open.
        binding.toggleNotifications.clickWithDebounce {
            delegate?.get()?.dialogTrailMapOffRouteNotificationsTapped(binding.toggleNotifications.isChecked)
        }

        binding.goToLocationLayout.clickWithDebounce {
            delegate?.get()?.dialogTrailMapOptionsGoToLocation()
            dismiss()
        }

        binding.textViewLocation.clickWithDebounce {
            delegate?.get()?.dialogTrailMapOptionsGoToLocation()
            dismiss()
        }

        binding.textViewLocationSubText.clickWithDebounce {
            delegate?.get()?.dialogTrailMapOptionsGoToLocation()
            dismiss()
        }

        binding.printMapsLayout.clickWithDebounce {
            delegate?.get()?.dialogTrailMapOptionsPrintMap()
            dismiss()
        }

        binding.textViewPrintMap.clickWithDebounce {
            delegate?.get()?.dialogTrailMapOptionsPrintMap()
            dismiss()
        }

        binding.textViewPrintMapSubText.clickWithDebounce {
            delegate?.get()?.dialogTrailMapOptionsPrintMap()
            dismiss()
        }
    }

    // Collapsing fades the area out and hides it after 500 ms, which matches the fade length.
    // Expanding shows it at once and fades it in.
    private fun expandLayout() {
        if (isExpanded) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.fade_out_long)
            binding.expandedLayout.root.startAnimation(animation)
            // When no fragment reference was given, the delayed hide is posted on the view itself.
            val frag = fragment
            // Without a fragment reference, the hide is posted on the view itself. With one, it
            // runs in that fragment's view-lifecycle scope.
            if (frag == null) {
                binding.expandedLayout.root.postDelayed({ binding.expandedLayout.root.visibility = View.GONE }, 500)
            }
            frag?.get()?.viewLifecycleOwner?.lifecycleScope?.launch {
                delay(500)
                binding.expandedLayout.root.visibility = View.GONE
            }
            // A rotation of 360 turns the arrow back to its resting pose, and 180 flips it to show
            // the open state.
            binding.imageViewExpand.rotation = 360F
            isExpanded = false
            // The row tap area is hidden while the area is expanded, so collapsing goes through
            // imageViewExpand.
            binding.accommodationsLayoutClick.visibility = View.VISIBLE
        } else {
            val animation = AnimationUtils.loadAnimation(context, R.anim.fade_in_long)
            binding.expandedLayout.root.startAnimation(animation)
            // Visibility is set together with the fade-in so the animation is seen.
            binding.expandedLayout.root.visibility = View.VISIBLE
            binding.imageViewExpand.rotation = 180F
            isExpanded = true
            binding.accommodationsLayoutClick.visibility = View.GONE
        }
    }

    // This is the shared listener for the checkable amenity and accommodation chips, and for any
    // non-stages chip built in addStagesChip.
    override fun onClick(view: View) {
        selectAmenity(MarkerType.fromLocalizedString((view as Chip).text.toString()))
    }

    private fun selectAmenity(markerType: MarkerType?) {
        // The argument is evaluated only when a delegate is reachable. A null markerType therefore
        // throws NullPointerException only in that case.
        delegate?.get()?.dialogTrailMapOptionsTapped(markerType!!)
    }

    // Dropping both references turns later delegate calls into no-ops. That includes the
    // customer-info callback and any delayed collapse that finish after the dialog leaves the
    // window.
    override fun onDetachedFromWindow() {
        delegate = null
        fragment = null
        super.onDetachedFromWindow()
    }
}
