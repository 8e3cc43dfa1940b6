/*
 * Binds the view tree from R.layout.fragment_map_styles, whose root ConstraintLayout is exposed
 * both through getRoot and as mainLayout. The other fields are descendants found by id. They
 * include two RecyclerViews, the scroll container and the SwitchCompat toggle3DMaps. The inflate
 * overloads inflate the layout and pass its root to bind. bind checks each required view in field
 * order, throws on the first one missing, and otherwise builds the binding through the private
 * constructor, so every field is non-null.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

@SuppressWarnings("all")
public final class FragmentMapStylesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imageViewProPlus;

  /**
   * The same object as rootView, so getRoot() and mainLayout can be used interchangeably.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * recyclerViewProMaps and recyclerViewStandardMaps are separate lists with separate ids.
   * Swapping the two ids in the layout would swap which list each field refers to.
   */
  @NonNull
  public final RecyclerView recyclerViewProMaps;

  @NonNull
  public final RecyclerView recyclerViewStandardMaps;

  @NonNull
  public final TextView textView3DMapsMayNotBeAvailable;

  @NonNull
  public final TextView textViewActivate3DMaps;

  @NonNull
  public final TextView textViewProMapsTitle;

  @NonNull
  public final TextView textViewStandardMapsTitle;

  /**
   * SwitchCompat from AppCompat, not the framework Switch. The lookup's result is typed to this
   * class, so the layout must declare that class.
   */
  @NonNull
  public final SwitchCompat toggle3DMaps;

  private FragmentMapStylesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBackground, @NonNull ImageView imageViewProPlus,
      @NonNull ConstraintLayout mainLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerViewProMaps, @NonNull RecyclerView recyclerViewStandardMaps,
      @NonNull TextView textView3DMapsMayNotBeAvailable, @NonNull TextView textViewActivate3DMaps,
      @NonNull TextView textViewProMapsTitle, @NonNull TextView textViewStandardMapsTitle,
      @NonNull SwitchCompat toggle3DMaps) {
    this.rootView = rootView;
    this.imageViewBackground = imageViewBackground;
    this.imageViewProPlus = imageViewProPlus;
    this.mainLayout = mainLayout;
    this.nestedScrollView = nestedScrollView;
    this.recyclerViewProMaps = recyclerViewProMaps;
    this.recyclerViewStandardMaps = recyclerViewStandardMaps;
    this.textView3DMapsMayNotBeAvailable = textView3DMapsMayNotBeAvailable;
    this.textViewActivate3DMaps = textViewActivate3DMaps;
    this.textViewProMapsTitle = textViewProMapsTitle;
    this.textViewStandardMapsTitle = textViewStandardMapsTitle;
    this.toggle3DMaps = toggle3DMaps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapStylesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapStylesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs LayoutParams here. Attaching happens by hand below, so the inflated
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_map_styles, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapStylesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each missing view breaks to the throw after this block with id naming it. Views later in the
    // order are not checked once one is missing.
    missingId: {
      id = R.id.imageViewBackground;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.imageViewProPlus;
      ImageView imageViewProPlus = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProPlus == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, because ViewBindings.findChildViewById
      // searches only the root's children. id keeps the previous value, so the root is never named
      // as missing.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerViewProMaps;
      RecyclerView recyclerViewProMaps = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProMaps == null) {
        break missingId;
      }

      id = R.id.recyclerViewStandardMaps;
      RecyclerView recyclerViewStandardMaps = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStandardMaps == null) {
        break missingId;
      }

      id = R.id.textView3DMapsMayNotBeAvailable;
      TextView textView3DMapsMayNotBeAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textView3DMapsMayNotBeAvailable == null) {
        break missingId;
      }

      id = R.id.textViewActivate3DMaps;
      TextView textViewActivate3DMaps = ViewBindings.findChildViewById(rootView, id);
      if (textViewActivate3DMaps == null) {
        break missingId;
      }

      id = R.id.textViewProMapsTitle;
      TextView textViewProMapsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProMapsTitle == null) {
        break missingId;
      }

      id = R.id.textViewStandardMapsTitle;
      TextView textViewStandardMapsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewStandardMapsTitle == null) {
        break missingId;
      }

      id = R.id.toggle3DMaps;
      SwitchCompat toggle3DMaps = ViewBindings.findChildViewById(rootView, id);
      if (toggle3DMaps == null) {
        break missingId;
      }

      // mainLayout and the first argument are both rootView after the same cast, which throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentMapStylesBinding((ConstraintLayout) rootView, imageViewBackground,
          imageViewProPlus, mainLayout, nestedScrollView, recyclerViewProMaps,
          recyclerViewStandardMaps, textView3DMapsMayNotBeAvailable, textViewActivate3DMaps,
          textViewProMapsTitle, textViewStandardMapsTitle, toggle3DMaps);
    }
    // getResourceName maps the stored id to a name of the form package:id/entry. For example, a
    // missing switch gives a message ending in id/toggle3DMaps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
