/*
 * Hosts the sign-in flow: it shows the auth layout and, while the onboarding flag is set, opens
 * the welcome screen over it. onLoginSuccess wipes the default Realm asynchronously, then starts a
 * chain of syncs, each begun inside the previous one's completion callback. The chain ends in
 * redirect, then in the caller's OnTaskComplete.
 */
package com.syveria.ott.sdk.ui.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.api.model.supportAds
import com.syveria.android.sdk.modules.repository.AdRepository
import com.syveria.android.sdk.modules.repository.ChannelCategoryRepository
import com.syveria.android.sdk.modules.repository.ChannelRepository
import com.syveria.android.sdk.prefs.Prefs
import com.syveria.ott.sdk.BaseActivity
import com.syveria.ott.sdk.DashboardActivity
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.ui.WelcomeActivity
import io.realm.Realm
import syveria.resources.OnTaskComplete

class AuthActivity:BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to true when the key is absent, so the welcome screen is shown unless the flag
        // was stored as false.
        val isSessionOnBoarding:Boolean = Prefs.getBoolean("session_onboarding",true)
        setContentView(R.layout.auth_activity)
        if (isSessionOnBoarding) startActivity(Intent(this, WelcomeActivity::class.java))
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    fun onLoginSuccess(onTaskComplete: OnTaskComplete){
        // Clear all locally cached data before syncing the new session's content
        Realm.getDefaultInstance().executeTransactionAsync({ realm ->
            realm.deleteAll()
        }, {
            // Runs only after the delete transaction commits; the error callback just prints the
            // stack trace, so a failed wipe starts no sync and never reaches onCompletion.
            preDownloadData(onTaskComplete)
        }, { exception ->
            exception.printStackTrace()
        })
    }

    // Syncs categories, menu content, channels and (if supported) preload ads in sequence, then redirects
    private fun preDownloadData(onTaskComplete: OnTaskComplete){
        val channelCategoryRepository = ChannelCategoryRepository()
        channelCategoryRepository.syncCategories {
            channelCategoryRepository.syncMenuContent {
               val channelRepository = ChannelRepository()
                // The error value is not inspected, so the flow moves on to ads or redirect
                // whether or not the channel sync failed.
                channelRepository.syncChannels { error ->
                    if (CacheManager.shared.omsConfiguration.supportAds()){
                        val adsRepository = AdRepository()
                        adsRepository.syncPreloadAds {
                            redirect()
                            onTaskComplete.onCompletion()
                        }
                    }else{
                        redirect()
                        onTaskComplete.onCompletion()
                    }
                }
            }
        }
    }

    internal fun redirect(){
        // Set by callers that expect a result; with it the activity reports RESULT_OK with an
        // empty Intent and closes instead of opening the dashboard.
        if (intent.getBooleanExtra("isForResult",false)){
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }else{
            val intent = Intent(this@AuthActivity, DashboardActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("isFromLogin",true)
            startActivity(intent)
            finish()
        }

    }
}
