/*
 * Builds a sign-up form whose fields are shown or hidden by the asset configuration's
 * signupAttributes, checks the input on submit and sends a registration request. onViewCreated
 * sets which fields are visible and wires the listeners. The submit listener runs its checks in a
 * fixed order, shows the first failure through errorView, and only then calls
 * submitRegistrationData. That method turns the form into a SignUpDataRequest for
 * OmsManager.authSignUp. A reply that carries an access token is stored and passed to the
 * activity; a reply without one goes to the OTP code screen with the returned token and message.
 */
package com.syveria.ott.sdk.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.gson.JsonObject
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.api.model.ApiError
import com.syveria.android.sdk.api.model.toApiError
import com.syveria.android.sdk.api.requests.SignUpDataRequest
import com.syveria.android.sdk.api.responses.AuthResponse
import com.syveria.android.sdk.extentions.textString
import com.syveria.android.sdk.modules.repository.SyveriaAuthImplementation
import com.syveria.android.sdk.utils.KeyboardHelper
import com.syveria.ott.sdk.AssetConfiguration
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.assetConfiguration
import com.syveria.ott.sdk.databinding.AuthSignUpFragmentBinding
import com.syveria.ott.sdk.deviceObject
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import syveria.resources.extentions.setLoading

class SignUpFragment : Fragment() {

    /**
     * Set in onCreateView; every view access goes through ?. so a null binding turns each step
     * into a no-op instead of a crash.
     */
    private var _binding: AuthSignUpFragmentBinding? = null
    private val authImplementation: SyveriaAuthImplementation by inject()
    /**
     * When otpCodeToken is present the phone field is hidden, the phone check is skipped and the
     * token is sent with the request.
     */
    private val args: SignUpFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = AuthSignUpFragmentBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding?.btnBack?.setOnClickListener {
            activity?.onBackPressed()
        }
        _binding?.terms?.setOnClickListener {
            findNavController().navigate(R.id.nav_auth_terms)
        }
        val asset = requireActivity().assetConfiguration()
        // "name" shows a single name field and "first_name" shows the grouped first/middle/last
        // fields; the two checks are independent, so both groups can be visible at once.
        _binding?.viewInputName?.isVisible = asset.signupAttributes.contains("name")
        _binding?.viewInputNameGroup?.isVisible = asset.signupAttributes.contains("first_name")
        _binding?.inputPersonalView?.isVisible = asset.signupAttributes.contains("genre")
        _binding?.labelLocationCity?.isVisible = asset.signupAttributes.contains("city")
        _binding?.inputLocationCity?.isVisible = asset.signupAttributes.contains("city")
        _binding?.labelLocationCountry?.isVisible = asset.signupAttributes.contains("country")
        _binding?.inputLocationCountry?.isVisible = asset.signupAttributes.contains("country")

        if (args.otpCodeToken != null) {
            _binding?.inputCustomerPhone?.isVisible = false
            _binding?.inputCustomerPhoneLabel?.isVisible = false
        }

        // Prefilled from the configured default; picking a country in the dialog overwrites the
        // text with the chosen model's name.
        _binding?.inputLocationCountry?.setText(asset.getDefaults("country"))
        _binding?.inputLocationCountry?.setOnClickListener {
            val dialog = CountryFragmentDialog()
            dialog.listener { model ->
                _binding?.inputLocationCountry?.setText(model.name)
                dialog.dismiss()
            }
            dialog.show(childFragmentManager, "CountryFragmentDialog")
        }

        _binding?.btnSubmit?.setOnClickListener {
            // Because this is an else-if, a configuration that contains both "name" and
            // "first_name" validates only the single name field. With neither attribute, no name
            // check runs.
            if (asset.signupAttributes.contains("name")) {
                if (_binding?.inputCustomerName?.textString()?.isEmpty() == true) {
                    errorView(getString(R.string.auth_name_required))
                    return@setOnClickListener
                }
            } else if (asset.signupAttributes.contains("first_name")) {

                if (_binding?.inputFirstName?.textString()?.isEmpty() == true) {
                    errorView(getString(R.string.input_required))
                    return@setOnClickListener
                }

                if (_binding?.inputLastName?.textString()?.isEmpty() == true) {
                    errorView(getString(R.string.input_required))
                    return@setOnClickListener
                }
            }

            // The phone number is required only when the screen was opened without an OTP token.
            if (args.otpCodeToken == null) { // If didn't have token at first
                if (_binding?.inputCustomerPhone?.textString()?.isEmpty() == true) {
                    errorView(getString(R.string.auth_mobile_required))
                    return@setOnClickListener
                }
            }

            if (_binding?.inputPassword?.textString()?.isEmpty() == true) {
                errorView(getString(R.string.auth_password_required))
                return@setOnClickListener
            }

            if (_binding?.inputPasswordConfirmed?.textString()?.isEmpty() == true) {
                errorView(getString(R.string.auth_password_confirmed_required))
                return@setOnClickListener
            }

            // Both fields were already checked as non-empty above, so this catches only real
            // mismatches, for example "abc1" against "abc2".
            if (_binding?.inputPasswordConfirmed?.textString() !=
                    _binding?.inputPassword?.textString()) {
                errorView(getString(R.string.auth_password_confirmed_not_matched))
                return@setOnClickListener
            }

            // Clears any earlier error before the request so that a stale message does not stay on
            // screen during loading.
            _binding?.textError?.isVisible = false
            KeyboardHelper().hideKeyboard(activity, false)
            submitRegistrationData(asset)
        }
    }

    /**
     * A null message hides the error text instead of showing an empty one. This also happens when
     * an error body cannot be parsed into a message.
     */
    private fun errorView(message: String?) {
        if (message != null) {
            _binding?.textError?.isVisible = true
            _binding?.textError?.setText(message)
        } else {
            _binding?.textError?.isVisible = false
        }
    }

    private fun submitRegistrationData(assetConfiguration: AssetConfiguration) {
        _binding?.btnSubmit?.setLoading(true)

        val genres = resources.getStringArray(R.array.genders)
        // Without the "name" attribute the three parts are joined with single spaces, so an empty
        // middle name leaves a double space: "Ana", "", "Lee" gives "Ana  Lee". The same happens
        // when neither name attribute is configured.
        val customerName = if (assetConfiguration.signupAttributes.contains("name")) {
            _binding?.inputCustomerName?.textString() ?: ""
        } else {
            val firstName = _binding?.inputFirstName?.textString() ?: ""
            val middleName = _binding?.inputMiddleName?.textString() ?: ""
            val lastName = _binding?.inputLastName?.textString() ?: ""
            "$firstName $middleName $lastName"
        }

        val gener = _binding?.inputGender?.selectedItemPosition
        // Spinner position 1 maps to "female"; position 0, any other position or a null binding
        // maps to "male".
        val genre = when (gener) {
            1 -> "female"
            else -> "male"
        }
        val customerEmail = _binding?.inputCustomerEmail?.textString() ?: ""
        val customerPassword = _binding?.inputPassword?.textString() ?: ""
        val customerPasswordConfirmed = _binding?.inputPasswordConfirmed?.textString() ?: ""
        val customerPhone = _binding?.inputCustomerPhone?.textString() ?: ""
        val voucherCode = _binding?.inputVoucherCode?.textString() ?: ""
        val systemName = "ott".uppercase()
        val device = requireContext().deviceObject()
        val deviceId = StoreKey.SYVERIA_DEVICE_ID.asString()
        // The request's country comes from the stored preference, not from the country field; the
        // field's text is sent separately as installation_address in locationJson.
        val country = StoreKey.PREFS_LOCATION_COUNTRY.asString().uppercase()
        val otpCodeToken = args.otpCodeToken

        // Filled from the inputs whether or not they are visible. Gson stores a null String value
        // as JSON null, so a missing view yields null fields rather than omitted ones.
        val locationJson = JsonObject().apply {
            addProperty("region", _binding?.inputLocationCity?.textString())
            addProperty("installation_address",
                _binding?.inputLocationCountry?.text?.toString())
            addProperty("device_type", "OTT")
        }

        // Always sent in full, even when the configuration uses the single name field and the
        // first/middle/last inputs are hidden.
        val additionalInfoJson = JsonObject().apply {
            addProperty("first_name", _binding?.inputFirstName?.textString())
            addProperty("middle_name", _binding?.inputMiddleName?.textString())
            addProperty("last_name", _binding?.inputLastName?.textString())
            addProperty("genre", genre)
            addProperty("age", _binding?.inputAge?.textString())
        }

        val requests = SignUpDataRequest(
            customerName, customerPhone, customerEmail, customerPassword,
            customerPasswordConfirmed, voucherCode, systemName, deviceId, country, device,
            otpCodeToken, locationJson, additionalInfoJson
        )

        OmsManager.authSignUp(requests, object : Callback<AuthResponse> {
            override fun onFailure(call: Call<AuthResponse>, t: Throwable) {
                // A transport failure resets the button's loading state and shows the message that
                // ApiError derives from the throwable.
                _binding?.btnSubmit?.setLoading(false)
                errorView(ApiError(t).message)
            }
            override fun onResponse(call: Call<AuthResponse>,
                                    response: Response<AuthResponse>) {

                val authResponse = response.body()
                if (response.isSuccessful && authResponse != null) {

                    // A non-null access token means the account was signed in immediately: the
                    // response is stored through authImplementation before the activity is told
                    // about the login.
                    authResponse.accessToken?.let {
                        authImplementation.setAuth(authResponse)
                        (activity as? AuthActivity)?.onLoginSuccess {
                            // Loading is reset inside the callback that is passed to
                            // onLoginSuccess; the lambda returns true.
                            _binding?.btnSubmit?.setLoading(false)
                            true
                        }
                    } ?: run {
                        // Not logged in here: continue with OTP verification
                        val otpCodeToken = authResponse.otpCodeToken
                        val message = authResponse.message
                        val bundle = bundleOf(
                            Pair("token", otpCodeToken),
                            Pair("message", message)
                        )
                        // The callback can arrive after the fragment is detached, when
                        // findNavController would fail, so the navigation is abandoned in that
                        // case.
                        if (!isAdded) return
                        findNavController().navigate(R.id.nav_auth_otp_code, bundle)
                    }
                } else {
                    // An unsuccessful HTTP status, or a success with no body, ends up here. The
                    // error body is read as a string and parsed into an ApiError for its message.
                    _binding?.btnSubmit?.setLoading(false)
                    val message = response.errorBody()?.string()?.toApiError()?.message
                    errorView(message)
                }
            }
        })
    }
}
