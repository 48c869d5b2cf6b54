/*
 * Collects a new password and its confirmation, sends them with the "token" fragment argument to
 * OmsManager.authForgotPasswordReset, and on success opens the login destination carrying the
 * server's message. The view binding sits in a nullable field that is set in onCreateView and read
 * with safe calls by the click listeners and the asynchronous callback. errorView is the one place
 * that shows or hides the error label. Failed calls and unsuccessful responses route their message
 * there, and the submit button's loading state is cleared before either outcome is shown.
 */
package com.syveria.ott.sdk.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.api.model.ApiError
import com.syveria.android.sdk.api.model.toApiError
import com.syveria.android.sdk.api.requests.ForgotPasswordResetRequest
import com.syveria.android.sdk.api.responses.AuthResponse
import com.syveria.android.sdk.extentions.textString
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.AuthForgotPasswordResetFragmentBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import syveria.resources.extentions.setLoading

internal class ForgotPasswordResetFragment : Fragment() {

    /**
     * Assigned when onCreateView inflates the layout. Every later use goes through safe calls, so
     * a handler that runs with no binding leaves the UI untouched.
     */
    var binding : AuthForgotPasswordResetFragmentBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the Fragment framework adds the returned root view to
        // the container itself.
        return AuthForgotPasswordResetFragmentBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.btnBack?.setOnClickListener {
            activity?.onBackPressed()
        }

        binding?.btnSubmit?.setOnClickListener {
            // Only the new password is checked for emptiness here. When it is empty, the
            // required-password message is shown and no request is sent.
            if (binding?.inputNewPassword?.textString()?.isEmpty() == true) errorView(getString(R.string.auth_password_required))
            else {
                // Loading is switched on before the call and switched off again in both callback
                // paths.
                binding?.btnSubmit?.setLoading(true)
                val newPassword = binding?.inputNewPassword?.textString() ?: ""
                val newPasswordConfirmation = binding?.inputNewPasswordConfirmation?.textString() ?: ""
                // The reset token is read from the arguments under the key "token". If it is
                // absent, an empty string is sent.
                val token = arguments?.getString("token") ?: ""
                val request = ForgotPasswordResetRequest(newPassword, newPasswordConfirmation, token)
                OmsManager.authForgotPasswordReset(request, object : Callback<AuthResponse> {
                    override fun onFailure(call: Call<AuthResponse>, t: Throwable) {
                        binding?.btnSubmit?.setLoading(false)
                        // Covers network or conversion failures. The text shown comes from
                        // wrapping the throwable in ApiError.
                        errorView(ApiError(t).message)
                    }

                    override fun onResponse(
                        call: Call<AuthResponse>,
                        response: Response<AuthResponse>
                    ) {
                        // body() is null for non-2xx responses, so the success branch requires
                        // both isSuccessful and a non-null body.
                        val authResponse = response.body()
                        binding?.btnSubmit?.setLoading(false)
                        if (response.isSuccessful && authResponse != null) {
                            // The callback can arrive after the fragment is detached, when
                            // findNavController would fail, so navigation is skipped in that case.
                            if (!isAdded) return
                            // popUpTo nav_auth_login with inclusive=true clears any existing login
                            // entry and everything above it, so Back from the new login screen
                            // does not return here.
                            findNavController().navigate(
                                R.id.nav_auth_login,
                                Bundle().apply { putString("message", authResponse.message) },
                                NavOptions.Builder()
                                    .setPopUpTo(R.id.nav_auth_login, true)
                                    .build(),
                            )
                            Toast.makeText(context, response.body()?.message, Toast.LENGTH_LONG).show()
                        } else {
                            // The error body is read as a string and parsed with toApiError. If
                            // any step yields null, errorView hides the label instead of showing
                            // text.
                            errorView(response.errorBody()?.string()?.toApiError()?.message)
                        }
                    }

                })
            }
        }
    }

    private fun errorView(message: String?) {
        if (message != null) {
            binding?.textError?.isVisible = true
            binding?.textError?.text = message
        } else {
            binding?.textError?.isVisible = false
        }
    }

}
