/*
 * Wraps the item_weather_forecast_time layout, whose root is a lone TextView exposed as
 * textViewName. inflate creates it, and bind only checks for null and casts, with no child
 * lookups.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvotor.hiiker.R;

public final class ItemWeatherForecastTimeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Points at the root view itself, not at a child.
   */
  @NonNull
  public final TextView textViewName;

  private ItemWeatherForecastTimeBinding(@NonNull TextView rootView,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherForecastTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherForecastTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_weather_forecast_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherForecastTimeBinding bind(@NonNull View rootView) {
    // A null root is rejected explicitly, because casting null to TextView would succeed without
    // error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textViewName = (TextView) rootView;

    return new ItemWeatherForecastTimeBinding((TextView) rootView, textViewName);
  }
}
