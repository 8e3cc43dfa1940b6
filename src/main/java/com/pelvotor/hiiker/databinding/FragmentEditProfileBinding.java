/*
 * Binds the widgets of the fragment_edit_profile layout, whose root is a NestedScrollView, to
 * typed final fields. These fields include three EditTexts, two ConstraintLayout Guidelines, a
 * ConstraintLayout held under imageViewCamera and a CircleImageView from the hdodenhof library.
 * Both inflate methods end in bind. bind checks every view except textViewAddPhotoOptional in
 * field order and throws on the first one it cannot find, naming that view's id resource. Each
 * field is set once in the private constructor.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentEditProfileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final TextView displayCountryTitle;

  @NonNull
  public final EditText displayNameBody;

  @NonNull
  public final TextView displayNameTitle;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextName;

  /**
   * Guidelines are required here like any widget, so removing one from the layout makes bind throw
   * even though it only positions other views.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageViewBg;

  @NonNull
  public final ConstraintLayout imageViewCamera;

  @NonNull
  public final CircleImageView imageViewProfile;

  @Nullable
  public final TextView textViewAddPhotoOptional;

  @NonNull
  public final TextView textViewAddPhotoTitle;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewCountry;

  @NonNull
  public final TextView textViewEmailTitle;

  @NonNull
  public final TextView textViewNameTitle;

  @NonNull
  public final TextView textViewTitle;

  private FragmentEditProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull Button buttonConfirm, @NonNull TextView displayCountryTitle,
      @NonNull EditText displayNameBody, @NonNull TextView displayNameTitle,
      @NonNull EditText editTextEmail, @NonNull EditText editTextName,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageView imageViewBg, @NonNull ConstraintLayout imageViewCamera,
      @NonNull CircleImageView imageViewProfile, @Nullable TextView textViewAddPhotoOptional,
      @NonNull TextView textViewAddPhotoTitle, @NonNull TextView textViewCancel,
      @NonNull TextView textViewCountry, @NonNull TextView textViewEmailTitle,
      @NonNull TextView textViewNameTitle, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.displayCountryTitle = displayCountryTitle;
    this.displayNameBody = displayNameBody;
    this.displayNameTitle = displayNameTitle;
    this.editTextEmail = editTextEmail;
    this.editTextName = editTextName;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageViewBg = imageViewBg;
    this.imageViewCamera = imageViewCamera;
    this.imageViewProfile = imageViewProfile;
    this.textViewAddPhotoOptional = textViewAddPhotoOptional;
    this.textViewAddPhotoTitle = textViewAddPhotoTitle;
    this.textViewCancel = textViewCancel;
    this.textViewCountry = textViewCountry;
    this.textViewEmailTitle = textViewEmailTitle;
    this.textViewNameTitle = textViewNameTitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching happens by hand below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.buttonConfirm;
      // The generic lookup result is cast to the declared local type on assignment, so a view of a
      // different class under this id fails here with a ClassCastException rather than a null.
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.displayCountryTitle;
      TextView displayCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (displayCountryTitle == null) {
        break missingId;
      }

      id = R.id.displayNameBody;
      EditText displayNameBody = ViewBindings.findChildViewById(rootView, id);
      if (displayNameBody == null) {
        break missingId;
      }

      id = R.id.displayNameTitle;
      TextView displayNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (displayNameTitle == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextName;
      EditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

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

      id = R.id.imageViewBg;
      ImageView imageViewBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBg == null) {
        break missingId;
      }

      id = R.id.imageViewCamera;
      ConstraintLayout imageViewCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCamera == null) {
        break missingId;
      }

      id = R.id.imageViewProfile;
      CircleImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.textViewAddPhotoOptional;
      // The one unchecked lookup: a missing view leaves null in the local and in the field, and
      // bind goes on.
      TextView textViewAddPhotoOptional = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textViewAddPhotoTitle;
      TextView textViewAddPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddPhotoTitle == null) {
        break missingId;
      }

      id = R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewCountry;
      TextView textViewCountry = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountry == null) {
        break missingId;
      }

      id = R.id.textViewEmailTitle;
      TextView textViewEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmailTitle == null) {
        break missingId;
      }

      id = R.id.textViewNameTitle;
      TextView textViewNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNameTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Several share a type (four TextView
      // titles, two Guidelines, three EditTexts), so a swapped pair would still compile and bind
      // the wrong widget.
      return new FragmentEditProfileBinding((NestedScrollView) rootView, buttonConfirm,
          displayCountryTitle, displayNameBody, displayNameTitle, editTextEmail, editTextName,
          guidelineEnd, guidelineStart, imageViewBg, imageViewCamera, imageViewProfile,
          textViewAddPhotoOptional, textViewAddPhotoTitle, textViewCancel, textViewCountry,
          textViewEmailTitle, textViewNameTitle, textViewTitle);
    }
    // id is the first required id whose lookup returned null. If editTextEmail is absent, the
    // message ends in id/editTextEmail even when later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
