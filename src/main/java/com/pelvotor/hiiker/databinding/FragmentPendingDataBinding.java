/*
 * Binds the views of the fragment_pending_data layout to typed fields. Three of them,
 * imageViewNextPlan, textView and textViewDumpData, are optional and may be null in a bound
 * instance. The other twelve are required, and bind throws if any of them is absent. Instances
 * come from inflate, which builds the tree and calls bind, or from bind on an existing root. Every
 * field is final and assigned once.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class FragmentPendingDataBinding implements ViewBinding {
  /**
   * Private root behind getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDumpData;

  @NonNull
  public final ImageView imageViewNext;

  /**
   * Optional: bind stores null here when the inflated layout has no view with this id, so callers
   * must null-check before use.
   */
  @Nullable
  public final ImageView imageViewNextPlan;

  @NonNull
  public final ConstraintLayout planDataLayout;

  @NonNull
  public final ConstraintLayout recordingDataLayout;

  /**
   * Optional like imageViewNextPlan; null when the layout lacks R.id.textView.
   */
  @Nullable
  public final TextView textView;

  @NonNull
  public final TextView textViewBack;

  /**
   * Optional; null when no view with R.id.textViewDumpData is found, so check before setting text
   * or listeners.
   */
  @Nullable
  public final TextView textViewDumpData;

  @NonNull
  public final TextView textViewPlanData;

  @NonNull
  public final TextView textViewRecordingData;

  @NonNull
  public final TextView textViewStorageDetails;

  @NonNull
  public final TextView textViewTitle;

  /**
   * A plain View found by id, typed only as View because bind requests no narrower type.
   */
  @NonNull
  public final View viewSeparator;

  @NonNull
  public final View viewSeparatorPlan;

  /**
   * Private; only bind supplies these arguments, with the three optional views possibly null and
   * the rest already checked.
   */
  private FragmentPendingDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonDumpData, @NonNull ImageView imageViewNext,
      @Nullable ImageView imageViewNextPlan, @NonNull ConstraintLayout planDataLayout,
      @NonNull ConstraintLayout recordingDataLayout, @Nullable TextView textView,
      @NonNull TextView textViewBack, @Nullable TextView textViewDumpData,
      @NonNull TextView textViewPlanData, @NonNull TextView textViewRecordingData,
      @NonNull TextView textViewStorageDetails, @NonNull TextView textViewTitle,
      @NonNull View viewSeparator, @NonNull View viewSeparatorPlan) {
    this.rootView = rootView;
    this.buttonDumpData = buttonDumpData;
    this.imageViewNext = imageViewNext;
    this.imageViewNextPlan = imageViewNextPlan;
    this.planDataLayout = planDataLayout;
    this.recordingDataLayout = recordingDataLayout;
    this.textView = textView;
    this.textViewBack = textViewBack;
    this.textViewDumpData = textViewDumpData;
    this.textViewPlanData = textViewPlanData;
    this.textViewRecordingData = textViewRecordingData;
    this.textViewStorageDetails = textViewStorageDetails;
    this.textViewTitle = textViewTitle;
    this.viewSeparator = viewSeparator;
    this.viewSeparatorPlan = viewSeparatorPlan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPendingDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed unconditionally, so the inflater returns the layout root and not parent;
    // parent, when given, only shapes layout parameters.
    View root = inflater.inflate(R.layout.fragment_pending_data, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Required lookups store their id first and break out on null; the code after the block reads
    // id to report which view was missing.
    missingId: {
      id = R.id.buttonDumpData;
      Button buttonDumpData = ViewBindings.findChildViewById(rootView, id);
      if (buttonDumpData == null) {
        break missingId;
      }

      id = R.id.imageViewNext;
      ImageView imageViewNext = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNext == null) {
        break missingId;
      }

      // Optional lookup: id is left untouched and null is not checked, so a missing view here
      // never triggers the exception.
      ImageView imageViewNextPlan = ViewBindings.findChildViewById(rootView, R.id.imageViewNextPlan);

      id = R.id.planDataLayout;
      ConstraintLayout planDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (planDataLayout == null) {
        break missingId;
      }

      id = R.id.recordingDataLayout;
      ConstraintLayout recordingDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordingDataLayout == null) {
        break missingId;
      }

      // Same optional pattern: a null result is passed straight to the constructor.
      TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      // Optional as well; the next required lookup reassigns id, so the error path still reports a
      // required id.
      TextView textViewDumpData = ViewBindings.findChildViewById(rootView, R.id.textViewDumpData);

      id = R.id.textViewPlanData;
      TextView textViewPlanData = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlanData == null) {
        break missingId;
      }

      id = R.id.textViewRecordingData;
      TextView textViewRecordingData = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecordingData == null) {
        break missingId;
      }

      id = R.id.textViewStorageDetails;
      TextView textViewStorageDetails = ViewBindings.findChildViewById(rootView, id);
      if (textViewStorageDetails == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.viewSeparatorPlan;
      View viewSeparatorPlan = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorPlan == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new FragmentPendingDataBinding((ConstraintLayout) rootView, buttonDumpData,
          imageViewNext, imageViewNextPlan, planDataLayout, recordingDataLayout, textView,
          textViewBack, textViewDumpData, textViewPlanData, textViewRecordingData,
          textViewStorageDetails, textViewTitle, viewSeparator, viewSeparatorPlan);
    }
    // Example: with textViewTitle absent but everything before it present, id holds
    // R.id.textViewTitle and the message ends with a name of the form package:id/textViewTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
