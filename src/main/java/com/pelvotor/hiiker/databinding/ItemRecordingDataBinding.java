/*
 * Binds the recording-data row, whose root is a SwipeLayout holding a delete option, sync icons,
 * texts and a separator. bind looks up seven child views in a fixed order inside a labeled block.
 * The first missing view jumps to a single throw that names it. Both inflate overloads pass the
 * freshly inflated root to bind, and every field is set once in the private constructor, so each
 * binding stays tied to one view tree.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.apachat.swipereveallayout.core.SwipeLayout;
import com.pelvotor.hiiker.R;

public final class ItemRecordingDataBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ConstraintLayout deleteOption;

  @NonNull
  public final View imageViewSync;

  @NonNull
  public final View imageViewSynced;

  /**
   * Unlike in the search rows, this is a child of the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final View viewSeparator;

  private ItemRecordingDataBinding(@NonNull SwipeLayout rootView,
      @NonNull ConstraintLayout deleteOption, @NonNull View imageViewSync,
      @NonNull View imageViewSynced, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView textViewDate, @NonNull TextView textViewName,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.deleteOption = deleteOption;
    this.imageViewSync = imageViewSync;
    this.imageViewSynced = imageViewSynced;
    this.mainLayout = mainLayout;
    this.textViewDate = textViewDate;
    this.textViewName = textViewName;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordingDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params during inflation. Adding by hand
    // afterwards keeps the binding on the row rather than on the parent.
    View root = inflater.inflate(R.layout.item_recording_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordingDataBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the ID being searched, so after a break it names exactly
    // the view that was missing.
    int id;
    // Each break skips the return and lands on the throw after the block. Reaching the return
    // means all seven lookups found a view.
    missingId: {
      id = R.id.deleteOption;
      ConstraintLayout deleteOption = ViewBindings.findChildViewById(rootView, R.id.deleteOption);
      if (deleteOption == null) {
        break missingId;
      }
      id = R.id.imageViewSync;
      View imageViewSync = ViewBindings.findChildViewById(rootView, R.id.imageViewSync);
      if (imageViewSync == null) {
        break missingId;
      }
      id = R.id.imageViewSynced;
      View imageViewSynced = ViewBindings.findChildViewById(rootView, R.id.imageViewSynced);
      if (imageViewSynced == null) {
        break missingId;
      }
      id = R.id.mainLayout;
      // Looked up by ID because the root is the SwipeLayout; the content layout sits below it.
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, R.id.mainLayout);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, R.id.textViewDate);
      if (textViewDate == null) {
        break missingId;
      }
      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, R.id.textViewName);
      if (textViewName == null) {
        break missingId;
      }
      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, R.id.viewSeparator);
      if (viewSeparator == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the inflated root is not a SwipeLayout, even when
      // every child was found.
      return new ItemRecordingDataBinding((SwipeLayout) rootView, deleteOption, imageViewSync,
          imageViewSynced, mainLayout, textViewDate, textViewName, viewSeparator);
    }
    // Example: if textViewDate is absent, id was last set to R.id.textViewDate. The message then
    // names that view, and textViewName and viewSeparator are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
