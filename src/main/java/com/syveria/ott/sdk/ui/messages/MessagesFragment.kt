/*
 * Shows the account's messages in a list, fetched through OmsManager and drawn by rebuilding the
 * recycler's models, either one row per message or a single empty-state row. The binding exists
 * only between onCreateView and onDestroyView, and every async callback reaches it through
 * _binding?, so replies that arrive after the view is gone are dropped. onViewCreated sets up the
 * layout manager and the read-all button, then fetches the list. Read-all asks for confirmation,
 * calls the server, then fetches the list again.
 */
package com.syveria.ott.sdk.ui.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.api.model.ApiError
import com.syveria.android.sdk.api.model.EmptyStateData
import com.syveria.android.sdk.api.model.OmsMessage
import com.syveria.android.sdk.api.responses.BaseResponse
import com.syveria.android.sdk.views.EmptyStateEnum
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.MessagesFragmentBinding
import com.syveria.ott.sdk.ui.common.EmptyStateHolderModel_
import com.syveria.ott.sdk.ui.messages.holder.OmsMessageModelHolder_
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MessagesFragment : Fragment() {

    /**
     * Non-null only while the view exists; callbacks read this field with ?. so they do nothing
     * once the view is destroyed.
     */
    private var _binding: MessagesFragmentBinding? = null
    /**
     * Throws if used outside the view's lifetime, so use it only from code that runs while the
     * view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MessagesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be collected while the fragment itself
        // stays alive, as on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUi()
        // setupUi runs first so the layout manager is in place before any fetch result is drawn.
        fetchMessages()
    }

    private fun setupUi() {
        // With no context attached, the layout manager is set to null.
        binding.includeRecyclerView.recyclerView.layoutManager =
            context?.run { LinearLayoutManager(this) }
        binding.btnReadAll.setOnClickListener {
            context?.apply {
                MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                    .setTitle(getString(R.string.confirm))
                    .setMessage("Do you want to mark all messages as read?")
                    .setPositiveButton(getString(R.string.locale_yes)) { _, _ ->
                        OmsManager.accountMessagesReadAll(object : Callback<BaseResponse> {
                            // Retrofit calls onResponse for any HTTP reply, error codes included,
                            // so the list is refetched whether or not marking succeeded.
                            override fun onResponse(
                                call: Call<BaseResponse>,
                                response: Response<BaseResponse>
                            ) {
                                fetchMessages()
                            }

                            // On a network failure only the stack trace is printed, and the list
                            // is left as it was.
                            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                                t.printStackTrace()
                            }
                        })
                    }
                    .setNegativeButton(getString(R.string.locale_no), null)
                    .create()
                    .show()
            }
        }
    }


    /**
     * Each call rebuilds every row from the latest server reply and leaves the previous rows until
     * that reply arrives.
     */
    fun fetchMessages() {
        OmsManager.accountMessages(object : Callback<List<OmsMessage>> {
            override fun onResponse(
                call: Call<List<OmsMessage>>,
                response: Response<List<OmsMessage>>
            ) {
                // Retrofit gives a null body for a non-2xx reply, and it becomes an empty list
                // here, so such replies show the empty state.
                val messages =
                    if (response.body() != null) response.body()
                    else emptyList<OmsMessage>()

                // no messages to show
                if (messages?.isEmpty() == true) {
                    // withModels replaces the whole model set, so this one row removes any message
                    // rows from an earlier fetch.
                    _binding?.includeRecyclerView?.recyclerView?.withModels {
                        add(EmptyStateHolderModel_().apply {
                            id("empty_data_set")
                            emptyStateData(
                                EmptyStateData(
                                    17,
                                    state = EmptyStateEnum.EMPTY_STATE,
                                    resId = R.drawable.ic_empty_no_data,
                                    title = "No Messages!",
                                    message = "No messages data was found. Your messages will appears here."
                                )
                            )
                        })
                    }
                }
                // we have something to show
                else {
                    _binding?.includeRecyclerView?.recyclerView?.withModels {
                        messages?.forEach { msg ->
                            add(OmsMessageModelHolder_().apply {
                                // Ids built from the message id keep rows stable across refetches;
                                // two messages with the same id would share a model id.
                                id("message-${msg.id}")
                                message(msg)
                            })
                        }
                    }
                }

            }

            override fun onFailure(call: Call<List<OmsMessage>>, t: Throwable) {
                // Wraps the throwable so its title and message can fill the empty-state row.
                val asApiError = ApiError(t)
                _binding?.let { bind ->
                    bind.includeRecyclerView.recyclerView.withModels {
                        add(EmptyStateHolderModel_().apply {
                            // Shares the no-messages row's id but shows the internet icon and the
                            // error text.
                            id("empty_data_set")
                            emptyStateData(
                                EmptyStateData(
                                    17,
                                    state = EmptyStateEnum.EMPTY_STATE,
                                    resId = R.drawable.ic_internet,
                                    title = asApiError.title,
                                    message = asApiError.message
                                )
                            )
                        })
                    }
                }
            }
        })
    }
}
