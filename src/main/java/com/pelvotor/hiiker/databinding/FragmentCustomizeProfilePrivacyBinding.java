/*
 * Wraps a view tree holding three TextViews and a SwitchCompat, and exposes all four as typed
 * fields. The inflate overloads load the layout and pass the root to bind. bind resolves the ids
 * in a fixed order and throws on the first missing one, so a constructed binding has no null
 * fields.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * Binds fragment_customize_profile_privacy, which requires buttonActivitiesPrivacy,
 * textViewActivitySubText, textViewBack and toggleAccount under a ConstraintLayout root.
 */
public final class FragmentCustomizeProfilePrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named as a button but looked up as TextView, so the view at this id can be a plain TextView or
   * any subclass.
   */
  @NonNull
  public final TextView buttonActivitiesPrivacy;

  @NonNull
  public final TextView textViewActivitySubText;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final SwitchCompat toggleAccount;

  private FragmentCustomizeProfilePrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonActivitiesPrivacy, @NonNull TextView textViewActivitySubText,
      @NonNull TextView textViewBack, @NonNull SwitchCompat toggleAccount) {
    this.rootView = rootView;
    this.buttonActivitiesPrivacy = buttonActivitiesPrivacy;
    this.textViewActivitySubText = textViewActivitySubText;
    this.textViewBack = textViewBack;
    this.toggleAccount = toggleAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizeProfilePrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizeProfilePrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false applies that parent's layout params without adding the root.
    // The explicit addView handles attaching and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_customize_profile_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizeProfilePrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: buttonActivitiesPrivacy and textViewActivitySubText are found but textViewBack
    // is not. id was just set to textViewBack, so the break leads to a message naming it, and
    // toggleAccount is never searched.
    missingId: {
      id = R.id.buttonActivitiesPrivacy;
      TextView buttonActivitiesPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (buttonActivitiesPrivacy == null) {
        break missingId;
      }

      id = R.id.textViewActivitySubText;
      TextView textViewActivitySubText = ViewBindings.findChildViewById(rootView, id);
      if (textViewActivitySubText == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.toggleAccount;
      SwitchCompat toggleAccount = ViewBindings.findChildViewById(rootView, id);
      if (toggleAccount == null) {
        break missingId;
      }

      return new FragmentCustomizeProfilePrivacyBinding((ConstraintLayout) rootView,
          buttonActivitiesPrivacy, textViewActivitySubText, textViewBack, toggleAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
