package com.syveria.android.sdk.api.services

import com.google.gson.JsonObject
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
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface OmsManagerClient {

    /**
     * List of all menu contents
     */
    @GET("/api/nginx/menu-contents.json")
    fun syncMenuContent(): Call<List<MenuContentModel>>

    /**
     * List of all channel categories
     */
    @GET("/api/nginx/channel-categories.json")
    fun syncChannelGenres(
        @Query("media") media: Boolean,
        @Query("active") active: Boolean
    ): Call<List<EpgChannelCategory>>

    /**
     * List of all channels
     */
    @GET("/api/nginx/channels.json")
    fun syncChannels(): Call<List<EpgChannel>>

    /**
     * Programme guide for all channels
     */
    @GET("/api/nginx/channel-guide.json")
    fun syncChannelsGuide(
        @Query("sync") sync: Boolean,
        @Query("for") programFor: String
    ): Call<List<EpgChannelProgram>>


    /**
     * Get all channel models as an User Package Subscription(LiveTV)
     */
    @GET("api/v5/cas-channels")
    fun casChannels(): Call<List<ChannelModel>>


    /**
     * Get channel playback info, optionally with the current program
     */
    @GET("/api/v5/channel/{channelID}/playback")
    fun channelPlayback(
        @Path("channelID") channelID: Int?,
        @Query("currentProgram") currentProgram: Boolean
    ): Call<ChannelPlaybackResponse>

    /**
     * Get channel programs, optionally the full guide
     */
    @GET("/api/v3/ott/channel/{channelID}/programs?format=true")
    fun ottChannelPrograms(
        @Path("channelID") channelID: Int?,
        @Query("fullGuide") fullGuide: Boolean = false
    ): Call<ChannelProgramsResponse>

    /**
     * Apps layout configuration for watch-tv cas/vcas
     */
    @GET("/api/nginx/ott-watch-tv.json")
    fun ottWatchTV(): Call<LayoutConfigResponse>

    /**
     * List OTT subscription packages
     */
    @GET("api/v5/cas-packages?category=ott")
    fun casPackages(): Call<List<SubscriptionPackage>>

    /**
     * Returns every payment partner in one list. There are no paging or filter parameters.
     */
    @GET("/api/v5/payment-partners")
    fun paymentPartners(): Call<List<PaymentPartners>>

    /**
     * create customer wallet
     */
    @POST("/api/v5/account/wallet/create")
    fun accountWalletCreate(@Body request: WalletCreateRequest): Call<WalletCreateResponse>

    /**
     * get account wallet information
     */
    @GET("/api/v5/account/wallet/passbook")
    fun accountWalletPassbook(): Call<WalletResponse>

    /**
     * create a GPay barcode for the trace number
     */
    @POST("/api/v5/account/wallet/gpay/create-barcode/{traceNumber}")
    fun walletGPayBarcode(@Path("traceNumber") traceNumber: String): Call<JsonObject>


    /**
     * fetch account information
     */
    @GET("/api/v5/account")
    fun account(): Call<AuthUser>

    /**
     *  mark all messages as read
     */
    @POST("/api/v5/account/messages/read-all")
    fun accountMessagesReadAll(): Call<BaseResponse>

    /**
     * return set of all notifications
     */
    @GET("/api/v5/account/messages")
    fun accountMessages(): Call<List<OmsMessage>>

    /**
     * OMS Customer Authentication
     */
    @POST("/api/v5/auth/login")
    fun loginWithCustomerId(@Body loginDataRequest: LoginDataRequest): Call<AuthResponse>

    /**
     * OMS Customer Authentication with email
     */
    @POST("/api/v5/auth/login-with-email")
    fun loginWithEmail(@Body request: LoginRequest): Call<AuthResponse>

    /**
     * OMS Customer account edit
     */
    @POST("/api/auth/account")
    fun authEditAccount(@Body editAccountDataRequest: EditAccountDataRequest): Call<BaseResponse>

    /**
     * OMS Customer Signup
     */
    @POST("/api/v5/auth/signup")
    fun authSignUp(@Body singUpDataRequest: SignUpDataRequest): Call<AuthResponse>

    /**
     * OMS Customer SignUp Verification
     */
    @POST("/api/v5/auth/signup-token-verification")
    fun authSignUpOtpCode(@Body request: OtpCodeRequest): Call<AuthResponse>

    /**
     * OMS Customer SignUp verification code resend
     */
    @POST("/api/v5/auth/signup-token-resend")
    fun authSignUpResendOtpCode(@Body request: OtpCodeRequest): Call<AuthResponse>

    /**
     * Refresh access token
     */
    @POST("/api/v5/auth/refresh-token")
    fun authRefreshToken(@Body request: RefreshAccessRequest): Call<AuthResponse>

    /**
     * Log out
     */
    @POST("/api/auth/logOut")
    fun authLogOut(@Body request: RefreshAccessRequest): Call<BaseResponse>

    /**
     * OMS customer forgot password request
     */
    @POST("/api/v7/auth/forgot-password")
    fun authForgotPassword(@Body request: ForgotPasswordRequest): Call<AuthResponse>

    /**
     * OMS customer forgot password code verification
     */
    @POST("/api/v7/auth/forgot-password/verify")
    fun authForgotPasswordCodeVerify(@Body request: ForgotPasswordCodeRequest): Call<AuthResponse>

    /**
     * OMS customer forgot password reset
     */
    @POST("/api/v7/auth/forgot-password/reset")
    fun authForgotPasswordReset(@Body request: ForgotPasswordResetRequest): Call<AuthResponse>

    /**
     * check and verify if the passed data are valid
     */
    @POST("/api/auth/subscriberAuthorize")
    fun subscriberAuthorised(@Body request: SubscriberAuthorisedRequest): Call<BaseResponse>

    /**
     * linked devices for user account
     */
    @GET("/api/v7/auth/account/{username}/devices")
    fun authAccountDevices(@Path("username") username: String): Call<List<LinkDevice>>

    /**
     * update application token to register app for the device
     */
    @POST("/api/v7/notification-token")
    fun saveNotificationToken(@Body request: NotificationTokenRequest): Call<BaseResponse>

    /**
     * validate user entered voucher when subscribing
     */
    @POST("/api/vouchers-redeem")
    fun voucherRedeem(@Body voucherRedeemRequest: VoucherRedeemRequest): Call<VoucherDataResponse>

    /**
     * validate user entered voucher when subscribing
     */
    @POST("/api/v7/vouchers-redeem")
    fun v7VoucherRedeem(@Body request: VoucherRedeemRequest): Call<VoucherData>

    /**
     * Enable user to sign in using voucher code
     */
    @POST("/api/v7/auth/single-sign-in")
    fun authSingleSignInVoucher(@Body request: SignInVoucherRequest): Call<AuthResponse>

    /**
     * Enable user to sign in using signin options from the available auth options
     */
    @POST("/api/v7/auth/single-sign-in")
    fun authSingleSignIn(@Body request: SignInRequest): Call<AuthResponse>

    /**
     * Enable user to sign in using mobile authenticator app
     */
    @POST("/api/v5/auth/login_by_mobile")
    fun authLoginViaMobile(@Body request: AuthMobileRequest): Call<TokenResponse>

    /**
     * Enable user to scan QR Code for account verification
     */
    @POST("/api/v7/auth/account/verify-qrcode")
    fun authQRCodeScanner(@QueryMap request: kotlin.collections.Map<String, String>): Call<BaseResponse>

    /**
     * Change account password
     */
    @POST("/api/v7/auth/account/password-reset")
    fun authChangePassword(@Body request: AuthAccountPasswordRequest): Call<BaseResponse>

    /**
     * Log out a device linked to user account
     */
    @GET("/api/v7/auth/account/{username}/devices/{id}/logout")
    fun authAccountDeviceLogout(
        @Path("username") username: String,
        @Path("id") deviceId: String
    ): Call<BaseResponse>

    /**
     * Report a package purchase for the account
     */
    @POST("/api/v1/shared/account/{id}/subscription")
    fun omsProductPurchased(
        @Path("id") id: String,
        @Body product: JsonObject
    ): Call<BaseResponse>

    /**
     * App configuration for the given identifier
     */
    @GET("/api/v7/cas/configuration?os=android")
    fun casConfiguration(@Query("identifier") identifier: String): Call<AppConfiguration>

    /**
     * Fetched from the same static /api/nginx/ JSON location as the menu, channel and layout sync
     * calls. It takes no parameters, so every caller receives the same theme.
     */
    @GET("/api/nginx/ott-theme.json")
    fun ottTheme(): Call<ThemeData>
}
