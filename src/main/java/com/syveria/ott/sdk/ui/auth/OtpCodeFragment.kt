/*
 * Shows a screen where the user enters a one-time code and sends it to
 * OmsManager.authSignUpOtpCode. The request also carries stored app version details, the device
 * object and a token from the fragment arguments. A reply with an access token is stored through
 * authImplementation and passed on to an AuthActivity host. A reply with an otpCodeToken moves on
 * to the sign-up screen through OtpCodeFragmentDirections. Network and server errors are shown
 * through errorView, and the submit button's loading state brackets the call.
 */
package com.syveria.ott.sdk.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.api.model.ApiError
import com.syveria.android.sdk.api.model.toApiError
import com.syveria.android.sdk.api.requests.OtpCodeRequest
import com.syveria.android.sdk.api.responses.AuthResponse
import com.syveria.android.sdk.extentions.textString
import com.syveria.android.sdk.modules.repository.SyveriaAuthImplementation
import com.syveria.android.sdk.prefs.Prefs
import com.syveria.ott.sdk.deviceObject
import com.syveria.ott.sdk.databinding.AuthOtpCodeFragmentBinding
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import syveria.resources.extentions.setLoading

class OtpCodeFragment : Fragment() {

    /**
     * Holds the inflated layout. It is null until onCreateView, and every use goes through ?. so
     * calls made without a view are skipped rather than failing.
     */
    internal var binding: AuthOtpCodeFragmentBinding? = null

    /**
     * Koin resolves this lazily, so the lookup happens on first access inside a successful
     * response.
     */
    internal val authImplementation: SyveriaAuthImplementation by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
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

        binding?.btnBack?.setOnClickListener { activity?.onBackPressed() }

        // The optional "message" argument replaces the subtitle text; without it the layout's own
        // text stays.
        arguments?.getString("message")?.let {
            binding?.textSubTitle?.text = it
        }

        binding?.btnSubmit?.setOnClickListener {
            
            val otpCode = binding?.inputOtpCode?.textString()
            // Only a non-null empty string stops here: the error is shown and no request is sent.
            if (otpCode?.isEmpty() == true) {
                errorView("OTP code is required.")
                return@setOnClickListener
            }

            // The callback branches below clear this loading state when they show an error or move
            // on.
            binding?.btnSubmit?.setLoading(true)

            // Version code and name fall back to 0 and an empty string when Prefs holds nothing,
            // and a missing "token" argument falls back to an empty string.
            val request = OtpCodeRequest(
                Prefs.getInt(
                    "app_version_code",
                    0
                ),
                Prefs.getString(
                    "app_version_name",
                    ""
                ),
                requireContext().deviceObject(),
                arguments?.getString("token") ?: "",
                "ott".uppercase(),
                StoreKey.SYVERIA_DEVICE_ID.asString(),
                binding?.inputOtpCode?.textString() ?: ""
            )

            OmsManager.authSignUpOtpCode(request,
                object : Callback<AuthResponse> {
                    override fun onFailure(call: Call<AuthResponse>, t: Throwable) {
                        binding?.btnSubmit?.setLoading(false)
                        errorView(ApiError(t).message)
                    }

                    override fun onResponse(
                        call: Call<AuthResponse>,
                        response: Response<AuthResponse>
                    ) {
                        val authResponse: AuthResponse? = response.body()
                        // A success status with a null body falls to the else branch, where the
                        // error body is read instead.
                        if (response.isSuccessful && authResponse != null) {
                            val accessToken: String? = authResponse.accessToken
                            if (accessToken != null) {
                                // Auth is stored whatever activity hosts the fragment; only an
                                // AuthActivity host is then notified.
                                authImplementation.setAuth(authResponse)
                                
                                val activity = activity
                                if (activity is AuthActivity) {
                                    activity.onLoginSuccess {
                                        binding?.btnSubmit?.setLoading(false)
                                        true
                                    }
                                }
                            }
                            // This is checked separately from the access token, so a response that
                            // carries both takes both paths.
                            val otpCodeToken: String? = authResponse.otpCodeToken
                            if (otpCodeToken != null) {
                                binding?.btnSubmit?.setLoading(false)
                                // isAdded skips navigation once the fragment is no longer
                                // attached, since the call may finish after the user has left.
                                if (isAdded) findNavController().navigate(
                                    OtpCodeFragmentDirections
                                        .actionNavAuthOtpCodeToNavAuthSignup(otpCodeToken)
                                )
                            }
                        } else {
                            binding?.btnSubmit?.setLoading(false)
                            // The raw error body is parsed with toApiError. A null message hides
                            // the error view instead of showing text.
                            val errorBody = response.errorBody()?.string()?.toApiError()?.message
                            errorView(errorBody)
                        }
                    }

                }
            )
        }
    }

    /**
     * Shows the message in textError, or hides textError when the message is null, which also
     * hides an earlier error.
     */
    private fun errorView(message: String?) {
        if(message != null){
            binding?.textError?.visibility = View.VISIBLE
            binding?.textError?.text = message
        }else{
            binding?.textError?.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
