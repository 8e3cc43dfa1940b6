/*
 * Gives the settings screen typed references to its root and to the views of the settings layout.
 * inflate builds the layout and calls bind, which resolves thirteen required views and one
 * optional view by id. A missing required view throws a NullPointerException that names it. The
 * optional viewSync is stored as null when absent, so it is the only field a caller has to
 * null-check.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonLogout;

  @NonNull
  public final ImageView imageViewSync;

  @NonNull
  public final RecyclerView recyclerViewSettings;

  /**
   * A ConstraintLayout nested inside the root, not the root itself; getRoot returns rootView and
   * never this view.
   */
  @NonNull
  public final ConstraintLayout syncLayout;

  @NonNull
  public final TextView textViewAirshipChannelId;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewDeleteAccount;

  @NonNull
  public final TextView textViewLastSync;

  @NonNull
  public final TextView textViewSyncAgain;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewVersion;

  @NonNull
  public final TextView userIdTextView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewSeparator;

  /**
   * Unlike every other field, this one may be null: bind stores whatever its lookup returns
   * without checking it, so code using the binding must test for null before touching this view.
   */
  @Nullable
  public final View viewSync;

  /**
   * Each argument except viewSync has been null-checked by bind before it arrives here.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonLogout, @NonNull ImageView imageViewSync,
      @NonNull RecyclerView recyclerViewSettings, @NonNull ConstraintLayout syncLayout,
      @NonNull TextView textViewAirshipChannelId, @NonNull TextView textViewBack,
      @NonNull TextView textViewDeleteAccount, @NonNull TextView textViewLastSync,
      @NonNull TextView textViewSyncAgain, @NonNull TextView textViewTitle,
      @NonNull TextView textViewVersion, @NonNull TextView userIdTextView,
      @NonNull View viewSeparator, @Nullable View viewSync) {
    this.rootView = rootView;
    this.buttonLogout = buttonLogout;
    this.imageViewSync = imageViewSync;
    this.recyclerViewSettings = recyclerViewSettings;
    this.syncLayout = syncLayout;
    this.textViewAirshipChannelId = textViewAirshipChannelId;
    this.textViewBack = textViewBack;
    this.textViewDeleteAccount = textViewDeleteAccount;
    this.textViewLastSync = textViewLastSync;
    this.textViewSyncAgain = textViewSyncAgain;
    this.textViewTitle = textViewTitle;
    this.textViewVersion = textViewVersion;
    this.userIdTextView = userIdTextView;
    this.viewSeparator = viewSeparator;
    this.viewSync = viewSync;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so a break leaves it on the missing view. For example, if
    // textViewLastSync is absent, the seven lookups from buttonLogout to textViewDeleteAccount
    // pass, and the exception names textViewLastSync.
    missingId: {
      id = R.id.buttonLogout;
      Button buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.imageViewSync;
      ImageView imageViewSync = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSync == null) {
        break missingId;
      }

      id = R.id.recyclerViewSettings;
      RecyclerView recyclerViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSettings == null) {
        break missingId;
      }

      id = R.id.syncLayout;
      ConstraintLayout syncLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncLayout == null) {
        break missingId;
      }

      id = R.id.textViewAirshipChannelId;
      TextView textViewAirshipChannelId = ViewBindings.findChildViewById(rootView, id);
      if (textViewAirshipChannelId == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewDeleteAccount;
      TextView textViewDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeleteAccount == null) {
        break missingId;
      }

      id = R.id.textViewLastSync;
      TextView textViewLastSync = ViewBindings.findChildViewById(rootView, id);
      if (textViewLastSync == null) {
        break missingId;
      }

      id = R.id.textViewSyncAgain;
      TextView textViewSyncAgain = ViewBindings.findChildViewById(rootView, id);
      if (textViewSyncAgain == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewVersion;
      TextView textViewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersion == null) {
        break missingId;
      }

      id = R.id.userIdTextView;
      TextView userIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (userIdTextView == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      id = R.id.viewSync;
      // No null check follows, so once viewSeparator is found the block always reaches the
      // constructor, whether or not this lookup succeeds. Because no break can occur after this
      // point, id is never reported as viewSync.
      View viewSync = ViewBindings.findChildViewById(rootView, id);

      // The cast requires the root element to be a ConstraintLayout; a root of another type throws
      // ClassCastException even though every required child was found.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, buttonLogout, imageViewSync,
          recyclerViewSettings, syncLayout, textViewAirshipChannelId, textViewBack,
          textViewDeleteAccount, textViewLastSync, textViewSyncAgain, textViewTitle,
          textViewVersion, userIdTextView, viewSeparator, viewSync);
    }
    // Reached only when a required view is absent; the optional viewSync can never lead here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
