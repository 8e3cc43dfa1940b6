/*
 * Login screen that sends an email and password sign-in to LoginViewModel and reacts to what it
 * reports back. onCreateView inflates the binding, then wires click handlers and LiveData
 * observers. A true loginSuccess hides the loader and routes to the HOME page through Router,
 * while error emissions hide the loader and show a toast. Forgot-password calls Firebase auth
 * directly, without the view model.
 */
package com.pelvotor.hiiker.modules.login.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentLoginBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.hideKeyboard
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.helpers.EmailPasswordValidatorHelper
import com.pelvotor.hiiker.helpers.NavigateToWelcomeHelper
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.login.viewmodel.LoginViewModel
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.mixpanel.MixpanelHelper
import com.pelvotor.hiiker.router.Router
import com.pelvotor.hiiker.router.RouterPages

class LoginFragment : BaseFragment() {
    private lateinit var binding: FragmentLoginBinding
    private val viewmodel: LoginViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Must run before clickListeners and setObservers, because both read the lateinit binding.
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        clickListeners()
        setObservers()

        return binding.root
    }

    private fun setObservers() {
        viewmodel.loginSuccess.observe(viewLifecycleOwner) {
            // Only a true value acts; a false emission does nothing here.
            if (it) {
                hideLoading()
                MixpanelHelper.trackLoginSuccess()

                //GoTo main page
                val intent = Intent(getHApplication(), MainActivity::class.java)
                // The HOME page URL goes into the intent's data with ACTION_VIEW, and Router.route
                // works from that intent and the current activity.
                intent.data = Uri.parse(RouterPages.HOME.toPageUrl())
                intent.action = Intent.ACTION_VIEW
                Router.route(intent, requireActivity())
                NavigateToWelcomeHelper.setUpgradeAccount(false)
            }
        }

        // Every error emission, whatever its text, ends the loader started by the sign-in button.
        viewmodel.error.observe(viewLifecycleOwner){
            hideLoading()
            context?.handleAllErrorsToast(it)
        }
    }

    private fun clickListeners() {

        binding.textViewCancel.clickWithDebounce{
            getTopLevelNavController()?.popBackStack()
        }

        binding.buttonSignIn.clickWithDebounce{
            try {
                context?.let {
                    // If validation throws, control jumps to the catch, so showLoading and
                    // signInWith are skipped. If context is null, validation is skipped but
                    // sign-in still runs.
                    EmailPasswordValidatorHelper.validateSignIn(
                        it, binding.editTextEmail.text.toString().trim(),
                        binding.editTextPassword.text.toString().trim()
                    )
                }
                showLoading()
                // The email and password are trimmed the same way as for validation, so both
                // checks see identical values.
                viewmodel.signInWith(
                    binding.editTextEmail.text.toString().trim(),
                    binding.editTextPassword.text.toString().trim(),requireActivity())
            } catch (e: Throwable) {
                // A Throwable with a null message shows no toast.
                e.message?.let {
                    context?.handleAllErrorsToast(it)
                }
            }
        }


        binding.imageViewSeePassword.clickWithDebounce{
            // The show and hide icons swap visibility, so only one is visible at a time.
            binding.editTextPassword.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
            // Changing the transformation method can move the cursor, so it is put back at the end
            // of the text.
            binding.editTextPassword.setSelection(binding.editTextPassword.text!!.length)
            binding.imageViewHidePassword.visibility = View.VISIBLE
            binding.imageViewSeePassword.visibility = View.INVISIBLE
        }

        binding.imageViewHidePassword.clickWithDebounce{
            binding.editTextPassword.transformationMethod =
                PasswordTransformationMethod.getInstance()
            binding.editTextPassword.setSelection(binding.editTextPassword.text!!.length)
            binding.imageViewHidePassword.visibility = View.INVISIBLE
            binding.imageViewSeePassword.visibility = View.VISIBLE
        }

        binding.textViewForgotPassword.clickWithDebounce{
            hideKeyboard()
            // The email here is not trimmed, unlike in sign-in. An empty field shows the email
            // alert and sends no request.
            if (!binding.editTextEmail.text.isNullOrEmpty()) {
                Firebase.auth.sendPasswordResetEmail(binding.editTextEmail.text.toString())
                    .addOnCompleteListener {
                        // The listener runs on both success and failure, and every failure shows
                        // the same connection message.
                        if (it.isSuccessful) {
                            makeToast(getHApplication().getString(R.string.password_reset_email_sent))
                        } else {
                            makeToast(getHApplication().getString(R.string.could_not_send_reset_password_link_please_check_your_connection_and_try_again))
                        }
                    }
            } else {
                makeToast(getHApplication().getString(R.string.email_alert))
            }
        }
    }
}
