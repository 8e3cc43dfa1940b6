/*
 * Holds typed references to the views of layout dialog_fragment_record_options so callers can
 * reach them without findViewById. The inflate overloads build that layout and pass its root to
 * bind, which looks up each view by id, checks the required ones and returns an immutable binding.
 * bind can also be called on its own with a root that is already inflated. Four image views are
 * optional and may be null. Any other missing view makes bind throw, so no binding is returned.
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

public final class DialogFragmentRecordOptionsBinding implements ViewBinding {
  /**
   * The inflated root. getRoot returns it, and it is also the same object as
   * dialogFragmentRecordOptions.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout curatedRouteLayout;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child, so this
   * never refers to a separate view.
   */
  @NonNull
  public final ConstraintLayout dialogFragmentRecordOptions;

  /**
   * bind looks this up without a null check, so it is null whenever the inflated layout has no
   * view with this id. Callers must test it before use.
   */
  @Nullable
  public final ImageView imageViewCuratedRoute;

  @NonNull
  public final ImageView imageViewCuratedRouteBg;

  @NonNull
  public final ImageView imageViewInfo;

  /**
   * Optional like imageViewCuratedRoute: null when the layout lacks this id.
   */
  @Nullable
  public final ImageView imageViewNoRoute;

  @NonNull
  public final ImageView imageViewNoRouteBg;

  /**
   * Optional like imageViewCuratedRoute: null when the layout lacks this id.
   */
  @Nullable
  public final ImageView imageViewPlannedRoute;

  @NonNull
  public final ImageView imageViewPlannedRouteBg;

  /**
   * Optional like imageViewCuratedRoute: null when the layout lacks this id.
   */
  @Nullable
  public final ImageView imageViewRecordedRoute;

  @NonNull
  public final ImageView imageViewRecordedRouteBg;

  @NonNull
  public final ConstraintLayout plannedRouteLayout;

  @NonNull
  public final ConstraintLayout recordedRouteLayout;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewSubtextCuratedRoute;

  @NonNull
  public final TextView textViewSubtextNoRoute;

  @NonNull
  public final TextView textViewSubtextPlannedRoute;

  @NonNull
  public final TextView textViewSubtextRecordedRoute;

  @NonNull
  public final TextView textViewTitleCuratedRoute;

  @NonNull
  public final TextView textViewTitleNoRoute;

  @NonNull
  public final TextView textViewTitlePlannedRoute;

  @NonNull
  public final TextView textViewTitleRecordedRoute;

  @NonNull
  public final View viewPlanned;

  @NonNull
  public final ConstraintLayout withoutRouteLayout;

  private DialogFragmentRecordOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout curatedRouteLayout,
      @NonNull ConstraintLayout dialogFragmentRecordOptions,
      @Nullable ImageView imageViewCuratedRoute, @NonNull ImageView imageViewCuratedRouteBg,
      @NonNull ImageView imageViewInfo, @Nullable ImageView imageViewNoRoute,
      @NonNull ImageView imageViewNoRouteBg, @Nullable ImageView imageViewPlannedRoute,
      @NonNull ImageView imageViewPlannedRouteBg, @Nullable ImageView imageViewRecordedRoute,
      @NonNull ImageView imageViewRecordedRouteBg, @NonNull ConstraintLayout plannedRouteLayout,
      @NonNull ConstraintLayout recordedRouteLayout, @NonNull TextView textViewBack,
      @NonNull TextView textViewSubtextCuratedRoute, @NonNull TextView textViewSubtextNoRoute,
      @NonNull TextView textViewSubtextPlannedRoute,
      @NonNull TextView textViewSubtextRecordedRoute,
      @NonNull TextView textViewTitleCuratedRoute, @NonNull TextView textViewTitleNoRoute,
      @NonNull TextView textViewTitlePlannedRoute, @NonNull TextView textViewTitleRecordedRoute,
      @NonNull View viewPlanned, @NonNull ConstraintLayout withoutRouteLayout) {
    this.rootView = rootView;
    this.curatedRouteLayout = curatedRouteLayout;
    this.dialogFragmentRecordOptions = dialogFragmentRecordOptions;
    this.imageViewCuratedRoute = imageViewCuratedRoute;
    this.imageViewCuratedRouteBg = imageViewCuratedRouteBg;
    this.imageViewInfo = imageViewInfo;
    this.imageViewNoRoute = imageViewNoRoute;
    this.imageViewNoRouteBg = imageViewNoRouteBg;
    this.imageViewPlannedRoute = imageViewPlannedRoute;
    this.imageViewPlannedRouteBg = imageViewPlannedRouteBg;
    this.imageViewRecordedRoute = imageViewRecordedRoute;
    this.imageViewRecordedRouteBg = imageViewRecordedRouteBg;
    this.plannedRouteLayout = plannedRouteLayout;
    this.recordedRouteLayout = recordedRouteLayout;
    this.textViewBack = textViewBack;
    this.textViewSubtextCuratedRoute = textViewSubtextCuratedRoute;
    this.textViewSubtextNoRoute = textViewSubtextNoRoute;
    this.textViewSubtextPlannedRoute = textViewSubtextPlannedRoute;
    this.textViewSubtextRecordedRoute = textViewSubtextRecordedRoute;
    this.textViewTitleCuratedRoute = textViewTitleCuratedRoute;
    this.textViewTitleNoRoute = textViewTitleNoRoute;
    this.textViewTitlePlannedRoute = textViewTitlePlannedRoute;
    this.textViewTitleRecordedRoute = textViewTitleRecordedRoute;
    this.viewPlanned = viewPlanned;
    this.withoutRouteLayout = withoutRouteLayout;
  }

  /**
   * Returns the exact root that was passed to bind, typed as ConstraintLayout to meet the
   * ViewBinding contract.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a parent.
   */
  @NonNull
  public static DialogFragmentRecordOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach: with attach set to true it would return the parent
   * instead of the new root, and bind needs the root. The parent is still passed so the root's
   * layout params come from it. Attaching happens afterwards through addView, so a null parent is
   * allowed only when attachToParent is false.
   */
  @NonNull
  public static DialogFragmentRecordOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_record_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in field order and stops at the first required one that is absent, so only
   * that one is reported even if several are missing. rootView must be a ConstraintLayout, because
   * it is cast to one for both the root and dialogFragmentRecordOptions. Any other type fails with
   * ClassCastException.
   */
  @NonNull
  public static DialogFragmentRecordOptionsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // id is set before each lookup, not after. This way, when a check breaks out, id still holds
      // the id of the view that was not found.
      id = R.id.curatedRouteLayout;
      ConstraintLayout curatedRouteLayout = ViewBindings.findChildViewById(rootView, id);
      if (curatedRouteLayout == null) {
        break missingId;
      }

      // The root needs no lookup; it is the layout's top view, so it is taken by casting rootView
      // itself.
      ConstraintLayout dialogFragmentRecordOptions = (ConstraintLayout) rootView;

      id = R.id.imageViewCuratedRoute;
      // No null check here: a missing view leaves this null and bind carries on to the next id.
      ImageView imageViewCuratedRoute = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imageViewCuratedRouteBg;
      ImageView imageViewCuratedRouteBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCuratedRouteBg == null) {
        break missingId;
      }

      id = R.id.imageViewInfo;
      ImageView imageViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfo == null) {
        break missingId;
      }

      id = R.id.imageViewNoRoute;
      ImageView imageViewNoRoute = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imageViewNoRouteBg;
      ImageView imageViewNoRouteBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoRouteBg == null) {
        break missingId;
      }

      id = R.id.imageViewPlannedRoute;
      ImageView imageViewPlannedRoute = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imageViewPlannedRouteBg;
      ImageView imageViewPlannedRouteBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlannedRouteBg == null) {
        break missingId;
      }

      id = R.id.imageViewRecordedRoute;
      ImageView imageViewRecordedRoute = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imageViewRecordedRouteBg;
      ImageView imageViewRecordedRouteBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRecordedRouteBg == null) {
        break missingId;
      }

      id = R.id.plannedRouteLayout;
      ConstraintLayout plannedRouteLayout = ViewBindings.findChildViewById(rootView, id);
      if (plannedRouteLayout == null) {
        break missingId;
      }

      id = R.id.recordedRouteLayout;
      ConstraintLayout recordedRouteLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordedRouteLayout == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewSubtextCuratedRoute;
      TextView textViewSubtextCuratedRoute = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtextCuratedRoute == null) {
        break missingId;
      }

      id = R.id.textViewSubtextNoRoute;
      TextView textViewSubtextNoRoute = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtextNoRoute == null) {
        break missingId;
      }

      id = R.id.textViewSubtextPlannedRoute;
      TextView textViewSubtextPlannedRoute = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtextPlannedRoute == null) {
        break missingId;
      }

      id = R.id.textViewSubtextRecordedRoute;
      TextView textViewSubtextRecordedRoute = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtextRecordedRoute == null) {
        break missingId;
      }

      id = R.id.textViewTitleCuratedRoute;
      TextView textViewTitleCuratedRoute = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleCuratedRoute == null) {
        break missingId;
      }

      id = R.id.textViewTitleNoRoute;
      TextView textViewTitleNoRoute = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleNoRoute == null) {
        break missingId;
      }

      id = R.id.textViewTitlePlannedRoute;
      TextView textViewTitlePlannedRoute = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitlePlannedRoute == null) {
        break missingId;
      }

      id = R.id.textViewTitleRecordedRoute;
      TextView textViewTitleRecordedRoute = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleRecordedRoute == null) {
        break missingId;
      }

      id = R.id.viewPlanned;
      View viewPlanned = ViewBindings.findChildViewById(rootView, id);
      if (viewPlanned == null) {
        break missingId;
      }

      id = R.id.withoutRouteLayout;
      ConstraintLayout withoutRouteLayout = ViewBindings.findChildViewById(rootView, id);
      if (withoutRouteLayout == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The optional image views are passed on
      // as found, and may be null.
      return new DialogFragmentRecordOptionsBinding((ConstraintLayout) rootView, curatedRouteLayout,
          dialogFragmentRecordOptions, imageViewCuratedRoute, imageViewCuratedRouteBg, imageViewInfo,
          imageViewNoRoute, imageViewNoRouteBg, imageViewPlannedRoute, imageViewPlannedRouteBg,
          imageViewRecordedRoute, imageViewRecordedRouteBg, plannedRouteLayout, recordedRouteLayout,
          textViewBack, textViewSubtextCuratedRoute, textViewSubtextNoRoute,
          textViewSubtextPlannedRoute, textViewSubtextRecordedRoute, textViewTitleCuratedRoute,
          textViewTitleNoRoute, textViewTitlePlannedRoute, textViewTitleRecordedRoute, viewPlanned,
          withoutRouteLayout);
    }
    // Turns the numeric id into its full resource name of the form package:type/entry. For
    // example, a missing textViewBack is reported as com.pelvotor.hiiker:id/textViewBack.
    String missingId = rootView.getResources().getResourceName(id);
    // The only way out of bind other than the return above, so bind never hands back a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
