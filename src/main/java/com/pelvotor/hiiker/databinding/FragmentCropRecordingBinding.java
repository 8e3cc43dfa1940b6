/*
 * Binds the crop-recording layout to typed public fields. The layout holds top and bottom bars, a
 * map area, two RangeSeekBar widgets, four arrow icons and six text labels. Either inflate
 * overload builds the tree and passes it to bind. bind looks up fifteen children by id in a fixed
 * order, then either throws naming the first absent id or hands all of them, with the root, to the
 * private constructor. Instances are therefore complete from the start, and their fields cannot be
 * reassigned.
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

import com.jaygoo.widget.RangeSeekBar;
import com.pelvotor.hiiker.R;

public final class FragmentCropRecordingBinding implements ViewBinding {
  /**
   * The outer layout. bottomBar, mapLayout and topBar below are separate ConstraintLayouts found
   * inside it, not this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ImageView imageViewNextEnd;

  @NonNull
  public final ImageView imageViewNextStart;

  @NonNull
  public final ImageView imageViewPreviousEnd;

  @NonNull
  public final ImageView imageViewPreviousStart;

  @NonNull
  public final ConstraintLayout mapLayout;

  /**
   * Both range bars come from the com.jaygoo.widget library, so their API is that library's
   * RangeSeekBar, not a platform SeekBar.
   */
  @NonNull
  public final RangeSeekBar rangeEnd;

  @NonNull
  public final RangeSeekBar rangeStart;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewDistanceEnd;

  @NonNull
  public final TextView textViewEnd;

  @NonNull
  public final TextView textViewSave;

  @NonNull
  public final TextView textViewStart;

  @NonNull
  public final TextView textViewStartDistance;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Private, with sixteen parameters in the order bind passes them. Adding a view means changing
   * the field list, this signature and the call in bind together.
   */
  private FragmentCropRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull ImageView imageViewNextEnd,
      @NonNull ImageView imageViewNextStart, @NonNull ImageView imageViewPreviousEnd,
      @NonNull ImageView imageViewPreviousStart, @NonNull ConstraintLayout mapLayout,
      @NonNull RangeSeekBar rangeEnd, @NonNull RangeSeekBar rangeStart,
      @NonNull TextView textViewCancel, @NonNull TextView textViewDistanceEnd,
      @NonNull TextView textViewEnd, @NonNull TextView textViewSave,
      @NonNull TextView textViewStart, @NonNull TextView textViewStartDistance,
      @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.imageViewNextEnd = imageViewNextEnd;
    this.imageViewNextStart = imageViewNextStart;
    this.imageViewPreviousEnd = imageViewPreviousEnd;
    this.imageViewPreviousStart = imageViewPreviousStart;
    this.mapLayout = mapLayout;
    this.rangeEnd = rangeEnd;
    this.rangeStart = rangeStart;
    this.textViewCancel = textViewCancel;
    this.textViewDistanceEnd = textViewDistanceEnd;
    this.textViewEnd = textViewEnd;
    this.textViewSave = textViewSave;
    this.textViewStart = textViewStart;
    this.textViewStartDistance = textViewStartDistance;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the full overload with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCropRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is done afterwards, so bind
    // always receives the inflated root rather than the parent, which inflate would return if
    // attachToRoot were true.
    View root = inflater.inflate(R.layout.fragment_crop_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropRecordingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Fifteen lookups run in sequence, each setting id first, and the first null result breaks out
    // with id naming that view. For a layout without rangeStart and topBar, the message reports
    // only rangeStart, because the search stops before topBar.
    missingId: {
      id = R.id.bottomBar;
      // The declared type sets the cast applied to the generic lookup result. A view with id
      // bottomBar that is not a ConstraintLayout raises ClassCastException instead of reaching the
      // missing-view path.
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.imageViewNextEnd;
      ImageView imageViewNextEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNextEnd == null) {
        break missingId;
      }

      id = R.id.imageViewNextStart;
      ImageView imageViewNextStart = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNextStart == null) {
        break missingId;
      }

      id = R.id.imageViewPreviousEnd;
      ImageView imageViewPreviousEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPreviousEnd == null) {
        break missingId;
      }

      id = R.id.imageViewPreviousStart;
      ImageView imageViewPreviousStart = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPreviousStart == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      ConstraintLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.rangeEnd;
      RangeSeekBar rangeEnd = ViewBindings.findChildViewById(rootView, id);
      if (rangeEnd == null) {
        break missingId;
      }

      id = R.id.rangeStart;
      RangeSeekBar rangeStart = ViewBindings.findChildViewById(rootView, id);
      if (rangeStart == null) {
        break missingId;
      }

      id = R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewDistanceEnd;
      TextView textViewDistanceEnd = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistanceEnd == null) {
        break missingId;
      }

      id = R.id.textViewEnd;
      TextView textViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnd == null) {
        break missingId;
      }

      id = R.id.textViewSave;
      TextView textViewSave = ViewBindings.findChildViewById(rootView, id);
      if (textViewSave == null) {
        break missingId;
      }

      id = R.id.textViewStart;
      TextView textViewStart = ViewBindings.findChildViewById(rootView, id);
      if (textViewStart == null) {
        break missingId;
      }

      id = R.id.textViewStartDistance;
      TextView textViewStartDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewStartDistance == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The root cast fails with
      // ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentCropRecordingBinding((ConstraintLayout) rootView, bottomBar,
          imageViewNextEnd, imageViewNextStart, imageViewPreviousEnd, imageViewPreviousStart,
          mapLayout, rangeEnd, rangeStart, textViewCancel, textViewDistanceEnd, textViewEnd,
          textViewSave, textViewStart, textViewStartDistance, topBar);
    }
    // Turns the failing numeric id into its full resource name, in package:id/entry form, before
    // building the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
