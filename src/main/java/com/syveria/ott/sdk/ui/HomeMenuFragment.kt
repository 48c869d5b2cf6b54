/*
 * Shows a home screen with two parts: a three-column grid of fixed menu tiles and a pager of ad
 * banners that advances on its own. After the view is created, setupUi builds the grid, reads the
 * advance interval from cached configuration and requests ads. A successful, non-empty reply feeds
 * loadBanners, which connects the pager to a Kohii-managed adapter. Each page selection restarts a
 * delayed runnable on the main-thread handler, and that runnable moves to the next page unless the
 * shown item is a video. onPause drops the handler, page callback and Kohii bucket, and onResume
 * rebuilds the handler and re-registers the callback.
 */
package com.syveria.ott.sdk.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.syveria.android.sdk.AuthManager
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.AdManager
import com.syveria.android.sdk.api.AdRequestData
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.api.model.AdDataModel
import com.syveria.android.sdk.api.requests.OrderByEnum
import com.syveria.android.sdk.prefs.Prefs
import com.syveria.banners.VideoCallback
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.HomeMenuFragmentBinding
import com.syveria.ott.sdk.ui.ads.VideosAdapter
import com.syveria.ott.sdk.ui.common.featureModelHolder
import kohii.v1.core.Manager
import kohii.v1.core.Strategy
import kohii.v1.exoplayer.Kohii
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.util.Locale
import java.util.UUID

class HomeMenuFragment : Fragment() {

    private var _binding: HomeMenuFragmentBinding? = null

    private var viewPager: ViewPager2? = null
    /**
     * Delay in milliseconds before the pager auto-advances; 7000 holds only until setupUi
     * overwrites it from configuration.
     */
    private var scrollDuration: Long = 7000
    private var handler: Handler? = null
    private var kohii: Kohii? = null
    private var kohiiManager: Manager? = null
    /**
     * Empty until loadBanners stores the ad list; the runnable and scrollToNext use its size and
     * indexes to decide video skipping and wrap-around.
     */
    private var banners: List<AdDataModel> = emptyList()

    private val onPageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {

                Timber.v("onPageSelected ==> $position")
                // Saves the selected page index in preferences under this key each time the page
                // changes.
                Prefs.putInt("session_ads_channel_index", position)

                // Removing before posting leaves at most one pending advance, so every manual or
                // automatic page change restarts the full countdown instead of stacking timers.
                handler?.removeCallbacks(handlerRunnable)
                handler?.postDelayed(handlerRunnable, scrollDuration)
            }
        }

    private val handlerRunnable = Runnable {

        // Video ads advance on their own when playback finishes
        val position = viewPager?.currentItem?.plus(1) ?: 0
        // position is currentItem + 1, so banners[position - 1] is the page on screen; for
        // example, currentItem 2 gives position 3 and checks banners[2]. With no pager, position
        // is 0, the check is skipped and scrollToNext does nothing.
        if (position > 0) {
            val mimeType = banners[position - 1].media.mime_type
            if (mimeType != null && mimeType.startsWith("video")) {
                return@Runnable
            }
        }

        scrollToNext()
    }

    private fun releaseResources() {

        viewPager?.let { vp ->
            vp.unregisterOnPageChangeCallback(onPageChangeCallback)
            kohiiManager?.removeBucket(vp)
        }

        // Clearing all pending messages also drops the countdown; nulling the handler is what
        // makes onResume create a fresh one.
        handler?.removeCallbacksAndMessages(null)
        handler?.removeCallbacks(handlerRunnable)
        handler = null
        kohiiManager = null
        kohii = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = HomeMenuFragmentBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()

    }

    private fun refreshWallet() {
        // With no signed-in user the wallet texts are left unchanged.
        AuthManager.getAuthUser()?.let { user ->

            Timber.v("Username: ${user.username}")

            _binding?.textWalletUserName?.text = user.name
            _binding?.textWalletId?.text = "ID# ${user.username}"
            _binding?.textWalletBalance?.text =
                "${CacheManager.shared.omsConfiguration.currencySymbol} ${user.userWallet?.balance_float}"
        }
    }

    override fun onResume() {
        super.onResume()
        // Registers the page callback again after onPause unregistered it in releaseResources.
        _binding?.viewPager?.let { viewPager ->
            viewPager.registerOnPageChangeCallback(onPageChangeCallback)
        }
        // onPause dropped the handler; a new one restarts the countdown.
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
            handler?.postDelayed(handlerRunnable, scrollDuration)
        }

        refreshWallet()
    }

    override fun onPause() {
        super.onPause()
        releaseResources()
    }

    private fun setupUi() {
        // mapOf keeps insertion order, so tiles appear in this order; only the WatchTV and Payment
        // labels navigate, and every other tile shows a toast.
        val menuItems = mapOf(
            "Payment" to R.drawable.ic_home_menu_payment,
            "WatchTV" to R.drawable.ic_home_menu_watch_tv,
            "Box Activation" to R.drawable.ic_home_menu_box_activation,
            "Premium" to R.drawable.ic_home_menu_premium,
            "Partner" to R.drawable.ic_home_menu_partner,
            "Shop" to R.drawable.ic_home_menu_shop,
            "Promo" to R.drawable.ic_home_menu_promo,
            "Info" to R.drawable.ic_home_menu_info,
            "Messages" to R.drawable.ic_home_menu_messages
        )

        // Because the handler is set here, the first onResume skips its own post; the countdown
        // then starts from page selections.
        handler = Handler(Looper.getMainLooper())

        // Seconds converted to milliseconds: a configured rate of 10 gives 10000, and a missing
        // value falls back to 7 for 7000.
        scrollDuration =
            (CacheManager.shared.omsConfiguration.adsConfig?.homeAdRefreshRateSecs?.toLong()
                ?: 7L) * 1000

        _binding?.menuRecyclerView?.layoutManager =
            GridLayoutManager(context, 3)

        _binding?.menuRecyclerView?.withModels {
            for (item in menuItems) {
                featureModelHolder {
                    // A new random id is generated on every model build, so tiles never keep an id
                    // across rebuilds.
                    id(UUID.randomUUID().toString())
                    onBind { _, view, _ ->
                        view.binding.menuIcon.setImageResource(item.value)
                        view.binding.menuName.text = item.key
                        view.binding.root.setOnClickListener {
                            // Navigation is chosen by matching the tile's label text.
                            when {
                                item.key == "WatchTV" -> {
                                    findNavController().navigate(HomeMenuFragmentDirections.actionNavHomeMenuToNavHome())
                                }
                                item.key == "Payment" -> {
                                    findNavController().navigate(HomeMenuFragmentDirections.actionNavHomeMenuToNavPayment())
                                }
                                else -> {
                                    Toast.makeText(context, "Coming soon!", Toast.LENGTH_SHORT)
                                        .show()
                                }
                            }
                        }
                    }
                }
            }
        }


        findBanners()
    }

    private fun findBanners() {

        // Requests home-placement ads for this device type, language and uppercase country code,
        // in random order.
        val adRequestData = AdRequestData(
            device = StoreKey.DEVICE_TYPE.asString(),
            adPlatform = "ott",
            language = Locale.getDefault().language,
            countryCode = StoreKey.PREFS_LOCATION_COUNTRY.asString().uppercase(Locale.ROOT),
            orderBy = OrderByEnum.RANDOM.name.lowercase(Locale.ROOT),
            // The featured home screen is ads placement 1 (home).
            placement = 1
        )

        AdManager().getAds(adRequestData, object : Callback<List<AdDataModel>> {
            override fun onResponse(
                call: Call<List<AdDataModel>>,
                response: Response<List<AdDataModel>>
            ) {
                if (response.isSuccessful) {
                    // A null or empty body leaves the banner area unloaded; network failures only
                    // print the stack trace.
                    if (!response.body().isNullOrEmpty()) {
                        response.body()?.let {
                            loadBanners(it)
                        }
                    }
                }
            }

            override fun onFailure(call: Call<List<AdDataModel>>, t: Throwable) {
                t.printStackTrace()
            }
        })
    }

    private fun loadBanners(banners: List<AdDataModel>) {

        // The banner container becomes visible only once at least one ad has arrived.
        _binding?.bannerContainer?.visibility = View.VISIBLE

        this.banners = banners

        // Get a Kohii instance bound to an Activity or Fragment.
        kohii = Kohii[this]

        _binding?.viewPager?.let { vp ->

            this.viewPager = vp

            // Register this fragment with Kohii so the pager can be added as a bucket and the
            // adapter gets the manager.
            kohiiManager = kohii?.register(this)
            // The pager is a Kohii bucket with a single-player strategy, so at most one video in
            // it plays at a time.
            kohiiManager?.addBucket(vp, Strategy.SINGLE_PLAYER)

            val adapter = VideosAdapter(banners, kohii, kohiiManager)

            adapter.videoCallback = object : VideoCallback {
                override fun onVideoFinished(position: Int) {

                    Timber.v("onVideoFinished.")

                    try {
                        val adDataModel = banners[position]
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // After a 450 ms pause, the pager moves only if the finished position is still
                    // the current page, so a swipe during the wait is not overridden. For example,
                    // with 3 banners, finishing position 2 wraps to 0.
                    vp.postDelayed({
                        // Check if the current item is the last in the list and move to the first item
                        if (position == vp.currentItem) {
                            Timber.v("onVideoFinished ==> $position")
                            if (position + 1 == banners.size) {
                                vp.setCurrentItem(0, true)
                            } else {
                                vp.setCurrentItem(vp.currentItem + 1, true)
                            }
                        }
                    }, 450L)
                }
            }
            vp.registerOnPageChangeCallback(onPageChangeCallback)
            // Important: this is where we create the connection between the ViewPager2 with our VideosAdapter!
            vp.adapter = adapter
            // Now we attach the DotsIndicator to the ViewPager2
            _binding?.dotsIndicator?.attachTo(vp)

            // Starts on the first banner without animation.
            vp.setCurrentItem(0, false)
        }
    }

    private fun scrollToNext() {
        val position = viewPager?.currentItem?.plus(1) ?: 0
        // Wraps when the next index reaches the list size; for example, with 4 banners and
        // currentItem 3, position 4 equals the size and the pager returns to 0.
        if (position == banners.size) {
            // Wrap around to the first ad after the last one
            viewPager?.setCurrentItem(0, true)
        } else {
            viewPager?.setCurrentItem(position, true)
        }
    }
}
