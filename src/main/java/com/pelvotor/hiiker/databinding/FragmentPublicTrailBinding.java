/*
 * Collects the views of the fragment_public_trail layout into one object. This covers plain image
 * and text views, two RecyclerViews, a scroll container, a LineChart from the chart library, a
 * ShimmerFrameLayout and a nested binding for an included no-internet layout. Either inflate
 * method builds the layout and forwards its root to bind, and bind also accepts a tree built
 * elsewhere. bind resolves the children in a fixed order, stops at the first absent one and
 * throws. It calls the private constructor only when every lookup succeeds, so each view field of
 * a returned instance was found under the root.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.pelvotor.hiiker.R;

/**
 * Binds fragment_public_trail, which requires background, buttonNavigation, communityHikesLayout,
 * imageViewHelpIcon, imageViewOpenMap, imageViewSingleImage, lineChart, nestedScrollView,
 * noInternetLayout, recyclerViewButtons, recyclerViewImages, shimmerLayout, textViewCancel,
 * textViewCommunityHikes, textViewCreatedBy, textViewDate, textViewDescription, textViewDistance,
 * textViewDuration, textViewDurationTitle, textViewElevationGain, textViewSave,
 * textViewSeeTranslation, textViewShow and textViewTitle under a ConstraintLayout root.
 */
public final class FragmentPublicTrailBinding implements ViewBinding {
  /**
   * The root passed to bind, stored after the ConstraintLayout cast succeeded and returned
   * unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  /**
   * Declared as a TextView. The view with id buttonNavigation must be a TextView or a subclass, or
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView buttonNavigation;

  /**
   * A nested ConstraintLayout held as a plain container rather than through a binding of its own,
   * so its children are not fields here.
   */
  @NonNull
  public final ConstraintLayout communityHikesLayout;

  @NonNull
  public final ImageView imageViewHelpIcon;

  @NonNull
  public final ImageView imageViewOpenMap;

  @NonNull
  public final ImageView imageViewSingleImage;

  /**
   * Typed as the chart library's LineChart. The layout must declare that class at this id or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Holds a binding of the included layout, not a View. Its views are reached through this object,
   * and the included root through its getRoot.
   */
  @NonNull
  public final LayoutNoInternetBinding noInternetLayout;

  @NonNull
  public final RecyclerView recyclerViewButtons;

  @NonNull
  public final RecyclerView recyclerViewImages;

  /**
   * Typed as the shimmer library's ShimmerFrameLayout and found like any other child.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewCommunityHikes;

  @NonNull
  public final TextView textViewCreatedBy;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewDuration;

  @NonNull
  public final TextView textViewDurationTitle;

  @NonNull
  public final TextView textViewElevationGain;

  @NonNull
  public final TextView textViewSave;

  @NonNull
  public final TextView textViewSeeTranslation;

  @NonNull
  public final TextView textViewShow;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so instances come only from bind after every argument has been found non-null.
   */
  private FragmentPublicTrailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull TextView buttonNavigation,
      @NonNull ConstraintLayout communityHikesLayout, @NonNull ImageView imageViewHelpIcon,
      @NonNull ImageView imageViewOpenMap, @NonNull ImageView imageViewSingleImage,
      @NonNull LineChart lineChart, @NonNull NestedScrollView nestedScrollView,
      @NonNull LayoutNoInternetBinding noInternetLayout, @NonNull RecyclerView recyclerViewButtons,
      @NonNull RecyclerView recyclerViewImages, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView textViewCancel, @NonNull TextView textViewCommunityHikes,
      @NonNull TextView textViewCreatedBy, @NonNull TextView textViewDate,
      @NonNull TextView textViewDescription, @NonNull TextView textViewDistance,
      @NonNull TextView textViewDuration, @NonNull TextView textViewDurationTitle,
      @NonNull TextView textViewElevationGain, @NonNull TextView textViewSave,
      @NonNull TextView textViewSeeTranslation, @NonNull TextView textViewShow,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.background = background;
    this.buttonNavigation = buttonNavigation;
    this.communityHikesLayout = communityHikesLayout;
    this.imageViewHelpIcon = imageViewHelpIcon;
    this.imageViewOpenMap = imageViewOpenMap;
    this.imageViewSingleImage = imageViewSingleImage;
    this.lineChart = lineChart;
    this.nestedScrollView = nestedScrollView;
    this.noInternetLayout = noInternetLayout;
    this.recyclerViewButtons = recyclerViewButtons;
    this.recyclerViewImages = recyclerViewImages;
    this.shimmerLayout = shimmerLayout;
    this.textViewCancel = textViewCancel;
    this.textViewCommunityHikes = textViewCommunityHikes;
    this.textViewCreatedBy = textViewCreatedBy;
    this.textViewDate = textViewDate;
    this.textViewDescription = textViewDescription;
    this.textViewDistance = textViewDistance;
    this.textViewDuration = textViewDuration;
    this.textViewDurationTitle = textViewDurationTitle;
    this.textViewElevationGain = textViewElevationGain;
    this.textViewSave = textViewSave;
    this.textViewSeeTranslation = textViewSeeTranslation;
    this.textViewShow = textViewShow;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Returns the same object the inflate methods inflated, or the view a caller passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublicTrailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params declared on the root are not generated for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublicTrailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens in the explicit addView below,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_public_trail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublicTrailBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search so a break leaves it naming the absent view. If background
    // and buttonNavigation are found but communityHikesLayout is not, the third lookup breaks with
    // id equal to R.id.communityHikesLayout, and the message names that view.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.buttonNavigation;
      TextView buttonNavigation = ViewBindings.findChildViewById(rootView, id);
      if (buttonNavigation == null) {
        break missingId;
      }

      id = R.id.communityHikesLayout;
      ConstraintLayout communityHikesLayout = ViewBindings.findChildViewById(rootView, id);
      if (communityHikesLayout == null) {
        break missingId;
      }

      id = R.id.imageViewHelpIcon;
      ImageView imageViewHelpIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHelpIcon == null) {
        break missingId;
      }

      id = R.id.imageViewOpenMap;
      ImageView imageViewOpenMap = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOpenMap == null) {
        break missingId;
      }

      id = R.id.imageViewSingleImage;
      ImageView imageViewSingleImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSingleImage == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.noInternetLayout;
      // Found as a plain View because it is wrapped by its own binding class next, not cast to a
      // widget type.
      View noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }
      // Runs here, before the lookups below, after the include's root passed its own null check.
      // The nested binding is created even if a later lookup breaks out and this method throws
      // instead of returning it.
      LayoutNoInternetBinding binding_noInternetLayout = LayoutNoInternetBinding.bind(noInternetLayout);

      id = R.id.recyclerViewButtons;
      RecyclerView recyclerViewButtons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewButtons == null) {
        break missingId;
      }

      id = R.id.recyclerViewImages;
      RecyclerView recyclerViewImages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewImages == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewCommunityHikes;
      TextView textViewCommunityHikes = ViewBindings.findChildViewById(rootView, id);
      if (textViewCommunityHikes == null) {
        break missingId;
      }

      id = R.id.textViewCreatedBy;
      TextView textViewCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreatedBy == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewDistance;
      TextView textViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.textViewDuration;
      TextView textViewDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewDuration == null) {
        break missingId;
      }

      id = R.id.textViewDurationTitle;
      TextView textViewDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDurationTitle == null) {
        break missingId;
      }

      id = R.id.textViewElevationGain;
      TextView textViewElevationGain = ViewBindings.findChildViewById(rootView, id);
      if (textViewElevationGain == null) {
        break missingId;
      }

      id = R.id.textViewSave;
      TextView textViewSave = ViewBindings.findChildViewById(rootView, id);
      if (textViewSave == null) {
        break missingId;
      }

      id = R.id.textViewSeeTranslation;
      TextView textViewSeeTranslation = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeTranslation == null) {
        break missingId;
      }

      id = R.id.textViewShow;
      TextView textViewShow = ViewBindings.findChildViewById(rootView, id);
      if (textViewShow == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly, since many of them share
      // the TextView type and a swap would still compile. The nested binding, not the raw include
      // view, is passed for noInternetLayout.
      return new FragmentPublicTrailBinding((ConstraintLayout) rootView, background,
          buttonNavigation, communityHikesLayout, imageViewHelpIcon, imageViewOpenMap,
          imageViewSingleImage, lineChart, nestedScrollView, binding_noInternetLayout,
          recyclerViewButtons, recyclerViewImages, shimmerLayout, textViewCancel,
          textViewCommunityHikes, textViewCreatedBy, textViewDate, textViewDescription,
          textViewDistance, textViewDuration, textViewDurationTitle, textViewElevationGain,
          textViewSave, textViewSeeTranslation, textViewShow, textViewTitle);
    }
    // Turns the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
