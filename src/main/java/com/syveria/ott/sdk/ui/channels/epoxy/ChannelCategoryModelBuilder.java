/*
 * Declares the chainable setters for a model that shows a list of channel categories: ids, layout,
 * span size, the list itself and four lifecycle listeners. ChannelCategoryModel_ implements each
 * method and returns itself, so calls chain on one instance. Every id overload is a different way
 * of keying the same model, and the superclass turns each into one id.
 */
package com.syveria.ott.sdk.ui.channels.epoxy;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.syveria.android.sdk.api.model.EpgChannelCategory;

import java.util.List;

@EpoxyBuildScope
public interface ChannelCategoryModelBuilder {
    ChannelCategoryModelBuilder id(long id);

    ChannelCategoryModelBuilder id(Number... ids);

    ChannelCategoryModelBuilder id(long id, long id2);

    ChannelCategoryModelBuilder id(CharSequence id);

    ChannelCategoryModelBuilder id(CharSequence id, long id2);

    ChannelCategoryModelBuilder id(CharSequence id, CharSequence... ids);

    ChannelCategoryModelBuilder layout(int p0);

    ChannelCategoryModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback p0);

    ChannelCategoryModelBuilder onBind(OnModelBoundListener<ChannelCategoryModel_, ChannelCategoryModel.CategoryHolder> p0);

    ChannelCategoryModelBuilder onUnbind(OnModelUnboundListener<ChannelCategoryModel_, ChannelCategoryModel.CategoryHolder> p0);

    ChannelCategoryModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ChannelCategoryModel_, ChannelCategoryModel.CategoryHolder> p0);

    ChannelCategoryModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ChannelCategoryModel_, ChannelCategoryModel.CategoryHolder> p0);

    /**
     * Takes the categories to display. The wildcard type accepts a list of any EpgChannelCategory
     * subtype, and the list counts toward equality in ChannelCategoryModel_.
     */
    ChannelCategoryModelBuilder categories(List<? extends EpgChannelCategory> categories);
}
