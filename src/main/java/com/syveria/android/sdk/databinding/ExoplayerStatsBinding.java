/*
 * Binds the exoplayer_stats layout: a LinearLayoutCompat root holding a close button, two
 * LinearLayout sections, three line charts and twelve text views, all required. inflate hands the
 * layout root to bind, which looks up the 18 views one by one in a fixed order and builds the
 * binding only if every one is found. The first missing ID stops the search and is reported in a
 * NullPointerException. The fields are public and final, so callers read the views directly once
 * the binding exists.
 */
package com.syveria.android.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.syveria.android.sdk.R;

public final class ExoplayerStatsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to this type, so binding a root of another
   * class throws ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout lnLayoutInfo;

  @NonNull
  public final LinearLayout lnLayoutTitle;

  /**
   * Chart views from the charting library. Like the other fields, they are non-null once
   * construction succeeds.
   */
  @NonNull
  public final LineChart playerStatsHealthChart;

  @NonNull
  public final LineChart playerStatsNwChart;

  @NonNull
  public final LineChart playerStatsSpeedChart;

  @NonNull
  public final TextView textAudioFormat;

  @NonNull
  public final TextView textBufferHealth;

  @NonNull
  public final TextView textConnectionSpeed;

  @NonNull
  public final TextView textCurrentOptimalRes;

  @NonNull
  public final TextView textDeviceInfo;

  @NonNull
  public final TextView textEntityId;

  @NonNull
  public final TextView textHost;

  @NonNull
  public final TextView textNetworkActivity;

  @NonNull
  public final TextView textVersions;

  @NonNull
  public final TextView textVideoFormat;

  @NonNull
  public final TextView textViewportFrame;

  @NonNull
  public final TextView textVolume;

  /**
   * The constructor is private, so instances come only from bind, which passes only views it has
   * found.
   */
  private ExoplayerStatsBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout lnLayoutInfo, @NonNull LinearLayout lnLayoutTitle,
      @NonNull LineChart playerStatsHealthChart, @NonNull LineChart playerStatsNwChart,
      @NonNull LineChart playerStatsSpeedChart, @NonNull TextView textAudioFormat,
      @NonNull TextView textBufferHealth, @NonNull TextView textConnectionSpeed,
      @NonNull TextView textCurrentOptimalRes, @NonNull TextView textDeviceInfo,
      @NonNull TextView textEntityId, @NonNull TextView textHost,
      @NonNull TextView textNetworkActivity, @NonNull TextView textVersions,
      @NonNull TextView textVideoFormat, @NonNull TextView textViewportFrame,
      @NonNull TextView textVolume) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.lnLayoutInfo = lnLayoutInfo;
    this.lnLayoutTitle = lnLayoutTitle;
    this.playerStatsHealthChart = playerStatsHealthChart;
    this.playerStatsNwChart = playerStatsNwChart;
    this.playerStatsSpeedChart = playerStatsSpeedChart;
    this.textAudioFormat = textAudioFormat;
    this.textBufferHealth = textBufferHealth;
    this.textConnectionSpeed = textConnectionSpeed;
    this.textCurrentOptimalRes = textCurrentOptimalRes;
    this.textDeviceInfo = textDeviceInfo;
    this.textEntityId = textEntityId;
    this.textHost = textHost;
    this.textNetworkActivity = textNetworkActivity;
    this.textVersions = textVersions;
    this.textVideoFormat = textVideoFormat;
    this.textViewportFrame = textViewportFrame;
    this.textVolume = textVolume;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoplayerStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, leaving the root detached and without layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoplayerStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false here so the returned view is the layout root and not the parent. When
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.exoplayer_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoplayerStatsBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup, so on break it names the view that was not found. Across
    // the 18 lookups, the earliest absent one in this order is the one reported.
    missingId: {
      // findChildViewById looks among the root's descendants and never matches the root itself.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ln_layout_info;
      LinearLayout lnLayoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (lnLayoutInfo == null) {
        break missingId;
      }

      id = R.id.ln_layout_title;
      LinearLayout lnLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (lnLayoutTitle == null) {
        break missingId;
      }

      // The three charts are assigned as LineChart. A view of another class under these IDs throws
      // ClassCastException at assignment instead of reaching the null check.
      id = R.id.player_stats_health_chart;
      LineChart playerStatsHealthChart = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHealthChart == null) {
        break missingId;
      }

      id = R.id.player_stats_nw_chart;
      LineChart playerStatsNwChart = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsNwChart == null) {
        break missingId;
      }

      id = R.id.player_stats_speed_chart;
      LineChart playerStatsSpeedChart = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsSpeedChart == null) {
        break missingId;
      }

      // Twelve TextView lookups follow, ending with text_volume. TextView subclasses would also
      // pass the assignment cast.
      id = R.id.text_audio_format;
      TextView textAudioFormat = ViewBindings.findChildViewById(rootView, id);
      if (textAudioFormat == null) {
        break missingId;
      }

      id = R.id.text_buffer_health;
      TextView textBufferHealth = ViewBindings.findChildViewById(rootView, id);
      if (textBufferHealth == null) {
        break missingId;
      }

      id = R.id.text_connection_speed;
      TextView textConnectionSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textConnectionSpeed == null) {
        break missingId;
      }

      id = R.id.text_current_optimal_res;
      TextView textCurrentOptimalRes = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentOptimalRes == null) {
        break missingId;
      }

      id = R.id.text_device_info;
      TextView textDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceInfo == null) {
        break missingId;
      }

      id = R.id.text_entity_id;
      TextView textEntityId = ViewBindings.findChildViewById(rootView, id);
      if (textEntityId == null) {
        break missingId;
      }

      id = R.id.text_host;
      TextView textHost = ViewBindings.findChildViewById(rootView, id);
      if (textHost == null) {
        break missingId;
      }

      // Each remaining lookup has the same shape: set id, search, and break on null.
      id = R.id.text_network_activity;
      TextView textNetworkActivity = ViewBindings.findChildViewById(rootView, id);
      if (textNetworkActivity == null) {
        break missingId;
      }

      id = R.id.text_versions;
      TextView textVersions = ViewBindings.findChildViewById(rootView, id);
      if (textVersions == null) {
        break missingId;
      }

      id = R.id.text_video_format;
      TextView textVideoFormat = ViewBindings.findChildViewById(rootView, id);
      if (textVideoFormat == null) {
        break missingId;
      }

      id = R.id.text_viewport_frame;
      TextView textViewportFrame = ViewBindings.findChildViewById(rootView, id);
      if (textViewportFrame == null) {
        break missingId;
      }

      // Last lookup; passing it means all 18 views were found.
      id = R.id.text_volume;
      TextView textVolume = ViewBindings.findChildViewById(rootView, id);
      if (textVolume == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the lookup order
      // above.
      return new ExoplayerStatsBinding((LinearLayoutCompat) rootView, btnClose, lnLayoutInfo,
          lnLayoutTitle, playerStatsHealthChart, playerStatsNwChart, playerStatsSpeedChart,
          textAudioFormat, textBufferHealth, textConnectionSpeed, textCurrentOptimalRes,
          textDeviceInfo, textEntityId, textHost, textNetworkActivity, textVersions,
          textVideoFormat, textViewportFrame, textVolume);
    }
    // For example, a missing text_volume yields a message ending in <package>:id/text_volume.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
