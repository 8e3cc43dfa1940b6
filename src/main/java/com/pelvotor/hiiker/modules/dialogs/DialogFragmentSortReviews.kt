/*
 * Shows a bottom sheet with three review sort orders, highlights the one it was given, and reports
 * a tap through a weakly held delegate before closing. newInstance stores the sorting and the
 * delegate on the new instance before any view exists. onViewCreated then marks the matching row
 * and wires the taps. Each tap updates currentSortingSelection, marks the rows again, calls
 * sortingSelected on the delegate if it can still be reached, and dismisses the sheet.
 */
package com.pelvotor.hiiker.modules.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvotor.hiiker.databinding.DialogFragmentSortReviewsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.base.fragment.BaseDialogBottomSheet
import com.pelvotor.hiiker.modules.curatedTrailReviews.enums.ReviewsSorting
import java.lang.ref.WeakReference

class DialogFragmentSortReviews : BaseDialogBottomSheet() {
    private lateinit var binding: DialogFragmentSortReviewsBinding

    /**
     * Held weakly so the sheet does not keep the listener alive. If the referent has been
     * collected, taps still dismiss the sheet but report nothing.
     */
    var delegate: WeakReference<DialogFragmentSortReviewDelegate>? = null

    /**
     * Defaults to Popular when newInstance is not used. setCurrentSelection reads it to decide
     * which row shows as selected.
     */
    var currentSortingSelection = ReviewsSorting.Popular

    companion object {
        /**
         * Both fields are set before the view is created, so onViewCreated sees the chosen sorting
         * when it first highlights a row.
         */
        fun newInstance(sorting: ReviewsSorting, delegate: WeakReference<DialogFragmentSortReviewDelegate>): DialogFragmentSortReviews {
            val dialog = DialogFragmentSortReviews()
            dialog.delegate = delegate
            dialog.currentSortingSelection = sorting
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit, so it must be set here before onViewCreated reads it through
        // setCurrentSelection and the listeners.
        binding = DialogFragmentSortReviewsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Highlights the row first so the sheet opens showing the sorting passed in, before any
        // tap.
        setCurrentSelection()
        setClickListeners()
    }

    private fun setClickListeners() {
        binding.textViewPopular.clickWithDebounce {
            this@DialogFragmentSortReviews.currentSortingSelection = ReviewsSorting.Popular
            setCurrentSelection()
            // The delegate is told before dismiss runs, so it gets the choice while the sheet is
            // still showing.
            delegate?.get()?.sortingSelected(ReviewsSorting.Popular)
            dismiss()
        }
        binding.textViewNewest.clickWithDebounce {
            this@DialogFragmentSortReviews.currentSortingSelection = ReviewsSorting.Newest
            setCurrentSelection()
            delegate?.get()?.sortingSelected(ReviewsSorting.Newest)
            dismiss()
        }
        binding.textViewQuality.clickWithDebounce {
            this@DialogFragmentSortReviews.currentSortingSelection = ReviewsSorting.Quality
            setCurrentSelection()
            delegate?.get()?.sortingSelected(ReviewsSorting.Quality)
            dismiss()
        }
    }

    private fun setCurrentSelection() {
        // Each branch selects exactly one row and clears the other two. For example, Quality
        // selects only textViewQuality.
        when (this.currentSortingSelection) {
            ReviewsSorting.Popular -> {
                binding.textViewPopular.isSelected = true
                binding.textViewNewest.isSelected = false
                binding.textViewQuality.isSelected = false
            }
            ReviewsSorting.Quality -> {
                binding.textViewPopular.isSelected = false
                binding.textViewNewest.isSelected = false
                binding.textViewQuality.isSelected = true
            }
            ReviewsSorting.Newest -> {
                binding.textViewPopular.isSelected = false
                binding.textViewNewest.isSelected = true
                binding.textViewQuality.isSelected = false
            }
        }
    }
}
