/*
 * Gives typed access to the cell_coords_bar_demo_view layout: a background image, four slot images
 * with four labels, and an included coordinates bar. bind finds each required child beneath the
 * root in a fixed order. The coordinates bar is not kept as a raw view but wrapped in its own
 * LayoutCoordsBarBinding. A missing child ends bind with a NullPointerException naming its id.
 * Otherwise the root, the nested binding and the nine views go to the private constructor.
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

public final class CellCoordsBarDemoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding for the included child rather than the view itself, so that child's
   * own views are reached through it.
   */
  @NonNull
  public final LayoutCoordsBarBinding coordsBar;

  @NonNull
  public final ImageView imageViewBg;

  @NonNull
  public final ImageView imageViewSlotFour;

  @NonNull
  public final ImageView imageViewSlotOne;

  @NonNull
  public final ImageView imageViewSlotThree;

  @NonNull
  public final ImageView imageViewSlotTwo;

  @NonNull
  public final TextView textViewSlotFourLabel;

  @NonNull
  public final TextView textViewSlotOneLabel;

  @NonNull
  public final TextView textViewSlotThreeLabel;

  @NonNull
  public final TextView textViewSlotTwoLabel;

  private CellCoordsBarDemoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCoordsBarBinding coordsBar, @NonNull ImageView imageViewBg,
      @NonNull ImageView imageViewSlotFour, @NonNull ImageView imageViewSlotOne,
      @NonNull ImageView imageViewSlotThree, @NonNull ImageView imageViewSlotTwo,
      @NonNull TextView textViewSlotFourLabel, @NonNull TextView textViewSlotOneLabel,
      @NonNull TextView textViewSlotThreeLabel, @NonNull TextView textViewSlotTwoLabel) {
    this.rootView = rootView;
    this.coordsBar = coordsBar;
    this.imageViewBg = imageViewBg;
    this.imageViewSlotFour = imageViewSlotFour;
    this.imageViewSlotOne = imageViewSlotOne;
    this.imageViewSlotThree = imageViewSlotThree;
    this.imageViewSlotTwo = imageViewSlotTwo;
    this.textViewSlotFourLabel = textViewSlotFourLabel;
    this.textViewSlotOneLabel = textViewSlotOneLabel;
    this.textViewSlotThreeLabel = textViewSlotThreeLabel;
    this.textViewSlotTwoLabel = textViewSlotTwoLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCoordsBarDemoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done by hand after inflating. Passing attachToParent as true with a null parent
   * makes addView throw NullPointerException.
   */
  @NonNull
  public static CellCoordsBarDemoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_coords_bar_demo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCoordsBarDemoViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break out of this block skips the return and leaves id set to the lookup that failed.
    missingId: {
      id = R.id.coordsBar;
      // Looked up as a plain View because it is only passed on to LayoutCoordsBarBinding.bind.
      View coordsBar = ViewBindings.findChildViewById(rootView, id);
      if (coordsBar == null) {
        break missingId;
      }
      // The nested bind runs right after the coordsBar lookup, so anything it throws propagates
      // before the background, slot images and labels are checked.
      LayoutCoordsBarBinding binding_coordsBar = LayoutCoordsBarBinding.bind(coordsBar);

      id = R.id.imageViewBg;
      ImageView imageViewBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBg == null) {
        break missingId;
      }

      // Lookups follow id-name order, not slot order. If slot one and slot four are both missing,
      // the break happens here and the message names imageViewSlotFour.
      id = R.id.imageViewSlotFour;
      ImageView imageViewSlotFour = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSlotFour == null) {
        break missingId;
      }

      id = R.id.imageViewSlotOne;
      ImageView imageViewSlotOne = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSlotOne == null) {
        break missingId;
      }

      id = R.id.imageViewSlotThree;
      ImageView imageViewSlotThree = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSlotThree == null) {
        break missingId;
      }

      id = R.id.imageViewSlotTwo;
      ImageView imageViewSlotTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSlotTwo == null) {
        break missingId;
      }

      id = R.id.textViewSlotFourLabel;
      TextView textViewSlotFourLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSlotFourLabel == null) {
        break missingId;
      }

      id = R.id.textViewSlotOneLabel;
      TextView textViewSlotOneLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSlotOneLabel == null) {
        break missingId;
      }

      id = R.id.textViewSlotThreeLabel;
      TextView textViewSlotThreeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSlotThreeLabel == null) {
        break missingId;
      }

      id = R.id.textViewSlotTwoLabel;
      TextView textViewSlotTwoLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSlotTwoLabel == null) {
        break missingId;
      }

      // Gets the nested binding, not the raw coordsBar view. The cast requires the root to be a
      // ConstraintLayout.
      return new CellCoordsBarDemoViewBinding((ConstraintLayout) rootView, binding_coordsBar,
          imageViewBg, imageViewSlotFour, imageViewSlotOne, imageViewSlotThree, imageViewSlotTwo,
          textViewSlotFourLabel, textViewSlotOneLabel, textViewSlotThreeLabel,
          textViewSlotTwoLabel);
    }
    // The failed id is turned into its resource name before the exception is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
