/*
 * Wraps the save-plan layout in an object that holds a typed reference to each of its views,
 * including two Guidelines and a Group. Both inflate overloads create the view tree from
 * R.layout.fragment_save_plan and pass its root to bind. bind looks up every id under that root in
 * a fixed order and builds the instance only when all required views are present. If one is
 * missing, bind throws an exception naming the first absent id. photosGroup is the only view
 * allowed to be absent.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class FragmentSavePlanBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout that bind received; the other views are searched for beneath it,
   * and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewImage;

  @NonNull
  public final EditText editTextDescription;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView mapIcon;

  /**
   * bind never checks this lookup for null, so the field is null when the layout has no
   * photosGroup; guard every use.
   */
  @Nullable
  public final Group photosGroup;

  @NonNull
  public final RecyclerView recyclerViewPhotos;

  @NonNull
  public final TextView textViewAddPhotosTitle;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDateTitle;

  @NonNull
  public final TextView textViewDescriptionTitle;

  @NonNull
  public final TextView textViewNameTitle;

  @NonNull
  public final TextView textViewSave;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewVisibility;

  @NonNull
  public final TextView textViewVisibilityTitle;

  private FragmentSavePlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewImage, @NonNull EditText editTextDescription,
      @NonNull EditText editTextName, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView mapIcon, @Nullable Group photosGroup,
      @NonNull RecyclerView recyclerViewPhotos, @NonNull TextView textViewAddPhotosTitle,
      @NonNull TextView textViewBack, @NonNull TextView textViewDate,
      @NonNull TextView textViewDateTitle, @NonNull TextView textViewDescriptionTitle,
      @NonNull TextView textViewNameTitle, @NonNull TextView textViewSave,
      @NonNull TextView textViewTime, @NonNull TextView textViewVisibility,
      @NonNull TextView textViewVisibilityTitle) {
    this.rootView = rootView;
    this.cardViewImage = cardViewImage;
    this.editTextDescription = editTextDescription;
    this.editTextName = editTextName;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.mapIcon = mapIcon;
    this.photosGroup = photosGroup;
    this.recyclerViewPhotos = recyclerViewPhotos;
    this.textViewAddPhotosTitle = textViewAddPhotosTitle;
    this.textViewBack = textViewBack;
    this.textViewDate = textViewDate;
    this.textViewDateTitle = textViewDateTitle;
    this.textViewDescriptionTitle = textViewDescriptionTitle;
    this.textViewNameTitle = textViewNameTitle;
    this.textViewSave = textViewSave;
    this.textViewTime = textViewTime;
    this.textViewVisibility = textViewVisibility;
    this.textViewVisibilityTitle = textViewVisibilityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentSavePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can build layout params, with attachment forced
   * off. addView does the attaching afterwards when attachToParent is true, and bind runs after
   * that.
   */
  @NonNull
  public static FragmentSavePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_save_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids in declaration order. The first required one that cannot be found stops the walk
   * and leads to the throw below.
   */
  @NonNull
  public static FragmentSavePlanBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it still identifies the view that was
    // missing.
    int id;
    // Any break leaves this block before the return, so control reaches the throw only when a
    // required view is absent.
    missingId: {
      id = R.id.cardViewImage;
      CardView cardViewImage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImage == null) {
        break missingId;
      }

      id = R.id.editTextDescription;
      EditText editTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (editTextDescription == null) {
        break missingId;
      }

      id = R.id.editTextName;
      EditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      // Guidelines are Views, so they are found and required like any other child; a layout
      // without guidelineEnd fails here.
      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.mapIcon;
      ImageView mapIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapIcon == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      id = R.id.photosGroup;
      // No null check follows, so an absent group is passed through as null and the walk
      // continues.
      Group photosGroup = ViewBindings.findChildViewById(rootView, id);

      // Example: if recyclerViewPhotos is absent, id stays R.id.recyclerViewPhotos. The break
      // skips the text view lookups, and the message names recyclerViewPhotos.
      id = R.id.recyclerViewPhotos;
      RecyclerView recyclerViewPhotos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPhotos == null) {
        break missingId;
      }

      id = R.id.textViewAddPhotosTitle;
      TextView textViewAddPhotosTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddPhotosTitle == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewDateTitle;
      TextView textViewDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTitle == null) {
        break missingId;
      }

      id = R.id.textViewDescriptionTitle;
      TextView textViewDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.textViewNameTitle;
      TextView textViewNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNameTitle == null) {
        break missingId;
      }

      id = R.id.textViewSave;
      TextView textViewSave = ViewBindings.findChildViewById(rootView, id);
      if (textViewSave == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.textViewVisibility;
      TextView textViewVisibility = ViewBindings.findChildViewById(rootView, id);
      if (textViewVisibility == null) {
        break missingId;
      }

      id = R.id.textViewVisibilityTitle;
      TextView textViewVisibilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewVisibilityTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException after
      // all the lookups have succeeded.
      return new FragmentSavePlanBinding((ConstraintLayout) rootView, cardViewImage,
          editTextDescription, editTextName, guidelineEnd, guidelineStart, mapIcon, photosGroup,
          recyclerViewPhotos, textViewAddPhotosTitle, textViewBack, textViewDate, textViewDateTitle,
          textViewDescriptionTitle, textViewNameTitle, textViewSave, textViewTime,
          textViewVisibility, textViewVisibilityTitle);
    }
    // Converts the leftover integer id into its "package:type/entry" resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
