/*
 * Binds the views of the cell_stages_header layout to typed fields so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, both of which end in bind, or passes an already inflated root to bind directly. bind
 * looks up each child by id in a fixed order. At the first required view that is absent it throws
 * with that id's resource name; otherwise it builds a binding whose fields never change. viewSpurs
 * is the one view looked up without a check, so it may be null.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class CellStagesHeaderBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewInfo;

  @NonNull
  public final TextView textViewAlts;

  @NonNull
  public final TextView textViewSpurs;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewTrailName;

  @NonNull
  public final SwitchCompat toggleAlts;

  @NonNull
  public final SwitchCompat toggleSpurs;

  @NonNull
  public final View viewAlts;

  /**
   * Null whenever the inflated layout has no child with the viewSpurs id, so callers must check it
   * before each use.
   */
  @Nullable
  public final View viewSpurs;

  @NonNull
  public final View viewTitle;

  /**
   * Private, so the only way to get an instance is through bind, after every required view has
   * been found.
   */
  private CellStagesHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewInfo,
      @NonNull TextView textViewAlts, @NonNull TextView textViewSpurs,
      @NonNull TextView textViewTitle, @NonNull TextView textViewTrailName,
      @NonNull SwitchCompat toggleAlts, @NonNull SwitchCompat toggleSpurs, @NonNull View viewAlts,
      @Nullable View viewSpurs, @NonNull View viewTitle) {
    this.rootView = rootView;
    this.imageViewInfo = imageViewInfo;
    this.textViewAlts = textViewAlts;
    this.textViewSpurs = textViewSpurs;
    this.textViewTitle = textViewTitle;
    this.textViewTrailName = textViewTrailName;
    this.toggleAlts = toggleAlts;
    this.toggleSpurs = toggleSpurs;
    this.viewAlts = viewAlts;
    this.viewSpurs = viewSpurs;
    this.viewTitle = viewTitle;
  }

  /**
   * Returns the same root that bind received, not a new inflation.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellStagesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and no parent supplies its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellStagesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout root itself and not
    // the parent, which bind needs; parent is still passed so layout parameters are built for it.
    View root = inflater.inflate(R.layout.cell_stages_header, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here, which requires a non-null parent whenever attachToParent
      // is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellStagesHeaderBinding bind(@NonNull View rootView) {
    // Every required view must be present; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that failed,
    // skipping the return and reaching the throw. Example: if textViewTitle is absent, the three
    // earlier lookups succeed, id ends as R.id.textViewTitle, and the message names that resource.
    missingId: {
      id = R.id.imageViewInfo;
      ImageView imageViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfo == null) {
        break missingId;
      }

      id = R.id.textViewAlts;
      TextView textViewAlts = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlts == null) {
        break missingId;
      }

      id = R.id.textViewSpurs;
      TextView textViewSpurs = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpurs == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewTrailName;
      TextView textViewTrailName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrailName == null) {
        break missingId;
      }

      id = R.id.toggleAlts;
      SwitchCompat toggleAlts = ViewBindings.findChildViewById(rootView, id);
      if (toggleAlts == null) {
        break missingId;
      }

      id = R.id.toggleSpurs;
      SwitchCompat toggleSpurs = ViewBindings.findChildViewById(rootView, id);
      if (toggleSpurs == null) {
        break missingId;
      }

      id = R.id.viewAlts;
      View viewAlts = ViewBindings.findChildViewById(rootView, id);
      if (viewAlts == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      View viewSpurs = ViewBindings.findChildViewById(rootView, R.id.viewSpurs);

      // The viewSpurs lookup never assigns id, so viewSpurs can never be named in the error; if
      // viewTitle is absent, the message names viewTitle.
      id = R.id.viewTitle;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Reached only when every required lookup returned non-null; the cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new CellStagesHeaderBinding((ConstraintLayout) rootView, imageViewInfo, textViewAlts,
          textViewSpurs, textViewTitle, textViewTrailName, toggleAlts, toggleSpurs, viewAlts,
          viewSpurs, viewTitle);
    }
    // Turns the numeric id into its full resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
