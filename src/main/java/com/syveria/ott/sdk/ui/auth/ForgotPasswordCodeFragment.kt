/*
 * Runs the code-entry step of a password reset. It shows an optional message from the fragment
 * arguments, then on submit sends the "token" argument and the typed code through
 * OmsManager.authForgotPasswordCodeVerify. A successful response with a body moves on to the reset
 * destination and passes along the token from that response. Failures and error bodies go through
 * errorView, which shows or hides the error text.
 */
package com.syveria.ott.sdk.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.api.model.ApiError
import com.syveria.android.sdk.api.model.toApiError
import com.syveria.android.sdk.api.requests.ForgotPasswordCodeRequest
import com.syveria.android.sdk.api.responses.AuthResponse
import com.syveria.android.sdk.extentions.textString
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.AuthOtpCodeFragmentBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import syveria.resources.extentions.setLoading

class ForgotPasswordCodeFragment : Fragment() {
    /**
     * Set in onCreateView; every use goes through safe calls, so while it is null those calls do
     * nothing.
     */
    var binding: AuthOtpCodeFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AuthOtpCodeFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.btnBack?.setOnClickListener {
            activity?.onBackPressed()
        }

        arguments?.apply {
            val message = getString("message")
            if (message != null) {
                binding?.textSubTitle?.text = message
            }
        }

        binding?.btnSubmit?.setOnClickListener {
            // Only empty input stops here: no request is sent and the button is not put into its
            // loading state.
            if(binding?.inputOtpCode?.textString()?.isEmpty() == true) {
                errorView("OTP code is required.")
                return@setOnClickListener
            }

            // Each of the two callbacks below turns loading off again, whichever way the request
            // ends.
            binding?.btnSubmit?.setLoading(true)

            // A missing "token" argument becomes an empty string, and the request is still sent
            // with it.
            val token: String = arguments?.getString("token") ?:""
            val code: String = binding?.inputOtpCode?.textString()?:""
            val apiCompat = ForgotPasswordCodeRequest(token, code)

            OmsManager.authForgotPasswordCodeVerify(apiCompat, object : Callback<AuthResponse> {
                override fun onFailure(call: Call<AuthResponse>, throwable: Throwable) {
                    binding?.btnSubmit?.setLoading(false)
                    errorView(ApiError(throwable).message)
                }

                override fun onResponse(
                    call: Call<AuthResponse>,
                    response: Response<AuthResponse>
                ) {
                    val resBody = response.body()
                    binding?.btnSubmit?.setLoading(false)

                    if (response.isSuccessful && resBody != null) {
                        // Navigation runs only while the fragment is added, because the response
                        // can arrive after it has left. The token passed on comes from the
                        // response body, not from the arguments.
                        if (isAdded) findNavController().navigate(
                            R.id.nav_auth_forgot_password_reset,
                            bundleOf("token" to resBody.token))
                    }
                    else {
                        // If any step of this chain yields null, errorView receives null and hides
                        // the error text.
                        errorView(response.errorBody()?.string()?.toApiError()?.message)
                    }
                }

            })
        }
    }

    /**
     * A non-null message shows the error view with that text; null hides it, clearing any earlier
     * error.
     */
    private fun errorView(error: String?) {
        if (error != null) {
            binding?.textError?.visibility = VISIBLE
            binding?.textError?.text = error
        }
        else binding?.textError?.visibility = GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {

        super.onDestroy()
    }
}
