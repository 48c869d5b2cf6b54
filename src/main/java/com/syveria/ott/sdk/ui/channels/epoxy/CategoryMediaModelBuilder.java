/*
 * Declares the chainable setters a caller uses to configure a category media model: ids, layout,
 * span size, the category and four lifecycle listeners. CategoryMediaModel_ implements every
 * method and returns itself, so calls can be chained on one instance. The id overloads let a
 * caller key the model by one or two numbers, by text, or by text plus further parts, and the
 * superclass turns each into the model's id.
 */
package com.syveria.ott.sdk.ui.channels.epoxy;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.syveria.android.sdk.api.model.EpgChannelCategory;

@EpoxyBuildScope
public interface CategoryMediaModelBuilder {
    CategoryMediaModelBuilder id(long id);

    CategoryMediaModelBuilder id(Number... ids);

    CategoryMediaModelBuilder id(long id, long id2);

    CategoryMediaModelBuilder id(CharSequence id);

    CategoryMediaModelBuilder id(CharSequence id, long id2);

    CategoryMediaModelBuilder id(CharSequence id, CharSequence... ids);

    CategoryMediaModelBuilder layout(int p0);

    CategoryMediaModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback p0);

    CategoryMediaModelBuilder onBind(OnModelBoundListener<CategoryMediaModel_, CategoryMediaModel.CategoryMediaHolder> p0);

    CategoryMediaModelBuilder onUnbind(OnModelUnboundListener<CategoryMediaModel_, CategoryMediaModel.CategoryMediaHolder> p0);

    CategoryMediaModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CategoryMediaModel_, CategoryMediaModel.CategoryMediaHolder> p0);

    CategoryMediaModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CategoryMediaModel_, CategoryMediaModel.CategoryMediaHolder> p0);

    /**
     * Sets the category the row shows. In CategoryMediaModel_ it counts toward equals and
     * hashCode, so a different category makes the model compare as changed.
     */
    CategoryMediaModelBuilder category(EpgChannelCategory category);
}
