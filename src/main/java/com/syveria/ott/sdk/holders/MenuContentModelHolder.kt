/*
 * Shows a menu content icon as an Epoxy model. Coil loads the image from the model's icon path,
 * and the optional list configuration sets the cell's aspect ratio. The holder must create its
 * binding in bindView before bind runs.
 */
package com.syveria.ott.sdk.holders

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import coil.load
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.android.sdk.api.model.MenuContentModel
import com.syveria.android.sdk.api.responses.ListConfiguration
import com.syveria.android.sdk.storageMediaUrl
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.MenuContentHolderBinding

@EpoxyModelClass
abstract class MenuContentModelHolder : EpoxyModelWithHolder<MenuContentModelHolder.MenuContentHolder>() {
    /**
     * Because this is lateinit, bind throws if the generated builder never set it.
     */
    @EpoxyAttribute
    lateinit var menuContentModel: MenuContentModel

    @EpoxyAttribute
    var config: ListConfiguration? = null

    override fun getDefaultLayout(): Int = R.layout.menu_content_holder

    class MenuContentHolder : EpoxyHolder() {
        lateinit var binding: MenuContentHolderBinding

        override fun bindView(itemView: View) {
            binding = MenuContentHolderBinding.bind(itemView)
        }
    }

    override fun bind(holder: MenuContentHolder) {
        super.bind(holder)

        holder.binding.imageChannelIcon.scaleType = ImageView.ScaleType.CENTER_CROP
        // The icon path is first turned into a full media URL, and Coil then loads it into the
        // view.
        holder.binding.imageChannelIcon
            .load(menuContentModel.icon?.storageMediaUrl())

        // With "h," ConstraintLayout works out the height from the width, so a cellRatio of "16:9"
        // gives "h,16:9". A null config leaves whatever ratio a recycled view already had, and a
        // parent that is not a ConstraintLayout makes the cast fail and skips this step.
        config?.let {
            (holder.binding.imageChannelIcon.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio =
                "h," + it.cellRatio
        }
    }
}
