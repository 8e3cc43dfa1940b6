/*
 * Wraps the map options dialog layout: a ConstraintLayout root with a list, an off-route row, a
 * notifications switch, a divider and a header view. inflate inflates the layout and calls bind,
 * which first takes the root as mainLayout and then looks up the remaining six children in order.
 * Only when all are found is the instance built, so every field of a finished instance is
 * non-null. Otherwise a NullPointerException reports the first missing id.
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

public final class DialogFragmentMapOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up: bind sets it to the root itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout offRouteLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewOffRoute;

  @NonNull
  public final SwitchCompat toggleNotifications;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewTop;

  private DialogFragmentMapOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainLayout, @NonNull ConstraintLayout offRouteLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewOffRoute,
      @NonNull SwitchCompat toggleNotifications, @NonNull View viewDivider, @NonNull View viewTop) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.offRouteLayout = offRouteLayout;
    this.recyclerView = recyclerView;
    this.textViewOffRoute = textViewOffRoute;
    this.toggleNotifications = toggleNotifications;
    this.viewDivider = viewDivider;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMapOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMapOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view to parent only when attachToParent is true; parent
    // must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_fragment_map_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMapOptionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // Done before any id is set, so a wrong root type fails here with ClassCastException, and
      // every break below still comes after id has been assigned.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.offRouteLayout;
      ConstraintLayout offRouteLayout = ViewBindings.findChildViewById(rootView, id);
      if (offRouteLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewOffRoute;
      TextView textViewOffRoute = ViewBindings.findChildViewById(rootView, id);
      if (textViewOffRoute == null) {
        break missingId;
      }

      id = R.id.toggleNotifications;
      // Declared as SwitchCompat; a view under this id of another type makes the assignment fail
      // with ClassCastException rather than the missing-view error.
      SwitchCompat toggleNotifications = ViewBindings.findChildViewById(rootView, id);
      if (toggleNotifications == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root is passed twice, once as rootView
      // and once as mainLayout.
      return new DialogFragmentMapOptionsBinding((ConstraintLayout) rootView, mainLayout,
          offRouteLayout, recyclerView, textViewOffRoute, toggleNotifications, viewDivider,
          viewTop);
    }
    // id holds the first id not found, in the order offRouteLayout, recyclerView,
    // textViewOffRoute, toggleNotifications, viewDivider, viewTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
