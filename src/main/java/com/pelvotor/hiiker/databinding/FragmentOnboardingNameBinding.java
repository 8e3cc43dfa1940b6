/*
 * Builds a typed view holder for the fragment_onboarding_name layout, whose required children
 * include two separate EditText inputs. Callers either inflate, which creates the tree and
 * forwards it to bind, or call bind on a tree they already hold. bind finds the children one by
 * one in declaration order and throws a NullPointerException naming the first absent id. No holder
 * is ever returned with a null field.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * Binds fragment_onboarding_name, which requires buttonNext, editTextFirstName, editTextLastName
 * and textViewTitle under a ConstraintLayout root.
 */
public final class FragmentOnboardingNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNext;

  /**
   * Distinct from editTextLastName only by id. bind resolves each with its own lookup, so swapping
   * the ids in the layout swaps which field receives which view.
   */
  @NonNull
  public final EditText editTextFirstName;

  @NonNull
  public final EditText editTextLastName;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private and only called from bind, which ensures each argument was found.
   */
  private FragmentOnboardingNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNext,
      @NonNull EditText editTextFirstName,
      @NonNull EditText editTextLastName,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while refusing attachment lets the root take layout params from parent. The
    // addView below then attaches when asked, which fails if parent is null.
    View root = inflater.inflate(R.layout.fragment_onboarding_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup runs before those for editTextFirstName, editTextLastName and textViewTitle,
      // so a layout missing several of them reports buttonNext first.
      id = R.id.buttonNext;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.editTextFirstName;
      EditText editTextFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFirstName == null) {
        break missingId;
      }

      id = R.id.editTextLastName;
      EditText editTextLastName = ViewBindings.findChildViewById(rootView, id);
      if (editTextLastName == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new FragmentOnboardingNameBinding((ConstraintLayout) rootView, buttonNext, editTextFirstName, editTextLastName, textViewTitle);
    }
    // Example: a tree missing only editTextLastName leaves id at R.id.editTextLastName, the only
    // name the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
