/*
 * Lets a user change the account password: pressing submit reads the current, new and confirmation
 * fields, sends them in one request through OmsManager and shows the outcome in a single text
 * view. The submit button shows a loading state from the moment the call starts until either
 * Retrofit callback fires. Success and error messages both go to the same textError view, so each
 * attempt replaces what the previous one showed.
 */
package com.syveria.ott.sdk.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.api.model.ApiError
import com.syveria.android.sdk.api.model.toApiError
import com.syveria.android.sdk.api.requests.AuthAccountPasswordRequest
import com.syveria.android.sdk.api.responses.BaseResponse
import com.syveria.android.sdk.extentions.apiErrorMessage
import com.syveria.android.sdk.extentions.apiSuccessMessage
import com.syveria.android.sdk.extentions.textString
import com.syveria.ott.sdk.databinding.AuthChangePasswordFragmentBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import syveria.resources.extentions.setLoading

class ChangePasswordFragment:Fragment() {
    /**
     * Public and nullable; every use goes through ?. so a missing view or unset binding skips that
     * step rather than throwing.
     */
    var binding: AuthChangePasswordFragmentBinding?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AuthChangePasswordFragmentBinding.inflate(inflater,container,false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.btnBack?.setOnClickListener {
            activity?.onBackPressed()
        }
        binding?.btnSubmit?.setOnClickListener {
            binding?.textError?.apiErrorMessage(null)

            // A missing field becomes an empty string, and no local check such as matching the new
            // password and its confirmation is made; the server's reply decides the outcome.
            val password = binding?.inputPassword?.textString() ?: ""
            val new_password = binding?.inputNewPassword?.textString() ?: ""
            val new_password_confirmation = binding?.inputNewPasswordConfirmation?.textString() ?: ""

            val authAccountPasswordRequest = AuthAccountPasswordRequest(password, new_password, new_password_confirmation)

            binding?.btnSubmit?.setLoading(true)
            OmsManager.authChangePassword(authAccountPasswordRequest, object : Callback<BaseResponse> {
                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    t.printStackTrace()

                    binding?.btnSubmit?.setLoading(false)
                    binding?.textError?.apiErrorMessage(ApiError(t).message)
                }

                override fun onResponse(
                    call: Call<BaseResponse>,
                    response: Response<BaseResponse>
                ) {
                    binding?.btnSubmit?.setLoading(false)
                    // isSuccessful is true only for 2xx status codes, and in that case the message
                    // comes from the parsed body.
                    if (response.isSuccessful) {
                        binding?.textError?.apiSuccessMessage(response.body()?.message)
                    } else {
                        // Non-2xx replies carry their details in the error body, which is read
                        // once as a string and parsed with toApiError for the message.
                        binding?.textError?.apiErrorMessage(response.errorBody()?.string()?.toApiError()?.message)
                    }
                }
            })
        }
    }
}
