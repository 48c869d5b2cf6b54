/*
 * Bottom sheet that lists countries from the countries.json asset, sorted by name, and narrows the
 * list by name, code or phone code once typing pauses. The full sorted list stays in countries
 * while each search renders a filtered copy through setCountries, which rebuilds the recycler's
 * models. Tapping a row passes its CountryModel to the callback registered with listener, so
 * listener must be called before the user picks; with no callback, taps do nothing.
 */
package com.syveria.ott.sdk.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syveria.android.sdk.api.model.CountryModel
import com.syveria.android.sdk.listeners.SharedCallback
import com.syveria.android.sdk.utils.AssetsUtil
import com.syveria.ott.sdk.databinding.CountryDialogFragmentBinding
import com.syveria.ott.sdk.holders.CountryModelHolder_
import com.syveria.ott.sdk.ui.common.BaseBottomSheetDialog
import syveria.resources.TypingEditText

class CountryFragmentDialog: BaseBottomSheetDialog() {
    private var _binding: CountryDialogFragmentBinding?=null
    private var countries: List<CountryModel>?=null

    private var callback: SharedCallback<CountryModel>?=null

    fun listener(callback: SharedCallback<CountryModel>){
        this.callback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = CountryDialogFragmentBinding.inflate(inflater,container,false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val json = context?.let { AssetsUtil().readJsonFromAsset(it,"countries.json") }
        // An anonymous TypeToken subclass keeps the generic List<CountryModel> type, so Gson
        // builds CountryModel objects rather than generic maps.
        val type = object : TypeToken<List<CountryModel>>(){}.type
        countries = (Gson().fromJson<List<CountryModel>>(json,type)).sortedBy { it.name }
        _binding?.typingEditText?.setOnTypingModified(object: TypingEditText.OnTypingModified{
            override fun onIsTypingModified(view: EditText, isTyping: Boolean) {
                // Filter only once the user has stopped typing
                if (!isTyping){
                    // An empty or all-space query trims to empty, and every string contains the
                    // empty string, so clearing the box restores the full list.
                    val search = view.text.trim()
                    val searchItems: List<CountryModel> = countries?.filter {
                        // Case-insensitive on all three fields; for example a query of 44 matches
                        // any country whose phoneCode contains 44, and `or` evaluates every
                        // operand.
                        it.name.contains(search,true) or
                                it.nameCode.contains(search,true) or
                                it.phoneCode.contains(search,true)
                    } ?: emptyList()

                    setCountries(searchItems)
                }
            }
        })
        setCountries(countries ?: emptyList())
    }

    private fun setCountries(countries: List<CountryModel>){
        _binding?.recyclerView?.withModels {
            countries.forEachIndexed { i, model ->
                CountryModelHolder_()
                    .id("country-$i")
                    .model(model)
                    .onBind { _, holder, _ ->
                        holder.binding.root.setOnClickListener {
                            callback?.onCallback(model)
                        }
                    }.addTo(this)
            }
        }
    }

    override fun getHeight(): Int {
        // Example: if the base height is 1000 px, the sheet gets 800; toInt drops any fraction.
        return (super.getHeight() * 0.8).toInt()
    }
}
