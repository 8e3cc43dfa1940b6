/*
 * Binds the eleven views of the cell_trail_overview_ai layout, including a nested loading
 * ConstraintLayout, a Lottie animation view and a RecyclerView, to typed fields. inflate builds
 * the layout and hands its root to bind. bind looks up all eleven views in a fixed order and
 * requires each one. At the first missing view it throws with that view's resource name; otherwise
 * it returns a binding that callers use to drive the cell.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pelvotor.hiiker.R;

public final class CellTrailOverviewAiBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the element with this id must be a TextView or a subclass; the lookup's
   * generic cast fails otherwise.
   */
  @NonNull
  public final TextView buttonAskTrailGPT;

  @NonNull
  public final ImageView imageViewHiikerGPT;

  /**
   * This id name also appears in another binding; each binding searches only under its own root,
   * so the two never pick up each other's view.
   */
  @NonNull
  public final ImageView imageViewInfo;

  /**
   * A ConstraintLayout found inside the tree under the root, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout loadingLayout;

  /**
   * The element with this id must be a LottieAnimationView, or the lookup's cast fails.
   */
  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final RecyclerView recyclerViewQuestions;

  @NonNull
  public final TextView textViewAskCraig;

  @NonNull
  public final TextView textViewQuestion;

  @NonNull
  public final TextView textViewTrailGpt;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  /**
   * Private; instances come only from bind, after all eleven lookups succeeded.
   */
  private CellTrailOverviewAiBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonAskTrailGPT, @NonNull ImageView imageViewHiikerGPT,
      @NonNull ImageView imageViewInfo, @NonNull ConstraintLayout loadingLayout,
      @NonNull LottieAnimationView lottieAnimation, @NonNull RecyclerView recyclerViewQuestions,
      @NonNull TextView textViewAskCraig, @NonNull TextView textViewQuestion,
      @NonNull TextView textViewTrailGpt, @NonNull View viewBottom, @NonNull View viewTop) {
    this.rootView = rootView;
    this.buttonAskTrailGPT = buttonAskTrailGPT;
    this.imageViewHiikerGPT = imageViewHiikerGPT;
    this.imageViewInfo = imageViewInfo;
    this.loadingLayout = loadingLayout;
    this.lottieAnimation = lottieAnimation;
    this.recyclerViewQuestions = recyclerViewQuestions;
    this.textViewAskCraig = textViewAskCraig;
    this.textViewQuestion = textViewQuestion;
    this.textViewTrailGpt = textViewTrailGpt;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTrailOverviewAiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTrailOverviewAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the view handed to bind is the layout root and not
    // the parent.
    View root = inflater.inflate(R.layout.cell_trail_overview_ai, parent, false);
    if (attachToParent) {
      // Manual attach; parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTrailOverviewAiBinding bind(@NonNull View rootView) {
    // Every required view must be present; the first missing one is reported by its resource name.
    int id;
    // Eleven lookups run in field order, and any null result breaks out with id set to that
    // lookup. Example: if only viewTop is absent, the ten earlier lookups succeed, id ends as
    // R.id.viewTop, and the thrown message names that resource.
    missingId: {
      id = R.id.buttonAskTrailGPT;
      TextView buttonAskTrailGPT = ViewBindings.findChildViewById(rootView, id);
      if (buttonAskTrailGPT == null) {
        break missingId;
      }

      id = R.id.imageViewHiikerGPT;
      ImageView imageViewHiikerGPT = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHiikerGPT == null) {
        break missingId;
      }

      id = R.id.imageViewInfo;
      ImageView imageViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfo == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The lookup is generic, so the declared type alone fixes what the layout element must be.
      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.recyclerViewQuestions;
      RecyclerView recyclerViewQuestions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewQuestions == null) {
        break missingId;
      }

      id = R.id.textViewAskCraig;
      TextView textViewAskCraig = ViewBindings.findChildViewById(rootView, id);
      if (textViewAskCraig == null) {
        break missingId;
      }

      id = R.id.textViewQuestion;
      TextView textViewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuestion == null) {
        break missingId;
      }

      id = R.id.textViewTrailGpt;
      TextView textViewTrailGpt = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrailGpt == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the root cast is the last check
      // that can fail.
      return new CellTrailOverviewAiBinding((ConstraintLayout) rootView, buttonAskTrailGPT,
          imageViewHiikerGPT, imageViewInfo, loadingLayout, lottieAnimation, recyclerViewQuestions,
          textViewAskCraig, textViewQuestion, textViewTrailGpt, viewBottom, viewTop);
    }
    // id here is always the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
