/*
 * Wraps the layout_coords_bar layout, a ConstraintLayout root with two image views, four text
 * views numbered one to four and three plain views. The inflate overloads create the tree and call
 * bind. bind finds all nine children by id in a fixed order and either returns the holder or
 * throws, naming the first id it could not find.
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

public final class LayoutCoordsBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewSettings;

  @NonNull
  public final ImageView imageViewSettingsBg;

  @NonNull
  public final TextView textViewFour;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final TextView textViewThree;

  @NonNull
  public final TextView textViewTwo;

  /**
   * viewOne, viewTwo and viewThree are typed as plain View, so only View methods are available
   * without a cast.
   */
  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewThree;

  @NonNull
  public final View viewTwo;

  /**
   * Arguments are positional and follow the fields' alphabetical order, so textViewThree comes
   * before textViewTwo and viewThree before viewTwo. Swapping two arguments of the same type would
   * compile but wire the wrong views.
   */
  private LayoutCoordsBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewSettings, @NonNull ImageView imageViewSettingsBg,
      @NonNull TextView textViewFour, @NonNull TextView textViewOne,
      @NonNull TextView textViewThree, @NonNull TextView textViewTwo, @NonNull View viewOne,
      @NonNull View viewThree, @NonNull View viewTwo) {
    this.rootView = rootView;
    this.imageViewSettings = imageViewSettings;
    this.imageViewSettingsBg = imageViewSettingsBg;
    this.textViewFour = textViewFour;
    this.textViewOne = textViewOne;
    this.textViewThree = textViewThree;
    this.textViewTwo = textViewTwo;
    this.viewOne = viewOne;
    this.viewThree = viewThree;
    this.viewTwo = viewTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoordsBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoordsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it; the addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_coords_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoordsBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups also run in alphabetical order, so if both textViewOne and viewTwo are absent the
    // exception names textViewOne, which is searched first.
    missingId: {
      id = R.id.imageViewSettings;
      ImageView imageViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSettings == null) {
        break missingId;
      }

      id = R.id.imageViewSettingsBg;
      ImageView imageViewSettingsBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSettingsBg == null) {
        break missingId;
      }

      id = R.id.textViewFour;
      TextView textViewFour = ViewBindings.findChildViewById(rootView, id);
      if (textViewFour == null) {
        break missingId;
      }

      id = R.id.textViewOne;
      TextView textViewOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewOne == null) {
        break missingId;
      }

      id = R.id.textViewThree;
      TextView textViewThree = ViewBindings.findChildViewById(rootView, id);
      if (textViewThree == null) {
        break missingId;
      }

      id = R.id.textViewTwo;
      TextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      id = R.id.viewOne;
      View viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.viewThree;
      View viewThree = ViewBindings.findChildViewById(rootView, id);
      if (viewThree == null) {
        break missingId;
      }

      id = R.id.viewTwo;
      View viewTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwo == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. The arguments follow the constructor's order,
      // where neighbours of the same type, such as textViewThree and textViewTwo, must stay in
      // place.
      return new LayoutCoordsBarBinding((ConstraintLayout) rootView, imageViewSettings,
          imageViewSettingsBg, textViewFour, textViewOne, textViewThree, textViewTwo, viewOne,
          viewThree, viewTwo);
    }
    // Converts the id to its full name, so a missing viewTwo is reported as
    // com.pelvotor.hiiker:id/viewTwo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
