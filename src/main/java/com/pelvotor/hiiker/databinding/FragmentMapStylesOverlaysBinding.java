/*
 * Holds typed references to the views of the fragment_map_styles_overlays layout, so callers never
 * look them up by id themselves. Both inflate methods build the view tree and hand it to bind, and
 * bind can also be called on a tree that already exists. bind checks each required child by id and
 * throws before construction if one is absent, so every public field of a returned instance is
 * non-null. The root must be a NestedScrollView, which is reachable both through getRoot and
 * through the nestedScrollView field.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * Instances never change, because every field is final and is set once by the private constructor.
 */
public final class FragmentMapStylesOverlaysBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView buttonResetToDefault;

  @NonNull
  public final ImageView imageViewInfoData;

  @NonNull
  public final ImageView imageViewInfoTrails;

  @NonNull
  public final ImageView imageViewInfoWeather;

  /**
   * Same object as rootView, because bind fills it by casting the root instead of searching for an
   * id.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerViewDataOverlays;

  @NonNull
  public final RecyclerView recyclerViewMyTrails;

  @NonNull
  public final RecyclerView recyclerViewWeather;

  @NonNull
  public final TextView textViewDataOverlaysTitle;

  @NonNull
  public final TextView textViewMyTrailsTitle;

  @NonNull
  public final TextView textViewWeatherTitle;

  /**
   * Private, so bind is the only path to an instance, and bind calls this only after all ten
   * lookups have succeeded.
   */
  private FragmentMapStylesOverlaysBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView buttonResetToDefault, @NonNull ImageView imageViewInfoData,
      @NonNull ImageView imageViewInfoTrails, @NonNull ImageView imageViewInfoWeather,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerViewDataOverlays, @NonNull RecyclerView recyclerViewMyTrails,
      @NonNull RecyclerView recyclerViewWeather, @NonNull TextView textViewDataOverlaysTitle,
      @NonNull TextView textViewMyTrailsTitle, @NonNull TextView textViewWeatherTitle) {
    this.rootView = rootView;
    this.buttonResetToDefault = buttonResetToDefault;
    this.imageViewInfoData = imageViewInfoData;
    this.imageViewInfoTrails = imageViewInfoTrails;
    this.imageViewInfoWeather = imageViewInfoWeather;
    this.nestedScrollView = nestedScrollView;
    this.recyclerViewDataOverlays = recyclerViewDataOverlays;
    this.recyclerViewMyTrails = recyclerViewMyTrails;
    this.recyclerViewWeather = recyclerViewWeather;
    this.textViewDataOverlaysTitle = textViewDataOverlaysTitle;
    this.textViewMyTrailsTitle = textViewMyTrailsTitle;
    this.textViewWeatherTitle = textViewWeatherTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapStylesOverlaysBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes are dropped and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapStylesOverlaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies matching layout
    // params. The view is added by hand below, and root is always the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_map_styles_overlays, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapStylesOverlaysBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed sequence and stop at the first failure, so one call reports at
      // most one missing view.
      id = R.id.buttonResetToDefault;
      TextView buttonResetToDefault = ViewBindings.findChildViewById(rootView, id);
      if (buttonResetToDefault == null) {
        break missingId;
      }

      id = R.id.imageViewInfoData;
      ImageView imageViewInfoData = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfoData == null) {
        break missingId;
      }

      id = R.id.imageViewInfoTrails;
      ImageView imageViewInfoTrails = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfoTrails == null) {
        break missingId;
      }

      id = R.id.imageViewInfoWeather;
      ImageView imageViewInfoWeather = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfoWeather == null) {
        break missingId;
      }

      // The root is not found by id. The cast reuses it and fails with ClassCastException if the
      // layout's root is not a NestedScrollView.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.recyclerViewDataOverlays;
      RecyclerView recyclerViewDataOverlays = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDataOverlays == null) {
        break missingId;
      }

      id = R.id.recyclerViewMyTrails;
      RecyclerView recyclerViewMyTrails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMyTrails == null) {
        break missingId;
      }

      id = R.id.recyclerViewWeather;
      RecyclerView recyclerViewWeather = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewWeather == null) {
        break missingId;
      }

      id = R.id.textViewDataOverlaysTitle;
      TextView textViewDataOverlaysTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDataOverlaysTitle == null) {
        break missingId;
      }

      id = R.id.textViewMyTrailsTitle;
      TextView textViewMyTrailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyTrailsTitle == null) {
        break missingId;
      }

      id = R.id.textViewWeatherTitle;
      TextView textViewWeatherTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWeatherTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The second cast of rootView gives the same
      // object already stored in nestedScrollView.
      return new FragmentMapStylesOverlaysBinding((NestedScrollView) rootView, buttonResetToDefault,
          imageViewInfoData, imageViewInfoTrails, imageViewInfoWeather, nestedScrollView,
          recyclerViewDataOverlays, recyclerViewMyTrails, recyclerViewWeather,
          textViewDataOverlaysTitle, textViewMyTrailsTitle, textViewWeatherTitle);
    }
    // Reached only through a break, so id still holds the id that failed. For example, a missing
    // recyclerViewWeather yields a message naming id/recyclerViewWeather, and the two title views
    // after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
