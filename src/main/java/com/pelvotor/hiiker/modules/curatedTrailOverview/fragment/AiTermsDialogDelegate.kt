/*
 * Relays acceptance from the AI terms dialog to the fragment's view model so the user's agreement
 * is recorded.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.fragment

import com.pelvotor.hiiker.modules.dialogs.DialogAiTermsDelegate

internal class AiTermsDialogDelegate(private val fragment: CuratedTrailOverviewFragment) :
        DialogAiTermsDelegate {
        override fun aiTermsAccepted() {
            fragment.viewModel.updateUserAgreedToAiTerms()
        }

        /**
         * Back presses from the dialog are ignored.
         */
        override fun backPressed() {}
    }
