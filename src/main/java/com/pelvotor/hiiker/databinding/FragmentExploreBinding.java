/*
 * Binds the widgets of the fragment_explore layout, whose root is a CoordinatorLayout, to typed
 * final fields. Two of the fields, buttonMapStyles and layoutTrailCard, are not views but nested
 * bindings. bind first finds each of those as a plain View by id, then builds its binding from
 * that view. Each other field is a direct lookup. bind goes in field order and throws on the first
 * id it cannot find. Both inflate methods end in bind.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class FragmentExploreBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NewMapButtonsBinding buttonMapStyles;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewClear;

  @NonNull
  public final ImageView imageViewInfo;

  @NonNull
  public final LayoutTrailCardBinding layoutTrailCard;

  @NonNull
  public final RecyclerView recyclerViewFilters;

  @NonNull
  public final TextView textViewSuggested;

  @NonNull
  public final CardView topLayoutCardView;

  @NonNull
  public final NestedScrollView trailListBottomSheet;

  @NonNull
  public final RecyclerView trailListRecyclerView;

  @NonNull
  public final EditText trailsTextSearch;

  @NonNull
  public final ImageView userLocationButton;

  @NonNull
  public final View viewTop;

  private FragmentExploreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NewMapButtonsBinding buttonMapStyles, @NonNull ConstraintLayout buttonsLayout,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewClear,
      @NonNull ImageView imageViewInfo, @NonNull LayoutTrailCardBinding layoutTrailCard,
      @NonNull RecyclerView recyclerViewFilters, @NonNull TextView textViewSuggested,
      @NonNull CardView topLayoutCardView, @NonNull NestedScrollView trailListBottomSheet,
      @NonNull RecyclerView trailListRecyclerView, @NonNull EditText trailsTextSearch,
      @NonNull ImageView userLocationButton, @NonNull View viewTop) {
    this.rootView = rootView;
    this.buttonMapStyles = buttonMapStyles;
    this.buttonsLayout = buttonsLayout;
    this.imageViewBack = imageViewBack;
    this.imageViewClear = imageViewClear;
    this.imageViewInfo = imageViewInfo;
    this.layoutTrailCard = layoutTrailCard;
    this.recyclerViewFilters = recyclerViewFilters;
    this.textViewSuggested = textViewSuggested;
    this.topLayoutCardView = topLayoutCardView;
    this.trailListBottomSheet = trailListBottomSheet;
    this.trailListRecyclerView = trailListRecyclerView;
    this.trailsTextSearch = trailsTextSearch;
    this.userLocationButton = userLocationButton;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. attachToParent true adds the root by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.buttonMapStyles;
      // Looked up as a plain View, because only the nested binding needs a concrete type.
      View buttonMapStyles = ViewBindings.findChildViewById(rootView, id);
      if (buttonMapStyles == null) {
        break missingId;
      }
      // Built only after the null check above, so the nested bind is never handed null from here.
      NewMapButtonsBinding binding_buttonMapStyles = NewMapButtonsBinding.bind(buttonMapStyles);

      id = R.id.buttonsLayout;
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewClear;
      ImageView imageViewClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClear == null) {
        break missingId;
      }

      id = R.id.imageViewInfo;
      ImageView imageViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfo == null) {
        break missingId;
      }

      id = R.id.layoutTrailCard;
      View layoutTrailCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrailCard == null) {
        break missingId;
      }
      // Same pattern as buttonMapStyles: check the view, then bind the included layout through it.
      LayoutTrailCardBinding binding_layoutTrailCard = LayoutTrailCardBinding.bind(layoutTrailCard);

      id = R.id.recyclerViewFilters;
      RecyclerView recyclerViewFilters = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFilters == null) {
        break missingId;
      }

      id = R.id.textViewSuggested;
      TextView textViewSuggested = ViewBindings.findChildViewById(rootView, id);
      if (textViewSuggested == null) {
        break missingId;
      }

      // The resource id is in snake case while the field is camel case, so a missing view is
      // reported as id/top_layout_card_view.
      id = R.id.top_layout_card_view;
      CardView topLayoutCardView = ViewBindings.findChildViewById(rootView, id);
      if (topLayoutCardView == null) {
        break missingId;
      }

      id = R.id.trailListBottomSheet;
      NestedScrollView trailListBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (trailListBottomSheet == null) {
        break missingId;
      }

      id = R.id.trailListRecyclerView;
      RecyclerView trailListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (trailListRecyclerView == null) {
        break missingId;
      }

      id = R.id.trailsTextSearch;
      EditText trailsTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (trailsTextSearch == null) {
        break missingId;
      }

      // As with the card view, a failure here names id/user_location_button, not the field name.
      id = R.id.user_location_button;
      ImageView userLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (userLocationButton == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Order must match the constructor. The two RecyclerViews share a type, as do the four
      // ImageViews, so a swap would compile and bind the wrong widget.
      return new FragmentExploreBinding((CoordinatorLayout) rootView, binding_buttonMapStyles,
          buttonsLayout, imageViewBack, imageViewClear, imageViewInfo, binding_layoutTrailCard,
          recyclerViewFilters, textViewSuggested, topLayoutCardView, trailListBottomSheet,
          trailListRecyclerView, trailsTextSearch, userLocationButton, viewTop);
    }
    // id is the first required id that was not found. If both imageViewBack and viewTop are
    // absent, only imageViewBack is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
