/*
 * Holds typed references for activity_settings: the back button and, for the included settings
 * content, a nested ContentSettingsBinding. inflate inflates unattached, adds the root to parent
 * itself when asked, and passes it to bind. bind finds backFab, then settingsContentView, and
 * throws a NullPointerException naming the first one missing.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvotor.hiiker.R;

/**
 * Binds activity_settings, which requires backFab and settingsContentView under a ConstraintLayout
 * root.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton backFab;

  @NonNull
  public final ContentSettingsBinding settingsContentView;

  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton backFab, @NonNull ContentSettingsBinding settingsContentView) {
    this.rootView = rootView;
    this.backFab = backFab;
    this.settingsContentView = settingsContentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false even when attaching, because inflating with true returns parent rather than the
    // layout's root that bind expects.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backFab;
      FloatingActionButton backFab = ViewBindings.findChildViewById(rootView, id);
      if (backFab == null) {
        break missingId;
      }

      id = R.id.settingsContentView;
      // Looked up as a plain View because its own children are bound by ContentSettingsBinding
      // below.
      View settingsContentView = ViewBindings.findChildViewById(rootView, id);
      if (settingsContentView == null) {
        break missingId;
      }
      // Runs only once both ids here are found; what ContentSettingsBinding.bind requires of the
      // included layout is checked in that call.
      ContentSettingsBinding binding_settingsContentView = ContentSettingsBinding.bind(settingsContentView);

      return new ActivitySettingsBinding((ConstraintLayout) rootView, backFab,
          binding_settingsContentView);
    }
    // Reached only by a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
