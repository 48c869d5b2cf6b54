/*
 * Main screen after sign-in. It builds the navigation host, drawer, toolbar and bottom bar, starts
 * channel guide sync and an MQTT subscription, and routes clicks and notification payloads to
 * channel playback, detail screens or external links. onCreate applies the stored night mode and
 * clears the cache. It then builds the dashboard for an authorised user, or opens AuthActivity and
 * finishes. binding is usable only after initDashboard has run. MQTT messages reach the receiver,
 * which logs the account out when a LOGOUT message names this device. The file also holds a
 * top-level HTTP client with a fixed user agent.
 */
package com.syveria.ott.sdk

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mradzinski.caster.Caster
import com.syveria.android.sdk.AuthManager
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.android.sdk.api.model.ListItemType
import com.syveria.android.sdk.api.model.MenuContentModel
import com.syveria.android.sdk.api.model.MovieDataModel
import com.syveria.android.sdk.api.model.mobileVisible
import com.syveria.android.sdk.api.model.supportCatchupTV
import com.syveria.android.sdk.api.model.supportVOD
import com.syveria.android.sdk.api.responses.ListDataItemBlock
import com.syveria.android.sdk.clearCache
import com.syveria.android.sdk.localConfiguration
import com.syveria.android.sdk.modules.repository.ChannelRepository
import com.syveria.android.sdk.modules.repository.SyveriaAuthImplementation
import com.syveria.android.sdk.modules.repository.SyveriaAuthRepository
import com.syveria.android.sdk.prefs.Prefs
import com.syveria.android.sdk.services.MQTTServiceCommand
import com.syveria.android.sdk.services.MQTTServiceReceiver
import com.syveria.android.sdk.utils.AppUtils
import com.syveria.ott.sdk.databinding.DashboardActivityBinding
import com.syveria.ott.sdk.extentions.themePrimaryDark
import com.syveria.ott.sdk.ui.auth.AuthActivity
import com.syveria.ott.sdk.ui.channels.ChannelHomeFragment
import com.syveria.ott.sdk.ui.channels.ChannelHomeFragmentDirections
import com.syveria.ott.sdk.ui.channels.ChannelSearchActivity
import com.syveria.ott.sdk.ui.search.SearchActivity
import com.syveria.ott.sdk.ui.videos.CastHomeFragment
import com.syveria.ott.sdk.ui.videos.CastSearchActivity
import com.syveria.ott.sdk.ui.videos.MovieHomeFragment
import com.syveria.ott.sdk.ui.videos.TvShowHomeFragment
import com.syveria.ott.sdk.ui.videos.detail.MovieDetailActivity
import com.syveria.ott.sdk.utils.OttMqttMessageHandler

import kohii.v1.core.Manager
import kohii.v1.exoplayer.Kohii

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

import syveria.resources.utils.UIHelper

import timber.log.Timber
import com.lagradost.nicehttp.Requests

class DashboardActivity : BaseActivity() {

    /**
     * Set only by the drawer-enabled branch of setupUi. While it stays null, onSupportNavigateUp
     * returns false.
     */
    private var appBarConfiguration: AppBarConfiguration? = null
    /**
     * Assigned in initDashboard; every use of binding assumes initDashboard has already run.
     */
    private lateinit var binding: DashboardActivityBinding
    private val authImplementation: SyveriaAuthImplementation by inject()
    /**
     * Created only for authorised users. The null-safe calls in onCreateOptionsMenu skip the cast
     * route button while it is null.
     */
    var caster: Caster? = null

    var kohii: Kohii? = null

    var kohiiManager: Manager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The stored appearance, applied before the views are made so a restart keeps it.
        setThemeAppearance()
        super.onCreate(savedInstanceState)

        // Drops the stored ad channel index so each dashboard start begins without the previous
        // session's value.
        Prefs.remove("session_ads_channel_index")

        //remove cache
        clearCache(this)

        // Obtained on every launch, before the authorisation check.
        kohii = Kohii[this]

        // For an unauthorised user the activity finishes, but checkNotificationPayload below still
        // runs on the launch intent.
        if (authImplementation.isAuthorised()) {
            initDashboard()

            caster = Caster.create(this)
            caster?.addMiniController()

        } else {
            startActivity(Intent(this, AuthActivity::class.java))
            finish()
        }

        // Handles a payload in the launch intent; onNewIntent covers payloads that arrive while
        // the activity already exists.
        checkNotificationPayload(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Same routing as at launch, applied to the new intent.
        checkNotificationPayload(intent)
    }

    /**
     * Creates a high-importance channel with red lights and vibration, using the channel id from
     * resources. It is called after POST_NOTIFICATIONS is granted on Android 13+, or directly on
     * older versions.
     */
    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.program_notification_title)
            val descriptionText = getString(R.string.program_notification_desc)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(
                getString(R.string.program_notification_channel_id),
                name,
                importance
            )
            mChannel.enableLights(true)
            mChannel.lightColor = Color.RED
            mChannel.enableVibration(true)
            mChannel.description = descriptionText
            val notificationManager =
                ContextCompat.getSystemService(this, NotificationManager::class.java)
            notificationManager?.createNotificationChannel(mChannel)
        }
    }

    // Register the listener for permission result
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean
            ->
            if (isGranted) {
                // Permission granted, create channel
                createNotificationChannel()
            }
        }

    /**
     * Inflates the layout, sets the toolbar, starts sync, builds navigation, registers the MQTT
     * receiver and handles the notification permission. It runs from onCreate and again from
     * onActivityResult on request 401, and each run sets a new content view and repeats the setup.
     */
    private fun initDashboard() {
        // Inflate the layout using view binding
        binding = DashboardActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set up the toolbar
        setSupportActionBar(binding.root.findViewById(R.id.toolbar))
        supportActionBar?.title = getString(R.string.app_name_tr)

        // Sync data
        syncData()

        // Setup UI
        setupUi()

        // Register the MQTT receiver
        try {
            // A registration failure is only logged, so the dashboard still opens.
            receiver.register(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Check and request notification permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13+ the channel is created only from the permission callback. When the
            // permission is missing and a rationale is due, no prompt is launched, so no channel
            // is created on this run.
            if (ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                if (!shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
                    requestPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        } else {
            // Older Android versions: create the channel directly
            createNotificationChannel()
        }
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Called before click-driven navigation so the next screen starts with this title and a fully
     * expanded, animated app bar.
     */
    fun handleNavigation(title: String?) {
        supportActionBar?.title = title
        findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(true, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 401 with RESULT_OK rebuilds the dashboard; other results just go to
        // the superclass.
        if (requestCode == 401 && resultCode == Activity.RESULT_OK) {
            initDashboard()
        }
    }

    /**
     * Starts two background tasks. The channel guide sync reports errors only as stack traces. The
     * MQTT connection runs on the IO dispatcher from the cached OMS configuration.
     */
    private fun syncData() {
        //sync channel guide
        ChannelRepository().syncChannelsGuide { exception ->
            exception?.printStackTrace()
            Timber.v("SYNC_CHANNEL_GUIDE finished.")
        }

        //sync mqtt events
        lifecycleScope.launch(Dispatchers.IO) {
            // With no cached MQTT configuration the connection is skipped and only logged.
            val mqtt = CacheManager.shared.omsConfiguration.mqttConfiguration

            if (mqtt != null) {
                val broker = "tcp://${mqtt.host}:${mqtt.port}"
                Timber.tag("mqtt").v(broker)
                // Passes the stored device id, the configured credentials, two fixed positional
                // values and two topics.
                val service = MQTTServiceCommand.connectAndSubscribe(
                    this@DashboardActivity,
                    broker,
                    StoreKey.SYVERIA_DEVICE_ID.asString(),
                    mqtt.username,
                    mqtt.password,
                    0,
                    true,
                    *listOf("androidbox", "/emmg/ads").toTypedArray()
                )

                // A null service is only logged; nothing retries here.
                if (service == null) {
                    Timber.tag("mqtt").v("Mqtt not configured.")
                }
            } else {
                Timber.tag("mqtt").v("Mqtt not configured.")
            }
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter(""))
    }

    /**
     * Registered in initDashboard and unregistered in onDestroy, both inside try/catch.
     */
    private val receiver = object : MQTTServiceReceiver() {
        override fun onConnectionStatus(context: Context?, connected: Boolean) {
            Timber.tag("mqtt").d("connection status : $connected")
        }

        // Payload bytes are decoded as UTF-8 text, once for the log and once for
        // OttMqttMessageHandler.
        override fun onMessageArrived(context: Context?, topic: String?, payload: ByteArray?) {
            super.onMessageArrived(context, topic, payload)
            Timber.tag("mqtt").v(payload?.let { String(it) })

            // A null result from the handler skips all further handling.
            val json = OttMqttMessageHandler().onMessageReceived(this@DashboardActivity, payload?.let {String(it) })
            json?.let { root ->
                if (root.has("TYPE")) {
                    val type = root.get("TYPE").asString
                    when (type) {
                        "LOGOUT" -> {
                            // only log out when the message targets this device
                            if (root.has("device_id")) {
                                // A LOGOUT message without device_id, or naming another device, is
                                // ignored.
                                if (root.get("device_id").asString == StoreKey.SYVERIA_DEVICE_ID.asString()) {
                                    logoutFromAccount()
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * channel_id defaults to 0 when missing. Only a found channel with a positive id is played,
     * and it is treated as a horizontal-stack channel click.
     */
    private val channelSearchActivityResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val searchChannelID = result.data?.getIntExtra("channel_id", 0)
            val foundChannel = ChannelRepository().findChannelByID(searchChannelID)

            //play channel
            if ((foundChannel?.channelID ?: 0) > 0) {
                onChannelClick(foundChannel, ListItemType.CHANNEL_HSTACK)
            }
        }
    }

    /**
     * Themes the bars, then wires navigation in one of two modes chosen by
     * CacheManager.shared.dashboardMenuEnabled. One mode uses a drawer with top-level
     * destinations; the other locks the drawer shut and only resets titles. Both modes show the
     * bottom bar on home tabs only, and the tab setup and drawer header then follow.
     */
    private fun setupUi() {
        val navController = navigationController()

        findViewById<AppBarLayout>(R.id.appBarLayout).themePrimaryDark()
        findViewById<Toolbar>(R.id.toolbar).themePrimaryDark()

        // Adding menu tint
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.navigationView.backgroundTintList = getColorStateList(R.color.background_dark_color)
            binding.bottomNavigationView.itemIconTintList = getColorStateList(R.color.accent_selector_color)
            binding.bottomNavigationView.itemTextColor = getColorStateList(R.color.accent_selector_color)
        }

        when (CacheManager.shared.dashboardMenuEnabled) {
            true -> {
                val drawerLayout = binding.drawerLayout

                // Passing each menu ID as a set of Ids because each
                // menu should be considered as top level destinations.
                appBarConfiguration = AppBarConfiguration.Builder(
                    R.id.nav_home_menu,
                    R.id.nav_home,
                    R.id.nav_settings,
                    R.id.nav_catch_up_tv,
                    R.id.nav_subscription,
                    R.id.nav_mydevices,
                    R.id.nav_account,
                    R.id.nav_watch_list,
                    R.id.nav_genres,
                    R.id.nav_downloads,
                    R.id.nav_messages,
                    R.id.nav_voucher_code,
                ).setOpenableLayout(drawerLayout)
                    .setFallbackOnNavigateUpListener {
                        // no fallback handling for navigate up
                        return@setFallbackOnNavigateUpListener false
                    }
                    .build()

                setupActionBarWithNavController(navController, appBarConfiguration!!)
                // Listed items navigate to their destination. nav_payment opens the configured
                // portal URL in a viewer. Any other item only closes the drawer. Returning true
                // marks the tapped item as selected.
                binding.navigationView.setNavigationItemSelectedListener { menuItem ->
                    Timber.v("Menu: ${menuItem.title}")
                    val menuIds = listOf(
                        R.id.nav_home,
                        R.id.nav_watch_list,
                        R.id.nav_genres,
                        R.id.nav_account,
                        R.id.nav_mydevices,
                        R.id.nav_catch_up_tv,
                        R.id.nav_subscription,
                        R.id.nav_settings,
                        R.id.nav_downloads,
                        R.id.nav_messages,
                        R.id.nav_voucher_code,
                    )

                    // This method will trigger on item Click of navigation menu
                    invalidateOptionsMenu()

                    // popUpTo nav_home, not inclusive, clears screens above home, so repeated
                    // drawer picks keep home as the single base of the back stack.
                    if (menuIds.contains(menuItem.itemId)) {
                        navigationController().navigate(
                            menuItem.itemId,
                            null,
                            NavOptions.Builder().setPopUpTo(R.id.nav_home, false).build()
                        )

                    } else if (menuItem.itemId == R.id.nav_payment) {
                        //Localconfiguration payment portal url
                        val paymentConfig = localConfiguration(this).paymentPortal
                        // Nothing opens when the portal config or its URL is missing, though the
                        // drawer still closes.
                        if (paymentConfig != null) {
                            val url = paymentConfig.url
                            if (url != null) {
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW, Uri.parse(url)
                                    )
                                )
                            }
                        }
                    }

                    //close drawer
                    drawerLayout.closeDrawer(GravityCompat.START, true)
                    true
                }

                // On each destination change, rebuilds the options menu and picks the toolbar
                // icon. A tinted hamburger is shown for the listed destinations and a tinted back
                // arrow for any other. The bottom bar is shown only on the five home tabs.
                navController.addOnDestinationChangedListener { controller, destination, arguments ->
                    val homeMenus = listOf(
                        R.id.nav_home,
                        R.id.nav_dashboard_movies,
                        R.id.nav_dashboard_shows,
                        R.id.nav_dashboard_actors,
                        R.id.nav_dashboard_adult
                    )

                    // Also includes the home tabs, so a tab such as nav_dashboard_movies shows
                    // both the hamburger and the bottom bar.
                    val expandableMenuIds = listOf(
                        R.id.nav_home_loading,
                        R.id.nav_home_menu,
                        R.id.nav_home,
                        R.id.nav_watch_list,
                        R.id.nav_subscription,
                        R.id.nav_genres,
                        R.id.nav_account,
                        R.id.nav_catch_up_tv,
                        R.id.nav_settings,
                        R.id.nav_downloads,
                        R.id.nav_messages,
                        R.id.nav_dashboard_movies,
                        R.id.nav_dashboard_actors,
                        R.id.nav_dashboard_shows,
                        R.id.nav_dashboard_adult,
                        R.id.nav_voucher_code,
                        R.id.nav_mydevices,
                    )

                    invalidateOptionsMenu()

                    // below item menu dash_board id render item for item drawer
                    if (expandableMenuIds.contains(destination.id)) {
                        val drawerIconMenu =
                            ContextCompat.getDrawable(this, R.drawable.menu_hamburger_white)
                        // Both icons are tinted from the theme attribute menuIconColor.
                        val color = UIHelper.colorFromAttribute(this@DashboardActivity, R.attr.menuIconColor)
                        drawerIconMenu?.setTint(color)

                        supportActionBar?.setHomeAsUpIndicator(drawerIconMenu)

                    } else {
                        val backIcon = ContextCompat.getDrawable(this, R.drawable.ic_nav_back)
                        val color = UIHelper.colorFromAttribute(this@DashboardActivity, R.attr.menuIconColor)
                        backIcon?.setTint(color)

                        supportActionBar?.setHomeAsUpIndicator(backIcon)
                    }

                    // Controls the visibility of the bottom navigation view based on the current destination.
                    // If the ID of the current destination is found in the 'homeMenus' list, the
                    // bottom navigation view is made visible; otherwise, it is hidden.
                    binding.bottomNavigationView.visibility =
                        if (homeMenus.contains(destination.id)) View.VISIBLE else View.GONE
                }
            }
            // The drawer is locked closed. appBarConfiguration is set only by the other branch, so
            // on a first setup the let below does nothing and the action bar is not bound to the
            // NavController.
            false -> {
                val drawerLayout = binding.drawerLayout
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

                appBarConfiguration?.let { setupActionBarWithNavController(navController, it) }

                // Uses the same bottom bar rule as drawer mode. Listed destinations only reset the
                // title to the app name, and the up indicator is left unchanged.
                navController.addOnDestinationChangedListener { controller, destination, arguments ->
                    val homeMenus = listOf(
                        R.id.nav_home,
                        R.id.nav_dashboard_movies,
                        R.id.nav_dashboard_shows,
                        R.id.nav_dashboard_actors,
                        R.id.nav_dashboard_adult
                    )

                    val expandableMenuIds = listOf(
                        R.id.nav_home_loading,
                        R.id.nav_home_menu,
                        R.id.nav_home,
                        R.id.nav_watch_list,
                        R.id.nav_subscription,
                        R.id.nav_genres,
                        R.id.nav_account,
                        R.id.nav_catch_up_tv,
                        R.id.nav_settings,
                        R.id.nav_downloads,
                        R.id.nav_messages,
                        R.id.nav_dashboard_movies,
                        R.id.nav_dashboard_actors,
                        R.id.nav_dashboard_shows,
                        R.id.nav_dashboard_adult,
                        R.id.nav_mydevices,
                    )

                    invalidateOptionsMenu()

                    // below item menu dash_board id render item for item drawer
                    if (expandableMenuIds.contains(destination.id)) {
                        supportActionBar?.title = getString(R.string.app_name_tr)
                    }

                    // Controls the visibility of the bottom navigation view based on the current destination.
                    // If the ID of the current destination is found in the 'homeMenus' list, the
                    // bottom navigation view is made visible; otherwise, it is hidden.
                    binding.bottomNavigationView.visibility =
                        if (homeMenus.contains(destination.id)) View.VISIBLE else View.GONE
                }
            }
        }

        //bottom navigation setup here
        val navView: BottomNavigationView = binding.bottomNavigationView
        // Binds the bottom bar to the same NavController, so tab taps switch between home
        // destinations.
        navView.setupWithNavController(findNavController(R.id.nav_host_fragment))

        navigationUi()
    }

    /**
     * Fills the drawer header from the signed-in user and shows or hides drawer items from the
     * cached and local configuration. With no user, the header keeps its inflated content.
     */
    private fun navigationUi() {
        val user = AuthManager.getAuthUser()
        if (user != null) {
            val header = binding.navigationView.getHeaderView(0)
            header.findViewById<TextView>(R.id.text_nav_header_title).text = user.name

            // A mobile number takes priority over the username. The username branch keeps only the
            // last four characters: "user12345" gives "2345", and a shorter name is kept whole
            // because startIndex is clamped to 0.
            if (user.mobile_no != null) {
                header.findViewById<TextView>(R.id.text_nav_header_sub_title).text =
                    user.mobileVisible(context = this)
            } else if (user.username != null) {
                //last 4 digit
                val startIndex = (user.username?.length?.minus(4) ?: 0).coerceAtLeast(0)
                val username = user.username?.substring(startIndex, user.username?.length ?: 0)

                header.findViewById<TextView>(R.id.text_nav_header_sub_title).text =
                    getString(com.syveria.android.sdk.R.string.mobile_encrypt, username)
            }

            // The geo line appears only when the user has an STB device with a geo region,
            // formatted as "division, countryIso".
            val stbDevice = user.stbDevice
            if (stbDevice != null) {
                val geoRegion = stbDevice.geoRegion
                if (geoRegion != null) {
                    val textGeo = header.findViewById<TextView>(R.id.text_nav_header_geo)
                    textGeo?.let {
                        textGeo.text = "${geoRegion.division}, ${geoRegion.countryIso}"
                        textGeo.visibility = View.VISIBLE
                    }
                }
            }
        }

        // Catch-up TV and genres follow the support flags in the cached OMS configuration.
        binding.navigationView.menu.findItem(R.id.nav_catch_up_tv)
            .setVisible(CacheManager.shared.omsConfiguration.supportCatchupTV())
        binding.navigationView.menu.findItem(R.id.nav_genres)
            .setVisible(CacheManager.shared.omsConfiguration.supportVOD())

        val navPayment = binding.navigationView.menu.findItem(R.id.nav_payment)

        //Localconfiguration payment portal url
        val paymentConfig = localConfiguration(this).paymentPortal
        // The payment entry stays hidden unless the local payment portal config exists and is
        // enabled.
        navPayment.setVisible(paymentConfig?.enabled ?: false)

        refreshLayout()
    }

    /**
     * Public, so it can be called again after the adult-content preference changes. The adult tab
     * is visible only while PREFS_ADULT_CONTENT is true.
     */
    fun refreshLayout() {
        binding.bottomNavigationView.menu.findItem(R.id.nav_dashboard_adult)
            ?.setVisible(StoreKey.PREFS_ADULT_CONTENT.asBoolean())
    }

    private fun navigationController(): NavController =
        findNavController(R.id.nav_host_fragment)

    /*
     * Get current active Host fragment
     */
    private fun navigationHostFragment(): NavHostFragment? {
        val hostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        return (hostFragment as? NavHostFragment)
    }


    /**
     * The search item is shown only for the channel, movie, cast and TV show home fragments. The
     * cast route button is added only when caster exists. invalidateOptionsMenu calls during
     * navigation re-run this.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.dashboard, menu)

        caster?.addMediaRouteMenuItem(menu, true)

        val currentFragment = getCurrentFragment()
        if (currentFragment is ChannelHomeFragment) {
            menu.findItem(R.id.action_search)?.isVisible = true
        } else if (currentFragment is MovieHomeFragment) {
            menu.findItem(R.id.action_search)?.isVisible = true
        } else if (currentFragment is CastHomeFragment) {
            menu.findItem(R.id.action_search)?.isVisible = true
        } else {
            menu.findItem(R.id.action_search)?.isVisible = currentFragment is TvShowHomeFragment
        }

        return true
    }

    /**
     * Matches the current destination's fragment class name against the live children of the nav
     * host and returns the first match, or null when none matches.
     */
    private fun getCurrentFragment(): Fragment? {
        val hostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        val className =
            (navigationController().currentDestination as FragmentNavigator.Destination).className
        val fragments = hostFragment?.childFragmentManager?.fragments
        fragments?.filterNotNull()?.forEach {
            if (it.javaClass.name == className)
                return it
        }
        return null
    }

    /**
     * Search opens a screen that depends on the current home fragment. Channels use the result
     * launcher, movies and TV shows use request 3000, and cast opens without a result. On other
     * fragments search does nothing.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        when (item.itemId) {
            R.id.action_search -> {
                val currentFragment = getCurrentFragment()
                if (currentFragment is ChannelHomeFragment) {
                    channelSearchActivityResult.launch(
                        Intent(
                            this,
                            ChannelSearchActivity::class.java
                        )
                    )
                } else if (currentFragment is MovieHomeFragment || currentFragment is TvShowHomeFragment) {
                    startActivityForResult(
                        Intent(this, SearchActivity::class.java),
                        3000
                    )
                } else if (currentFragment is CastHomeFragment) {
                    startActivity(Intent(this, CastSearchActivity::class.java))
                }
            }

            // Uses the signed-in username as the device id. Any error is shown in a dialog posted
            // with runOnUiThread, whatever thread the callback runs on.
            R.id.action_menu_camera_stream -> {
                val mobileApp = application as? MobileApplication
                if (mobileApp != null) {
                    val deviceId = AuthManager.getAuthUser()?.username
                    mobileApp.handleCameraLiveStreamCallback(deviceId) { error ->
                        if (error != null) {
                            runOnUiThread {
                                errorDialog(error.message) {

                                }
                            }
                        }
                    }
                }
            }
        }
        // Delegates to super for every item, including the ones handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns false when no drawer configuration exists. Otherwise it tries NavController up
     * navigation first, then the default behaviour.
     */
    override fun onSupportNavigateUp(): Boolean {
        return appBarConfiguration?.run {
            val navController = navigationController()
            navController.navigateUp(this) || super.onSupportNavigateUp()
        } ?: false
    }

    /**
     * Back closes an open drawer first; only with the drawer closed does back leave the screen.
     */
    override fun onBackPressed() {
        with(binding) {
            if (drawerLayout.isOpen) drawerLayout.closeDrawers()
            else super.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()

        try {
            // An unregister error is caught and logged, matching the guarded registration in
            // initDashboard.
            receiver.unregister(this)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Clears the session through the auth repository, then returns to AuthActivity and closes the
     * dashboard. It is called from the receiver on a LOGOUT message for this device.
     */
    fun logoutFromAccount() {
        SyveriaAuthRepository().logOut()

        startActivity(Intent(this, AuthActivity::class.java))
        finish()
    }

    //available value: light, dark, auto
    fun setThemeAppearance(theme: String? = null) {
        // An explicit theme argument overrides the stored preference. Any value other than light,
        // dark or auto leaves the current night mode as it is.
        val currentValue = Prefs.getString(
            StoreKey.PREFS_APPEARANCE.key,
            StoreKey.PREFS_APPEARANCE.value.toString()
        )
        val selectedTheme = theme ?: currentValue

        when (selectedTheme) {
            "light" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            "dark" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
            "auto" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }
    }

    /**
     * Reads a notificationData bundle and acts on the first key present, in this order:
     * channel_number, media_id, url. A non-numeric number, a channel missing from the cache, a
     * missing url value or a failing url launch all leave the screen where it is.
     */
    private fun checkNotificationPayload(intent: Intent?) {
        intent ?: return
        if (intent.extras != null && intent.hasExtra("notificationData")) {
            val notificationData = intent.getBundleExtra("notificationData")
            if (notificationData?.containsKey("channel_number") == true) {
                Timber.v("notification-channel ==> ${notificationData.getString("channel_number")}")

                // For example, "105" gives 105, while "abc" gives null and no channel is played.
                val channelNumber =
                    notificationData.getString("channel_number")?.toIntOrNull()

                if (channelNumber != null) {
                    val foundChannel =
                        CacheManager.shared.channels?.firstOrNull { it.channelNo == channelNumber }
                    if (foundChannel != null) {
                        onChannelClick(foundChannel)
                        return //navigated
                    }
                }
            } else if (notificationData?.containsKey("media_id") == true) {
                Timber.v("notification-media_id ==> ${notificationData.getString("media_id")}")

                val mediaId = Intent(this, MovieDetailActivity::class.java).apply {
                    putExtra("media_id", notificationData.getString("media_id"))
                }
                startActivity(mediaId)

                //navigated
                return
            } else if (notificationData?.containsKey("url") == true) {
                Timber.v("notification-url ==> ${notificationData.getString("url")}")
                //open external url
                val url =
                    notificationData.getString("url")
                url?.let {
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW, Uri.parse(it)
                            ).apply {
                                // NEW_TASK is required here because the url may open in another
                                // app, started from a notification flow.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            })

                        //navigated
                        return
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * A channel with a deep link URL opens it externally with request 5000. A failed launch is
     * only logged and does not fall back to the player. Without a deep link, the app navigates to
     * the channel player and marks favorites when the click came from the favorites list.
     */
    override fun onChannelClick(channel: EpgChannel?, type: ListItemType?) {
        channel?.meta?.deepLinkUrl?.let {
            try {
                startActivityForResult(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(it)
                    ).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    },
                    5000
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } ?: run {
            handleNavigation(channel?.getLocalizedChannelName())
            val data =
                ChannelHomeFragmentDirections.actionNavHomeToChannelPlayFragment(
                    channel = channel,
                    isFavorites = type == ListItemType.CHANNEL_FAVORITES,
                )
            navigationController().navigate(data)
        }
    }

    /**
     * Recent and favorite channel lists open the channel group by list type. Movie and TV show
     * lists only set the title. Any other block opens the channel group by category, or only
     * clears the title when categoryId is null.
     */
    override fun onSectionMore(title: String?, block: ListDataItemBlock) {
        when (val itemType = block.type) {

            ListItemType.CHANNEL_RECENT_PLAYED, ListItemType.CHANNEL_FAVORITES -> {
                handleNavigation(null)
                val action =
                    ChannelHomeFragmentDirections.actionNavHomeToNavChannelGroup(
                        title,
                        listType = itemType.value
                    )
                navigationController().navigate(action)
            }

            ListItemType.MOVIE_WATCH_LIST,
            ListItemType.MOVIE_RECENT_PLAYED,
            ListItemType.TV_SHOW_WATCH_LIST,
            ListItemType.TV_SHOW_RECENT_PLAYED,
            ListItemType.MOVIE_HSTACK -> {
                handleNavigation(title)
            }

            else -> {
                handleNavigation(null)
                block.categoryId?.let { categoryId ->
                    val action =
                        ChannelHomeFragmentDirections.actionNavHomeToNavChannelGroup(
                            title,
                            categoryId = categoryId
                        )
                    navigationController().navigate(action)
                }
            }
        }
    }

    override fun onMenuContentClicked(menuContentModel: MenuContentModel) {
        // Treats android_app_link as a package name. It launches the app if installed, otherwise
        // opens the app's store listing with request 5000, and a failed launch is only logged.
        menuContentModel.meta?.android_app_link?.let { packageName ->
            if (AppUtils.isInstall(packageName)) {
                //Launch the app
                AppUtils.launchApp(packageName)
            } else {
                Timber.v("App not installed.")
                //Calling from the play store
                val url = "https://play.google.com/store/apps/details?id=$packageName"
                try {
                    this.startActivityForResult(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        ).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        },
                        5000
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Uses the same movie extra key as openMovieDetail.
     */
    override fun onMovieClicked(movie: MovieDataModel) {
        val intent = Intent(this, MovieDetailActivity::class.java).apply {
            putExtra("movie", movie)
        }
        startActivity(intent)
    }

}

/**
 * Top-level HTTP client; the user agent is read once, when this property is initialised, not on
 * each request.
 */
var app = Requests().apply {
    defaultHeaders = mapOf("user-agent" to StoreKey.SYVERIA_USER_AGENT.asString())
}
