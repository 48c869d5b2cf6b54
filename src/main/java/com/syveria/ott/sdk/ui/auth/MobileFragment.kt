/*
 * Runs the mobile-number sign-in screen. On view creation it parses a country list from a bundled
 * JSON asset and picks the country whose nameCode matches the configured default or the network
 * country. A picker dialog can replace that choice. The selected country lives in countryModel,
 * which both the picker and the submit handler read. Submit sends the country codes and typed
 * number through OmsManager, then either navigates to the OTP screen or shows an error in
 * textError.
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
import com.syveria.android.sdk.api.model.CountryModel
import com.syveria.android.sdk.api.model.toApiError
import com.syveria.android.sdk.api.requests.AuthMobileRequest
import com.syveria.android.sdk.api.responses.TokenResponse
import com.syveria.android.sdk.utils.AssetsUtil
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.AuthMobileFragmentBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import syveria.resources.extentions.setLoading
import java.lang.reflect.Type
import java.util.Locale

class MobileFragment : Fragment() {

    /**
     * Set in onCreateView. Every use in this class goes through safe calls, so when it is null, UI
     * updates just do nothing.
     */
    var _binding: AuthMobileFragmentBinding? = null
    /**
     * Holds the country used for the request. It starts as the detected country and the picker
     * replaces it. When nothing matched, both codes sent on submit are null.
     */
    private var countryModel: CountryModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = AuthMobileFragmentBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    private fun setupUi() {
        val jsonFileString = context?.let { AssetsUtil().readJsonFromAsset(it, "countries.json") }
        val listCountryType: Type = object : TypeToken<List<CountryModel>>() {}.type
        val countries: List<CountryModel> = Gson().fromJson(
            jsonFileString,
            listCountryType
        )
        // Stays null when no country matches the detected one
        countryModel = countries.firstOrNull { it.nameCode == findCountry()?.lowercase(Locale.ROOT) }
        // The label is the phone code with a plus prefix; for example, phoneCode 44 gives "+44".
        _binding?.btnCountryCode?.text = "+${countryModel?.phoneCode}"
        _binding?.btnCountryCode?.setOnClickListener {
            val fragment = CountryFragmentDialog()
            // Picking a country updates countryModel before the label, so the next submit sends
            // the new codes.
            fragment.listener {
                countryModel = it
                _binding?.btnCountryCode?.text = "+${it.phoneCode}"
                fragment.dismiss()
            }
            // The dialog is shown through childFragmentManager, which ties it to this fragment's
            // lifecycle.
            fragment.show(childFragmentManager, "CountryFragmentDialog")
        }
        _binding?.btnBack?.setOnClickListener {
            findNavController().navigateUp()
        }
        _binding?.terms?.setOnClickListener {
            findNavController().navigate(R.id.nav_auth_terms)
        }
        // The platform watcher inserts separators while typing, so the number sent is the
        // formatted text, not bare digits.
        _binding?.inputMobile?.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        _binding?.btnSubmit?.setOnClickListener {
            // Only text that is empty after trimming is rejected; anything else is sent unchanged.
            if (getMobileNo() == "") {
                errorView("Mobile No. is required.")
            } else {
                val request = AuthMobileRequest(
                    countryModel?.nameCode,
                    countryModel?.phoneCode,
                    getMobileNo()
                )
                // The loading state is turned on here and turned off first thing in both
                // callbacks, whatever the result.
                _binding?.btnSubmit?.setLoading(true)
                OmsManager.authLoginViaMobile(request, object : Callback<TokenResponse> {
                    override fun onFailure(call: Call<TokenResponse>, t: Throwable) {
                        _binding?.btnSubmit?.setLoading(false)
                        errorView("Network connection failed. Please check your network connection and Try again.")
                    }

                    override fun onResponse(
                        call: Call<TokenResponse>,
                        response: Response<TokenResponse>
                    ) {
                        _binding?.btnSubmit?.setLoading(false)
                        if (response.isSuccessful) {
                            // Navigating needs an attached fragment, so a success that arrives
                            // after detach is dropped.
                            if (!isAdded) return
                            val token = response.body()?.token
                            val message = response.body()?.message
                            val mobile = getMobileNo()

                            // The OTP screen receives the token, the trimmed number and the server
                            // message, and this screen always sets redirect_signup to true.
                            findNavController().navigate(R.id.nav_auth_otp_code, Bundle().apply {
                                putString("token", token)
                                putString("mobile", mobile)
                                putString("message", message)
                                putBoolean("redirect_signup", true)
                            })
                        } else {
                            // The error body is read as an API error. If the body or its message
                            // is null, errorView hides the error text instead of showing one.
                            errorView(response.errorBody()?.string()?.toApiError()?.message)
                        }
                    }
                })
            }
        }
    }

    fun getMobileNo(): String {
        // The trim predicate `it <= ' '` strips leading and trailing spaces and control
        // characters, not only spaces.
        return _binding?.inputMobile?.text.toString().trim { it <= ' ' }
    }

    private fun countryCode(): String {
        // Returns the button label, including its plus sign, for example "+44".
        return _binding?.btnCountryCode?.text.toString().trim { it <= ' ' }
    }

    private fun findCountry(): String? {
        // A configured default country takes precedence over the SIM network's country.
        // networkCountryIso is lowercase and may be empty, so the lookup in setupUi can then find no
        // match.
        return CacheManager.shared.localConfiguration.localAuthConfiguration.defaultCountryCode
            ?: (context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso
    }

    /**
     * A non-null message shows the error text with that message. Null hides the error text, which
     * clears any earlier error.
     */
    fun errorView(message: String?) {
        if (message != null) {
            _binding?.textError?.visibility = View.VISIBLE
            _binding?.textError?.text = message
        } else {
            _binding?.textError?.visibility = View.GONE
        }
    }
}
