/*
 * Shows terms-of-use text in a web view, taken from the app configuration fetched for this package
 * name. In onCreate, the host's support action bar is hidden if the host is an AppCompatActivity.
 * onViewCreated makes the back button pop the navigation back stack and starts the configuration
 * request. The response callback writes the page into the same binding that onCreateView inflated.
 */
package com.syveria.ott.sdk.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.api.model.getTranslation
import com.syveria.android.sdk.api.responses.AppConfiguration
import com.syveria.ott.sdk.databinding.AuthWebFragmentBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TermsFragment: Fragment() {

    private var binding: AuthWebFragmentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast gives null for a host that is not an AppCompatActivity, so in that case
        // nothing is hidden.
        val actionBar = (activity as? AppCompatActivity)
        actionBar?.supportActionBar?.hide()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = AuthWebFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.btnBack?.setOnClickListener {
            findNavController().popBackStack()
        }

        OmsManager.casConfiguration(view.context.packageName, object: Callback<AppConfiguration> {
            override fun onResponse(call: Call<AppConfiguration>, response: Response<AppConfiguration>) {
                // When the body, meta, terms list or translation for the stored locale comes back
                // null, the text falls back to an empty string, so the page still loads as an
                // empty html document.
                val termsOfUsage = response.body()?.meta?.termsOfUsages?.getTranslation(StoreKey.PREFS_LANGUAGE_LOCALE.asString()) ?: ""
                binding?.webContent?.settings?.javaScriptEnabled = true
                // HTML collapses plain newlines, so each is turned into a break tag. For example,
                // "A\nB" renders on two lines.
                val value = termsOfUsage.replace("\n", "<br/>")
                // The text is only wrapped in html tags and loaded with no base URL or history
                // URL.
                binding?.webContent?.loadDataWithBaseURL(null, "<html>${value}</html>", "text/html", "utf-8", null)
            }

            override fun onFailure(call: Call<AppConfiguration>, t: Throwable) {
                // A failure only logs the stack trace, so the web view stays blank.
                t.printStackTrace()
            }
        })

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
