/*
 * Binds fragment_off_route_notification_settings into a holder for its root and four required
 * children, one of which is an AppCompat switch. The two inflate methods create the tree and hand
 * it to bind, and bind may also be called on an existing tree. Lookups happen one at a time in a
 * fixed order. The first absent id ends binding with a NullPointerException that names it, so a
 * returned holder always has every field set.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * Binds fragment_off_route_notification_settings, which requires buttonReset,
 * recyclerViewSensitivity, textViewBack and toggleNotifications under a ConstraintLayout root.
 */
public final class FragmentOffRouteNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so callers get only the TextView API here; the view with this id must be a
   * TextView or a subclass.
   */
  @NonNull
  public final TextView buttonReset;

  @NonNull
  public final RecyclerView recyclerViewSensitivity;

  @NonNull
  public final TextView textViewBack;

  /**
   * The view with this id must be a SwitchCompat or a subclass; any other class fails with
   * ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final SwitchCompat toggleNotifications;

  private FragmentOffRouteNotificationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonReset, @NonNull RecyclerView recyclerViewSensitivity,
      @NonNull TextView textViewBack, @NonNull SwitchCompat toggleNotifications) {
    this.rootView = rootView;
    this.buttonReset = buttonReset;
    this.recyclerViewSensitivity = recyclerViewSensitivity;
    this.textViewBack = textViewBack;
    this.toggleNotifications = toggleNotifications;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOffRouteNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOffRouteNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the inflater returns the layout's own root, and a
    // parent given here only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_off_route_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOffRouteNotificationSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the jump target for every failed lookup; leaving it by a break means a
    // view was missing and id names it.
    missingId: {
      id = R.id.buttonReset;
      TextView buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      id = R.id.recyclerViewSensitivity;
      RecyclerView recyclerViewSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSensitivity == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.toggleNotifications;
      SwitchCompat toggleNotifications = ViewBindings.findChildViewById(rootView, id);
      if (toggleNotifications == null) {
        break missingId;
      }

      return new FragmentOffRouteNotificationSettingsBinding((ConstraintLayout) rootView,
          buttonReset, recyclerViewSensitivity, textViewBack, toggleNotifications);
    }
    // Example: a tree with buttonReset, recyclerViewSensitivity and textViewBack but no
    // toggleNotifications reaches here with id equal to R.id.toggleNotifications.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
