/*
 * Holds typed references to the dialog_packages layout, whose root is a PullDownLayout containing
 * a purchase button, a RecyclerView, a text view and a top view. The inflate overloads inflate
 * that layout and pass its root to bind. bind resolves the four children by ID and reuses the root
 * itself as the pullLayout field.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.layout.pulldown.PullDownLayout;
import com.pelvotor.hiiker.R;

public final class DialogPackagesBinding implements ViewBinding {
  @NonNull
  private final PullDownLayout rootView;

  @NonNull
  public final Button buttonStartPurchase;

  /**
   * Same object as getRoot(), exposed under its own name.
   */
  @NonNull
  public final PullDownLayout pullLayout;

  @NonNull
  public final RecyclerView recyclerViewPackage;

  @NonNull
  public final TextView textViewRenews;

  @NonNull
  public final View viewTop;

  private DialogPackagesBinding(@NonNull PullDownLayout rootView,
      @NonNull Button buttonStartPurchase, @NonNull PullDownLayout pullLayout,
      @NonNull RecyclerView recyclerViewPackage, @NonNull TextView textViewRenews,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.buttonStartPurchase = buttonStartPurchase;
    this.pullLayout = pullLayout;
    this.recyclerViewPackage = recyclerViewPackage;
    this.textViewRenews = textViewRenews;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public PullDownLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPackagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false here so the layout root, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.dialog_packages, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPackagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonStartPurchase;
      Button buttonStartPurchase = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartPurchase == null) {
        break missingId;
      }

      // No lookup here: findChildViewById searches only below the root, so the root is cast
      // directly. id is not updated, so a root of another type fails with ClassCastException
      // rather than the missing-view message.
      PullDownLayout pullLayout = (PullDownLayout) rootView;

      // Lookups continue in field order; with recyclerViewPackage and viewTop both missing, only
      // recyclerViewPackage is named.
      id = R.id.recyclerViewPackage;
      RecyclerView recyclerViewPackage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPackage == null) {
        break missingId;
      }

      id = R.id.textViewRenews;
      TextView textViewRenews = ViewBindings.findChildViewById(rootView, id);
      if (textViewRenews == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new DialogPackagesBinding((PullDownLayout) rootView, buttonStartPurchase, pullLayout,
          recyclerViewPackage, textViewRenews, viewTop);
    }
    // Converts the last ID tried into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
