/*
 * Binds the fragment_waypoint_groups_list layout to its root ConstraintLayout plus six required
 * children, resolved by id in bind and stored in final fields. Both inflate overloads end in bind,
 * so the fields are set once and none can be null on a returned instance; a missing id throws
 * NullPointerException naming it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class FragmentWaypointGroupsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageView imageViewClear;

  /**
   * Declared as plain View, so bind accepts any view class under this id and callers get no
   * ImageView methods through this field.
   */
  @NonNull
  public final View imageViewMenu;

  @NonNull
  public final RecyclerView recyclerViewGroups;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Reached only through bind, after each reference has passed its null check.
   */
  private FragmentWaypointGroupsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextSearch, @NonNull ImageView imageViewClear,
      @NonNull View imageViewMenu, @NonNull RecyclerView recyclerViewGroups,
      @NonNull TextView textViewBack, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.editTextSearch = editTextSearch;
    this.imageViewClear = imageViewClear;
    this.imageViewMenu = imageViewMenu;
    this.recyclerViewGroups = recyclerViewGroups;
    this.textViewBack = textViewBack;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaypointGroupsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, leaving the root without container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaypointGroupsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the addView call below, while parent, when given, still
    // shapes LayoutParams; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_waypoint_groups_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaypointGroupsListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks out here so the method reaches the throw with id still set to that
    // view's id.
    missingId: {
      id = R.id.editTextSearch;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.imageViewClear;
      ImageView imageViewClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClear == null) {
        break missingId;
      }

      id = R.id.imageViewMenu;
      View imageViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMenu == null) {
        break missingId;
      }

      id = R.id.recyclerViewGroups;
      RecyclerView recyclerViewGroups = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGroups == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new FragmentWaypointGroupsListBinding((ConstraintLayout) rootView, editTextSearch,
          imageViewClear, imageViewMenu, recyclerViewGroups, textViewBack, textViewTitle);
    }
    // Converts the failing int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
