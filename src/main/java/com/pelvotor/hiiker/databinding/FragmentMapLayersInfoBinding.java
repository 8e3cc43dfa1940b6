/*
 * Binds the view tree from R.layout.fragment_map_layers_info and exposes its root ConstraintLayout
 * plus seven descendants, among them a Mapbox MapView and a RecyclerView, as final fields. The
 * inflate overloads inflate the layout and pass the root to bind. bind looks up each view by id,
 * throws on the first one missing, and otherwise builds the binding through the private
 * constructor. No view here is optional, so every field is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.maps.MapView;
import com.pelvotor.hiiker.R;

@SuppressWarnings("all")
public final class FragmentMapLayersInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewPro;

  /**
   * Held only as a reference; the binding does nothing else with the map view after the lookup.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView recyclerViewLayersInfo;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewIncludes;

  @NonNull
  public final TextView textViewTitle;

  private FragmentMapLayersInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewPro, @NonNull MapView mapView,
      @NonNull RecyclerView recyclerViewLayersInfo, @NonNull TextView textViewBack,
      @NonNull TextView textViewDescription, @NonNull TextView textViewIncludes,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewPro = imageViewPro;
    this.mapView = mapView;
    this.recyclerViewLayersInfo = recyclerViewLayersInfo;
    this.textViewBack = textViewBack;
    this.textViewDescription = textViewDescription;
    this.textViewIncludes = textViewIncludes;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapLayersInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapLayersInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's own root even when a parent
    // is supplied. The parent still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_map_layers_info, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapLayersInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id, and
    // control falls through to the throw after it.
    missingId: {
      id = R.id.imageViewPro;
      ImageView imageViewPro = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPro == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.recyclerViewLayersInfo;
      RecyclerView recyclerViewLayersInfo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLayersInfo == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewIncludes;
      TextView textViewIncludes = ViewBindings.findChildViewById(rootView, id);
      if (textViewIncludes == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // This point is reached only after all seven lookups succeeded. The cast assumes the layout
      // root is a ConstraintLayout.
      return new FragmentMapLayersInfoBinding((ConstraintLayout) rootView, imageViewPro, mapView,
          recyclerViewLayersInfo, textViewBack, textViewDescription, textViewIncludes,
          textViewTitle);
    }
    // The message carries the resource name rather than the numeric id, for example a missing map
    // view gives one ending in id/mapView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
