/*
 * Binds the forecast-time list, units list and their labels from the
 * fragment_map_styles_weather_settings layout to final typed fields. Either inflate overload
 * creates the tree and then calls bind, which searches for eight required children in turn. bind
 * throws naming the first id it cannot find, so a returned instance always has every field set.
 * The root must be a ConstraintLayout and is reachable only through getRoot, since no public field
 * holds it.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class FragmentMapStylesWeatherSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewForecastTime;

  @NonNull
  public final RecyclerView recyclerViewUnits;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewUnitsTitle;

  /**
   * A ConstraintLayout nested inside the root and found by its own id; it is a different object
   * from rootView.
   */
  @NonNull
  public final ConstraintLayout unitsLayout;

  @NonNull
  public final View viewDividerUnits;

  /**
   * Reached only from bind, after each of the eight children has been found.
   */
  private FragmentMapStylesWeatherSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewForecastTime, @NonNull RecyclerView recyclerViewUnits,
      @NonNull TextView textViewBack, @NonNull TextView textViewDescription,
      @NonNull TextView textViewTitle, @NonNull TextView textViewUnitsTitle,
      @NonNull ConstraintLayout unitsLayout, @NonNull View viewDividerUnits) {
    this.rootView = rootView;
    this.recyclerViewForecastTime = recyclerViewForecastTime;
    this.recyclerViewUnits = recyclerViewUnits;
    this.textViewBack = textViewBack;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
    this.textViewUnitsTitle = textViewUnitsTitle;
    this.unitsLayout = unitsLayout;
    this.viewDividerUnits = viewDividerUnits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapStylesWeatherSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached with no parent layout params; the caller adds getRoot() wherever it
    // is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapStylesWeatherSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root and not the parent;
    // attaching happens on the next lines instead.
    View root = inflater.inflate(R.layout.fragment_map_styles_weather_settings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapStylesWeatherSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup stores its id before searching, so a break leaves id pointing at the first
      // child not found.
      id = R.id.recyclerViewForecastTime;
      RecyclerView recyclerViewForecastTime = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewForecastTime == null) {
        break missingId;
      }

      id = R.id.recyclerViewUnits;
      RecyclerView recyclerViewUnits = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUnits == null) {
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

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewUnitsTitle;
      TextView textViewUnitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnitsTitle == null) {
        break missingId;
      }

      // Found by id like the leaf views, unlike the root, which is only cast.
      id = R.id.unitsLayout;
      ConstraintLayout unitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (unitsLayout == null) {
        break missingId;
      }

      id = R.id.viewDividerUnits;
      View viewDividerUnits = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerUnits == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a ConstraintLayout. It
      // runs only after every lookup has passed.
      return new FragmentMapStylesWeatherSettingsBinding((ConstraintLayout) rootView,
          recyclerViewForecastTime, recyclerViewUnits, textViewBack, textViewDescription,
          textViewTitle, textViewUnitsTitle, unitsLayout, viewDividerUnits);
    }
    // For example, if unitsLayout is missing, id equals R.id.unitsLayout, viewDividerUnits is
    // never searched, and the message ends with id/unitsLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
