/*
 * Wraps the view tree inflated from the fragment_waypoint_details_edit layout and exposes sixteen
 * of its views, plus the root, as typed fields. The inflate overloads create the tree and pass it
 * to bind. bind requires fifteen of those views and stops at the first one that is absent. The
 * nested scroll view is fetched without any check and may be null. Callers must therefore
 * null-check that field before use, while every other field is guaranteed present on any binding
 * that bind returns.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * Built only through bind, since the constructor is private. The fields are final, so a binding
 * keeps pointing at the views of the tree it was built from.
 */
public final class FragmentWaypointDetailsEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextWaypointDescription;

  @NonNull
  public final EditText editTextWaypointName;

  /**
   * The only field that may be null. bind passes along whatever the lookup returned, so code that
   * scrolls this view must test it first.
   */
  @Nullable
  public final NestedScrollView nestedScrollViewEditWaypoints;

  @NonNull
  public final RecyclerView recyclerViewPhotos;

  @NonNull
  public final TextView textViewAddPhotosTitle;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewSave;

  @NonNull
  public final TextView textViewVisibility;

  @NonNull
  public final TextView textViewVisibilityTitle;

  @NonNull
  public final TextView textViewWaypointDescriptionTitle;

  @NonNull
  public final TextView textViewWaypointGroup;

  @NonNull
  public final TextView textViewWaypointGroupTitle;

  @NonNull
  public final TextView textViewWaypointNameTitle;

  @NonNull
  public final TextView textViewWaypointType;

  @NonNull
  public final TextView textViewWaypointTypeTitle;

  /**
   * Typed as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View viewTop;

  /**
   * Every argument except the nested scroll view has been null-checked by bind before this runs.
   */
  private FragmentWaypointDetailsEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextWaypointDescription, @NonNull EditText editTextWaypointName,
      @Nullable NestedScrollView nestedScrollViewEditWaypoints,
      @NonNull RecyclerView recyclerViewPhotos, @NonNull TextView textViewAddPhotosTitle,
      @NonNull TextView textViewCancel, @NonNull TextView textViewSave,
      @NonNull TextView textViewVisibility, @NonNull TextView textViewVisibilityTitle,
      @NonNull TextView textViewWaypointDescriptionTitle, @NonNull TextView textViewWaypointGroup,
      @NonNull TextView textViewWaypointGroupTitle, @NonNull TextView textViewWaypointNameTitle,
      @NonNull TextView textViewWaypointType, @NonNull TextView textViewWaypointTypeTitle,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.editTextWaypointDescription = editTextWaypointDescription;
    this.editTextWaypointName = editTextWaypointName;
    this.nestedScrollViewEditWaypoints = nestedScrollViewEditWaypoints;
    this.recyclerViewPhotos = recyclerViewPhotos;
    this.textViewAddPhotosTitle = textViewAddPhotosTitle;
    this.textViewCancel = textViewCancel;
    this.textViewSave = textViewSave;
    this.textViewVisibility = textViewVisibility;
    this.textViewVisibilityTitle = textViewVisibilityTitle;
    this.textViewWaypointDescriptionTitle = textViewWaypointDescriptionTitle;
    this.textViewWaypointGroup = textViewWaypointGroup;
    this.textViewWaypointGroupTitle = textViewWaypointGroupTitle;
    this.textViewWaypointNameTitle = textViewWaypointNameTitle;
    this.textViewWaypointType = textViewWaypointType;
    this.textViewWaypointTypeTitle = textViewWaypointTypeTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against a container.
   */
  @NonNull
  public static FragmentWaypointDetailsEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaypointDetailsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when attachToParent is true. That case needs
    // a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_waypoint_details_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view by ID among the root's children in a fixed order, and ends at the
   * first failure.
   */
  @NonNull
  public static FragmentWaypointDetailsEditBinding bind(@NonNull View rootView) {
    // Assigned just before each checked lookup, so at a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.editTextWaypointDescription;
      EditText editTextWaypointDescription = ViewBindings.findChildViewById(rootView, id);
      if (editTextWaypointDescription == null) {
        break missingId;
      }

      id = R.id.editTextWaypointName;
      EditText editTextWaypointName = ViewBindings.findChildViewById(rootView, id);
      if (editTextWaypointName == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      NestedScrollView nestedScrollViewEditWaypoints = ViewBindings.findChildViewById(rootView, R.id.nestedScrollViewEditWaypoints);
      // The optional lookup above does not assign id, so a missing scroll view neither triggers a
      // break nor changes the ID that would be reported for a later failure.
      id = R.id.recyclerViewPhotos;
      RecyclerView recyclerViewPhotos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPhotos == null) {
        break missingId;
      }

      id = R.id.textViewAddPhotosTitle;
      TextView textViewAddPhotosTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddPhotosTitle == null) {
        break missingId;
      }

      id = R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewSave;
      TextView textViewSave = ViewBindings.findChildViewById(rootView, id);
      if (textViewSave == null) {
        break missingId;
      }

      id = R.id.textViewVisibility;
      TextView textViewVisibility = ViewBindings.findChildViewById(rootView, id);
      if (textViewVisibility == null) {
        break missingId;
      }

      id = R.id.textViewVisibilityTitle;
      TextView textViewVisibilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewVisibilityTitle == null) {
        break missingId;
      }

      id = R.id.textViewWaypointDescriptionTitle;
      TextView textViewWaypointDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWaypointDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.textViewWaypointGroup;
      TextView textViewWaypointGroup = ViewBindings.findChildViewById(rootView, id);
      if (textViewWaypointGroup == null) {
        break missingId;
      }

      id = R.id.textViewWaypointGroupTitle;
      TextView textViewWaypointGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWaypointGroupTitle == null) {
        break missingId;
      }

      id = R.id.textViewWaypointNameTitle;
      TextView textViewWaypointNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWaypointNameTitle == null) {
        break missingId;
      }

      id = R.id.textViewWaypointType;
      TextView textViewWaypointType = ViewBindings.findChildViewById(rootView, id);
      if (textViewWaypointType == null) {
        break missingId;
      }

      id = R.id.textViewWaypointTypeTitle;
      TextView textViewWaypointTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWaypointTypeTitle == null) {
        break missingId;
      }

      // Last required check; reaching the return below means all fifteen required views were
      // found.
      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. The optional scroll view is
      // passed through as-is, possibly null.
      return new FragmentWaypointDetailsEditBinding((ConstraintLayout) rootView,
          editTextWaypointDescription, editTextWaypointName, nestedScrollViewEditWaypoints,
          recyclerViewPhotos, textViewAddPhotosTitle, textViewCancel, textViewSave,
          textViewVisibility, textViewVisibilityTitle, textViewWaypointDescriptionTitle,
          textViewWaypointGroup, textViewWaypointGroupTitle, textViewWaypointNameTitle,
          textViewWaypointType, textViewWaypointTypeTitle, viewTop);
    }
    // Converts the failing ID to its resource name. For example, with only viewTop absent, the
    // message ends in id/viewTop, since every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
