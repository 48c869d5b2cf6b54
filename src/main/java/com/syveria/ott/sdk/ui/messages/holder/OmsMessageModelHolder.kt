/*
 * An Epoxy model that binds one message to a message_model_holder row. The generated model sets
 * message before bind runs, and bind copies its fields into the view binding kept by
 * OmsMessageHolder. Epoxy creates one holder per row view and calls bindView on it before any
 * bind.
 */
package com.syveria.ott.sdk.ui.messages.holder

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.android.sdk.api.model.OmsMessage
import com.syveria.android.sdk.extentions.toStringFormat
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.MessageModelHolderBinding

/**
 * One operator message in the messages list: title, text, tag and time, with a dot while it is
 * unread.
 */
@EpoxyModelClass
abstract class OmsMessageModelHolder : EpoxyModelWithHolder<OmsMessageModelHolder.OmsMessageHolder>() {

    override fun getDefaultLayout(): Int = R.layout.message_model_holder

    @EpoxyAttribute
    lateinit var message: OmsMessage

    override fun bind(holder: OmsMessageHolder) {
        super.bind(holder)
        // When data is null, both the title and the text are set to null, which shows them empty.
        holder.binding.textTitle.text = message.data?.title
        holder.binding.textSubTitle.text = message.data?.message
        holder.binding.textTag.text = message.tag
        // GONE rather than INVISIBLE, so a row without a tag gives up the tag's space.
        holder.binding.textTag.visibility = if (message.tag.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A null date leaves the time empty.
        holder.binding.textTime.text = message.created_at?.toStringFormat("MMM dd, yyyy hh:mm a")
        // The dot marks a message the server has not seen as read yet.
        holder.binding.readIndicator.visibility = if (message.read_at == null) View.VISIBLE else View.INVISIBLE
    }

    class OmsMessageHolder : EpoxyHolder() {
        /**
         * Assigned in bindView. Reading it before Epoxy has called bindView throws.
         */
        lateinit var binding: MessageModelHolderBinding
        override fun bindView(itemView: View) {
            binding = MessageModelHolderBinding.bind(itemView)
        }
    }
}
