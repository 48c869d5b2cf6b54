/*
 * Runs the login screen: it shows or hides sign-up based on the local auth configuration, offers a
 * language picker and a QR-code scanner, and sends the typed credentials. Credentials go through
 * onLogin, which validates the input, sets the server URL outside production, and then sends
 * either an email/mobile login or a customer-id login. A QR scan sends a single sign-in request
 * instead. All three requests report to the one shared callback: errors reset the buttons, and
 * bodies go to handleLoginResponse, which either stores the auth and notifies AuthActivity or
 * opens the OTP screen. binding is assigned in onCreateView and is read by every handler after
 * that.
 */
package com.syveria.ott.sdk.ui.auth

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.api.model.ApiError
import com.syveria.android.sdk.api.model.toApiError
import com.syveria.android.sdk.api.requests.LoginDataRequest
import com.syveria.android.sdk.api.requests.LoginRequest
import com.syveria.android.sdk.api.requests.SignInRequest
import com.syveria.android.sdk.api.responses.AuthResponse
import com.syveria.android.sdk.base.SyveRiaInstallation
import com.syveria.android.sdk.isProduction
import com.syveria.android.sdk.localConfiguration
import com.syveria.android.sdk.modules.repository.SyveriaAuthImplementation
import com.syveria.android.sdk.prefs.Prefs
import com.syveria.android.sdk.utils.KeyboardHelper
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.AuthLoginFragmentBinding
import com.syveria.ott.sdk.deviceObject
import io.github.g00fy2.quickie.QRResult
import io.github.g00fy2.quickie.ScanQRCode
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import syveria.resources.extentions.setLoading
import syveria.resources.localehelper.getCurrentLocale
import timber.log.Timber

class LoginFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws, because it is lateinit.
     */
    private lateinit var binding: AuthLoginFragmentBinding
    /**
     * Resolved from Koin on first access, which happens only in handleLoginResponse after a
     * response carrying an access token.
     */
    private val authImplementation by inject<SyveriaAuthImplementation>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = AuthLoginFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If there is no context or no configuration, this whole block is skipped, so the sign-up
        // button and the customer label keep their layout defaults.
        context?.let {
            localConfiguration(it, false)?.let { configuration ->

                if (configuration.localAuthConfiguration.authSignUp) {
                    binding.btnSignUp.visibility = View.VISIBLE
                    // The label follows the same flag that onLogin reads to pick the request type,
                    // so the prompt matches what is sent.
                    if (configuration.localAuthConfiguration.loginByEmailOrMobile) {
                        binding.textCustomer.text =
                            getString(R.string.auth_customer_email_or_mobile)
                    } else {
                        binding.textCustomer.text = getString(R.string.auth_customer_id)
                    }
                    binding.btnSignUp.setOnClickListener {
                        // A redirect URL opens externally through ACTION_VIEW; startActivity
                        // returns Unit, so the in-app mobile-number screen is reached only when
                        // the URL is null.
                        configuration.localAuthConfiguration.signUpRedirectUrl?.let { url ->
                            val webpage: Uri = Uri.parse(url)
                            val intent = Intent(Intent.ACTION_VIEW, webpage)
                            startActivity(intent)
                        } ?: findNavController().navigate(LoginFragmentDirections.actionNavAuthLoginToNavAuthMobileNo())
                    }
                } else {
                    binding.btnSignUp.visibility = View.GONE
                }
            }
        }

        binding.textForgotPassword.setOnClickListener {
            findNavController().navigate(R.id.nav_auth_forgot_password)
        }

        // An empty default means the version line still renders, just without a name.
        val syveria_version_name = Prefs.getString("app_version_name", "")
        binding.textVersion.text =
            getString(R.string.version_build, syveria_version_name)

        binding.btnLogin.setOnClickListener { onLogin() }

        // Shows the current locale's language code; the text is null when the host is not an
        // AuthActivity.
        binding.btnLanguage.text = (activity as? AuthActivity)?.getCurrentLocale()?.language
        binding.btnLanguage.setOnClickListener {
            val appTitles =
                resources.getStringArray(R.array.prefs_languages_title)
            val appValues =
                resources.getStringArray(R.array.prefs_languages_values)

            val builder = AlertDialog.Builder(requireContext())
            builder.apply {
                setTitle(resources.getString(R.string.prefs_language))
                // The index chosen from appTitles is used directly on appValues, so the two arrays
                // must have the same order and length.
                setItems(appTitles) { _, index ->
                    (activity as? AuthActivity)?.appLocaleUpdate(appValues[index])
                    binding.btnLanguage.text =
                        (activity as? AuthActivity)?.getCurrentLocale()?.language
                }
                setCancelable(true)
            }
            builder.create().show()
        }

        binding.btnMobileConnect.setOnClickListener { _ ->
            ScanQRCode().createIntent(requireContext(), null)
            // The scan result is delivered to resultLauncher below.
            resultLauncher.launch(null)
        }

        // Prefills the server address from prefs on every view creation.
        binding.inputServerAddress.setText(Prefs.getString("syveria_server_address", ""))

        // Only hides the box; onLogin decides separately, through isProduction(), whether to read
        // the address.
        if (Prefs.getBoolean("syveria_production", false)) {
            binding.viewServerAddressBox.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()

        (activity as? AppCompatActivity)?.supportActionBar?.hide()
    }

    private fun customerEmailOrMobile(): String {
        // Trimmed, so input made only of spaces counts as empty in onLogin.
        val emailOrMobile = binding.inputCustomerId.text.toString().trim()
        return emailOrMobile
    }

    private fun customerPassword(): String {
        val password = binding.inputCustomerPassword.text.toString().trim()
        return password
    }

    /**
     * A null message hides the error line; the callback relies on this when an error body cannot
     * be read.
     */
    private fun errorView(message: String?) {
        message?.let {
            binding.textError.visibility = View.VISIBLE
            binding.textError.text = message
        } ?: run {
            binding.textError.visibility = View.GONE
        }
    }

    private fun onLogin() {
        KeyboardHelper().hideKeyboard(activity, false)

        // The URL check runs on the untrimmed text, while the trimmed text is what gets stored.
        if (!isProduction()) {
            if (!Patterns.WEB_URL.matcher(binding.inputServerAddress.text.toString())
                    .matches()
            ) {
                errorView(getString(R.string.auth_server_address_incorrect))
                return
            }

            var serverAddress =
                binding.inputServerAddress.text.toString().trim()
            if (!serverAddress.endsWith("/")) serverAddress += "/"

            OmsManager.setBaseUrl(serverAddress)
        }

        // The checks run in order (server, id, password), and the first failure returns before the
        // button enters its loading state.
        if (customerEmailOrMobile() == "") {
            errorView(getString(R.string.auth_customer_email_or_mobile_required))
            return
        }

        if (customerPassword() == "") {
            errorView(getString(R.string.auth_password_required))
            return
        }

        binding.textError.visibility = View.GONE
        // Loading is switched off again only by the callback or by handleLoginResponse.
        binding.btnLogin.setLoading(true)

        // Email mode sends the same input as both email and mobile_no, with the stored country
        // uppercased. The password is validated in both modes but is sent only in this request.
        if (localConfiguration(requireContext()).localAuthConfiguration.loginByEmailOrMobile) {
            OmsManager.loginWithEmail(
                LoginRequest(
                    x_syveria_id = SyveRiaInstallation.getSecureTVID(context),
                    buildCode = Prefs.getInt("app_version_code", 0),
                    buildVersion = Prefs.getString("app_version_name", ""),
                    email = customerEmailOrMobile(),
                    mobile_no = customerEmailOrMobile(),
                    country_code = StoreKey.PREFS_LOCATION_COUNTRY.asString()
                        .uppercase(),
                    password = customerPassword(),
                    device = requireContext().deviceObject(),
                    scope = "ott".uppercase(),
                    eth_mac_address = null,
                    wifi_mac_address = null,
                    blue_mac_address = null
                ), callback
            )
        } else {
            // In customer-id mode, the same input is sent as both stb_id (the customer id) and
            // mobile_no.
            OmsManager.loginWithCustomerId(
                LoginDataRequest(
                    x_syveria_id = SyveRiaInstallation.getSecureTVID(context),
                    uuid = StoreKey.SYVERIA_DEVICE_ID.asString(),
                    buildCode = Prefs.getInt("app_version_code", 0),
                    buildVersion = Prefs.getString("app_version_name", ""),
                    stb_id = customerEmailOrMobile(),
                    mobile_no = customerEmailOrMobile(),
                    device = requireContext().deviceObject(),
                    scope = "ott".uppercase(),
                    eth_mac_address = null,
                    wifi_mac_address = null,
                    blue_mac_address = null
                ), callback
            )
        }
    }

    /**
     * Shared by the email login, the customer-id login and the QR sign-in, so each branch
     * re-enables both the login and the mobile-connect buttons.
     */
    val callback = object : Callback<AuthResponse> {
        override fun onResponse(
            call: Call<AuthResponse>,
            response: Response<AuthResponse>,
        ) {
            // A 2xx response can still have a null body; handleLoginResponse treats that as the
            // OTP path.
            if (response.isSuccessful) {
                handleLoginResponse(response.body())
            } else {
                binding.btnLogin.setLoading(false)
                binding.btnMobileConnect.isEnabled = true

                // The error body is parsed together with the HTTP code. With no body, or nothing
                // parsable, the message is null and the error line is hidden.
                val networkError: ApiError? =
                    response.errorBody()?.string()?.toApiError(response.code())

                errorView(networkError?.message)
            }
        }

        override fun onFailure(call: Call<AuthResponse>, t: Throwable) {
            // context is null after detachment, which gives a null message and hides the error
            // line instead of showing it.
            errorView(context?.getString(R.string.network_error_summary))
            binding.btnLogin.setLoading(false)
            binding.btnMobileConnect.isEnabled = true
        }
    }

    /**
     * Registered as a property initializer so that registration happens while the fragment is
     * being created, before it starts.
     */
    private var resultLauncher =
        registerForActivityResult(ScanQRCode()) { result ->
            // handle QRResult
            if (result is QRResult.QRSuccess) {
                // A null raw value ends the scan silently.
                result.content.rawValue?.let { content ->
                    Timber.v("QR code scanned")
                    // the scanned value may be a full link; only the token part is sent
                    val token = if (content.contains("?token=")) {
                        content.split("?token=")[1]
                    } else {
                        content
                    }
                    val signInRequest =
                        SignInRequest(
                            StoreKey.SYVERIA_DEVICE_ID.asString(), requireContext().deviceObject(), token
                        )
                    // Disabled until the callback or handleLoginResponse re-enables it, which
                    // stops repeat sign-ins.
                    binding.btnMobileConnect.isEnabled = false
                    OmsManager.authSingleSignIn(signInRequest, callback)
                }
            }
        }

    private fun handleLoginResponse(authResponse: AuthResponse?) {
        // An access token means the login is complete; auth is stored before AuthActivity is told,
        // and the lambda resets the buttons and returns true.
        if (authResponse?.accessToken != null) {
            authImplementation.setAuth(authResponse)

            (activity as? AuthActivity)?.onLoginSuccess {
                binding.btnLogin.setLoading(false)
                binding.btnMobileConnect.isEnabled = true
                true
            }
        } else {
            binding.btnLogin.setLoading(false)
            binding.btnMobileConnect.isEnabled = true

            // Either value may be null, including when the whole body was null; they are passed to
            // the OTP screen as they are.
            val token: String? = authResponse?.otpCodeToken
            val message = authResponse?.message

            // A response can arrive after the fragment is detached; navigation is skipped in that
            // case.
            if (!isAdded) return
            findNavController().navigate(
                R.id.nav_auth_otp_code,
                Bundle().apply {
                    putString("token", token)
                    putString("message", message)
                }
            )
        }
    }
}
