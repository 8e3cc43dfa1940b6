/*
 * Binds the fragment_profile layout, whose root is a CoordinatorLayout, to typed fields. inflate
 * builds the view tree and passes it to bind, which looks up each required child by id beneath the
 * root in a fixed order and stops at the first absent one with a NullPointerException naming it.
 * The recentActivity entry differs from the rest: its view is found by id and then wrapped by
 * CellRecentActivityBinding.bind, so that field holds a nested binding for an included sub-layout
 * rather than a view. Only when every lookup succeeds does bind call the private constructor, so
 * each public final field is set once and is non-null.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.pelvotor.hiiker.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances are created only by bind; the class keeps references to the views and has no behaviour
 * besides getRoot.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, matching the cast in bind and the narrower return type of getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A FragmentContainerView hosts a fragment inside this layout; the binding itself only keeps the
   * container reference.
   */
  @NonNull
  public final FragmentContainerView airshipMessageCenter;

  @NonNull
  public final Button buttonPurchases;

  @NonNull
  public final Button buttonUpdate;

  @NonNull
  public final CardView cardViewUpdate;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewHiiker;

  @NonNull
  public final ImageView imageViewMenu;

  @NonNull
  public final ImageView imageViewNotifications;

  @NonNull
  public final ImageView imageViewPro;

  @NonNull
  public final CircleImageView imageViewProfile;

  @NonNull
  public final ImageView imageViewSettings;

  @NonNull
  public final ConstraintLayout layoutPurchase;

  @NonNull
  public final ConstraintLayout messageCenter;

  @NonNull
  public final ConstraintLayout purchaseCard;

  /**
   * Not a view but the binding of the included layout, built from the view with id recentActivity;
   * that layout's own children are reached through this object.
   */
  @NonNull
  public final CellRecentActivityBinding recentActivity;

  @NonNull
  public final RecyclerView recyclerViewMyTrails;

  @NonNull
  public final RecyclerView recyclerViewTrails;

  @NonNull
  public final AppBarLayout tabsBar;

  @NonNull
  public final TextView textViewAppUpdateText;

  @NonNull
  public final TextView textViewAppUpdateTitle;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewEmail;

  @NonNull
  public final TextView textViewMyTrailsTitle;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewStepup;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewViewOnMap;

  private FragmentProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView airshipMessageCenter, @NonNull Button buttonPurchases,
      @NonNull Button buttonUpdate, @NonNull CardView cardViewUpdate, @NonNull ImageView imageView,
      @NonNull ImageView imageViewHiiker, @NonNull ImageView imageViewMenu,
      @NonNull ImageView imageViewNotifications, @NonNull ImageView imageViewPro,
      @NonNull CircleImageView imageViewProfile, @NonNull ImageView imageViewSettings,
      @NonNull ConstraintLayout layoutPurchase, @NonNull ConstraintLayout messageCenter,
      @NonNull ConstraintLayout purchaseCard, @NonNull CellRecentActivityBinding recentActivity,
      @NonNull RecyclerView recyclerViewMyTrails, @NonNull RecyclerView recyclerViewTrails,
      @NonNull AppBarLayout tabsBar, @NonNull TextView textViewAppUpdateText,
      @NonNull TextView textViewAppUpdateTitle, @NonNull TextView textViewBack,
      @NonNull TextView textViewCount, @NonNull TextView textViewEmail,
      @NonNull TextView textViewMyTrailsTitle, @NonNull TextView textViewName,
      @NonNull TextView textViewStepup, @NonNull TextView textViewTitle,
      @NonNull TextView textViewViewOnMap) {
    this.rootView = rootView;
    this.airshipMessageCenter = airshipMessageCenter;
    this.buttonPurchases = buttonPurchases;
    this.buttonUpdate = buttonUpdate;
    this.cardViewUpdate = cardViewUpdate;
    this.imageView = imageView;
    this.imageViewHiiker = imageViewHiiker;
    this.imageViewMenu = imageViewMenu;
    this.imageViewNotifications = imageViewNotifications;
    this.imageViewPro = imageViewPro;
    this.imageViewProfile = imageViewProfile;
    this.imageViewSettings = imageViewSettings;
    this.layoutPurchase = layoutPurchase;
    this.messageCenter = messageCenter;
    this.purchaseCard = purchaseCard;
    this.recentActivity = recentActivity;
    this.recyclerViewMyTrails = recyclerViewMyTrails;
    this.recyclerViewTrails = recyclerViewTrails;
    this.tabsBar = tabsBar;
    this.textViewAppUpdateText = textViewAppUpdateText;
    this.textViewAppUpdateTitle = textViewAppUpdateTitle;
    this.textViewBack = textViewBack;
    this.textViewCount = textViewCount;
    this.textViewEmail = textViewEmail;
    this.textViewMyTrailsTitle = textViewMyTrailsTitle;
    this.textViewName = textViewName;
    this.textViewStepup = textViewStepup;
    this.textViewTitle = textViewTitle;
    this.textViewViewOnMap = textViewViewOnMap;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower CoordinatorLayout return type, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the caller places getRoot() later.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so a given parent only supplies layout parameters. The
    // addView below then attaches the view when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after any attaching, so a missing view throws with the root already inside
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each lookup assigns id first, so on a break out of this block id names exactly the failed
    // lookup. The order below fixes which id is reported when several are missing: with both
    // tabsBar and textViewName absent, the error names tabsBar.
    missingId: {
      id = R.id.airshipMessageCenter;
      // findChildViewById returns null when no view with this id lies beneath rootView. A view of
      // another class under the id fails this assignment with a ClassCastException rather than
      // taking the null path.
      FragmentContainerView airshipMessageCenter = ViewBindings.findChildViewById(rootView, id);
      if (airshipMessageCenter == null) {
        break missingId;
      }

      id = R.id.buttonPurchases;
      Button buttonPurchases = ViewBindings.findChildViewById(rootView, id);
      if (buttonPurchases == null) {
        break missingId;
      }

      id = R.id.buttonUpdate;
      Button buttonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.cardViewUpdate;
      CardView cardViewUpdate = ViewBindings.findChildViewById(rootView, id);
      if (cardViewUpdate == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewHiiker;
      ImageView imageViewHiiker = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHiiker == null) {
        break missingId;
      }

      id = R.id.imageViewMenu;
      ImageView imageViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMenu == null) {
        break missingId;
      }

      id = R.id.imageViewNotifications;
      ImageView imageViewNotifications = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNotifications == null) {
        break missingId;
      }

      id = R.id.imageViewPro;
      ImageView imageViewPro = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPro == null) {
        break missingId;
      }

      id = R.id.imageViewProfile;
      CircleImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.imageViewSettings;
      ImageView imageViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSettings == null) {
        break missingId;
      }

      id = R.id.layoutPurchase;
      ConstraintLayout layoutPurchase = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurchase == null) {
        break missingId;
      }

      id = R.id.messageCenter;
      ConstraintLayout messageCenter = ViewBindings.findChildViewById(rootView, id);
      if (messageCenter == null) {
        break missingId;
      }

      id = R.id.purchaseCard;
      ConstraintLayout purchaseCard = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCard == null) {
        break missingId;
      }

      id = R.id.recentActivity;
      // Fetched as a plain View because it is the root of an included layout, which is then bound
      // as a whole.
      View recentActivity = ViewBindings.findChildViewById(rootView, id);
      if (recentActivity == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception CellRecentActivityBinding.bind throws
      // for this subtree is raised ahead of a missing id further down the list. id still holds
      // R.id.recentActivity here, but the next step reassigns it.
      CellRecentActivityBinding binding_recentActivity = CellRecentActivityBinding.bind(recentActivity);

      id = R.id.recyclerViewMyTrails;
      RecyclerView recyclerViewMyTrails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMyTrails == null) {
        break missingId;
      }

      id = R.id.recyclerViewTrails;
      RecyclerView recyclerViewTrails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTrails == null) {
        break missingId;
      }

      id = R.id.tabsBar;
      AppBarLayout tabsBar = ViewBindings.findChildViewById(rootView, id);
      if (tabsBar == null) {
        break missingId;
      }

      id = R.id.textViewAppUpdateText;
      TextView textViewAppUpdateText = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppUpdateText == null) {
        break missingId;
      }

      id = R.id.textViewAppUpdateTitle;
      TextView textViewAppUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppUpdateTitle == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewCount;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.textViewEmail;
      TextView textViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.textViewMyTrailsTitle;
      TextView textViewMyTrailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyTrailsTitle == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewStepup;
      TextView textViewStepup = ViewBindings.findChildViewById(rootView, id);
      if (textViewStepup == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewViewOnMap;
      TextView textViewViewOnMap = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewOnMap == null) {
        break missingId;
      }

      // The nested binding, not the raw view, is passed for recentActivity; the cast assumes the
      // layout's root is a CoordinatorLayout.
      return new FragmentProfileBinding((CoordinatorLayout) rootView, airshipMessageCenter,
          buttonPurchases, buttonUpdate, cardViewUpdate, imageView, imageViewHiiker, imageViewMenu,
          imageViewNotifications, imageViewPro, imageViewProfile, imageViewSettings, layoutPurchase,
          messageCenter, purchaseCard, binding_recentActivity, recyclerViewMyTrails,
          recyclerViewTrails, tabsBar, textViewAppUpdateText, textViewAppUpdateTitle, textViewBack,
          textViewCount, textViewEmail, textViewMyTrailsTitle, textViewName, textViewStepup,
          textViewTitle, textViewViewOnMap);
    }
    // Maps the failing numeric id to its resource name, in the form package:id/entry, for the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is the fixed prefix plus that name, e.g. ending in id/textViewEmail if
    // that was the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
