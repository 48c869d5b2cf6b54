/*
 * Binds the home menu layout, whose top view is a ConstraintLayout, and exposes ten child views as
 * final fields: a banner container, a ViewPager2, a DotsIndicator, an EpoxyRecyclerView for the
 * menu, and wallet views for an icon, user name, id and balance, plus their containers. inflate
 * loads R.layout.home_menu_fragment and forwards the root to bind. bind requires every one of the
 * ten ids, throws with the name of the first one missing, and otherwise stores the references. The
 * binding keeps no state beyond these references.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.syveria.ott.sdk.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class HomeMenuFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bannerContainer;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ImageView ivWalletUserIcon;

  @NonNull
  public final EpoxyRecyclerView menuRecyclerView;

  @NonNull
  public final TextView textWalletBalance;

  /**
   * This is a LinearLayoutCompat, not a TextView, even though it shares the text_wallet_balance
   * prefix; it is looked up by its own id.
   */
  @NonNull
  public final LinearLayoutCompat textWalletBalanceView;

  @NonNull
  public final TextView textWalletId;

  @NonNull
  public final TextView textWalletUserName;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayoutCompat walletView;

  /**
   * Private; bind supplies all eleven references after checking each child lookup for null.
   */
  private HomeMenuFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bannerContainer, @NonNull DotsIndicator dotsIndicator,
      @NonNull ImageView ivWalletUserIcon, @NonNull EpoxyRecyclerView menuRecyclerView,
      @NonNull TextView textWalletBalance,
      @NonNull LinearLayoutCompat textWalletBalanceView, @NonNull TextView textWalletId,
      @NonNull TextView textWalletUserName, @NonNull ViewPager2 viewPager,
      @NonNull LinearLayoutCompat walletView) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.dotsIndicator = dotsIndicator;
    this.ivWalletUserIcon = ivWalletUserIcon;
    this.menuRecyclerView = menuRecyclerView;
    this.textWalletBalance = textWalletBalance;
    this.textWalletBalanceView = textWalletBalanceView;
    this.textWalletId = textWalletId;
    this.textWalletUserName = textWalletUserName;
    this.viewPager = viewPager;
    this.walletView = walletView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that root is the inflated layout and not the parent,
    // which keeps the cast in bind valid.
    View root = inflater.inflate(R.layout.home_menu_fragment, parent, false);
    if (attachToParent) {
      // Manual attach; a caller asking for it must pass a non-null parent, since parent is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMenuFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported by name.
    int id;
    // Lookups stop at the first null with id holding that view's id. If dots_indicator is absent,
    // the error names it even when later ids such as wallet_view are also missing.
    missingId: {
      id = R.id.banner_container;
      ConstraintLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.iv_wallet_user_icon;
      ImageView ivWalletUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletUserIcon == null) {
        break missingId;
      }

      id = R.id.menu_recycler_view;
      EpoxyRecyclerView menuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (menuRecyclerView == null) {
        break missingId;
      }

      id = R.id.text_wallet_balance;
      TextView textWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (textWalletBalance == null) {
        break missingId;
      }

      id = R.id.text_wallet_balance_view;
      LinearLayoutCompat textWalletBalanceView = ViewBindings.findChildViewById(rootView, id);
      if (textWalletBalanceView == null) {
        break missingId;
      }

      id = R.id.text_wallet_id;
      TextView textWalletId = ViewBindings.findChildViewById(rootView, id);
      if (textWalletId == null) {
        break missingId;
      }

      id = R.id.text_wallet_user_name;
      TextView textWalletUserName = ViewBindings.findChildViewById(rootView, id);
      if (textWalletUserName == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.wallet_view;
      LinearLayoutCompat walletView = ViewBindings.findChildViewById(rootView, id);
      if (walletView == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a top view that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view error.
      return new HomeMenuFragmentBinding((ConstraintLayout) rootView, bannerContainer, dotsIndicator,
          ivWalletUserIcon, menuRecyclerView, textWalletBalance, textWalletBalanceView,
          textWalletId, textWalletUserName, viewPager, walletView);
    }
    // The numeric id is turned into its package:type/entry resource name so that the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
