/*
 * Builds a Retrofit service against a server address kept in Prefs and exposes one method per
 * remote call, each of which forwards its arguments to OmsManagerClient and enqueues the resulting
 * call with the caller's Callback. The retrofit and apiClient fields are shared by every
 * forwarding method and are replaced together whenever the client is rebuilt through init, reset
 * or setBaseUrl. A usable address must be stored before any call does anything: while apiClient is
 * null, each forwarding method returns without enqueuing, and its callback is never invoked.
 * Results arrive asynchronously; on Android, Retrofit delivers callbacks on the main thread.
 */
package com.syveria.android.sdk.api

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.syveria.android.sdk.api.headers.OmsHeaderInterceptor
import com.syveria.android.sdk.api.model.AuthUser
import com.syveria.android.sdk.api.model.ChannelModel
import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.android.sdk.api.model.EpgChannelCategory
import com.syveria.android.sdk.api.model.EpgChannelProgram
import com.syveria.android.sdk.api.model.LinkDevice
import com.syveria.android.sdk.api.model.MenuContentModel
import com.syveria.android.sdk.api.model.OmsMessage
import com.syveria.android.sdk.api.model.PaymentPartners
import com.syveria.android.sdk.api.model.SubscriptionPackage
import com.syveria.android.sdk.api.model.ThemeData
import com.syveria.android.sdk.api.model.VoucherData
import com.syveria.android.sdk.api.requests.AuthAccountPasswordRequest
import com.syveria.android.sdk.api.requests.AuthMobileRequest
import com.syveria.android.sdk.api.requests.EditAccountDataRequest
import com.syveria.android.sdk.api.requests.ForgotPasswordCodeRequest
import com.syveria.android.sdk.api.requests.ForgotPasswordRequest
import com.syveria.android.sdk.api.requests.ForgotPasswordResetRequest
import com.syveria.android.sdk.api.requests.LoginDataRequest
import com.syveria.android.sdk.api.requests.LoginRequest
import com.syveria.android.sdk.api.requests.NotificationTokenRequest
import com.syveria.android.sdk.api.requests.OtpCodeRequest
import com.syveria.android.sdk.api.requests.RefreshAccessRequest
import com.syveria.android.sdk.api.requests.SignInRequest
import com.syveria.android.sdk.api.requests.SignInVoucherRequest
import com.syveria.android.sdk.api.requests.SignUpDataRequest
import com.syveria.android.sdk.api.requests.SubscriberAuthorisedRequest
import com.syveria.android.sdk.api.requests.VoucherRedeemRequest
import com.syveria.android.sdk.api.responses.AppConfiguration
import com.syveria.android.sdk.api.responses.AuthResponse
import com.syveria.android.sdk.api.responses.BaseResponse
import com.syveria.android.sdk.api.responses.ChannelPlaybackResponse
import com.syveria.android.sdk.api.responses.ChannelProgramsResponse
import com.syveria.android.sdk.api.responses.LayoutConfigResponse
import com.syveria.android.sdk.api.responses.TokenResponse
import com.syveria.android.sdk.api.responses.VoucherDataResponse
import com.syveria.android.sdk.api.responses.WalletCreateRequest
import com.syveria.android.sdk.api.responses.WalletCreateResponse
import com.syveria.android.sdk.api.responses.WalletResponse
import com.syveria.android.sdk.api.services.OmsManagerClient
import com.syveria.android.sdk.prefs.Prefs

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import timber.log.Timber

/**
 * As a Kotlin object, this is created on first access, so the init block runs the first time any
 * member is used.
 */
object OmsManager {

    /**
     * This is reassigned only when a build gets past baseUrl, so a failed rebuild leaves the
     * previous instance in place.
     */
    var retrofit: Retrofit? = null
    /**
     * This is null until one build succeeds; every forwarding method uses safe calls, so a null
     * client means requests are silently dropped.
     */
    private var apiClient: OmsManagerClient? = null

    /**
     * Only IllegalArgumentException, which is what Retrofit's baseUrl throws for a bad address, is
     * caught here; any other exception would fail the object's initialization.
     */
    init {
        try {
            reset()
        } catch (e: IllegalArgumentException) {
            Timber.w(e, "No usable server address stored")
        }
    }

    /**
     * This rebuilds against whatever address Prefs holds at this moment; unlike init, it lets a
     * bad-address exception reach the caller.
     */
    fun reset() {
        rebuildClient()
    }

    /**
     * The address is stored before the rebuild, so an address that baseUrl rejects is still saved,
     * the exception propagates to the caller, and the previously built client keeps serving calls.
     * An address with a path must end in "/".
     */
    fun setBaseUrl(baseUrl: String) {
        Prefs.putString("syveria_server_address", baseUrl)
        rebuildClient()
    }

    // Builds the HTTP client and API service against the stored server address
    private fun rebuildClient() {
        // BASIC level logs only request lines and response status, size and timing, not headers or
        // bodies, and sends them to Timber under the tag "OkHttp".
        val interceptor = HttpLoggingInterceptor {
            Timber.tag("OkHttp").d(it)
        }.setLevel(HttpLoggingInterceptor.Level.BASIC)

        // LOWER_CASE_WITH_UNDERSCORES maps a field such as channelId to the JSON key "channel_id"
        // in both directions, unless a field overrides its name; pretty printing only affects
        // request bodies that Gson writes.
        val gson = GsonBuilder()
            .setPrettyPrinting()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()

        // Application interceptors run in the order added, so the logging interceptor sees each
        // request before OmsHeaderInterceptor changes it. Connect and read time out after 60
        // seconds, while the write timeout keeps OkHttp's default. Every rebuild makes a new
        // client with its own connection pool.
        val client = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(OmsHeaderInterceptor())
            .build()

        // Retrofit.Builder.baseUrl throws if the stored address is empty, unparsable or, when it
        // has a path, does not end in "/". When init calls this, it catches that failure, so a
        // missing or bad address leaves apiClient null until setBaseUrl supplies a valid one.
        retrofit = Retrofit.Builder()
            .baseUrl(Prefs.getString("syveria_server_address", ""))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        // The result is a proxy that implements the service interface; retrofit was just assigned,
        // so the safe call here never yields null.
        apiClient = retrofit?.create(OmsManagerClient::class.java)
    }

    /**
     * Like every method below, this returns at once; the outcome reaches the callback's onResponse
     * or onFailure, and an HTTP error status still arrives through onResponse.
     */
    fun authSingleSignIn(request: SignInRequest, callback: Callback<AuthResponse>) {
        apiClient?.authSingleSignIn(request)?.enqueue(callback)
    }

    fun authSingleSignInVoucher(request: SignInVoucherRequest, callback: Callback<AuthResponse>) {
        apiClient?.authSingleSignInVoucher(request)?.enqueue(callback)
    }

    /**
     * This takes the same request type as voucherRedeemRequest but calls a different service
     * method that answers with VoucherData rather than VoucherDataResponse.
     */
    fun v7VoucherRedeem(request: VoucherRedeemRequest, callback: Callback<VoucherData>) {
        apiClient?.v7VoucherRedeem(request)?.enqueue(callback)
    }

    fun saveNotificationToken(request: NotificationTokenRequest, callback: Callback<BaseResponse>) {
        apiClient?.saveNotificationToken(request)?.enqueue(callback)
    }

    fun authAccountDevices(username: String, callback: Callback<List<LinkDevice>>) {
        apiClient?.authAccountDevices(username)?.enqueue(callback)
    }

    fun authAccountDeviceLogout(
        username: String,
        deviceId: String,
        callback: Callback<BaseResponse>
    ) {
        apiClient?.authAccountDeviceLogout(username, deviceId)?.enqueue(callback)
    }

    fun ottTheme(callback: Callback<ThemeData>) {
        apiClient?.ottTheme()?.enqueue(callback)
    }

    fun ottWatchTV(callback: Callback<LayoutConfigResponse>) {
        apiClient?.ottWatchTV()?.enqueue(callback)
    }

    fun authLoginViaMobile(request: AuthMobileRequest, callback: Callback<TokenResponse>) {
        apiClient?.authLoginViaMobile(request)?.enqueue(callback)
    }

    fun loginWithCustomerId(request: LoginDataRequest, callback: Callback<AuthResponse>) {
        apiClient?.loginWithCustomerId(request)?.enqueue(callback)
    }

    fun loginWithEmail(request: LoginRequest, callback: Callback<AuthResponse>) {
        apiClient?.loginWithEmail(request)?.enqueue(callback)
    }

    /**
     * The public name differs from the service method it calls, which is authRefreshToken.
     */
    fun refreshToken(request: RefreshAccessRequest, callback: Callback<AuthResponse>) {
        apiClient?.authRefreshToken(request)?.enqueue(callback)
    }

    fun account(callback: Callback<AuthUser>) {
        apiClient?.account()?.enqueue(callback)
    }

    fun accountMessages(callback: Callback<List<OmsMessage>>) {
        apiClient?.accountMessages()?.enqueue(callback)
    }

    fun accountMessagesReadAll(callback: Callback<BaseResponse>) {
        apiClient?.accountMessagesReadAll()?.enqueue(callback)
    }

    fun accountWalletPassbook(callback: Callback<WalletResponse>) {
        apiClient?.accountWalletPassbook()?.enqueue(callback)
    }

    fun accountWalletCreate(request: WalletCreateRequest, callback: Callback<WalletCreateResponse>) {
        apiClient?.accountWalletCreate(request)?.enqueue(callback)
    }

    /**
     * The reply is left as a raw JsonObject, so callers read its fields by key rather than through
     * a model class.
     */
    fun walletGPayBarcode(traceNumber: String, callback: Callback<JsonObject>) {
        apiClient?.walletGPayBarcode(traceNumber)?.enqueue(callback)
    }

    fun paymentPartners(callback: Callback<List<PaymentPartners>>) {
        apiClient?.paymentPartners()?.enqueue(callback)
    }

    fun authSignUp(request: SignUpDataRequest, callback: Callback<AuthResponse>) {
        apiClient?.authSignUp(request)?.enqueue(callback)
    }

    /**
     * The map is passed to the service unchanged; its keys and values are whatever the caller
     * supplies.
     */
    fun authQRCodeScanner(request: Map<String, String>, callback: Callback<BaseResponse>) {
        apiClient?.authQRCodeScanner(request)?.enqueue(callback)
    }

    fun authSignUpOtpCode(request: OtpCodeRequest, callback: Callback<AuthResponse>) {
        apiClient?.authSignUpOtpCode(request)?.enqueue(callback)
    }

    fun authForgotPassword(request: ForgotPasswordRequest, callback: Callback<AuthResponse>) {
        apiClient?.authForgotPassword(request)?.enqueue(callback)
    }

    fun authForgotPasswordCodeVerify(request: ForgotPasswordCodeRequest, callback: Callback<AuthResponse>) {
        apiClient?.authForgotPasswordCodeVerify(request)?.enqueue(callback)
    }

    fun authForgotPasswordReset(request: ForgotPasswordResetRequest, callback: Callback<AuthResponse>) {
        apiClient?.authForgotPasswordReset(request)?.enqueue(callback)
    }

    fun authChangePassword(request: AuthAccountPasswordRequest, callback: Callback<BaseResponse>) {
        apiClient?.authChangePassword(request)?.enqueue(callback)
    }

    fun authEditAccount(request: EditAccountDataRequest, callback: Callback<BaseResponse>) {
        apiClient?.authEditAccount(request)?.enqueue(callback)
    }

    fun subscriberAuthorised(request: SubscriberAuthorisedRequest, callback: Callback<BaseResponse>) {
        apiClient?.subscriberAuthorised(request)?.enqueue(callback)
    }

    /**
     * Both flags are forwarded exactly as given, with no defaults applied.
     */
    fun syncChannelGenres(media: Boolean, active: Boolean, callback: Callback<List<EpgChannelCategory>>) {
        apiClient?.syncChannelGenres(media, active)?.enqueue(callback)
    }

    fun syncMenuContent(callback: Callback<List<MenuContentModel>>) {
        apiClient?.syncMenuContent()?.enqueue(callback)
    }

    fun syncChannels(callback: Callback<List<EpgChannel>>) {
        apiClient?.syncChannels()?.enqueue(callback)
    }

    /**
     * The parameter name is backquoted because "for" is a Kotlin keyword; the value is forwarded
     * unchanged.
     */
    fun syncChannelsGuide(sync: Boolean, `for`: String, callback: Callback<List<EpgChannelProgram>>) {
        apiClient?.syncChannelsGuide(sync, `for`)?.enqueue(callback)
    }

    /**
     * A null channelID is forwarded as is, with no check made here.
     */
    fun channelPlayback(channelID: Int?, currentProgram: Boolean, callback: Callback<ChannelPlaybackResponse>) {
        apiClient?.channelPlayback(channelID, currentProgram)?.enqueue(callback)
    }

    fun ottChannelPrograms(channelID: Int?, fullGuide: Boolean, callback: Callback<ChannelProgramsResponse>) {
        apiClient?.ottChannelPrograms(channelID, fullGuide)?.enqueue(callback)
    }

    /**
     * This uses the service's voucherRedeem, not v7VoucherRedeem, and answers with
     * VoucherDataResponse.
     */
    fun voucherRedeemRequest(voucherRedeemRequest: VoucherRedeemRequest, callback: Callback<VoucherDataResponse>) {
        apiClient?.voucherRedeem(voucherRedeemRequest)?.enqueue(callback)
    }

    /**
     * The identifier is forwarded unchanged as the only argument to casConfiguration.
     */
    fun casConfiguration(identifier: String, callback: Callback<AppConfiguration>) {
        apiClient?.casConfiguration(identifier)?.enqueue(callback)
    }

    fun casPackages(callback: Callback<List<SubscriptionPackage>>) {
        apiClient?.casPackages()?.enqueue(callback)
    }

    /**
     * Like every method here, this does nothing and never calls back while apiClient is null.
     */
    fun casChannels(callback: Callback<List<ChannelModel>>) {
        apiClient?.casChannels()?.enqueue(callback)
    }

}
