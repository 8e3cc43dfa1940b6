/*
 * Builds the help screen from its view binding and gives each of the six buttons its own click
 * listener. Every listener is built with this activity. The binding is inflated and set as content
 * before any listener is attached.
 */
package com.pelvotor.hiiker

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import trail.app.core.HelpCloseListener
import trail.app.core.SupportSiteListener
import trail.app.core.ContactUsListener
import trail.app.core.TermsOfServiceListener
import trail.app.core.PrivacyPolicyListener
import trail.app.core.LiveSupportChatListener
import trail.app.core.databinding.ActivityHelpBinding

class HelpActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.closeButton.setOnClickListener(HelpCloseListener(this))
        binding.supportSite.setOnClickListener(SupportSiteListener(this))
        binding.contactUs.setOnClickListener(ContactUsListener(this))
        binding.termsOfService.setOnClickListener(TermsOfServiceListener(this))
        binding.privacyPolicy.setOnClickListener(PrivacyPolicyListener(this))
        binding.liveSupportChat.setOnClickListener(LiveSupportChatListener(this))
    }

    /**
     * Assigned in onCreate; because it is lateinit, reading it before onCreate throws.
     */
    lateinit var binding: ActivityHelpBinding
}
