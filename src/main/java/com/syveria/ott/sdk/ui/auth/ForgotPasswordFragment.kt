/*
 * Runs a password-reset request screen where the user enters either a mobile number or an email,
 * chosen by the cached auth configuration, and submits it to the server. In mobile mode, view
 * setup loads a country list from a bundled asset and preselects an entry from a configured
 * default code or the network country. A dialog can replace that choice, and the chosen country is
 * kept in a field and read back on submit. Submitting builds one request with an empty string in
 * the unused slot and puts the button into a loading state. It then either navigates to the
 * code-entry destination with the returned token and message, or shows the error text.
 */
package com.syveria.ott.sdk.ui.auth

import android.content.Context
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.api.model.ApiError
import com.syveria.android.sdk.api.model.CountryModel
import com.syveria.android.sdk.api.model.toApiError
import com.syveria.android.sdk.api.requests.ForgotPasswordRequest
import com.syveria.android.sdk.api.responses.AuthResponse
import com.syveria.android.sdk.utils.AssetsUtil
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.AuthForgotPasswordFragmentBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import syveria.resources.extentions.setLoading

class ForgotPasswordFragment : Fragment() {

    /**
     * Set in onCreateView and always read with safe calls, so a callback arriving after the view
     * is gone leaves the layout untouched.
     */
    var binding: AuthForgotPasswordFragmentBinding? = null
    /**
     * Country currently selected for the phone prefix. It stays null when no asset entry matches
     * or in email mode, and submit then sends an empty name code and a null phone code.
     */
    private var countryModel: CountryModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AuthForgotPasswordFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This word serves as the heading, and in lowercase it fills both placeholders of the hint
        // text.
        val customerMobile = if (CacheManager.shared.localConfiguration.localAuthConfiguration.authMobilePrimary)
            getString(R.string.auth_customer_mobile_no)
        else getString(R.string.auth_customer_email)

        binding?.btnBack?.setOnClickListener {
            findNavController().popBackStack()
        }

        if(CacheManager.shared.localConfiguration.localAuthConfiguration.authMobilePrimary) {
            // Formats digits as they are typed, following the numbering pattern of the device
            // locale.
            binding?.inputCustomerId?.addTextChangedListener(PhoneNumberFormattingTextWatcher())
            val json : String? = context?.let { AssetsUtil().readJsonFromAsset(it, "countries.json") }
            val gson = Gson()
            // The TypeToken keeps the generic element type, so Gson builds a List of CountryModel
            // rather than untyped maps.
            val listCountryType = object : TypeToken<List<CountryModel>>() {}.type
            val countries: List<CountryModel> = gson.fromJson(json, listCountryType)
            // Yields null when no entry's nameCode matches; a null country code from findCountry()
            // also never matches, since nameCode is compared against null.
            val country = countries.firstOrNull { it.nameCode == findCountry()?.lowercase() }
            countryModel = country
            binding?.btnCountryCode?.text = "+${countryModel?.phoneCode}"

            binding?.btnCountryCode?.let {
                it.setOnClickListener {
                    val fragmentManager = childFragmentManager
                    val myDialogFragment = CountryFragmentDialog()
                    // The listener swaps the held country and the button label, then closes the
                    // dialog itself. Because the dialog is shown through the child fragment
                    // manager, it belongs to this fragment.
                    myDialogFragment.listener { country ->
                        countryModel = country
                        binding?.btnCountryCode?.text = "+${country.phoneCode}"
                        myDialogFragment.dismiss()
                    }
                    myDialogFragment.show(fragmentManager, "CountryFragmentDialog")
                }
            }
        }

        // The prefix row appears only in mobile mode, matching the setup above, where a country is
        // resolved.
        binding?.inputCountryCodeView?.visibility = if (CacheManager.shared.localConfiguration.localAuthConfiguration.authMobilePrimary) View.VISIBLE else View.GONE

        binding?.textSubTitle?.text = getString(R.string.auth_forgot_password_hint, customerMobile.lowercase(), customerMobile.lowercase())
        binding?.textTitle?.text = customerMobile
        binding?.btnSubmit?.let { submitBtn ->
            submitBtn.setOnClickListener {
                // The same input field feeds either the phone or the email slot, chosen by which
                // primary flag is set; the other slot is sent as an empty string. With neither flag
                // set the screen asks for the email, so the input goes in the email slot.
                val validMobilePhone =
                    if (CacheManager.shared.localConfiguration.localAuthConfiguration.authMobilePrimary) {
                        binding?.inputCustomerId?.text?.toString() ?: ""
                    } else {
                        ""
                    }
                val validEmail =
                    if (CacheManager.shared.localConfiguration.localAuthConfiguration.authEmailPrimary ||
                        !CacheManager.shared.localConfiguration.localAuthConfiguration.authMobilePrimary) {
                        binding?.inputCustomerId?.text?.toString() ?: ""
                    } else {
                        ""
                    }
                // The button stays in the loading state until one of the two callbacks below
                // clears it.
                binding?.btnSubmit?.setLoading(true)

                val request = ForgotPasswordRequest(
                    countryModel?.nameCode ?: "",
                    countryModel?.phoneCode,
                    validMobilePhone,
                    validEmail
                )

                // On Android, Retrofit delivers these callbacks on the main thread, so views are
                // updated directly inside them.
                OmsManager.authForgotPassword(request, object : Callback<AuthResponse> {
                    override fun onFailure(call: Call<AuthResponse>, t: Throwable) {
                        t.printStackTrace()
                        binding?.btnSubmit?.setLoading(false)
                        // ApiError wraps the throwable, and its message, if any, goes to the error
                        // label.
                        val error = ApiError(t)
                        errorView(error.message)
                    }

                    override fun onResponse(call: Call<AuthResponse>,
                                            response: Response<AuthResponse>) {
                        binding?.btnSubmit?.setLoading(false)
                        if (response.isSuccessful) {
                            val resultValue = response.body()?.token
                            val message = response.body()?.message

                            // Navigation is skipped if the fragment is no longer attached when the
                            // response arrives, since findNavController needs a host to work.
                            if (!isAdded) return
                            // Token and message travel as arguments under the keys "token" and
                            // "message", and either can be null when the body lacks it.
                            findNavController().navigate(
                                R.id.nav_auth_forgot_password_code,
                                Bundle().apply {
                                    putString("token", resultValue)
                                    putString("message", message)
                                }
                            )
                        } else {
                            // The error body is read as text and parsed into ApiError. If any step
                            // yields null, errorView hides the label instead of showing stale
                            // text.
                            errorView(response.errorBody()?.string()?.toApiError()?.message)
                        }
                    }
                })
            }
        }
    }

    /**
     * A non-null message shows the label with that text, while null hides it, so calling with null
     * clears an earlier error.
     */
    internal fun errorView(message: String?) {
        if (message != null) {
            binding?.textError?.visibility = View.VISIBLE
            binding?.textError?.text = message
        } else {
            binding?.textError?.visibility = View.GONE
        }

    }

    /**
     * The configured default country code wins. Only when it is null is the network country ISO
     * from the telephony service used; for example, a null default and a network value of "us"
     * give "us", which is then matched against nameCode.
     */
    private fun findCountry(): String? {
        return CacheManager.shared.localConfiguration.localAuthConfiguration.defaultCountryCode
            ?: run {
            val context: Context? = context
            val telephonyManager =
                context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return@run telephonyManager.networkCountryIso
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
