package com.syveria.ott.sdk.ui.channels.epoxy;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.syveria.android.sdk.api.responses.ListSectionConfig;

/**
 * Builder interface for {@link RecycleViewSectionModel_}, with a setter for each attribute.
 */
@EpoxyBuildScope
public interface RecycleViewSectionModelBuilder {
  /**
   * Sets a callback that runs after the section header holder is bound. Passing null removes the
   * callback.
   */
  RecycleViewSectionModelBuilder onBind(
      OnModelBoundListener<RecycleViewSectionModel_, RecycleViewSectionModel.ChannelSectionHeaderHolder> onModelBoundListener
      );

  /**
   * Sets a callback that runs when the holder is unbound. Passing null removes the callback.
   */
  RecycleViewSectionModelBuilder onUnbind(
      OnModelUnboundListener<RecycleViewSectionModel_, RecycleViewSectionModel.ChannelSectionHeaderHolder> onModelUnboundListener
      );

  /**
   * Sets a callback for visibility state changes of the header. Passing null removes the callback.
   */
  RecycleViewSectionModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RecycleViewSectionModel_, RecycleViewSectionModel.ChannelSectionHeaderHolder> onModelVisibilityStateChangedListener
      );

  /**
   * Sets a callback that receives the visible percentages and sizes of the header. Passing null
   * removes the callback.
   */
  RecycleViewSectionModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<RecycleViewSectionModel_, RecycleViewSectionModel.ChannelSectionHeaderHolder> onModelVisibilityChangedListener
      );

  /**
   * Title text for the section header. It is part of equals, so a different title makes the model
   * count as changed.
   */
  RecycleViewSectionModelBuilder textSectionTitle(String textSectionTitle);

  /**
   * Configuration for the section. It is also part of equals and hashCode.
   */
  RecycleViewSectionModelBuilder sectionConfig(ListSectionConfig sectionConfig);

  /**
   * @param id The stable id for this model, which is important for automatic change animations and
   * retaining state from for views from RecyclerView. This works similar to having stable ids in
   * RecyclerView Adapters.
   */
  RecycleViewSectionModelBuilder id(long id);

  /**
   * @param id1 The first part of the stable id for this model.
   * @param id2 The second part of the stable id for this model.
   */
  RecycleViewSectionModelBuilder id(long id1, long id2);

  /**
   * @param key The key to get the stable id. It gets hashed down to a long.
   */
  RecycleViewSectionModelBuilder id(CharSequence key);

  /**
   * @param key The key to get the stable id. This method uses both the key and id Number to create
   * a stable combined id. This can be useful if you want to use ids that are only locally unique,
   * rather than globally, such as database ids, or array indexes.
   */
  RecycleViewSectionModelBuilder id(CharSequence key, long id);

  /**
   * @param key1 The first key to create the stable id from.
   * @param key2 The further keys. All keys get concatenated and hashed down to a long.
   */
  RecycleViewSectionModelBuilder id(CharSequence key1, CharSequence... key2);

  /**
   * @param keys The keys to create the stable id from. They get concatenated and hashed down to a
   * long.
   */
  RecycleViewSectionModelBuilder id(Number... keys);

  /**
   * Layout resource used to inflate the view for this model.
   */
  RecycleViewSectionModelBuilder layout(int layoutRes);

  /**
   * Callback that decides how many grid spans this model takes.
   */
  RecycleViewSectionModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
