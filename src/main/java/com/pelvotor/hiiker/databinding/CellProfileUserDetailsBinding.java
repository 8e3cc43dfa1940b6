/*
 * Binds the cell_profile_user_details layout, which this code gives fifteen required child views.
 * Among them are a trail-map TextView, three ConstraintLayouts and six TextViews named for
 * completed trails, plans and recordings, two ImageViews, a CircleImageView, and country and
 * display-name TextViews. inflate builds the tree from the layout and forwards its root to bind.
 * bind resolves each view by id in a fixed order and either throws on the first absent one or
 * hands all fifteen to the private constructor. Nothing is shared between instances; each holds
 * only final references set once.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CellProfileUserDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; it is the same View passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonViewTrailMap;

  @NonNull
  public final ConstraintLayout completedTrailsLayout;

  @NonNull
  public final ImageView imageViewPattern;

  @NonNull
  public final ImageView imageViewPro;

  /**
   * Typed as the third-party CircleImageView, so the layout must declare that class or a subclass
   * for this id; findChildViewById has a generic return type, and any other class fails with
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final CircleImageView imageViewProfile;

  @NonNull
  public final ConstraintLayout plansLayout;

  @NonNull
  public final ConstraintLayout recordingsLayout;

  @NonNull
  public final TextView textViewCompleted;

  @NonNull
  public final TextView textViewCompletedTitle;

  @NonNull
  public final TextView textViewCountry;

  @NonNull
  public final TextView textViewDisplayName;

  @NonNull
  public final TextView textViewPlans;

  @NonNull
  public final TextView textViewPlansTitle;

  @NonNull
  public final TextView textViewRecordings;

  @NonNull
  public final TextView textViewRecordingsTitle;

  /**
   * Stores the already-checked views exactly as given; it does no lookups itself and is reached
   * only from bind.
   */
  private CellProfileUserDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonViewTrailMap, @NonNull ConstraintLayout completedTrailsLayout,
      @NonNull ImageView imageViewPattern, @NonNull ImageView imageViewPro,
      @NonNull CircleImageView imageViewProfile, @NonNull ConstraintLayout plansLayout,
      @NonNull ConstraintLayout recordingsLayout, @NonNull TextView textViewCompleted,
      @NonNull TextView textViewCompletedTitle, @NonNull TextView textViewCountry,
      @NonNull TextView textViewDisplayName, @NonNull TextView textViewPlans,
      @NonNull TextView textViewPlansTitle, @NonNull TextView textViewRecordings,
      @NonNull TextView textViewRecordingsTitle) {
    this.rootView = rootView;
    this.buttonViewTrailMap = buttonViewTrailMap;
    this.completedTrailsLayout = completedTrailsLayout;
    this.imageViewPattern = imageViewPattern;
    this.imageViewPro = imageViewPro;
    this.imageViewProfile = imageViewProfile;
    this.plansLayout = plansLayout;
    this.recordingsLayout = recordingsLayout;
    this.textViewCompleted = textViewCompleted;
    this.textViewCompletedTitle = textViewCompletedTitle;
    this.textViewCountry = textViewCountry;
    this.textViewDisplayName = textViewDisplayName;
    this.textViewPlans = textViewPlans;
    this.textViewPlansTitle = textViewPlansTitle;
    this.textViewRecordings = textViewRecordings;
    this.textViewRecordingsTitle = textViewRecordingsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellProfileUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add getRoot to a
    // container itself if it needs one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellProfileUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not the parent; the parent,
    // if given, is used only for layout params.
    View root = inflater.inflate(R.layout.cell_profile_user_details, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with NullPointerException, so callers
      // that attach must pass a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellProfileUserDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup so that, after a break, id names exactly the view
    // that failed. The statements after this block run only on a break, because the one path that
    // reaches the end of the block returns.
    missingId: {
      id = R.id.buttonViewTrailMap;
      TextView buttonViewTrailMap = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewTrailMap == null) {
        break missingId;
      }

      id = R.id.completedTrailsLayout;
      ConstraintLayout completedTrailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (completedTrailsLayout == null) {
        break missingId;
      }

      id = R.id.imageViewPattern;
      ImageView imageViewPattern = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPattern == null) {
        break missingId;
      }

      // Lookups are ordered as listed; if, say, the first three views are found but imageViewPro
      // is missing, every later lookup is skipped and the message names imageViewPro.
      id = R.id.imageViewPro;
      ImageView imageViewPro = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPro == null) {
        break missingId;
      }

      id = R.id.imageViewProfile;
      CircleImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.plansLayout;
      ConstraintLayout plansLayout = ViewBindings.findChildViewById(rootView, id);
      if (plansLayout == null) {
        break missingId;
      }

      id = R.id.recordingsLayout;
      ConstraintLayout recordingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordingsLayout == null) {
        break missingId;
      }

      id = R.id.textViewCompleted;
      TextView textViewCompleted = ViewBindings.findChildViewById(rootView, id);
      if (textViewCompleted == null) {
        break missingId;
      }

      id = R.id.textViewCompletedTitle;
      TextView textViewCompletedTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCompletedTitle == null) {
        break missingId;
      }

      id = R.id.textViewCountry;
      TextView textViewCountry = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountry == null) {
        break missingId;
      }

      id = R.id.textViewDisplayName;
      TextView textViewDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (textViewDisplayName == null) {
        break missingId;
      }

      id = R.id.textViewPlans;
      TextView textViewPlans = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlans == null) {
        break missingId;
      }

      id = R.id.textViewPlansTitle;
      TextView textViewPlansTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlansTitle == null) {
        break missingId;
      }

      id = R.id.textViewRecordings;
      TextView textViewRecordings = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecordings == null) {
        break missingId;
      }

      id = R.id.textViewRecordingsTitle;
      TextView textViewRecordingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecordingsTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all fifteen lookups succeed, and it throws
      // ClassCastException if the root is some other View type.
      return new CellProfileUserDetailsBinding((ConstraintLayout) rootView, buttonViewTrailMap,
          completedTrailsLayout, imageViewPattern, imageViewPro, imageViewProfile, plansLayout,
          recordingsLayout, textViewCompleted, textViewCompletedTitle, textViewCountry,
          textViewDisplayName, textViewPlans, textViewPlansTitle, textViewRecordings,
          textViewRecordingsTitle);
    }
    // The readable name is built only on failure, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
